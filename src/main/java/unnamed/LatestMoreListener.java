// "More" of the home's latest rows: 0 opens all movies, 1 all series.
package unnamed;

import android.content.Intent;
import android.view.View;

import com.belvevio.global.ItemMovieActivity;
import com.belvevio.global.ItemSeriesActivity;
import com.belvevio.global.R;

/**
 * Opens the full movie or series list from the home adapter's context, passing a localized "title"
 * extra to the list screen.
 */
public final class LatestMoreListener implements View.OnClickListener {
    public final HomeAdapter adapter;
    public final int kind;

    public LatestMoreListener(HomeAdapter adapter, int kind) {
        this.adapter = adapter;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        Intent intent;
        // Only kind 0 opens movies; every other kind, not just 1, opens series.
        if (kind == 0) {
            intent = new Intent(adapter.context, ItemMovieActivity.class);
            intent.putExtra("title", adapter.context.getString(R.string.latest_movie));
        } else {
            intent = new Intent(adapter.context, ItemSeriesActivity.class);
            intent.putExtra("title", adapter.context.getString(R.string.latest_tv_series));
        }
        adapter.context.startActivity(intent);
    }
}
