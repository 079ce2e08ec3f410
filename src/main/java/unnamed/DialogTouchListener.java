// A touch outside the home's PIN dialog content closes it and turns the adult switch back off.
package unnamed;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;

import com.belvevio.global.fragments.HomeFragment;

public final class DialogTouchListener implements View.OnTouchListener {
    public final HomeFragment fragment;
    public final Dialog dialog;

    public DialogTouchListener(HomeFragment fragment, Dialog dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouch(View decor, MotionEvent event) {
        // Only a touch-down is judged, and only on a decor that is a ViewGroup. Returning false
        // leaves every other event to the window.
        if (event.getAction() != MotionEvent.ACTION_DOWN || !(decor instanceof android.view.ViewGroup)) return false;
        View content = ((android.view.ViewGroup) decor).getChildAt(0);
        if (content == null) return false;
        Rect bounds = new Rect();
        content.getGlobalVisibleRect(bounds);
        // The content's visible rectangle is compared with the touch's raw position, and a touch
        // inside it passes through.
        if (bounds.contains((int) event.getRawX(), (int) event.getRawY())) return false;
        dialog.dismiss();
        fragment.resetFirstSwitch();
        // Returning true marks the event handled, so the touch that closed the dialog goes no
        // further.
        return true;
    }
}
