/*
 * Top-level message: three ConfigHolder sub-messages in fields 1 to 3, a Metadata sub-message in
 * field 4 and a repeated list of Resource messages in field 5, readable from an InputStream
 * through parseFrom. Bits 0x1 to 0x8 of bitField0_ mark which sub-messages have been parsed, and a
 * repeated sub-message tag is combined with the earlier value instead of replacing it. The three
 * ConfigHolder getters substitute ConfigHolder's default instance for a missing field. Every
 * lifecycle step runs through the dispatch method a, with DEFAULT_INSTANCE as the template for the
 * Builder, the parser and parseFrom.
 */
package com.google.firebase.remoteconfig.persistence;

import b.b.d.f_2;
import b.b.d.h;
import b.b.d.l;
import b.b.d.m;
import b.b.d.n;
import b.b.d.u;

import java.io.IOException;
import java.io.InputStream;

public final class PersistedConfig extends
    l<PersistedConfig, PersistedConfig.Builder> implements
    PersistedConfigOrBuilder {
  private PersistedConfig() {
  }
  // Presence bits for the sub-message fields.
  private int bitField0_;
  private ConfigHolder defaultConfig_;

  public ConfigHolder getDefaultConfig() {
    // A null field yields the shared ConfigHolder default instance, so callers need no null check.
    return defaultConfig_ == null ? ConfigHolder.getDefaultInstance() : defaultConfig_;
  }

  /**
   * Filled from tag 18 under bit 0x2; its getter has the same null fallback.
   */
  private ConfigHolder activeConfig_;

  public ConfigHolder getActiveConfig() {
    return activeConfig_ == null ? ConfigHolder.getDefaultInstance() : activeConfig_;
  }

  /**
   * Filled from tag 26 under bit 0x4; same null fallback in the getter.
   */
  private ConfigHolder fetchedConfig_;

  public ConfigHolder getFetchedConfig() {
    return fetchedConfig_ == null ? ConfigHolder.getDefaultInstance() : fetchedConfig_;
  }

  /**
   * Filled from tag 34 under bit 0x8.
   */
  private Metadata metadata_;

  /**
   * Field 5; each tag-42 record appends one Resource.
   */
  private m.ProtobufList<Resource> resources_
      = l.d();

  public static PersistedConfig parseFrom(
      InputStream input) {
    // Hands DEFAULT_INSTANCE and the stream to l.a and returns its result unchanged.
    return l.a(DEFAULT_INSTANCE, input);
  }

  // Dispatches the lifecycle operations requested by the message runtime.
  @Override
  protected final Object a(
      MethodToInvoke method,
      Object arg0, Object arg1) {
    switch (method) {
      case NEW_MUTABLE_INSTANCE: {
        return new PersistedConfig();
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
                // Unknown tags go to a(tag, input); a false result stops parsing.
                if (!a(tag, input)) {
                  done = true;
                }
                break;
              }
              // 10 = (1 << 3) | 2. If bit 0x1 is already set, field 1 appeared before: b() on the
              // earlier value gives a builder, the new message goes through its b(...), and c()
              // gives the stored result; on a first occurrence the parsed message is stored as is.
              case 10: {
                ConfigHolder.Builder subBuilder = null;
                if (((bitField0_ & 0x00000001) == 0x00000001)) {
                  subBuilder = defaultConfig_.b();
                }
                defaultConfig_ = input.a(ConfigHolder.parser(), extensionRegistry);
                if (subBuilder != null) {
                  subBuilder.b(defaultConfig_);
                  defaultConfig_ = subBuilder.c();
                }
                // The bit is set only after parsing; setting it first would send the first
                // occurrence into the builder path with defaultConfig_ still null.
                bitField0_ |= 0x00000001;
                break;
              }
              // 18 = (2 << 3) | 2: same combine-on-repeat steps for activeConfig_, keyed on bit
              // 0x2.
              case 18: {
                ConfigHolder.Builder subBuilder = null;
                if (((bitField0_ & 0x00000002) == 0x00000002)) {
                  subBuilder = activeConfig_.b();
                }
                activeConfig_ = input.a(ConfigHolder.parser(), extensionRegistry);
                if (subBuilder != null) {
                  subBuilder.b(activeConfig_);
                  activeConfig_ = subBuilder.c();
                }
                bitField0_ |= 0x00000002;
                break;
              }
              // 26 = (3 << 3) | 2: same steps for fetchedConfig_, keyed on bit 0x4.
              case 26: {
                ConfigHolder.Builder subBuilder = null;
                if (((bitField0_ & 0x00000004) == 0x00000004)) {
                  subBuilder = fetchedConfig_.b();
                }
                fetchedConfig_ = input.a(ConfigHolder.parser(), extensionRegistry);
                if (subBuilder != null) {
                  subBuilder.b(fetchedConfig_);
                  fetchedConfig_ = subBuilder.c();
                }
                bitField0_ |= 0x00000004;
                break;
              }
              // 34 = (4 << 3) | 2: same steps for Metadata under bit 0x8, parsed with
              // Metadata.parser().
              case 34: {
                Metadata.Builder subBuilder = null;
                if (((bitField0_ & 0x00000008) == 0x00000008)) {
                  subBuilder = metadata_.b();
                }
                metadata_ = input.a(Metadata.parser(), extensionRegistry);
                if (subBuilder != null) {
                  subBuilder.b(metadata_);
                  metadata_ = subBuilder.c();
                }
                bitField0_ |= 0x00000008;
                break;
              }
              // 42 = (5 << 3) | 2: Resource records are appended one by one rather than combined,
              // so two tag-42 records give a list of two.
              case 42: {
                if (!resources_.z()) {
                  resources_ =
                      a(resources_);
                }
                resources_.add(
                    input.a(Resource.parser(), extensionRegistry));
                break;
              }
            }
          }
          // Every parsed field sits in this instance; the return value is the default instance.
          return DEFAULT_INSTANCE;
        } catch (n ex) {
          ex.a(this);
          throw new RuntimeException(ex);
        } catch (IOException ex) {
          // The IOException becomes an n tied to this instance, so both failure paths throw a
          // RuntimeException wrapping an n.
          n wrapped = new n(ex.getMessage());
          wrapped.a(this);
          throw new RuntimeException(wrapped);
        }
      }
      case GET_DEFAULT_INSTANCE: {
        return DEFAULT_INSTANCE;
      }
      case MAKE_IMMUTABLE: {
        // Only resources_ gets w(); the sub-message references are not touched here.
        resources_.w();
        return null;
      }
      case NEW_BUILDER: {
        return new Builder();
      }
      case VISIT: {
        Visitor visitor = 
            (Visitor) arg0; 
        PersistedConfig other = (PersistedConfig) arg1;
        // Sub-messages go to the visitor as plain references, with no presence flags, unlike the
        // scalar fields in the nested types.
        defaultConfig_ = visitor.a(
            defaultConfig_, other.defaultConfig_);
        activeConfig_ = visitor.a(
            activeConfig_, other.activeConfig_);
        fetchedConfig_ = visitor.a(
            fetchedConfig_, other.fetchedConfig_);
        metadata_ = visitor.a(
            metadata_, other.metadata_);
        resources_ = visitor.a(
            resources_, other.resources_);
        // Only for MergeFromVisitor.a are the other message's bits ORed in, e.g. 0x1 here and 0x6
        // there give 0x7.
        if (visitor == MergeFromVisitor
            .a) {
          bitField0_ |= other.bitField0_;
        }
        return this;
      }
      case GET_PARSER: {
        // A single volatile read serves the common path; the re-read under the lock keeps a second
        // parser from being built.
        u<PersistedConfig> parser = PARSER;

        if (parser == null) {
          synchronized (PersistedConfig.class) {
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
    // Any MethodToInvoke constant without a case ends here.
    throw new UnsupportedOperationException();
  }


  public static final class Builder extends
      l.Builder<
        PersistedConfig, Builder> implements
      PersistedConfigOrBuilder {
    /**
     * Builders start from DEFAULT_INSTANCE; only NEW_BUILDER creates them.
     */
    private Builder() {
      super(DEFAULT_INSTANCE);
    }


  }
  private static final PersistedConfig DEFAULT_INSTANCE;
  static {
    // Created once at class initialization; parseFrom, the Builder and the parser all depend on
    // it.
    DEFAULT_INSTANCE = new PersistedConfig();
    DEFAULT_INSTANCE.h();
  }

  /**
   * Volatile so a parser published under the class lock is seen complete.
   */
  private static volatile u<PersistedConfig> PARSER;

  public static u<PersistedConfig> parser() {
    return DEFAULT_INSTANCE.e();
  }
}
