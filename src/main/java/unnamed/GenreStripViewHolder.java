// Home row: a horizontal strip of genre chips; a chip opens the genre's movies.
package unnamed;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belvevio.global.R;

import java.util.ArrayList;

public final class GenreStripViewHolder extends RecyclerView.ViewHolder {
    public final HomeAdapter adapter;
    public final ArrayList items = new ArrayList();
    public final GenreAdapter listAdapter;

    /**
     * Each holder gets its own empty items list and GenreAdapter, so strips in different holders
     * never share chips.
     */
    public GenreStripViewHolder(HomeAdapter adapter, View view) {
        super(view);
        this.adapter = adapter;
        RecyclerView list = view.findViewById(R.id.home_genre_strip);
        // One left-to-right row, not reversed, built with the HomeAdapter's context.
        list.setLayoutManager(new LinearLayoutManager(adapter.context, RecyclerView.HORIZONTAL, false));
        listAdapter = new GenreAdapter(adapter.context, items, "home");
        list.setAdapter(listAdapter);
    }
}
