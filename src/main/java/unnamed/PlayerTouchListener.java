package unnamed;

// Touches on CustomPlayerView's video go to its gesture detector (tap toggles the controls, double tap seeks).
import android.view.MotionEvent;
import android.view.View;

import com.belvevio.global.utils.CustomPlayerView;

public final class PlayerTouchListener implements View.OnTouchListener {
    public final CustomPlayerView view;
    public final int kind;

    public PlayerTouchListener(CustomPlayerView view, int kind) {
        this.view = view;
        this.kind = kind;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return view.gestureDetector != null && view.gestureDetector.onTouchEvent(event);
    }
}
