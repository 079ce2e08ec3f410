/*
 * Pairs a work id with its WorkInfo.State and compares and hashes by both fields.
 */
package unnamed;

import androidx.work.WorkInfo;
import kotlin.jvm.internal.Intrinsics;

public final class WorkIdAndState {
    public String id;
    public WorkInfo.State state;

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof WorkIdAndState)) {
            return false;
        }
        WorkIdAndState workIdAndState = (WorkIdAndState) obj;
        // id is compared with the null-safe Intrinsics.areEqual, and state by reference, which is
        // exact for enum constants.
        if (!Intrinsics.areEqual(this.id, workIdAndState.id) || this.state != workIdAndState.state) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Unlike equals, hashing dereferences both fields, so a null id or state throws
        // NullPointerException.
        return this.state.hashCode() + (this.id.hashCode() * 31);
    }

    @Override
    public final String toString() {
        return "IdAndState(id=" + this.id + ", state=" + this.state + ')';
    }
}
