/*
 * Empty interface extending s, implemented by Resource and its Builder.
 */
package com.google.firebase.remoteconfig.persistence;

import b.b.d.s;

public interface ResourceOrBuilder extends
    s {
}
