// Stand-in for the message runtime's package b.b.d, written from its callers in this project.
package b.b.d;

/**
 * An immutable sequence of bytes.
 */
public final class e_2 {
  /** The empty value. */
  public static final e_2 a = new e_2(new byte[0]);

  private final byte[] bytes;

  e_2(byte[] bytes) {
    this.bytes = bytes;
  }

  /** Returns a copy of the bytes. */
  public byte[] toByteArray() {
    return bytes.clone();
  }
}
