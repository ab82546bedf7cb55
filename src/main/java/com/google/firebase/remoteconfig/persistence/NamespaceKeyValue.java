/*
 * Holds a string in field 1 with presence bit 0x1 and a repeated list of KeyValue messages in
 * field 2. Parsing reads each field-2 record with KeyValue.parser() and appends it, so one
 * namespace gathers any number of pairs in stream order. The dispatch method a also runs w() on
 * the list for MAKE_IMMUTABLE and merges both fields through the visitor; ConfigHolder parses
 * instances of this type for its field 1.
 */
package com.google.firebase.remoteconfig.persistence;

import b.b.d.f_2;
import b.b.d.h;
import b.b.d.l;
import b.b.d.m;
import b.b.d.n;
import b.b.d.u;

import java.io.IOException;
import java.util.List;

/**
 * A namespace with its key value pairs.
 */
public final class NamespaceKeyValue extends
    l<NamespaceKeyValue, NamespaceKeyValue.Builder> implements
    NamespaceKeyValueOrBuilder {
  /**
   * namespace_ starts as an empty string, so getNamespace() returns non-null before a parse.
   */
  private NamespaceKeyValue() {
    namespace_ = "";
  }
  // Presence bits for the optional fields.
  private int bitField0_;
  private String namespace_;

  public boolean hasNamespace() {
    return ((bitField0_ & 0x00000001) == 0x00000001);
  }

  public String getNamespace() {
    return namespace_;
  }

  /**
   * Starts from l.d() and gets one element per tag-18 record.
   */
  private m.ProtobufList<KeyValue> keyValues_
      = l.d();

  public List<KeyValue> getKeyValuesList() {
    return keyValues_;
  }

  // Dispatches the lifecycle operations requested by the message runtime.
  @Override
  protected final Object a(
      MethodToInvoke method,
      Object arg0, Object arg1) {
    switch (method) {
      case NEW_MUTABLE_INSTANCE: {
        return new NamespaceKeyValue();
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
                // Tags with no case are passed to a(tag, input); false from it ends the loop.
                if (!a(tag, input)) {
                  done = true;
                }
                break;
              }
              // 10 = (1 << 3) | 2: the namespace string; a repeat overwrites the earlier value.
              case 10: {
                String s = input.h();
                bitField0_ |= 0x00000001;
                namespace_ = s;
                break;
              }
              // 18 = (2 << 3) | 2: one nested KeyValue record, parsed with its own parser and the
              // same extensionRegistry, then appended after the z() and a(...) step.
              case 18: {
                if (!keyValues_.z()) {
                  keyValues_ =
                      a(keyValues_);
                }
                keyValues_.add(
                    input.a(KeyValue.parser(), extensionRegistry));
                break;
              }
            }
          }
          // Parsed data stays in this instance; the default instance is returned.
          return DEFAULT_INSTANCE;
        } catch (n ex) {
          ex.a(this);
          throw new RuntimeException(ex);
        } catch (IOException ex) {
          // IOException is turned into an n bound to this instance, so both failure paths throw
          // the same wrapped type.
          n wrapped = new n(ex.getMessage());
          wrapped.a(this);
          throw new RuntimeException(wrapped);
        }
      }
      case GET_DEFAULT_INSTANCE: {
        return DEFAULT_INSTANCE;
      }
      case MAKE_IMMUTABLE: {
        // Only the repeated list gets w(); the namespace is a plain String field.
        keyValues_.w();
        return null;
      }
      case NEW_BUILDER: {
        return new Builder();
      }
      case VISIT: {
        Visitor visitor = 
            (Visitor) arg0; 
        NamespaceKeyValue other = (NamespaceKeyValue) arg1;
        // The string merge carries both presence flags; the list merge passes only the two lists.
        namespace_ = visitor.a(hasNamespace(), namespace_,
            other.hasNamespace(), other.namespace_);
        keyValues_ = visitor.a(
            keyValues_, other.keyValues_);
        // Only for MergeFromVisitor.a are the other side's bits ORed in, so a namespace set on
        // either side reads as set afterward: 0x0 | 0x1 = 0x1.
        if (visitor == MergeFromVisitor
            .a) {
          bitField0_ |= other.bitField0_;
        }
        return this;
      }
      case GET_PARSER: {
        // The local copy means one volatile read when the parser exists; inside the lock it is
        // re-read so only one parser is ever built.
        u<NamespaceKeyValue> parser = PARSER;

        if (parser == null) {
          synchronized (NamespaceKeyValue.class) {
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
    // Any MethodToInvoke value without a case falls through to here.
    throw new UnsupportedOperationException();
  }



  public static final class Builder extends
      l.Builder<
        NamespaceKeyValue, Builder> implements
      NamespaceKeyValueOrBuilder {
    /**
     * Starts from DEFAULT_INSTANCE; only the NEW_BUILDER case calls this.
     */
    private Builder() {
      super(DEFAULT_INSTANCE);
    }


  }
  private static final NamespaceKeyValue DEFAULT_INSTANCE;
  static {
    // Created during class initialization, ahead of any Builder or parser that needs it.
    DEFAULT_INSTANCE = new NamespaceKeyValue();
    DEFAULT_INSTANCE.h();
  }

  /**
   * Volatile for the double-checked publication in GET_PARSER.
   */
  private static volatile u<NamespaceKeyValue> PARSER;

  public static u<NamespaceKeyValue> parser() {
    return DEFAULT_INSTANCE.e();
  }
}
