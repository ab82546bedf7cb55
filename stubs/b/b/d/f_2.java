// Stand-in for the message runtime's package b.b.d, written from its callers in this project.
package b.b.d;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

/**
 * Reads the tag/varint wire format from a stream. A tag is (field number << 3) | wire type; wire
 * type 0 is a varint, 1 a fixed 64-bit value, 2 a length-delimited value, 3 and 4 start and end a
 * group, 5 a fixed 32-bit value.
 */
public final class f_2 {
  private static final long NO_LIMIT = Long.MAX_VALUE;

  private final InputStream in;
  private long position;
  /** Where the nested message being read ends, or NO_LIMIT at the top level. */
  private long limit = NO_LIMIT;
  /** The last tag that a() returned. */
  int lastTag;

  f_2(InputStream in) {
    this.in = new BufferedInputStream(in);
  }

  /**
   * Reads the next tag. Returns 0 at the end of the input or of the nested message being read.
   */
  public int a() throws IOException {
    lastTag = 0;
    if (position == limit) {
      return 0;
    }
    int first = in.read();
    if (first < 0) {
      if (limit == NO_LIMIT) {
        return 0;
      }
      throw truncated();
    }
    position++;
    lastTag = (int) varint(first);
    if ((lastTag >>> 3) == 0) {
      throw new n("Invalid tag " + lastTag + ": field number 0");
    }
    return lastTag;
  }

  /** Reads a varint as an int. */
  public int d() throws IOException {
    return (int) varint(readByte());
  }

  /** Reads a fixed 64-bit value, little-endian. */
  public long e() throws IOException {
    byte[] b = bytes(8);
    long value = 0;
    for (int i = 7; i >= 0; i--) {
      value = (value << 8) | (b[i] & 0xff);
    }
    return value;
  }

  /** Reads a varint as a boolean. */
  public boolean g() throws IOException {
    return varint(readByte()) != 0;
  }

  /** Reads a length-delimited UTF-8 string. */
  public String h() throws IOException {
    return new String(bytes(length()), StandardCharsets.UTF_8);
  }

  /** Reads length-delimited bytes. */
  public e_2 j() throws IOException {
    return new e_2(bytes(length()));
  }

  /** Reads a length-delimited nested message, parsed within its length only. */
  public <T> T a(u<T> parser, h registry) throws IOException {
    int length = length();
    if (position + length > limit) {
      throw truncated();
    }
    long outer = limit;
    limit = position + length;
    T message = message(parser, registry);
    limit = outer;
    return message;
  }

  /** Reads one message that must end at the end of the input or of the enclosing length. */
  <T> T message(u<T> parser, h registry) throws IOException {
    T message = parser.parse(this, registry);
    if (lastTag != 0) {
      throw new n("Unexpected end-group tag " + lastTag);
    }
    return message;
  }

  long varint(int first) throws IOException {
    long result = 0;
    int b = first;
    for (int shift = 0; ; shift += 7) {
      result |= (long) (b & 0x7f) << shift;
      if ((b & 0x80) == 0) {
        return result;
      }
      if (shift == 63) {
        throw new n("Malformed varint: longer than 10 bytes");
      }
      b = readByte();
    }
  }

  int length() throws IOException {
    int length = d();
    if (length < 0) {
      throw new n("Negative length " + length);
    }
    return length;
  }

  int readByte() throws IOException {
    if (position == limit) {
      throw truncated();
    }
    int b = in.read();
    if (b < 0) {
      throw truncated();
    }
    position++;
    return b;
  }

  /** Reads count bytes in chunks, so a length past the end of a cut-off input fails as truncated. */
  byte[] bytes(int count) throws IOException {
    if (position + count > limit) {
      throw truncated();
    }
    ByteArrayOutputStream out = new ByteArrayOutputStream(Math.min(count, 4096));
    byte[] chunk = new byte[Math.min(count, 4096)];
    while (count > 0) {
      int read = in.read(chunk, 0, Math.min(count, chunk.length));
      if (read < 0) {
        throw truncated();
      }
      out.write(chunk, 0, read);
      position += read;
      count -= read;
    }
    return out.toByteArray();
  }

  private static n truncated() {
    return new n("The input ended in the middle of a field");
  }
}
