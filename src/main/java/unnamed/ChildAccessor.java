/*
 * Reads a container's children, each child's decorated start and end edges, and the parent's end
 * edge.
 */
package unnamed;

import android.view.View;

public interface ChildAccessor {
    View getChildAt(int index);

    int getChildCount();

    int getDecoratedEnd(View view);

    int getDecoratedStart(View view);

    int getParentEnd();
}
