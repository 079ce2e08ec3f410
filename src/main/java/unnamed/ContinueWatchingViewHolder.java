// Continue watching on the home feed: the row (built with its HomeAdapter: title and a horizontal
// list fed by HomeCardAdapter) and each card of that list (poster, title, subtitle, progress).
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belvevio.global.R;

public final class ContinueWatchingViewHolder extends RecyclerView.ViewHolder {
    public HomeAdapter adapter;
    public HomeCardAdapter listAdapter;

    public View card;
    public ImageView posterImage;
    public TextView titleText;
    public TextView subtitleText;
    public TextView percentText;
    public ProgressBar progressBar;

    /** The card's views under the names ContentAdapter uses (set by the card constructor). */
    public TextView title;
    public TextView subtitle;
    public ProgressBar progress;
    public ImageView poster;

    /** The home row. */
    public ContinueWatchingViewHolder(HomeAdapter adapter, View view) {
        super(view);
        this.adapter = adapter;
        RecyclerView list = view.findViewById(R.id.home_continue_watching_list);
        list.setLayoutManager(new LinearLayoutManager(adapter.context, RecyclerView.HORIZONTAL, false));
        listAdapter = new HomeCardAdapter(adapter.context, 0);
        list.setAdapter(listAdapter);
    }

    /** One card of the row's list. */
    public ContinueWatchingViewHolder(View view) {
        super(view);
        card = view;
        posterImage = view.findViewById(R.id.cw_image);
        titleText = view.findViewById(R.id.cw_name);
        subtitleText = view.findViewById(R.id.cw_label);
        percentText = view.findViewById(R.id.cw_percent);
        progressBar = view.findViewById(R.id.cw_progress);
        title = titleText;
        subtitle = subtitleText;
        progress = progressBar;
        poster = posterImage;
    }
}
