/*
 * Empty interface extending s, implemented by PersistedConfig and its Builder.
 */
package com.google.firebase.remoteconfig.persistence;

import b.b.d.s;

public interface PersistedConfigOrBuilder extends
    s {
}
