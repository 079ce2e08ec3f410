/*
 * Returns a list of slices given a count, context and size array.
 */
package unnamed;

import java.util.List;

public interface SliceCollector {
    List collectSlices(int count, SliceContext context, int[] sizes);
}
