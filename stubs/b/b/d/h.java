// Stand-in for the message runtime's package b.b.d, written from its callers in this project.
package b.b.d;

/**
 * The registry handed through parsing. The messages of this project have no extensions, so it
 * holds nothing.
 */
public class h {
}
