// View outline by kind: 0 = an oval over the whole view (round icon clip).
package unnamed;

import android.graphics.Outline;
import android.view.View;
import android.view.ViewOutlineProvider;

public final class ClipOutlineProvider extends ViewOutlineProvider {
    public final int kind;

    public ClipOutlineProvider(int kind) {
        this.kind = kind;
    }

    @Override
    public void getOutline(View view, Outline outline) {
        outline.setOval(0, 0, view.getWidth(), view.getHeight());
    }
}
