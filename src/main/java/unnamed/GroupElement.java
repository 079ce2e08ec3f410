/*
 * Container element that stores a transform matrix by reference and gives "group" as its name from
 * n().
 */
package unnamed;

import android.graphics.Matrix;

public class GroupElement extends ContainerElement implements TransformHolder {
    public Matrix transform;

    @Override // unnamed.TransformHolder
    public final void setTransform(Matrix matrix) {
        this.transform = matrix;
    }

    @Override // unnamed.ContainerElement
    public String n() {
        return "group";
    }
}
