/*
 * Empty interface extending s, implemented by ConfigHolder and its Builder.
 */
package com.google.firebase.remoteconfig.persistence;

import b.b.d.s;

public interface ConfigHolderOrBuilder
    extends s {
}
