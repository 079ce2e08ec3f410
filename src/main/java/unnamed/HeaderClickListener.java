// Buttons of the home header: 0 search, 1 movies, 2 series, 3 live TV, 4 TV sign-in code. Opening
// a screen asks for login first when the configuration requires it.
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.belvevio.global.ItemMovieActivity;
import com.belvevio.global.ItemSeriesActivity;
import com.belvevio.global.SearchRealTimeActivity;
import com.belvevio.global.TvLiveEventsActivity;
import com.belvevio.global.TvLoginCodeActivity;

/**
 * One instance per header button; the index fixed at construction picks the target screen in
 * onClick.
 */
public final class HeaderClickListener implements View.OnClickListener {
    public final HomeBannerHolder header;
    public final int button;

    public HeaderClickListener(HomeBannerHolder header, int button) {
        this.header = header;
        this.button = button;
    }

    @Override
    public void onClick(View view) {
        // No FLAG_ACTIVITY_NEW_TASK is added, so the banner adapter's context is expected to be an
        // Activity.
        Context context = header.bannerAdapter.context;
        Intent intent;
        switch (button) {
            case 0:
                intent = new Intent(context, SearchRealTimeActivity.class);
                break;
            case 1:
                // The "title" extra is fixed text rather than a string resource, so it is not
                // translated.
                intent = new Intent(context, ItemMovieActivity.class).putExtra("title", "Películas");
                break;
            case 2:
                intent = new Intent(context, ItemSeriesActivity.class).putExtra("title", "Series");
                break;
            case 3:
                intent = new Intent(context, TvLiveEventsActivity.class).putExtra("title", "Tv");
                break;
            // Every index other than 0 to 3, not only 4, opens the TV sign-in code screen.
            default:
                intent = new Intent(context, TvLoginCodeActivity.class);
                break;
        }
        context.startActivity(intent);
    }
}
