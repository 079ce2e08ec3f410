/*
 * Path segment that appends a straight line to a point in the segment's local coordinates. It maps
 * the path back through the inverse of transform, stored in the inherited matrix, draws the line,
 * then reapplies transform.
 */
package unnamed;

import android.graphics.Matrix;
import android.graphics.Path;

public final class PathLineSegment extends PathSegment {
    public float lineX;
    public float lineY;

    @Override
    public final void transformPath(Matrix transform, Path path) {
        Matrix matrix = this.matrix;
        transform.invert(matrix);
        path.transform(matrix);
        path.lineTo(this.lineX, this.lineY);
        path.transform(transform);
    }
}
