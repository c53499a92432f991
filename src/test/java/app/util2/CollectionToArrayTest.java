/*
 * Tests CollectionToArrayKt.toArray with collections built by misreporting, whose size disagrees
 * with their iterator. The copy must follow the iterator, whether it yields more or fewer items
 * than the reported size. When an array is given and it fits, it is filled in place and marked
 * with a null after the last item; when it is too small, it is replaced by a new array of the same
 * component type.
 */
package app.util2;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import java.util.AbstractCollection;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import org.junit.Test;

public class CollectionToArrayTest {
  /** Reports a size that differs from what its iterator yields, as a collection changing under a copy would. */
  private static AbstractCollection<Object> misreporting(int size, Object... items) {
    List<Object> list = Arrays.asList(items);
    return new AbstractCollection<Object>() {
      @Override public Iterator<Object> iterator() { return list.iterator(); }
      @Override public int size() { return size; }
    };
  }

  @Test
  public void copiesWhatTheIteratorYieldsWhateverTheSizeSays() {
    assertArrayEquals(new Object[] {"a", "b"}, CollectionToArrayKt.toArray(misreporting(5, "a", "b")));
    assertArrayEquals(new Object[] {1, 2, 3, 4, 5}, CollectionToArrayKt.toArray(misreporting(2, 1, 2, 3, 4, 5)));
    assertArrayEquals(new Object[0], CollectionToArrayKt.toArray(misreporting(3)));
  }

  @Test
  public void givenArrayIsFilledAndMarkedWithNullOrReplaced() {
    String[] given = {"x", "x", "x", "x"};
    Object[] filled = CollectionToArrayKt.toArray(misreporting(2, "a", "b"), given);
    assertSame(given, filled);
    // Two items in four slots give a, b, the null marker, and the last slot keeps its x.
    assertArrayEquals(new Object[] {"a", "b", null, "x"}, filled);

    Object[] grown = CollectionToArrayKt.toArray(misreporting(2, "a", "b", "c"), new String[1]);
    assertArrayEquals(new Object[] {"a", "b", "c"}, grown);
    assertSame(String.class, grown.getClass().getComponentType());

    String[] empty = {"x", "y"};
    CollectionToArrayKt.toArray(misreporting(0), empty);
    // Even with nothing copied, the marker is written into the first slot.
    assertNull(empty[0]);
  }
}
