// The rows of the K-Drama tab: each section's title, its "see all" link, and its items in a
// horizontal list (MixedContentAdapter mode 1) that asks for the next page near its end.
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belvevio.global.R;
import com.belvevio.global.magicstreams.model.MagicStreamSection;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Each row binds the MagicStreamSection at its position in the caller's sections list, which is
 * kept, not copied. Handler2 receives "see all" taps and load-more requests. The loading set holds
 * the keys of rows whose next page is in flight; setLoadingMore writes it and onBindViewHolder
 * reads it.
 */
public final class MagicSectionsAdapter extends RecyclerView.Adapter<MagicSectionsAdapter.RowHolder> {
    public final Handler2 handler;
    public final MagicStreamCallbacks callbacks;
    public final List sections;
    private final Set<String> loading = new HashSet<>();

    public MagicSectionsAdapter(Handler2 handler, MagicStreamCallbacks callbacks, List sections) {
        this.handler = handler;
        this.callbacks = callbacks;
        this.sections = sections;
    }

    /**
     * Joins type and id, so type "genre" with id "12" gives "genre|12"; null parts appear as
     * "null".
     */
    public static String keyOf(MagicStreamSection section) {
        return section.getType() + "|" + section.getId();
    }

    /** Shows or hides a row's loading indicator and redraws the row with its items. */
    public void setLoadingMore(String key, boolean on) {
        // After updating the set, every row whose section has this key is redrawn. Rebinding also
        // pushes the section's current items into that row's inner adapter.
        if (on) loading.add(key);
        else loading.remove(key);
        for (int i = 0; i < sections.size(); i++) {
            if (keyOf((MagicStreamSection) sections.get(i)).equals(key)) notifyItemChanged(i);
        }
    }

    @Override
    public int getItemCount() {
        return sections.size();
    }

    @Override
    public RowHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The layout manager, inner adapter and scroll listener are attached once per holder here,
        // not in onBindViewHolder, so recycling a row never stacks extra listeners.
        RowHolder holder = new RowHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_magic_section, parent, false), this);
        holder.items.setLayoutManager(new LinearLayoutManager(parent.getContext(), RecyclerView.HORIZONTAL, false));
        holder.items.setAdapter(holder.adapter);
        holder.items.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView view, int dx, int dy) {
                LinearLayoutManager lm = (LinearLayoutManager) view.getLayoutManager();
                // The row's position is read at scroll time, not captured here, because the holder
                // is reused for other sections. NO_POSITION (-1) while unbound skips the request.
                int position = holder.getBindingAdapterPosition();
                // Only rightward scrolls within 3 items of the row's end ask for more; with 10
                // items, a last visible position of 7 triggers it. Every qualifying scroll event
                // calls loadMore again.
                if (dx > 0 && position >= 0 && lm.findLastVisibleItemPosition() >= holder.adapter.getItemCount() - 3) {
                    handler.loadMore((MagicStreamSection) sections.get(position));
                }
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(RowHolder holder, int position) {
        MagicStreamSection section = (MagicStreamSection) sections.get(position);
        holder.title.setText(section.getTitle());
        // The click lambda captures the section bound now, so a recycled row opens its current
        // section.
        holder.all.setOnClickListener(v -> handler.openSection(section));
        holder.adapter.setItems(section.getItems());
        // The spinner is visible only while this section's key is in the loading set.
        holder.progress.setVisibility(loading.contains(keyOf(section)) ? View.VISIBLE : View.GONE);
    }

    public static final class RowHolder extends RecyclerView.ViewHolder {
        final TextView title;
        final View all;
        final View progress;
        final RecyclerView items;
        final MixedContentAdapter adapter;

        RowHolder(View view, MagicSectionsAdapter owner) {
            super(view);
            title = view.findViewById(R.id.magic_section_title);
            all = view.findViewById(R.id.magic_section_all);
            progress = view.findViewById(R.id.magic_section_progress);
            items = view.findViewById(R.id.magic_section_items);
            adapter = new MixedContentAdapter(owner.callbacks);
        }
    }
}
