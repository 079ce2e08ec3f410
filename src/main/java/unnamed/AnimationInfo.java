package unnamed;

import android.animation.Animator;
import android.view.View;
import android.view.WindowId;

public final class AnimationInfo {
    public View view;
    public String name;
    public ValueSnapshot values;
    public WindowId windowId;
    public TransitionSpec transition;
    public Animator animator;
}
