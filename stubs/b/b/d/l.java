// Stand-in for the message runtime's package b.b.d, written from its callers in this project.
package b.b.d;

import java.io.IOException;
import java.io.InputStream;
import java.util.Collections;

/**
 * Base of every message. A subclass answers the operations of MethodToInvoke in
 * a(MethodToInvoke, Object, Object); this class builds parsing, merging and freezing on them.
 */
public abstract class l<M extends l<M, B>, B extends l.Builder<M, B>> {
  private static final m.ProtobufList<Object> EMPTY_LIST =
      new m.ProtobufList<>(Collections.emptyList());

  static {
    EMPTY_LIST.w();
  }

  /** The operations that a message answers. */
  public enum MethodToInvoke {
    IS_INITIALIZED,
    VISIT,
    MERGE_FROM_STREAM,
    MAKE_IMMUTABLE,
    NEW_MUTABLE_INSTANCE,
    NEW_BUILDER,
    GET_DEFAULT_INSTANCE,
    GET_PARSER
  }

  /**
   * Combines a message's fields with another's: VISIT calls one method for each field with this
   * message's value first.
   */
  public interface Visitor {
    <T> m.ProtobufList<T> a(m.ProtobufList<T> mine, m.ProtobufList<T> other);

    <T extends l<T, ?>> T a(T mine, T other);

    int a(boolean minePresent, int mine, boolean otherPresent, int other);

    long a(boolean minePresent, long mine, boolean otherPresent, long other);

    boolean a(boolean minePresent, boolean mine, boolean otherPresent, boolean other);

    String a(boolean minePresent, String mine, boolean otherPresent, String other);

    e_2 a(boolean minePresent, e_2 mine, boolean otherPresent, e_2 other);
  }

  /**
   * Merges another message in: lists append the other's items after one's own, a value the other
   * side has set wins, and two messages merge field by field.
   */
  public static final class MergeFromVisitor implements Visitor {
    public static final MergeFromVisitor a = new MergeFromVisitor();

    private MergeFromVisitor() {
    }

    @Override
    public <T> m.ProtobufList<T> a(m.ProtobufList<T> mine, m.ProtobufList<T> other) {
      if (other.isEmpty()) {
        return mine;
      }
      m.ProtobufList<T> merged = mine.z() ? mine : l.a(mine);
      merged.addAll(other);
      return merged;
    }

    @Override
    public <T extends l<T, ?>> T a(T mine, T other) {
      if (mine == null || other == null) {
        return mine == null ? other : mine;
      }
      return mine.b().b(other).c();
    }

    @Override
    public int a(boolean minePresent, int mine, boolean otherPresent, int other) {
      return otherPresent ? other : mine;
    }

    @Override
    public long a(boolean minePresent, long mine, boolean otherPresent, long other) {
      return otherPresent ? other : mine;
    }

    @Override
    public boolean a(boolean minePresent, boolean mine, boolean otherPresent, boolean other) {
      return otherPresent ? other : mine;
    }

    @Override
    public String a(boolean minePresent, String mine, boolean otherPresent, String other) {
      return otherPresent ? other : mine;
    }

    @Override
    public e_2 a(boolean minePresent, e_2 mine, boolean otherPresent, e_2 other) {
      return otherPresent ? other : mine;
    }
  }

  /** Builds a message by merging others into a new mutable instance. */
  public abstract static class Builder<M extends l<M, B>, B extends Builder<M, B>> {
    private final M instance;

    @SuppressWarnings("unchecked")
    protected Builder(M defaultInstance) {
      instance = (M) defaultInstance.a(MethodToInvoke.NEW_MUTABLE_INSTANCE, null, null);
    }

    /** Merges the message in. */
    @SuppressWarnings("unchecked")
    public B b(M other) {
      instance.a(MethodToInvoke.VISIT, MergeFromVisitor.a, other);
      return (B) this;
    }

    /** Freezes and returns the result. */
    public M c() {
      instance.h();
      return instance;
    }
  }

  /** Parses a new mutable instance from the input, then freezes it. */
  public static final class DefaultInstanceBasedParser<T extends l<T, ?>> implements u<T> {
    private final T defaultInstance;

    public DefaultInstanceBasedParser(T defaultInstance) {
      this.defaultInstance = defaultInstance;
    }

    @Override
    @SuppressWarnings("unchecked")
    public T parse(f_2 input, h registry) throws n {
      T message = (T) defaultInstance.a(MethodToInvoke.NEW_MUTABLE_INSTANCE, null, null);
      try {
        message.a(MethodToInvoke.MERGE_FROM_STREAM, input, registry);
      } catch (RuntimeException e) {
        // The messages wrap n in an unchecked exception; hand it on as n, so that the enclosing
        // message's own catch records itself.
        if (e.getCause() instanceof n) {
          throw (n) e.getCause();
        }
        throw e;
      }
      message.h();
      return message;
    }
  }

  protected abstract Object a(MethodToInvoke method, Object arg0, Object arg1);

  /**
   * Skips an unknown field, groups included. Returns false on an end-group tag, which ends the
   * message or group being read.
   */
  protected boolean a(int tag, f_2 input) throws IOException {
    switch (tag & 7) {
      case 0:
        input.varint(input.readByte());
        return true;
      case 1:
        input.bytes(8);
        return true;
      case 2:
        input.bytes(input.length());
        return true;
      case 3: {
        int inner;
        do {
          inner = input.a();
        } while (inner != 0 && a(inner, input));
        if (inner != ((tag & ~7) | 4)) {
          throw new n("Group of tag " + tag + " is not closed by its end-group tag");
        }
        return true;
      }
      case 4:
        return false;
      case 5:
        input.bytes(4);
        return true;
      default:
        throw new n("Invalid wire type " + (tag & 7) + " in tag " + tag);
    }
  }

  /** The shared frozen empty list. */
  @SuppressWarnings("unchecked")
  protected static <E> m.ProtobufList<E> d() {
    return (m.ProtobufList<E>) (m.ProtobufList<?>) EMPTY_LIST;
  }

  /** A changeable copy of the list. */
  protected static <E> m.ProtobufList<E> a(m.ProtobufList<E> list) {
    return new m.ProtobufList<>(list);
  }

  /**
   * Reads a whole stream as one message. A failure comes out unchecked, with the n as its cause.
   */
  protected static <T extends l<T, ?>> T a(T defaultInstance, InputStream input) {
    try {
      return new f_2(input).message(defaultInstance.e(), new h());
    } catch (IOException e) {
      throw new RuntimeException(e);
    }
  }

  /** Freezes this message. */
  protected void h() {
    a(MethodToInvoke.MAKE_IMMUTABLE, null, null);
  }

  /** This message type's parser. */
  @SuppressWarnings("unchecked")
  protected u<M> e() {
    return (u<M>) a(MethodToInvoke.GET_PARSER, null, null);
  }

  /** A builder that holds a copy of this message. */
  @SuppressWarnings("unchecked")
  public B b() {
    return ((B) a(MethodToInvoke.NEW_BUILDER, null, null)).b((M) this);
  }
}
