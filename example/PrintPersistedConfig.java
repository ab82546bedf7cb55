/*
 * Reads a persisted config from the file named by the first argument and prints its default,
 * active and fetched snapshots, in that order, through one shared routine. Each snapshot shows its
 * timestamp when one is set, then each namespace with its entries, and finally only how many key
 * hashes it holds.
 */
import com.google.firebase.remoteconfig.persistence.ConfigHolder;
import com.google.firebase.remoteconfig.persistence.KeyValue;
import com.google.firebase.remoteconfig.persistence.NamespaceKeyValue;
import com.google.firebase.remoteconfig.persistence.PersistedConfig;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

/**
 * Prints the default, active and fetched snapshot of a persisted config file.
 * Run: java -cp target/classes example/PrintPersistedConfig.java FILE
 */
public class PrintPersistedConfig {
  public static void main(String[] args) throws IOException {
    PersistedConfig config;
    // The stream is closed as soon as parsing returns, before any output is written.
    try (InputStream in = Files.newInputStream(Paths.get(args[0]))) {
      config = PersistedConfig.parseFrom(in);
    }
    print("default", config.getDefaultConfig());
    print("active", config.getActiveConfig());
    print("fetched", config.getFetchedConfig());
  }

  private static void print(String name, ConfigHolder snapshot) {
    System.out.println(name + ":");
    if (snapshot.hasTimestamp()) {
      System.out.println("  timestamp " + snapshot.getTimestamp());
    }
    for (NamespaceKeyValue namespace : snapshot.getNamespaceKeyValuesList()) {
      System.out.println("  namespace " + namespace.getNamespace());
      for (KeyValue entry : namespace.getKeyValuesList()) {
        // Values are stored as raw bytes and decoded as UTF-8 only for display, so bytes that are
        // not valid UTF-8 print as replacement characters.
        String value = new String(entry.getValue().toByteArray(), StandardCharsets.UTF_8);
        System.out.println("    " + entry.getKey() + " = " + value);
      }
    }
    // Key hashes are binary, so only their count is shown.
    System.out.println("  key hashes: " + snapshot.getKeyHashesList().size());
  }
}
