/*
 * Empty interface extending s, implemented by KeyValue and its Builder.
 */
package com.google.firebase.remoteconfig.persistence;

import b.b.d.s;

public interface KeyValueOrBuilder extends
    s {
}
