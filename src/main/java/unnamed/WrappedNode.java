/*
 * Subclass of NodeBase that adds nothing, passing owner and buffer straight through.
 */
package unnamed;

public final class WrappedNode extends NodeBase {
    public WrappedNode(NodeOwner owner, MessageBuffer messageBuffer) {
        super(owner, messageBuffer);
    }
}
