package unnamed;

import android.graphics.RenderNode;

public final class RenderNodeHelper {

    public static final RenderNodeHelper INSTANCE = new RenderNodeHelper();

    public final void configure(RenderNode renderNode, RenderEffectWrapper payload) {
        // A null renderNode is rejected before reset is attempted.
        ParamChecks.checkNotNull(renderNode, "renderNode");
        RenderNodeOps.reset(renderNode);
    }
}
