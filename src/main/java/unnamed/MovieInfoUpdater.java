/*
 * Sets and shows the title text first, so the screen has a title at once. A logo is only loaded
 * when both the logo view and a non-empty URL exist. Picasso loads it into the logo view while the
 * loading view shows. The callback then swaps the title text for the logo on success, or hides the
 * logo on error.
 */
package unnamed;

// Title of a details screen: the title logo image when the title has one (the text stays as fallback until it loads), else the
// title text.
import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

public final class MovieInfoUpdater {
    private MovieInfoUpdater() {
    }

    public static void apply(Activity activity, ImageView logo, TextView titleView, View loading, String logoUrl, String title) {
        if (titleView != null) {
            titleView.setText(title);
            titleView.setVisibility(View.VISIBLE);
        }
        // With no logo view there is nothing to load, and the title text stays as shown.
        if (logo == null) return;
        // An empty or null URL hides the logo and the loading view, and the title text remains.
        if (TextUtils.isEmpty(logoUrl)) {
            logo.setVisibility(View.GONE);
            if (loading != null) loading.setVisibility(View.GONE);
            return;
        }
        if (loading != null) loading.setVisibility(View.VISIBLE);
        Picasso.get().load(logoUrl).into(logo, new Callback() {
            @Override
            public void onSuccess() {
                if (loading != null) loading.setVisibility(View.GONE);
                logo.setVisibility(View.VISIBLE);
                // The text is hidden only once the logo has actually loaded.
                if (titleView != null) titleView.setVisibility(View.GONE);
            }

            @Override
            public void onError(Exception e) {
                if (loading != null) loading.setVisibility(View.GONE);
                // On error the title text stays visible as the fallback.
                logo.setVisibility(View.GONE);
            }
        });
    }
}
