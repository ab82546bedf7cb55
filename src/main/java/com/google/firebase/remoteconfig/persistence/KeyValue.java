/*
 * Pairs a string key from field 1 with an e_2 value from field 2, each flagged by its own presence
 * bit in bitField0_. The dispatch method a handles creation, parsing by wire tag, visitor merge
 * and lazy parser setup; neither field is a list, so MAKE_IMMUTABLE has nothing to do.
 * NamespaceKeyValue parses instances of this type for its repeated field 2, and DEFAULT_INSTANCE
 * seeds the Builder and the parser.
 */
package com.google.firebase.remoteconfig.persistence;

import b.b.d.e_2;
import b.b.d.f_2;
import b.b.d.h;
import b.b.d.l;
import b.b.d.n;
import b.b.d.u;

import java.io.IOException;

/**
 * Key and byte value pair.
 */
public final class KeyValue extends
    l<KeyValue, KeyValue.Builder> implements
    KeyValueOrBuilder {
  /**
   * Fields start as an empty string and e_2.a instead of null, so both getters return a non-null
   * value before anything is parsed.
   */
  private KeyValue() {
    key_ = "";
    value_ = e_2.a;
  }
  // Presence bits for the optional fields.
  private int bitField0_;
  private String key_;

  /**
   * Bit 0x1 tracks the key and bit 0x2 the value, so each field's presence is reported on its own.
   */
  public boolean hasKey() {
    return ((bitField0_ & 0x00000001) == 0x00000001);
  }

  public String getKey() {
    return key_;
  }

  private e_2 value_;

  public boolean hasValue() {
    return ((bitField0_ & 0x00000002) == 0x00000002);
  }

  public e_2 getValue() {
    return value_;
  }

  // Dispatches the lifecycle operations requested by the message runtime.
  @Override
  protected final Object a(
      MethodToInvoke method,
      Object arg0, Object arg1) {
    switch (method) {
      case NEW_MUTABLE_INSTANCE: {
        return new KeyValue();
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
                // Unlisted tags go to a(tag, input), and a false result stops the loop just as tag
                // 0 does.
                if (!a(tag, input)) {
                  done = true;
                }
                break;
              }
              // 10 = (1 << 3) | 2: field 1, length-delimited, read as a string; a later occurrence
              // overwrites the earlier key.
              case 10: {
                String s = input.h();
                bitField0_ |= 0x00000001;
                key_ = s;
                break;
              }
              // 18 = (2 << 3) | 2: field 2, length-delimited, read by input.j(); bit 0x2 records
              // that it arrived.
              case 18: {
                bitField0_ |= 0x00000002;
                value_ = input.j();
                break;
              }
            }
          }
          // Results stay in this instance; the default instance is what comes back.
          return DEFAULT_INSTANCE;
        } catch (n ex) {
          ex.a(this);
          throw new RuntimeException(ex);
        } catch (IOException ex) {
          // IOException is rewrapped in n so both failure paths throw a RuntimeException around an
          // n tied to this instance.
          n wrapped = new n(ex.getMessage());
          wrapped.a(this);
          throw new RuntimeException(wrapped);
        }
      }
      case GET_DEFAULT_INSTANCE: {
        return DEFAULT_INSTANCE;
      }
      // Both fields hold single values, so there is nothing to act on here.
      case MAKE_IMMUTABLE: {
        return null;
      }
      case NEW_BUILDER: {
        return new Builder();
      }
      case VISIT: {
        Visitor visitor = 
            (Visitor) arg0; 
        KeyValue other = (KeyValue) arg1;
        key_ = visitor.a(hasKey(), key_,
            other.hasKey(), other.key_);
        // Each call passes both sides' presence flags with the values, so the visitor sees whether
        // each key and value was actually set.
        value_ = visitor.a(hasValue(), value_,
            other.hasValue(), other.value_);
        if (visitor == MergeFromVisitor
            .a) {
          // Only for MergeFromVisitor.a are the other side's bits ORed in: 0x1 here and 0x2 there
          // give 0x3, both fields present.
          bitField0_ |= other.bitField0_;
        }
        return this;
      }
      case GET_PARSER: {
        // Copying the volatile PARSER into a local keeps the fast path to one read; the second
        // read inside the lock catches a parser another thread published meanwhile.
        u<KeyValue> parser = PARSER;

        if (parser == null) {
          synchronized (KeyValue.class) {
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
    // Any MethodToInvoke constant without a case lands here.
    throw new UnsupportedOperationException();
  }



  public static final class Builder extends
      l.Builder<
        KeyValue, Builder> implements
      KeyValueOrBuilder {
    /**
     * Builders start from DEFAULT_INSTANCE and are made only by the NEW_BUILDER case in this
     * class.
     */
    private Builder() {
      super(DEFAULT_INSTANCE);
    }


  }
  private static final KeyValue DEFAULT_INSTANCE;
  static {
    // Created at class initialization, before the Builder or parser can refer to it.
    DEFAULT_INSTANCE = new KeyValue();
    DEFAULT_INSTANCE.h();
  }


  /**
   * Volatile so the double-checked publication in GET_PARSER is seen complete by every thread.
   */
  private static volatile u<KeyValue> PARSER;

  public static u<KeyValue> parser() {
    return DEFAULT_INSTANCE.e();
  }
}
