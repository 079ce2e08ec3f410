// The views of a today's-event card (layout item_featured_event_today); those the layout lacks
// stay null and the binding skips them.
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.belvevio.global.R;

public final class FeaturedEventViews {
    /**
     * The inflated card itself, kept as passed in.
     */
    public final View root;
    public final ImageView leagueLogo;
    public final TextView league;
    public final TextView badge;
    public final ImageView homeLogo;
    public final TextView homeName;
    public final View awayRow;
    public final ImageView awayLogo;
    public final TextView awayName;
    /**
     * Typed as plain View, so any widget type the layout uses for these containers fits.
     */
    public final View timeBlock;
    public final View timeDivider;
    public final TextView time;
    public final TextView period;
    public final TextView liveTag;
    public final View footer;
    public final TextView note;
    public final View footerPlay;
    public final View footerChevron;

    /**
     * Every id is searched only inside this card's view, so cards on screen never share
     * references; findViewById gives null for an absent id rather than throwing.
     */
    public FeaturedEventViews(View view) {
        root = view;
        leagueLogo = view.findViewById(R.id.event_league_image);
        // Field names differ from their ids here: league reads event_title, and period further
        // down reads event_time_period.
        league = view.findViewById(R.id.event_title);
        badge = view.findViewById(R.id.event_featured_badge);
        homeLogo = view.findViewById(R.id.event_home_image);
        homeName = view.findViewById(R.id.event_home);
        awayRow = view.findViewById(R.id.event_away_row);
        awayLogo = view.findViewById(R.id.event_away_image);
        awayName = view.findViewById(R.id.event_away);
        timeBlock = view.findViewById(R.id.event_time_block);
        timeDivider = view.findViewById(R.id.event_time_divider);
        time = view.findViewById(R.id.event_time);
        period = view.findViewById(R.id.event_time_period);
        liveTag = view.findViewById(R.id.event_live_tag);
        footer = view.findViewById(R.id.event_footer);
        // note is bound to the event_status view.
        note = view.findViewById(R.id.event_status);
        footerPlay = view.findViewById(R.id.event_footer_play);
        footerChevron = view.findViewById(R.id.event_footer_chevron);
    }
}
