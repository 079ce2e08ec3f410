/*
 * Builds one section row for HomeAdapter: a title, a subtitle, an action button and a horizontal
 * list with its own SectionAdapter. The constructor finds the row's views and configures the
 * nested RecyclerView. It shares the parent adapter's view pool across rows and then exposes the
 * button and adapter again under second names.
 */
package unnamed;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belvevio.global.R;

import java.util.ArrayList;

public final class SectionViewHolder extends RecyclerView.ViewHolder {

        public final TextView titleView;
        public final TextView subtitleView;
        public final Button actionButton;
        public final SectionAdapter adapter;
        /** The same views under the names HomeAdapter binds them by. */
        public final Button moreButton;
        public final SectionAdapter itemsAdapter;

        public SectionViewHolder(HomeAdapter rowAdapter, View sectionView) {
            super(sectionView);
            titleView = sectionView.findViewById(R.id.section_title);
            subtitleView = sectionView.findViewById(R.id.section_subtitle);
            actionButton = sectionView.findViewById(R.id.section_action);
            RecyclerView recycler = sectionView.findViewById(R.id.section_recycler);
            // The layout is horizontal and not reversed; prefetching 6 items lets a row that
            // scrolls into view prepare its first cards ahead of time.
            LinearLayoutManager linearLM = new LinearLayoutManager(rowAdapter.context, RecyclerView.HORIZONTAL, false);
            linearLM.setInitialPrefetchItemCount(6);
            recycler.setLayoutManager(linearLM);
            // With nested scrolling off, vertical drags go to the outer list; with the item
            // animator removed, rebinding items plays no change animations.
            recycler.setNestedScrollingEnabled(false);
            recycler.setHasFixedSize(false);
            recycler.setItemAnimator(null);

            // Every row recycles item views from the one pool held by rowAdapter, so cards made
            // for one section can be reused by another.
            recycler.setRecycledViewPool(rowAdapter.imageCache);
            adapter = new SectionAdapter(rowAdapter.context, 3, new ArrayList<>());
            recycler.setAdapter(adapter);
            moreButton = actionButton;
            itemsAdapter = adapter;
        }
    }
