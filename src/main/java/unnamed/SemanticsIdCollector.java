/*
 * Captures a Compose semantics node and its d value as config. It also collects the g values of
 * the node's children that appear as keys in currentSemanticsNodes, in the order the children are
 * returned.
 */
package unnamed;

import androidx.compose.ui.semantics.SemanticsNode;

import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;

public final class SemanticsIdCollector {

    public final SemanticsNode semanticsNode;
    public final EventPayload2 config;
    public final LinkedHashSet childIds;

    public SemanticsIdCollector(SemanticsNode semanticsNode, Map currentSemanticsNodes) {
        Preconditions.checkNotNullParameter(semanticsNode, "semanticsNode");
        Preconditions.checkNotNullParameter(currentSemanticsNodes, "currentSemanticsNodes");
        this.semanticsNode = semanticsNode;
        this.config = semanticsNode.d;
        LinkedHashSet linkedHashSet = new LinkedHashSet();
        this.childIds = linkedHashSet;
        // Children whose key is absent from the map are skipped, and the LinkedHashSet drops
        // repeated keys while keeping first-seen order.
        List children = semanticsNode.g(false, true);
        int size = children.size();
        for (int i = 0; i < size; i++) {
            SemanticsNode child = (SemanticsNode) children.get(i);
            if (currentSemanticsNodes.containsKey(Integer.valueOf(child.g))) {
                linkedHashSet.add(Integer.valueOf(child.g));
            }
        }
    }
}
