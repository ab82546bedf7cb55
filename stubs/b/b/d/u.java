// Stand-in for the message runtime's package b.b.d, written from its callers in this project.
package b.b.d;

/**
 * Reads one message of type T.
 */
public interface u<T> {
  /** Reads one T from the input, up to its end or the end of the enclosing length. */
  T parse(f_2 input, h registry) throws n;
}
