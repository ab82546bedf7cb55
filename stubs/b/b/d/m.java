// Stand-in for the message runtime's package b.b.d, written from its callers in this project.
package b.b.d;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.Collection;
import java.util.RandomAccess;

/**
 * Holds the list type of repeated fields.
 */
public final class m {
  private m() {
  }

  /**
   * The list of a repeated field. It can be changed until w() freezes it; from then on every
   * change throws UnsupportedOperationException.
   */
  public static final class ProtobufList<E> extends AbstractList<E> implements RandomAccess {
    private final ArrayList<E> items;
    private boolean mutable = true;

    ProtobufList(Collection<E> initial) {
      items = new ArrayList<>(initial);
    }

    /** Whether the list may still be changed. */
    public boolean z() {
      return mutable;
    }

    /** Freezes the list. */
    public void w() {
      mutable = false;
    }

    @Override
    public E get(int index) {
      return items.get(index);
    }

    @Override
    public int size() {
      return items.size();
    }

    @Override
    public E set(int index, E element) {
      checkMutable();
      return items.set(index, element);
    }

    @Override
    public void add(int index, E element) {
      checkMutable();
      items.add(index, element);
      modCount++;
    }

    @Override
    public E remove(int index) {
      checkMutable();
      modCount++;
      return items.remove(index);
    }

    private void checkMutable() {
      if (!mutable) {
        throw new UnsupportedOperationException("The list is frozen");
      }
    }
  }
}
