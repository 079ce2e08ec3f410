/*
 * Stateless singleton whose methods reject a null ViewStructure through
 * Intrinsics.checkNotNullParameter and otherwise pass their arguments unchanged to the matching
 * ViewStructure call.
 */
package unnamed;

import android.view.ViewStructure;
import kotlin.jvm.internal.Intrinsics;

public final class ViewStructureHelper {
    public static final ViewStructureHelper INSTANCE = new ViewStructureHelper();

    /**
     * Returns ViewStructure.addChildCount's result, the index of the first added child, which is
     * where newChildNode indexes start for those children.
     */
    public final int addChildCount(ViewStructure structure, int n) {
        Intrinsics.checkNotNullParameter(structure, "structure");
        return structure.addChildCount(n);
    }

    public final ViewStructure newChildNode(ViewStructure structure, int n) {
        Intrinsics.checkNotNullParameter(structure, "structure");
        return structure.newChild(n);
    }

    public final void setDimensions(ViewStructure structure, int i, int i2, int i3, int i4, int i5, int i6) {
        Intrinsics.checkNotNullParameter(structure, "structure");
        structure.setDimens(i, i2, i3, i4, i5, i6);
    }

    public final void setViewId(ViewStructure structure, int i, String str, String str2, String str3) {
        Intrinsics.checkNotNullParameter(structure, "structure");
        structure.setId(i, str, str2, str3);
    }
}
