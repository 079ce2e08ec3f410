// A card of today's events: league, teams with their crests, time and more.
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belvevio.global.R;

/**
 * Each view is looked up once when the holder is made, so binding a card does not search the
 * layout again.
 */
public final class EventTodayViewHolder extends RecyclerView.ViewHolder {
    public final TextView titleText;
    public final ImageView leagueImage;
    public final TextView timeText;
    public final TextView homeText;
    public final TextView awayText;
    public final ImageView homeImage;
    public final ImageView awayImage;
    public final TextView statusText;
    public final ImageView leagueIcon;

    /**
     * findViewById returns null for an id the inflated layout lacks, so every field depends on the
     * card layout containing all nine ids.
     */
    public EventTodayViewHolder(View view) {
        super(view);
        titleText = view.findViewById(R.id.event_title);
        leagueImage = view.findViewById(R.id.event_league_image);
        timeText = view.findViewById(R.id.event_time);
        homeText = view.findViewById(R.id.event_home);
        awayText = view.findViewById(R.id.event_away);
        homeImage = view.findViewById(R.id.event_home_image);
        awayImage = view.findViewById(R.id.event_away_image);
        statusText = view.findViewById(R.id.event_status);
        leagueIcon = view.findViewById(R.id.event_league_icon);
    }
}
