// Stand-in for the message runtime's package b.b.d, written from its callers in this project.
package b.b.d;

import java.io.IOException;

/**
 * Thrown when the input is not a valid encoding of the message being read.
 */
public class n extends IOException {
  private s unfinishedMessage;

  public n(String message) {
    super(message);
  }

  /**
   * Records the message as far as it was parsed and returns this exception.
   */
  public n a(s message) {
    unfinishedMessage = message;
    return this;
  }
}
