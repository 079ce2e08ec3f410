/*
 * Builds the root SemanticsNode for a Compose layout tree. It scans the root LayoutNode's modifier
 * chain for the first node that has kind bit 8 set and is a SemanticsCapableNode. It then wraps
 * that node's node, together with the root and a new SemanticsConfig, in a SemanticsNode.
 */
package unnamed;

import androidx.compose.ui.node.LayoutNode;
import androidx.compose.ui.semantics.SemanticsNode;

public final class SemanticsRootHolder {
    public final LayoutNode rootNode;

    public SemanticsRootHolder(LayoutNode rootNode) {
        Preconditions.checkNotNullParameter(rootNode, "rootNode");
        this.rootNode = rootNode;
    }

    public final SemanticsNode getSemanticsNode() {
        LayoutNode rootNode = this.rootNode;
        ModifierNode node = (ModifierNode) rootNode.w.f;
        ModifierNode outerSemantics = null;
        // Walk the root's modifier chain for the first node of kind 8 (semantics)
        if ((node.aggregateChildKindSet & 8) != 0) {
            // The walk stops early once aggregateChildKindSet shows no kind-8 node further down
            // the chain, so the rest of the chain is not visited.
            for (; node != null; node = node.child) {
                if ((node.kindSet & 8) != 0 && node instanceof SemanticsCapableNode) {
                    outerSemantics = node;
                    break;
                }
                if ((node.aggregateChildKindSet & 8) == 0) {
                    break;
                }
            }
        }
        // If no node matched, or the first aggregate test failed, outerSemantics is still null
        // when it reaches this check.
        Preconditions.checkNotNull(outerSemantics);
        return new SemanticsNode(outerSemantics.node, false, rootNode, new SemanticsConfig());
    }
}
