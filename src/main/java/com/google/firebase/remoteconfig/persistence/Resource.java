/*
 * Carries three optional fields: an int from field 1, a 64-bit long from field 2 and a string from
 * field 3, flagged by bits 0x1, 0x2 and 0x4. PersistedConfig parses instances of this type for its
 * repeated field 5. The dispatch method a fills the fields from wire tags, merges them through a
 * visitor along with their presence flags, and lazily builds the shared parser from
 * DEFAULT_INSTANCE.
 */
package com.google.firebase.remoteconfig.persistence;

import b.b.d.f_2;
import b.b.d.h;
import b.b.d.l;
import b.b.d.n;
import b.b.d.u;

import java.io.IOException;

public final class Resource extends
    l<Resource, Resource.Builder> implements
    ResourceOrBuilder {
  /**
   * name_ starts as an empty string instead of null; the two numeric fields start at zero.
   */
  private Resource() {
    name_ = "";
  }
  // Presence bits for the optional fields.
  private int bitField0_;
  /**
   * Zero until tag 8 is parsed; hasResourceId() tells a parsed 0 from an absent value.
   */
  private int resourceId_;

  public boolean hasResourceId() {
    return ((bitField0_ & 0x00000001) == 0x00000001);
  }

  /**
   * Zero until tag 17 is parsed; bit 0x2 marks it present.
   */
  private long lastModified_;

  public boolean hasLastModified() {
    return ((bitField0_ & 0x00000002) == 0x00000002);
  }

  /**
   * Holds the tag-26 string; bit 0x4 marks it present.
   */
  private String name_;

  public boolean hasName() {
    return ((bitField0_ & 0x00000004) == 0x00000004);
  }

  // Dispatches the lifecycle operations requested by the message runtime.
  @Override
  protected final Object a(
      MethodToInvoke method,
      Object arg0, Object arg1) {
    switch (method) {
      case NEW_MUTABLE_INSTANCE: {
        return new Resource();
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
                // Tags without a case go to a(tag, input); false from it ends the loop.
                if (!a(tag, input)) {
                  done = true;
                }
                break;
              }
              // 8 = (1 << 3) | 0: field 1 as a varint, read as an int.
              case 8: {
                bitField0_ |= 0x00000001;
                resourceId_ = input.d();
                break;
              }
              // 17 = (2 << 3) | 1: field 2 with wire type 1, fixed 64 bits, read as a long.
              case 17: {
                bitField0_ |= 0x00000002;
                lastModified_ = input.e();
                break;
              }
              // 26 = (3 << 3) | 2: field 3, length-delimited, read as a string; a repeat
              // overwrites it.
              case 26: {
                String s = input.h();
                bitField0_ |= 0x00000004;
                name_ = s;
                break;
              }
            }
          }
          // Values stay in this instance; the default instance is returned.
          return DEFAULT_INSTANCE;
        } catch (n ex) {
          ex.a(this);
          throw new RuntimeException(ex);
        } catch (IOException ex) {
          // The IOException is rewrapped as an n bound to this instance before being thrown inside
          // a RuntimeException.
          n wrapped = new n(ex.getMessage());
          wrapped.a(this);
          throw new RuntimeException(wrapped);
        }
      }
      case GET_DEFAULT_INSTANCE: {
        return DEFAULT_INSTANCE;
      }
      case MAKE_IMMUTABLE: {
        // All three fields hold single values, so there is nothing to act on.
        return null;
      }
      case NEW_BUILDER: {
        return new Builder();
      }
      case VISIT: {
        Visitor visitor = 
            (Visitor) arg0; 
        Resource other = (Resource) arg1;
        // Each field goes to the visitor with both presence flags so an unset field is not
        // mistaken for a zero or empty one.
        resourceId_ = visitor.a(hasResourceId(), resourceId_,
            other.hasResourceId(), other.resourceId_);
        lastModified_ = visitor.a(hasLastModified(), lastModified_,
            other.hasLastModified(), other.lastModified_);
        name_ = visitor.a(hasName(), name_,
            other.hasName(), other.name_);
        // Only for MergeFromVisitor.a are bits ORed in: 0x1 here and 0x6 there give 0x7, all three
        // present.
        if (visitor == MergeFromVisitor
            .a) {
          bitField0_ |= other.bitField0_;
        }
        return this;
      }
      case GET_PARSER: {
        // One volatile read on the common path; re-reading under the lock ensures a single parser
        // is built.
        u<Resource> parser = PARSER;

        if (parser == null) {
          synchronized (Resource.class) {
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
    // Reached by any MethodToInvoke constant the switch does not list.
    throw new UnsupportedOperationException();
  }



  public static final class Builder extends
      l.Builder<
        Resource, Builder> implements
      ResourceOrBuilder {
    /**
     * Starts from DEFAULT_INSTANCE; created only by the NEW_BUILDER case.
     */
    private Builder() {
      super(DEFAULT_INSTANCE);
    }


  }
  private static final Resource DEFAULT_INSTANCE;
  static {
    // Set once during class initialization, before the Builder or parser can use it.
    DEFAULT_INSTANCE = new Resource();
    DEFAULT_INSTANCE.h();
  }


  /**
   * Volatile so the parser built under the class lock is visible to every thread.
   */
  private static volatile u<Resource> PARSER;

  public static u<Resource> parser() {
    return DEFAULT_INSTANCE.e();
  }
}
