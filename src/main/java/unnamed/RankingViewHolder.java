// Home row: a ranking (most watched movies or series) with its title, subtitle and cards.
package unnamed;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belvevio.global.R;

import java.util.ArrayList;
import java.util.List;

/**
 * One horizontal row; its inner adapter is created once per holder, and only the items change on
 * bind.
 */
public final class RankingViewHolder extends RecyclerView.ViewHolder {
    public final HomeAdapter adapter;
    public final TextView titleView;
    public final TextView subtitleView;
    public final SectionAdapter itemsAdapter;

    public RankingViewHolder(HomeAdapter adapter, View view) {
        super(view);
        this.adapter = adapter;
        titleView = view.findViewById(R.id.section_title);
        subtitleView = view.findViewById(R.id.section_subtitle);
        RecyclerView list = view.findViewById(R.id.section_recycler);
        list.setLayoutManager(new LinearLayoutManager(adapter.context, RecyclerView.HORIZONTAL, false));
        // Shares the home adapter's view pool across rows, so a card scrolled out of one row can
        // be reused by another.
        list.setRecycledViewPool(adapter.imageCache);
        // Starts empty; the row gets cards only through bind.
        itemsAdapter = new SectionAdapter(adapter.context, 3, new ArrayList<>());
        list.setAdapter(itemsAdapter);
    }

    public void bind(List items, String title, String subtitle) {
        titleView.setText(title);
        subtitleView.setText(subtitle);
        // A null list becomes an empty one, so the row clears instead of keeping the previous
        // ranking's cards.
        itemsAdapter.setItems(items == null ? new ArrayList<>() : items);
    }
}
