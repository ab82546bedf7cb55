/*
 * Carries three optional scalars: an int from field 1, a boolean from field 2 and a 64-bit long
 * from field 3, flagged by bits 0x1, 0x2 and 0x4 of bitField0_. Values reach the fields only
 * through MERGE_FROM_STREAM or a VISIT merge, both inside the dispatch method a, and the has
 * methods expose the bits. PersistedConfig parses an instance of this type for its field 4, and
 * DEFAULT_INSTANCE is the template for the Builder and the parser.
 */
package com.google.firebase.remoteconfig.persistence;

import b.b.d.f_2;
import b.b.d.h;
import b.b.d.l;
import b.b.d.n;
import b.b.d.u;

import java.io.IOException;

public final class Metadata extends
    l<Metadata, Metadata.Builder> implements
    MetadataOrBuilder {
  private Metadata() {
  }
  // Presence bits for the optional fields.
  private int bitField0_;
  /**
   * Stays 0 until tag 8 is parsed; hasVersion() separates a parsed 0 from an absent value.
   */
  private int version_;

  public boolean hasVersion() {
    return ((bitField0_ & 0x00000001) == 0x00000001);
  }

  /**
   * False until tag 16 is read; bit 0x2 tells a parsed false from none.
   */
  private boolean enabled_;

  public boolean hasEnabled() {
    return ((bitField0_ & 0x00000002) == 0x00000002);
  }

  /**
   * Zero until tag 25 is read; bit 0x4 marks a parsed value.
   */
  private long lastFetch_;

  public boolean hasLastFetch() {
    return ((bitField0_ & 0x00000004) == 0x00000004);
  }

  // Dispatches the lifecycle operations requested by the message runtime.
  @Override
  protected final Object a(
      MethodToInvoke method,
      Object arg0, Object arg1) {
    switch (method) {
      case NEW_MUTABLE_INSTANCE: {
        return new Metadata();
      }
      case IS_INITIALIZED: {
        return DEFAULT_INSTANCE;
      }
      case MERGE_FROM_STREAM: {
        f_2 input = 
            (f_2) arg0;
        h extensionRegistry =
            (h) arg1;
        try {
          boolean done = false;
          while (!done) {
            int tag = input.a();
            switch (tag) {
              case 0:
                done = true;
                break;
              default: {
                // Any other tag goes to a(tag, input); returning false ends parsing early.
                if (!a(tag, input)) {
                  done = true;
                }
                break;
              }
              // 8 = (1 << 3) | 0: field 1 with wire type 0, a varint, read as an int.
              case 8: {
                bitField0_ |= 0x00000001;
                version_ = input.d();
                break;
              }
              // 16 = (2 << 3) | 0: field 2 as a varint, read as a boolean.
              case 16: {
                bitField0_ |= 0x00000002;
                enabled_ = input.g();
                break;
              }
              // 25 = (3 << 3) | 1: field 3 with wire type 1, fixed 64 bits, read as a long.
              case 25: {
                bitField0_ |= 0x00000004;
                lastFetch_ = input.e();
                break;
              }
            }
          }
          // The fields were written into this instance; the return is the default instance.
          return DEFAULT_INSTANCE;
        } catch (n ex) {
          ex.a(this);
          throw new RuntimeException(ex);
        } catch (IOException ex) {
          // The IOException becomes an n with the same message, tied to this instance, then is
          // thrown inside a RuntimeException.
          n wrapped = new n(ex.getMessage());
          wrapped.a(this);
          throw new RuntimeException(wrapped);
        }
      }
      case GET_DEFAULT_INSTANCE: {
        return DEFAULT_INSTANCE;
      }
      // All three fields are primitives, so nothing needs w() here.
      case MAKE_IMMUTABLE: {
        return null;
      }
      case NEW_BUILDER: {
        return new Builder();
      }
      case VISIT: {
        Visitor visitor = 
            (Visitor) arg0; 
        Metadata other = (Metadata) arg1;
        // Each scalar is merged along with both presence flags so an unset field can be told from
        // a zero one.
        version_ = visitor.a(hasVersion(), version_,
            other.hasVersion(), other.version_);
        enabled_ = visitor.a(hasEnabled(), enabled_,
            other.hasEnabled(), other.enabled_);
        lastFetch_ = visitor.a(hasLastFetch(), lastFetch_,
            other.hasLastFetch(), other.lastFetch_);
        // Only for MergeFromVisitor.a are the bits ORed together, e.g. 0x1 here and 0x4 there give
        // 0x5.
        if (visitor == MergeFromVisitor
            .a) {
          bitField0_ |= other.bitField0_;
        }
        return this;
      }
      case GET_PARSER: {
        // One volatile read on the fast path; the re-read inside the lock avoids building a second
        // parser.
        u<Metadata> parser = PARSER;

        if (parser == null) {
          synchronized (Metadata.class) {
            parser = PARSER;
            if (parser == null) {
              PARSER =
                  parser = new l.DefaultInstanceBasedParser<>(
                      DEFAULT_INSTANCE);
            }
          }
        }
        return parser;
      }
    }
    // Thrown for any MethodToInvoke value the switch does not handle.
    throw new UnsupportedOperationException();
  }



  public static final class Builder extends
      l.Builder<
        Metadata, Builder> implements
      MetadataOrBuilder {
    /**
     * Builders start from DEFAULT_INSTANCE; only the NEW_BUILDER case creates one.
     */
    private Builder() {
      super(DEFAULT_INSTANCE);
    }


  }
  private static final Metadata DEFAULT_INSTANCE;
  static {
    // Set up once at class initialization, before the Builder or parser uses it.
    DEFAULT_INSTANCE = new Metadata();
    DEFAULT_INSTANCE.h();
  }


  /**
   * Volatile so a parser built under the lock is visible to readers outside it.
   */
  private static volatile u<Metadata> PARSER;

  public static u<Metadata> parser() {
    return DEFAULT_INSTANCE.e();
  }
}
