package unnamed;

// Picasso callback of the details screens' poster: the loading spinner goes away whether the image loaded or not.
import android.view.View;

import com.squareup.picasso.Callback;

public final class ImageLoadCallback implements Callback {
    public final View progress;
    public final int kind;

    public ImageLoadCallback(View progress, int kind) {
        this.progress = progress;
        this.kind = kind;
    }

    @Override
    public void onSuccess() {
        if (progress != null) progress.setVisibility(View.GONE);
    }

    @Override
    public void onError(Exception e) {
        if (progress != null) progress.setVisibility(View.GONE);
    }
}
