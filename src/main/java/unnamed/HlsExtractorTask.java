// Retrofit answers by kind: 15 = TopWeekFragment's weekly picks (movies of one genre) fill its
// row.
package unnamed;

import android.view.View;

import com.belvevio.global.fragments.TopWeekFragment;

import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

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
                if (!fragment.isAdded()) return;
                fragment.progressBar.setVisibility(View.GONE);
                Object body = response.body();
                if (response.code() != 200 || body == null) return;
                int start = fragment.items.size();
                List<VideoItem> cards = PageCallback.toCards((List<CategoryItem>) body, "movie");
                fragment.items.addAll(cards);
                fragment.adapter.notifyItemRangeInserted(start, cards.size());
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
                if (fragment.isAdded()) fragment.progressBar.setVisibility(View.GONE);
                return;
            }
            default:
        }
    }
}
