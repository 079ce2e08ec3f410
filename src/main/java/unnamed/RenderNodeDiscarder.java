/*
 * Singleton whose one method passes the node to pn1.x and then releases the node's recorded
 * display list through RenderNode.discardDisplayList.
 */
package unnamed;

import android.view.RenderNode;

public final class RenderNodeDiscarder {
    public static final RenderNodeDiscarder INSTANCE = new RenderNodeDiscarder();

    public final void discardDisplayList(RenderNode renderNode) {
        pn1.x(renderNode, "renderNode");
        renderNode.discardDisplayList();
    }
}
