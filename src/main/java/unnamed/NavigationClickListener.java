/*
 * Opens a screen when a home banner button is clicked, chosen by the index fixed at construction.
 * Index 0 opens search, 1 movies, 2 series, 3 live TV, and any other value the login-code screen.
 * Cases 0 to 3 start the activity from the banner adapter's context, and cases 1 to 3 add a
 * "title" extra. The default case goes through the fragment held by the adapter's callbacks
 * instead.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.belvevio.global.ItemMovieActivity;
import com.belvevio.global.ItemSeriesActivity;
import com.belvevio.global.SearchRealTimeActivity;
import com.belvevio.global.TvLiveEventsActivity;
import com.belvevio.global.TvLoginCodeActivity;

public final class NavigationClickListener implements View.OnClickListener {
    public final int index;
    public final HomeBannerHolder owner;

    public NavigationClickListener(HomeBannerHolder homeBannerHolder, int i) {
        this.index = i;
        this.owner = homeBannerHolder;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Each button needs its own instance, because the index is final.
        switch (this.index) {
            case 0: {
                HomeAdapter homeAdapter = this.owner.bannerAdapter;
                homeAdapter.context.startActivity(
                        new Intent(homeAdapter.context, SearchRealTimeActivity.class));
                break;
            }
            case 1: {
                HomeAdapter homeAdapter = this.owner.bannerAdapter;
                Context context = homeAdapter.context;
                Intent intent = new Intent(context, ItemMovieActivity.class);
                // The opened screen gets a Spanish display string under the "title" key.
                intent.putExtra("title", "Películas");
                context.startActivity(intent);
                break;
            }
            case 2: {
                HomeAdapter homeAdapter = this.owner.bannerAdapter;
                Context context = homeAdapter.context;
                Intent intent = new Intent(context, ItemSeriesActivity.class);
                intent.putExtra("title", "Series");
                context.startActivity(intent);
                break;
            }
            case 3: {
                HomeAdapter homeAdapter = this.owner.bannerAdapter;
                homeAdapter.getClass();
                Context context = homeAdapter.context;
                Intent intent = new Intent(context, TvLiveEventsActivity.class);
                intent.putExtra("title", "Tv");
                context.startActivity(intent);
                break;
            }
            default: {
                Fragment fragment = this.owner.bannerAdapter.callbacks.fragment;
                // Fragment.startActivity throws IllegalStateException when the fragment is not
                // attached. This guard therefore ignores the click while the fragment is detached
                // or has no context.
                if (fragment.isAdded() && fragment.getContext() != null) {
                    fragment.startActivity(
                            new Intent(fragment.getContext(), TvLoginCodeActivity.class));
                    break;
                }
                break;
            }
        }
    }
}
