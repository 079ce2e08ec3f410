// Home row of one genre: its name, its cards and a "more" button.
package unnamed;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belvevio.global.R;

import java.util.ArrayList;

public final class GenreRowViewHolder extends RecyclerView.ViewHolder {
    public final HomeAdapter adapter;
    public final TextView titleView;
    public final View moreButton;
    public final SectionAdapter itemsAdapter;

    /**
     * Builds the row's horizontal list once per holder; the row adapter starts with an empty list,
     * so no cards show until items reach itemsAdapter.
     */
    public GenreRowViewHolder(HomeAdapter adapter, View view) {
        super(view);
        this.adapter = adapter;
        titleView = view.findViewById(R.id.section_title);
        moreButton = view.findViewById(R.id.section_action);
        RecyclerView list = view.findViewById(R.id.section_recycler);
        list.setLayoutManager(new LinearLayoutManager(adapter.context, RecyclerView.HORIZONTAL, false));
        // Every genre row of the same HomeAdapter shares its imageCache as the RecycledViewPool,
        // so card views scrolled out of one row can be reused in another.
        list.setRecycledViewPool(adapter.imageCache);
        itemsAdapter = new SectionAdapter(adapter.context, 3, new ArrayList<>());
        list.setAdapter(itemsAdapter);
    }
}
