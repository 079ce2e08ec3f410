/*
 * Listener of the search screen (written from its callers): a tap on an event card records it
 * in the search history and plays the event's first server (CallbackHolder, EventNavigator);
 * scrolling the results near their end loads the next page.
 */
package unnamed;

import android.view.View;

import androidx.core.widget.NestedScrollView;

import com.belvevio.global.SearchRealTimeActivity;

public final class CommonListener implements View.OnClickListener, NestedScrollView.OnScrollChangeListener {
    public final SearchRealTimeActivity activity;

    public CommonListener(SearchRealTimeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // The tapped event goes to the search history with the current query, then opens.
        new CallbackHolder(this.activity, 0).onEventParsed((MatchInfo) view.getTag());
    }

    @Override
    public void onScrollChange(NestedScrollView view, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        View content = view.getChildAt(view.getChildCount() - 1);
        if (content == null || scrollY <= oldScrollY) {
            return;
        }
        // Within one screen of the end, the next page of the current query is asked for.
        if (content.getBottom() - (view.getHeight() + scrollY) <= view.getHeight()) {
            this.activity.loadMore();
        }
    }
}
