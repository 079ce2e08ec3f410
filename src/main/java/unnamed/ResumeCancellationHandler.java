/*
 * When invoked, makes up to two attempts through continuation.rr, each with the node that gg
 * returns for field. Between the two attempts it closes stateHolder's node list with a
 * CloseMarker(2). If both attempts fail, it passes v's result for stateHolder and proposedResult
 * to k.
 */
package unnamed;

public final class ResumeCancellationHandler extends CompletionNode {
    public final kotlinx.coroutines.d continuation;
    public final FinishingState stateHolder;
    public final ChildNode field;
    public final Object proposedResult;

    public ResumeCancellationHandler(kotlinx.coroutines.d continuation, FinishingState stateHolder, ChildNode field, Object proposedResult) {
        this.continuation = continuation;
        this.stateHolder = stateHolder;
        this.field = field;
        this.proposedResult = proposedResult;
    }

    @Override
    public final boolean isOnCancelling() {
        // Returning false marks this handler as not one that runs during cancelling.
        return false;
    }

    @Override
    public final void invoke(Throwable cause) {
        ChildNode next = kotlinx.coroutines.d.gg(this.field);
        // A null node counts as a failed attempt, exactly like rr returning false.
        if (next == null || !this.continuation.rr(this.stateHolder, next, this.proposedResult)) {
            this.stateHolder.nodeList.close(new CloseMarker(2), 2);
            // gg is asked again after the close, so the retry may work with a different node than
            // the first attempt did.
            ChildNode retry = kotlinx.coroutines.d.gg(this.field);
            if (retry == null || !this.continuation.rr(this.stateHolder, retry, this.proposedResult)) {
                kotlinx.coroutines.d continuation = this.continuation;
                continuation.k(continuation.v(this.stateHolder, this.proposedResult));
            }
        }
    }
}
