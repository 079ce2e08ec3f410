package unnamed;

import android.graphics.RenderNode;

public final class RenderNodeHelper {

    public static final RenderNodeHelper INSTANCE = new RenderNodeHelper();

    public final void configure(RenderNode renderNode, RenderEffectWrapper payload) {
        // A null renderNode is rejected before the effect is set; a null payload clears it.
        ParamChecks.checkNotNull(renderNode, "renderNode");
        renderNode.setRenderEffect(payload != null ? payload.asAndroidRenderEffect() : null);
    }
}
