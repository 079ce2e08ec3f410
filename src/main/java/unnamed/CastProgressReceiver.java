package unnamed;

// Receives the cast remote's CAST_REMOTE_PROGRESS / CAST_REMOTE_ENDED broadcasts for the details screen's title (4 =
// DetailsMovieActivity) and records the progress there.
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.belvevio.global.DetailsMovieActivity;

public final class CastProgressReceiver extends BroadcastReceiver {
    public final Object owner;
    public final int kind;

    public CastProgressReceiver(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent == null) return;
        if (kind == 3) {
            // The adult details screen (kind 3) takes the same broadcast for its own session.
            com.belvevio.global.DetailsAdultActivity adult = (com.belvevio.global.DetailsAdultActivity) owner;
            if (TextUtils.equals(intent.getStringExtra("content_key"), adult.buildCastSessionId())) {
                adult.applyRemoteProgress(intent.getLongExtra("position_ms", 0L), intent.getLongExtra("duration_ms", 0L));
            }
            return;
        }
        DetailsMovieActivity activity = (DetailsMovieActivity) owner;
        if (!TextUtils.equals(intent.getStringExtra("content_key"), activity.getCastSessionId())) return;
        activity.updateProgress(intent.getLongExtra("position_ms", 0L), intent.getLongExtra("duration_ms", 0L));
    }
}
