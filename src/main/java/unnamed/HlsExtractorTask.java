// Retrofit answers by kind: 15 = TopWeekFragment's weekly picks (movies of one genre) fill its
// row; 20 = the adult details' fallback through the details API.
package unnamed;

import android.view.View;

import com.belvevio.global.fragments.TopWeekFragment;

import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

/**
 * One object serves two unrelated requests: target is a TopWeekFragment for kind 15 and an
 * AdultActivityCallbacks for kind 20, and any other kind does nothing in either method.
 */
public final class HlsExtractorTask implements FetchCallback {
    public final Object target;
    public final int kind;

    public HlsExtractorTask(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onFetchSuccess(Call call, Response response) {
        switch (kind) {
            case 15: {
                TopWeekFragment fragment = (TopWeekFragment) target;
                // A fragment no longer added returns here before its progress bar or list is
                // touched.
                if (!fragment.isAdded()) return;
                fragment.progressBar.setVisibility(View.GONE);
                Object body = response.body();
                // A code other than 200, or an empty body, leaves the row as it was, with only the
                // spinner hidden.
                if (response.code() != 200 || body == null) return;
                // The start is read before addAll so the inserted range covers just the new cards:
                // 10 cards held and 5 received gives notifyItemRangeInserted(10, 5).
                int start = fragment.items.size();
                List<VideoItem> cards = PageCallback.toCards((List<CategoryItem>) body, "movie");
                fragment.items.addAll(cards);
                fragment.adapter.notifyItemRangeInserted(start, cards.size());
                return;
            }
            // 20: the adult details' fallback when its page could not be read: the details API
            // gives the video's title, image and one stream, handed on as a page result.
            case 20: {
                AdultActivityCallbacks callbacks = (AdultActivityCallbacks) target;
                com.belvevio.global.network.model.CommonAdultModel model = (com.belvevio.global.network.model.CommonAdultModel) response.body();
                // A reply with no stream URL counts as a failure and goes through onFetchError
                // with a null error, so the report panel shows.
                if (!response.isSuccessful() || model == null || model.getStreamUrl() == null) {
                    onFetchError(call, null);
                    return;
                }
                TaskResult result = new TaskResult();
                result.setId(model.getId());
                result.setTitle(model.getTitle());
                result.setImageUrl(model.getThumbnail());
                java.util.ArrayList<ServerSource> sources = new java.util.ArrayList<>();
                // The details API yields one stream, so the result holds a single source, labelled
                // "Servidor 1", carrying the model's type.
                sources.add(new ServerSource("Servidor 1", model.getStreamUrl(), model.getType()));
                result.setSources(sources);
                callbacks.onTaskDone(result);
                return;
            }
            default:
        }
    }

    @Override
    public void onFetchError(Call call, Throwable error) {
        switch (kind) {
            case 15: {
                TopWeekFragment fragment = (TopWeekFragment) target;
                // The spinner is hidden on failure too, but only while the fragment is still
                // added.
                if (fragment.isAdded()) fragment.progressBar.setVisibility(View.GONE);
                return;
            }
            case 20: {
                com.belvevio.global.DetailsAdultActivity activity = ((AdultActivityCallbacks) target).activity;
                // runOnUiThread runs the action at once on the UI thread or posts it there, so the
                // panel opens on that thread whichever thread calls this.
                if (!activity.isFinishing()) {
                    activity.runOnUiThread(activity::showReportPanel);
                }
                return;
            }
            default:
        }
    }
}
