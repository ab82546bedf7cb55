// Stand-in for the message runtime's package b.b.d, written from its callers in this project.
package b.b.d;

/**
 * Implemented by every message and its builder.
 */
public interface s {
}
