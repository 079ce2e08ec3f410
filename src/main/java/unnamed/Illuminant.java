/*
 * Both Retrofit methods cast target to AdultGenreTabFragment without looking at kind. A reply is
 * used only while the fragment's adapter exists and the call was not cancelled; it then ends the
 * loading state and either shows the empty state or rebuilds the grid with one VideoItem per
 * genre.
 */
package unnamed;

import android.util.Log;

import com.belvevio.global.fragments.AdultGenreTabFragment;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Debug logging of the key-store helpers, and the reply of the adult genre tab's request
 * (kind 13): the genres of the adult home content fill the tab's grid.
 */
public final class Illuminant implements Callback {
    public final Object target;
    public final int kind;

    public Illuminant(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    public static void logDebug(String format, Object... args) {
        // String.format here uses the default locale, so numbers in the message follow the
        // device's formatting.
        Log.d("Illuminant", String.format(format, args));
    }

    @Override
    public void onResponse(Call call, Response response) {
        AdultGenreTabFragment fragment = (AdultGenreTabFragment) target;
        // A null adapter or a cancelled call returns before setLoading, leaving the fragment's
        // loading state unchanged.
        if (fragment.adapter == null || call.isCanceled()) {
            return;
        }
        fragment.setLoading(false);
        // An unsuccessful status is handled like an empty body and ends in the empty state.
        HomeData data = response.isSuccessful() ? (HomeData) response.body() : null;
        List<Genre> genres = data != null ? data.getGenres() : null;
        if (genres == null || genres.isEmpty()) {
            fragment.showEmptyState();
            return;
        }
        List items = fragment.adapter.items;
        // Clearing first makes a second reply replace the grid instead of adding to it, which is
        // why the whole data set is reported as changed.
        items.clear();
        for (Genre genre : genres) {
            VideoItem item = new VideoItem();
            item.setId(genre.getGenreId());
            item.setTitle(genre.getName());
            item.setImageUrl(genre.getImageUrl());
            items.add(item);
        }
        fragment.adapter.notifyDataSetChanged();
    }

    @Override
    public void onFailure(Call call, Throwable error) {
        AdultGenreTabFragment fragment = (AdultGenreTabFragment) target;
        if (fragment.adapter != null && !call.isCanceled()) {
            fragment.setLoading(false);
            fragment.showEmptyState();
        }
    }
}
