/*
 * Tests PersistedConfig.parseFrom against a sample file and against byte strings built here in the
 * tag/varint wire format. The helpers at the end compose those bytes: varint encodes seven bits
 * per byte with the low group first, field writes a length-delimited field, fixed64 writes eight
 * little-endian bytes, and cat joins the pieces; namespace and keyValue use them to build nested
 * messages. The tests cover merging a snapshot written twice, skipping unknown fields of every
 * wire type, refusing malformed input with n as the cause, frozen lists and empty strings for
 * unset fields.
 */
package com.google.firebase.remoteconfig.persistence;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import b.b.d.e_2;
import b.b.d.n;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

public class PersistedConfigTest {
  /**
   * Its 0xff byte is negative as a Java byte, so the comparisons also cover bytes above 0x7f.
   */
  private static final byte[] HASH_1 = {1, 2, 3};
  private static final byte[] HASH_2 = {(byte) 0xff, 0};

  @Test
  public void readsEverySnapshotOfTheSampleFile() throws IOException {
    // The path is relative to the working directory, so the test must run from the project root.
    PersistedConfig config =
        PersistedConfig.parseFrom(Files.newInputStream(Paths.get("example/persisted_config")));

    ConfigHolder defaults = config.getDefaultConfig();
    assertEquals(1754006400000L, defaults.getTimestamp());
    assertEquals(1, defaults.getNamespaceKeyValuesList().size());
    assertNamespace(defaults.getNamespaceKeyValuesList().get(0), "app",
        "welcome_message", "Welcome!", "max_items", "10", "show_banner", "false");
    assertHashes(defaults, "1b04c7feb89af7b3");

    ConfigHolder active = config.getActiveConfig();
    assertEquals(1754092800000L, active.getTimestamp());
    List<NamespaceKeyValue> namespaces = active.getNamespaceKeyValuesList();
    assertEquals(2, namespaces.size());
    assertNamespace(namespaces.get(0), "app", "welcome_message", "Hello again", "max_items", "25");
    assertNamespace(namespaces.get(1), "personalization", "theme", "dark", "language", "de");
    assertHashes(active, "f484570d7cf55702");

    // An absent snapshot reads as the shared default instance, so identity is checked rather than
    // equality.
    assertSame(ConfigHolder.getDefaultInstance(), config.getFetchedConfig());
    assertFalse(config.getFetchedConfig().hasTimestamp());
  }

  @Test
  public void snapshotWrittenTwiceIsMerged() {
    // Both byte strings are placed under top-level field 1 below, so both feed the default
    // snapshot: field 1 is a namespace, field 2 the timestamp and field 3 a key hash.
    byte[] first = cat(field(1, namespace("a", keyValue("k", "1"))), fixed64(2, 100),
        field(3, HASH_1));
    byte[] second = cat(field(1, namespace("b", keyValue("k", "2"))), fixed64(2, 200),
        field(3, HASH_2));

    // A message field that appears twice is merged: the lists append in order and the later
    // timestamp, 200, replaces 100.
    ConfigHolder merged = parse(cat(field(1, first), field(1, second))).getDefaultConfig();

    assertEquals(200, merged.getTimestamp());
    List<NamespaceKeyValue> namespaces = merged.getNamespaceKeyValuesList();
    assertEquals(2, namespaces.size());
    assertNamespace(namespaces.get(0), "a", "k", "1");
    assertNamespace(namespaces.get(1), "b", "k", "2");
    assertEquals(2, merged.getKeyHashesList().size());
    assertArrayEquals(HASH_1, merged.getKeyHashesList().get(0).toByteArray());
    assertArrayEquals(HASH_2, merged.getKeyHashesList().get(1).toByteArray());
  }

  @Test
  public void unknownFieldsMetadataAndResourcesArePassedOver() {
    // Fields 15 to 20 are unknown, and the same bytes are placed both at the top level and inside
    // the active snapshot. Long.MIN_VALUE has only its top bit set, so it encodes as nine 0x80
    // bytes followed by 0x01. The length 300 encodes as 0xAC 0x02.
    byte[] unknown = cat(
        varint(15 << 3), varint(Long.MIN_VALUE),            // varint, ten bytes long
        fixed64(16, -1),                                    // fixed 64-bit
        field(17, new byte[300]),                           // length-delimited, two-byte length
        varint(18 << 3 | 3), varint(1 << 3), varint(5),     // group holding a varint
        varint(19 << 3 | 3), field(2, new byte[2]), varint(19 << 3 | 4),
        varint(18 << 3 | 4),                                // end of the outer group
        varint(20 << 3 | 5), new byte[4]);                  // fixed 32-bit
    // The metadata record at field 4 and the resource record, repeated at field 5, are mixed in;
    // the assertions only check that the snapshots come through intact.
    byte[] metadata = cat(varint(1 << 3), varint(3), varint(2 << 3), varint(1), fixed64(3, 9));
    byte[] resource = cat(varint(1 << 3), varint(7), fixed64(2, 9), field(3, utf8("r.xml")));
    byte[] active = cat(unknown, field(1, namespace("ns", keyValue("k", "v"))), fixed64(2, 5));

    PersistedConfig config = parse(cat(unknown, field(4, metadata), field(5, resource),
        field(5, resource), field(2, active), unknown));

    assertEquals(5, config.getActiveConfig().getTimestamp());
    assertNamespace(config.getActiveConfig().getNamespaceKeyValuesList().get(0), "ns", "k", "v");
    // No field 1 appears, so the default snapshot stays the default instance.
    assertSame(ConfigHolder.getDefaultInstance(), config.getDefaultConfig());
  }

  @Test
  public void malformedInputIsRefusedWithN() throws IOException {
    byte[] sample = Files.readAllBytes(Paths.get("example/persisted_config"));
    // The sample is read as bytes so it can be cut short. The 11-byte varint still has its
    // continuation bit set on the tenth byte, and the open group reaches the end of its enclosing
    // length before its end-group tag.
    byte[][] malformed = {
        Arrays.copyOf(sample, 40),                          // cut inside the default snapshot
        Arrays.copyOf(sample, sample.length - 1),           // cut inside the last varint
        cat(field(1, new byte[0]), varint(5 << 3 | 6)),     // wire type 6
        field(2, cat(varint(5 << 3 | 7), new byte[8])),     // wire type 7, nested
        cat(varint(8), new byte[] {-1, -1, -1, -1, -1, -1, -1, -1, -1, -1, 1}), // 11-byte varint
        field(1, cat(varint(3 << 3 | 3), varint(1 << 3), varint(1))), // group never closed
        varint(4 << 3 | 4),                                 // end-group tag outside a group
    };
    for (byte[] input : malformed) {
      try {
        parse(input);
        fail("accepted " + Arrays.toString(input));
      } catch (RuntimeException e) {
        // Parse failures surface unchecked, so the test asserts on the cause, and the cause's text
        // becomes the failure message.
        assertTrue(String.valueOf(e.getCause()), e.getCause() instanceof n);
      }
    }
  }

  @Test
  public void parsedListsRejectChanges() {
    // The snapshot gets one namespace, one entry and one key hash, so index 0 exists in every list
    // for set and remove.
    ConfigHolder snapshot = parse(field(1, cat(field(1, namespace("ns", keyValue("k", "v"))),
        field(3, HASH_1)))).getDefaultConfig();
    NamespaceKeyValue namespace = snapshot.getNamespaceKeyValuesList().get(0);

    assertRejectsChanges(snapshot.getNamespaceKeyValuesList(), namespace);
    // The empty byte value serves only as an item of the right type; which value is used does not
    // matter.
    assertRejectsChanges(snapshot.getKeyHashesList(), e_2.a);
    assertRejectsChanges(namespace.getKeyValuesList(), namespace.getKeyValuesList().get(0));
  }

  @Test
  public void unsetKeyAndNamespaceReadEmpty() {
    byte[] valueOnly = field(2, utf8("v"));
    // Top-level field 3 is the fetched snapshot. Inside it, field 1 is a namespace, which holds
    // only field 2, an entry, which in turn holds only field 2, its value.
    ConfigHolder snapshot = parse(field(3, field(1, field(2, valueOnly)))).getFetchedConfig();

    NamespaceKeyValue namespace = snapshot.getNamespaceKeyValuesList().get(0);
    assertFalse(namespace.hasNamespace());
    // An unset string reads as empty while its has method reports false.
    assertEquals("", namespace.getNamespace());
    KeyValue entry = namespace.getKeyValuesList().get(0);
    assertFalse(entry.hasKey());
    assertEquals("", entry.getKey());
    assertTrue(entry.hasValue());
  }

  private static <T> void assertRejectsChanges(List<T> list, T item) {
    List<Runnable> changes = Arrays.asList(() -> list.add(item), () -> list.remove(0),
        () -> list.set(0, item), list::clear);
    for (Runnable change : changes) {
      try {
        change.run();
        fail("list accepted a change");
      } catch (UnsupportedOperationException expected) {
        // frozen
      }
    }
  }

  private static void assertNamespace(NamespaceKeyValue namespace, String name, String... pairs) {
    assertEquals(name, namespace.getNamespace());
    List<KeyValue> entries = namespace.getKeyValuesList();
    // The pairs alternate key and value, so half their count is the expected number of entries.
    assertEquals(pairs.length / 2, entries.size());
    for (int i = 0; i < entries.size(); i++) {
      assertEquals(pairs[2 * i], entries.get(i).getKey());
      assertEquals(pairs[2 * i + 1],
          new String(entries.get(i).getValue().toByteArray(), StandardCharsets.UTF_8));
    }
  }

  private static void assertHashes(ConfigHolder snapshot, String hex) {
    assertEquals(1, snapshot.getKeyHashesList().size());
    StringBuilder actual = new StringBuilder();
    for (byte b : snapshot.getKeyHashesList().get(0).toByteArray()) {
      // A negative byte is formatted as unsigned, so -1 prints as ff and every byte yields exactly
      // two lower-case digits.
      actual.append(String.format("%02x", b));
    }
    assertEquals(hex, actual.toString());
  }

  private static PersistedConfig parse(byte[] bytes) {
    // parseFrom declares no checked exception, so failures arrive as runtime exceptions and the
    // callers need no throws clause.
    return PersistedConfig.parseFrom(new ByteArrayInputStream(bytes));
  }

  private static byte[] namespace(String name, byte[]... keyValues) {
    byte[] out = field(1, utf8(name));
    for (byte[] keyValue : keyValues) {
      out = cat(out, field(2, keyValue));
    }
    return out;
  }

  private static byte[] keyValue(String key, String value) {
    return cat(field(1, utf8(key)), field(2, utf8(value)));
  }

  private static byte[] field(int number, byte[] content) {
    // The tag is number << 3 | 2; field(1, utf8("ab")), for example, gives 0x0a 0x02 'a' 'b'.
    return cat(varint(number << 3 | 2), varint(content.length), content);
  }

  private static byte[] fixed64(int number, long value) {
    byte[] out = varint(number << 3 | 1);
    for (int i = 0; i < 8; i++) {
      // Byte i is taken from the low end, so fixed64(2, 100) gives the tag 0x11, then 0x64, then
      // seven zero bytes.
      out = cat(out, new byte[] {(byte) (value >>> (8 * i))});
    }
    return out;
  }

  private static byte[] varint(long value) {
    ByteArrayOutputStream out = new ByteArrayOutputStream();
    // The loop runs while bits remain above the low seven. The unsigned shift brings in zeros, so
    // a negative value ends after ten bytes instead of looping forever.
    while ((value & ~0x7fL) != 0) {
      out.write((int) (value & 0x7f) | 0x80);
      value >>>= 7;
    }
    out.write((int) value);
    return out.toByteArray();
  }

  private static byte[] utf8(String text) {
    return text.getBytes(StandardCharsets.UTF_8);
  }

  private static byte[] cat(byte[]... parts) {
    ByteArrayOutputStream out = new ByteArrayOutputStream();
    for (byte[] part : parts) {
      out.write(part, 0, part.length);
    }
    return out.toByteArray();
  }
}
