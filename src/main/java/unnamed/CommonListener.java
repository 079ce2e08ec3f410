/*
 * Listener of the search screen (written from its callers): a tap on an event card plays the
 * event's first server; scrolling the results near their end loads the next page.
 */
package unnamed;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import androidx.core.widget.NestedScrollView;

import com.belvevio.global.PlayerActivity;
import com.belvevio.global.SearchRealTimeActivity;

import java.util.List;

public final class CommonListener implements View.OnClickListener, NestedScrollView.OnScrollChangeListener {
    public final SearchRealTimeActivity activity;

    public CommonListener(SearchRealTimeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        MatchInfo event = (MatchInfo) view.getTag();
        List<StreamInfo> servers = event == null ? null : event.getServers();
        if (servers == null || servers.isEmpty() || TextUtils.isEmpty(servers.get(0).getUrl())) {
            return;
        }
        Intent intent = new Intent(this.activity, PlayerActivity.class);
        intent.putExtra("videoUrl", servers.get(0).getUrl());
        intent.putExtra("videoName", event.getName());
        intent.putExtra("playerLiveStreamHint", true);
        this.activity.startActivity(intent);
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
