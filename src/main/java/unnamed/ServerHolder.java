/*
 * The live events row of the search screen (written from SearchRealTimeActivity): one card per
 * matched event (league, teams, time); a tap goes to the listener.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.belvevio.global.R;

public final class ServerHolder extends RowLoader {
    /**
     * Two events are one row when their match ids match, and TextUtils.equals makes two null ids
     * match as well. A row is redrawn only when its name or time changed, so a change to league or
     * teams alone does not rebind it.
     */
    public static final DiffUtil.ItemCallback<MatchInfo> DIFF = new DiffUtil.ItemCallback<MatchInfo>() {
        @Override
        public boolean areItemsTheSame(MatchInfo a, MatchInfo b) {
            return TextUtils.equals(a.getMatchId(), b.getMatchId());
        }

        @Override
        public boolean areContentsTheSame(MatchInfo a, MatchInfo b) {
            return TextUtils.equals(a.getName(), b.getName()) && TextUtils.equals(a.getTime(), b.getTime());
        }
    };

    public final Context context;
    public final CommonListener listener;

    public ServerHolder(Context context, CommonListener listener) {
        super(DIFF);
        this.context = context;
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates with the context stored at construction rather than the parent's.
        View view = LayoutInflater.from(this.context).inflate(R.layout.item_search_event, parent, false);
        // An anonymous holder suffices because binding looks each view up by id on itemView.
        return new RecyclerView.ViewHolder(view) { };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // getItem is inherited from RowLoader, which received DIFF in the constructor.
        MatchInfo event = (MatchInfo) getItem(position);
        View view = holder.itemView;
        ((TextView) view.findViewById(R.id.event_league)).setText(event.getLeagueName());
        // "Home vs Away" needs both team names non-empty; with home "A" and an empty away, the
        // event name shows instead.
        String teams = !TextUtils.isEmpty(event.getTeamHome()) && !TextUtils.isEmpty(event.getTeamAway())
                ? event.getTeamHome() + " vs " + event.getTeamAway() : event.getName();
        ((TextView) view.findViewById(R.id.event_title)).setText(teams);
        ((TextView) view.findViewById(R.id.event_time)).setText(event.getTime());
        // The tag is the only per-card data that goes with the one shared click listener.
        view.setTag(event);
        view.setOnClickListener(this.listener);
    }
}
