package unnamed;

import android.view.View;

import com.belvevio.global.DetailsAdultActivity;

/** "Change server" on the adult details' embed fallback: the fallback closes and the servers show. */
public final class EmbedFallbackListener implements View.OnClickListener {
    public final DetailsAdultActivity activity;

    public EmbedFallbackListener(DetailsAdultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.hideEmbedFallback();
        activity.showServerSheet();
    }
}
