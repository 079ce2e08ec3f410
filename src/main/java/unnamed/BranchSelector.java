/*
 * A Step that evaluates its condition and then evaluates and returns only one of its two branch
 * steps; equality, hashing and text are built from the three sub-steps.
 */
package unnamed;

import com.ironsource.adqualitysdk.sdk.StringFog;

public final class BranchSelector extends Step {
    public final Step condition;

    public final Step thenStep;

    public final Step elseStep;

    public BranchSelector(Step condition, Step thenStep, Step elseStep) {
        this.condition = condition;
        this.thenStep = thenStep;
        this.elseStep = elseStep;
    }

    @Override
    public final StepResult compute(CallFrame callFrame, RequestInfo requestInfo) {
        // Only the chosen branch is evaluated, so the other branch's side effects never happen.
        Step expr = condition.evaluate(callFrame, requestInfo).isTrue() ? thenStep : elseStep;
        return expr.evaluate(callFrame, requestInfo);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        } else if (!super.equals(obj)) {
            return false;
        } else {
            // The cast relies on super.equals having already rejected objects of another kind.
            BranchSelector that = (BranchSelector) obj;
            if (condition != null ? !condition.equals(that.condition) : that.condition != null) {
                return false;
            } else if (thenStep != null ? !thenStep.equals(that.thenStep) : that.thenStep != null) {
                return false;
            } else {
                if (elseStep != null) {
                    return elseStep.equals(that.elseStep);
                } else {
                    return that.elseStep == null;
                }
            }
        }
    }

    @Override
    public final int hashCode() {
        // Null sub-steps hash as 0 and are combined with the usual 31 multiplier, matching the
        // null-aware field checks in equals.
        int result = condition != null ? condition.hashCode() : 0;
        result = 31 * result + (thenStep != null ? thenStep.hashCode() : 0);
        return 31 * result + (elseStep != null ? elseStep.hashCode() : 0);
    }

    @Override
    public final String toString() {
        // The separators between the three parts come from StringFog.decrypt.
        return condition + StringFog.decrypt("", "") + thenStep + StringFog.decrypt("", "") + elseStep;
    }
}
