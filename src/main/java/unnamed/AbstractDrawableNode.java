/*
 * Abstract drawable node that adds an anchor, null until assigned.
 */
package unnamed;

public abstract class AbstractDrawableNode extends DrawableNode {
    public NodeAnchor anchor = null;

    public AbstractDrawableNode() {
    }
}
