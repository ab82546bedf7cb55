/*
 * Empty interface extending s, implemented by NamespaceKeyValue and its Builder.
 */
package com.google.firebase.remoteconfig.persistence;

import b.b.d.s;

public interface NamespaceKeyValueOrBuilder extends
    s {
}
