package unnamed;

// Shows a "Cine" room API error of DetailsMovieActivity on the UI thread (16 start selection, 17 user ready, 18 other); a failed
// ready report lets the user pick again.
import android.text.TextUtils;
import android.widget.Toast;

import com.belvevio.global.DetailsMovieActivity;
import com.belvevio.global.R;

public final class MessageRunnable implements Runnable {
    public final int kind;
    public final MovieDetailsListener listener;
    public final String message;

    public MessageRunnable(int kind, MovieDetailsListener listener, String message) {
        this.kind = kind;
        this.listener = listener;
        this.message = message;
    }

    @Override
    public final void run() {
        DetailsMovieActivity a = listener.activity;
        if (a.isFinishing() || a.isDestroyed()) return;
        if (kind == 17) a.submittingReady = false;
        Toast.makeText(a, TextUtils.isEmpty(message) ? a.getString(R.string.details_generic_error) : message, Toast.LENGTH_SHORT).show();
    }
}
