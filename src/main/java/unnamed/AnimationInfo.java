/*
 * Plain record that bundles a view, its name, its transition values, window ID, transition and
 * animator in public mutable fields.
 */
package unnamed;

import android.animation.Animator;
import android.view.View;
import android.view.WindowId;
import androidx.transition.Transition;
import androidx.transition.TransitionValues;

public final class AnimationInfo {
    public View view;
    public String name;
    public TransitionValues values;
    public WindowId windowId;
    public Transition transition;
    public Animator animator;
}
