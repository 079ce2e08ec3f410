/*
 * Change callback whose kind code picks the reaction: kinds 0, 1 and 2 mark a DirtyFlagHolder
 * dirty, and any other kind updates a ProgressAnimatable.
 */
package unnamed;

public final class TaskAction implements ChangeCallback {
    public final Object target;
    public final int kind;

    public TaskAction(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final void onChange() {
        switch (this.kind) {
            case 0:
                ((DirtyFlagHolder)this.target).dirty = true;
                return;
            case 1:
                ((DirtyFlagHolder)this.target).dirty = true;
                return;
            case 2:
                ((DirtyFlagHolder)this.target).dirty = true;
                return;
            default:
                ProgressAnimatable animatable = (ProgressAnimatable)this.target;
                // Complete means progress is exactly 1.0. The drawable is invalidated only when
                // that state flips, for example from 0.99 to 1.0, not on every change.
                boolean isLoaded = animatable.progress.getValue() == 1.0f;
                if (isLoaded != animatable.complete) {
                    animatable.complete = isLoaded;
                    animatable.drawable.invalidateSelf();
                }
                break;
        }
    }
}
