/*
 * Empty interface extending s, implemented by Metadata and its Builder.
 */
package com.google.firebase.remoteconfig.persistence;

import b.b.d.s;

public interface MetadataOrBuilder extends
    s {
}
