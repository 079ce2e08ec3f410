/*
 * Drives a FavoriteFragment's favorites list: pull-to-refresh resets paging and requests page 1,
 * and the fetch callbacks update the fragment's loading views and item list. onRefresh clears the
 * items and sets page to 1 before calling loadFavorites, so the success handler appends into an
 * empty list. Both fetch handlers clear isLoadingMore and the refresh spinner and reveal the
 * content area. The fragment's page, items, adapter and views are shared and changed directly.
 */
package unnamed;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;

import com.belvevio.global.R;
import com.belvevio.global.models.Movie;
import com.belvevio.global.nav_fragments.FavoriteFragment;

import java.util.List;

import okhttp3.Response;

/**
 * One instance serves as both the refresh listener and the fetch callback, so both paths change
 * the same fragment.
 */
public final class FavoriteFragmentCallback implements androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener, FetchCallback {
    public final FavoriteFragment fragment;

    public FavoriteFragmentCallback(FavoriteFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        FavoriteFragment fragment = this.fragment;
        // Views, page and items are reset before the connectivity check, so when offline the list
        // stays empty and only the no-connection state shows.
        fragment.recyclerView.removeAllViews();
        fragment.page      = 1;
        fragment.items.clear();
        fragment.adapter.notifyDataSetChanged();
        // getActiveNetworkInfo returns null when no network is active; both a null result and a
        // network that is not connected take the offline branch.
        NetworkInfo info = ((ConnectivityManager) fragment.getContext().getSystemService("connectivity")).getActiveNetworkInfo();
        if (info == null || !info.isConnected()) {
            AdAccess.showNoConnection(fragment.coordinatorLayout);
            fragment.loadingLayout.setVisibility(View.GONE);
            fragment.loadingBar.setVisibility(View.GONE);
            fragment.contentLayout.setVisibility(View.VISIBLE);
            // The spinner is stopped here because no request is started that would stop it.
            fragment.refreshLayout.setRefreshing(false);
            fragment.coordinatorLayout.setVisibility(View.VISIBLE);
            return;
        }
        String token = fragment.sessionToken;
        fragment.loadFavorites(fragment.page, token);
    }

    @Override
    public void onFetchError(retrofit2.Call call, Throwable t) {
        String msg;
        FavoriteFragment fragment = this.fragment;
        // Loading flags and indicators are reset first, so the UI leaves its loading state
        // whichever message follows.
        fragment.isLoadingMore = false;
        fragment.itemProgressBar.setVisibility(View.GONE);
        fragment.refreshLayout.setRefreshing(false);
        fragment.loadingLayout.setVisibility(View.GONE);
        fragment.loadingBar.setVisibility(View.GONE);
        fragment.contentLayout.setVisibility(View.VISIBLE);
        // A null session token gets a please-log-in toast; otherwise a generic fetch error toast
        // is shown. Both toasts use the same icon-and-text layout on a red card.
        if (fragment.sessionToken == null) {
            Context ctx = fragment.getActivity();
            LayoutInflater inflater = (LayoutInflater) ctx.getSystemService("layout_inflater");
            msg = fragment.getString(R.string.please_login_first_to_see_favorite_list);
            Toast toast = new Toast(ctx);
            // 1 is Toast.LENGTH_LONG.
            toast.setDuration(1);
            // The message and icon views are looked up with OneSignal's R ids, so toast_icon_text
            // must contain views with those ids.
            View toastView = inflater.inflate(R.layout.toast_icon_text, (ViewGroup) null);
            ((TextView) toastView.findViewById(com.onesignal.R.id.message)).setText(msg);
            ((ImageView) toastView.findViewById(com.onesignal.R.id.icon)).setImageResource(R.drawable.ic_close);
            ((CardView) toastView.findViewById(R.id.parent_view)).setCardBackgroundColor(ctx.getResources().getColor(R.color.red_600));
            toast.setView(toastView);
            toast.show();
        } else {
            Context ctx = fragment.getActivity();
            LayoutInflater inflater = (LayoutInflater) ctx.getSystemService("layout_inflater");
            msg = fragment.getString(R.string.fetch_error);
            Toast toast = new Toast(ctx);
            toast.setDuration(1);
            View toastView = inflater.inflate(R.layout.toast_icon_text, (ViewGroup) null);
            ((TextView) toastView.findViewById(com.onesignal.R.id.message)).setText(msg);
            ((ImageView) toastView.findViewById(com.onesignal.R.id.icon)).setImageResource(R.drawable.ic_close);
            ((CardView) toastView.findViewById(R.id.parent_view)).setCardBackgroundColor(ctx.getResources().getColor(R.color.red_600));
            toast.setView(toastView);
            toast.show();
        }
        // The full-area error is added only when page 1 failed; a failed later page keeps the
        // items already shown.
        if (fragment.page == 1) {
            AdAccess.showError(fragment.coordinatorLayout, fragment.getString(R.string.fetch_error));
            fragment.coordinatorLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onFetchSuccess(retrofit2.Call call, retrofit2.Response response) {
        Object body = response.body();
        // Only HTTP 200 is handled; any other code leaves the loading indicators as they were.
        if (response.code() == 200) {
            FavoriteFragment fragment = this.fragment;
            fragment.isLoadingMore = false;
            fragment.refreshLayout.setRefreshing(false);
            fragment.itemProgressBar.setVisibility(View.GONE);
            fragment.loadingLayout.setVisibility(View.GONE);
            fragment.loadingBar.setVisibility(View.GONE);
            fragment.contentLayout.setVisibility(View.VISIBLE);
            List list = (List) body;
            // An empty first page shows the empty-state message; an empty later page only hides
            // the overlay, and the earlier items stay.
            if (list.size() == 0 && fragment.page == 1) {
                fragment.coordinatorLayout.setVisibility(View.VISIBLE);
                AdAccess.showEmpty(fragment.coordinatorLayout, "No tienes favoritos", fragment.getString(R.string.state_subtitle_favorites));
                fragment.page = 1;
            } else {
                fragment.coordinatorLayout.setVisibility(View.GONE);
            }
            int i = 0;
            for (; i < list.size(); ++i) {
                VideoItem vi = new VideoItem();
                vi.setImageUrl(((Movie) list.get(i)).getImageUrl());
                vi.setTitle(((Movie) list.get(i)).getTitle());
                vi.setQuality(((Movie) list.get(i)).getQuality());
                // The flag is a string: "0" maps to movie, and any other value maps to tvseries.
                if (((Movie) list.get(i)).getIsTvSeries().equals("0")) {
                    vi.setVideoType("movie");
                } else {
                    vi.setVideoType("tvseries");
                }
                vi.setId(((Movie) list.get(i)).getVideoId());
                // Items are appended, not replaced; only onRefresh clears them, so results from
                // each page build up until the next refresh.
                fragment.items.add(vi);
            }
            // A single notify after the loop redraws the whole list.
            fragment.adapter.notifyDataSetChanged();
        }
    }
}
