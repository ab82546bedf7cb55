/*
 * Holds three fields read from protobuf wire data: a repeated list of NamespaceKeyValue messages,
 * a 64-bit timestamp with a presence bit, and a repeated list of e_2 values. Every lifecycle step
 * goes through the single dispatch method a, switched on MethodToInvoke: making instances and
 * builders, parsing a stream tag by tag, calling w() on the lists, merging through a visitor and
 * building the parser on first use. The static DEFAULT_INSTANCE is the template handed to both the
 * Builder and that parser.
 */
package com.google.firebase.remoteconfig.persistence;

import b.b.d.e_2;
import b.b.d.f_2;
import b.b.d.h;
import b.b.d.l;
import b.b.d.m;
import b.b.d.n;
import b.b.d.u;

import java.io.IOException;
import java.util.List;

/**
 * Persisted config holder: namespaced key values, a timestamp and key hashes.
 */
public final class ConfigHolder extends
    l<ConfigHolder, ConfigHolder.Builder> implements
    ConfigHolderOrBuilder {
  private ConfigHolder() {
  }

  /**
   * Field 1 on the wire: each tag-10 record parsed in MERGE_FROM_STREAM appends one
   * NamespaceKeyValue here, in stream order.
   */
  private m.ProtobufList<NamespaceKeyValue> namespaceKeyValues_
      = l.d();

  public List<NamespaceKeyValue> getNamespaceKeyValuesList() {
    return namespaceKeyValues_;
  }

  private long timestamp_;

  /**
   * Bit 0x1 is set only by the tag-17 branch or by a merge visit that ORs in another instance's
   * bits, so it separates a stored zero from no timestamp at all.
   */
  public boolean hasTimestamp() {
    return ((bitField0_ & 0x00000001) == 0x00000001);
  }

  public long getTimestamp() {
    return timestamp_;
  }

  private m.ProtobufList<e_2> keyHashes_
      = l.d();

  public List<e_2>
      getKeyHashesList() {
    return keyHashes_;
  }

  // Dispatches the lifecycle operations requested by the message runtime.
  @Override
  protected final Object a(
      MethodToInvoke method,
      Object arg0, Object arg1) {
    switch (method) {
      case NEW_MUTABLE_INSTANCE: {
        return new ConfigHolder();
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
              // Protobuf field numbers start at 1, so 0 can never be a real tag and serves as the
              // stop value.
              case 0:
                done = true;
                break;
              default: {
                // Tags without a case are handed to a(tag, input); a false result also ends the
                // loop.
                if (!a(tag, input)) {
                  done = true;
                }
                break;
              }
              // In protobuf wire format 10 = (1 << 3) | 2, field 1 as a length-delimited record;
              // the z() and a(...) step runs before the add so the element goes into whatever list
              // that step leaves in the field.
              case 10: {
                if (!namespaceKeyValues_.z()) {
                  namespaceKeyValues_ =
                      a(namespaceKeyValues_);
                }
                namespaceKeyValues_.add(
                    input.a(NamespaceKeyValue.parser(), extensionRegistry));
                break;
              }
              // 17 = (2 << 3) | 1, field 2 with wire type 1, the fixed 64-bit encoding; the bit is
              // set next to the value so hasTimestamp() reports it.
              case 17: {
                bitField0_ |= 0x00000001;
                timestamp_ = input.e();
                break;
              }
              // 26 = (3 << 3) | 2: each length-delimited field-3 record is read by input.j() and
              // appended, so repeats pile up instead of overwriting.
              case 26: {
                if (!keyHashes_.z()) {
                  keyHashes_ =
                      a(keyHashes_);
                }
                keyHashes_.add(input.j());
                break;
              }
            }
          }
          // The parsed values live in this instance; the value returned is the default instance,
          // not the merged message.
          return DEFAULT_INSTANCE;
        } catch (n ex) {
          // Both failure paths pass this partly filled instance to a(this) and rethrow as an
          // unchecked RuntimeException.
          ex.a(this);
          throw new RuntimeException(ex);
        } catch (IOException ex) {
          // An IOException is first wrapped in an n that carries its message, so callers see the
          // same exception type on both paths.
          n wrapped = new n(ex.getMessage());
          wrapped.a(this);
          throw new RuntimeException(wrapped);
        }
      }
      case GET_PARSER: {
        // Double-checked creation under the class lock: only the first caller to find PARSER still
        // null inside the lock builds it, so every caller gets the same parser.
        if (PARSER == null) {
          synchronized (ConfigHolder.class) {
            if (PARSER == null) {
              PARSER = new l.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
            }
          }
        }
        return PARSER;
      }
      case GET_DEFAULT_INSTANCE: {
        return DEFAULT_INSTANCE;
      }
      case MAKE_IMMUTABLE: {
        // Only the two repeated lists get w(); the timestamp is a primitive field.
        namespaceKeyValues_.w();
        keyHashes_.w();
        return null;
      }
      case NEW_BUILDER: {
        return new Builder();
      }
      case VISIT: {
        Visitor visitor = 
            (Visitor) arg0; 
        ConfigHolder other = (ConfigHolder) arg1;
        namespaceKeyValues_ = visitor.a(
            namespaceKeyValues_, other.namespaceKeyValues_);
        // The scalar merge passes both presence flags with the values so the visitor can tell a
        // set zero from an unset field; the lists go in without flags.
        timestamp_ = visitor.a(hasTimestamp(), timestamp_,
            other.hasTimestamp(), other.timestamp_);
        keyHashes_ = visitor.a(
            keyHashes_, other.keyHashes_);
        // Only for MergeFromVisitor.a are the other side's bits ORed in, e.g. 0x0 | 0x1 = 0x1 when
        // only the other message had a timestamp.
        if (visitor == MergeFromVisitor
            .a) {
          bitField0_ |= other.bitField0_;
        }
        return this;
      }
    }
    // Reached by any MethodToInvoke constant without a case above.
    throw new UnsupportedOperationException();
  }



  public static final class Builder extends
      l.Builder<
        ConfigHolder, Builder> implements
      ConfigHolderOrBuilder {
    /**
     * New builders start from DEFAULT_INSTANCE; within this class the NEW_BUILDER case is the only
     * caller.
     */
    private Builder() {
      super(DEFAULT_INSTANCE);
    }


  }
  private static final ConfigHolder DEFAULT_INSTANCE;
  static {
    // Built once during class initialization; the Builder constructor and the parser both take
    // this instance, so it must exist before either is made.
    DEFAULT_INSTANCE = new ConfigHolder();
    DEFAULT_INSTANCE.h();
  }

  // Presence bits for the optional fields.
  private int bitField0_;

  public static ConfigHolder getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  /**
   * Volatile so a parser published under the class lock in GET_PARSER is seen fully built by
   * threads that skip the lock.
   */
  private static volatile u<ConfigHolder> PARSER;

  public static u<ConfigHolder> parser() {
    return DEFAULT_INSTANCE.e();
  }
}
