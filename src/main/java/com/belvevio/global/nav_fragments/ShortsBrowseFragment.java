/*
 * The Shorts tab of Discover (shown when shorts_enable is on and the app is not in restricted
 * mode): the Shorts home rows of the MagicStreams catalogue as filter chips over a paged grid
 * (MagicGrid); a title opens ShortsPlayerActivity.
 */
package com.belvevio.global.nav_fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.belvevio.global.R;
import com.belvevio.global.ShortsPlayerActivity;
import com.belvevio.global.magicstreams.MagicStreamsRepository;
import com.belvevio.global.magicstreams.MagicStreamsRepository$CatalogKind;
import com.belvevio.global.magicstreams.MagicStreamsRepository$RepositoryError;
import com.belvevio.global.magicstreams.model.HomeSection;
import com.belvevio.global.magicstreams.model.MagicStreamItem;
import com.belvevio.global.magicstreams.model.MagicStreamResponses;
import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;

import java.util.ArrayList;
import java.util.List;

import unnamed.AdAccess;
import unnamed.MagicGrid;
import unnamed.MagicStreamCallbacks;
import unnamed.MagicStreamsPresenter;
import unnamed.RepositoryCallback;

/**
 * Serves as the item-click callback and as the callback of the home request, while the MagicGrid
 * does the per-group paging.
 */
public class ShortsBrowseFragment extends Fragment implements MagicStreamCallbacks, RepositoryCallback {
    /**
     * Sections in chip order: entry i matches child i of the chip group, which showGroup relies
     * on.
     */
    public final List<HomeSection> groups = new ArrayList<>();
    public MagicGrid grid;
    private MagicStreamsPresenter homeRequest;
    private ChipGroup chips;
    private View progress;
    private View state;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.magic_browse, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        MagicStreamsRepository repository = MagicStreamsRepository.fromContext(requireContext());
        progress = view.findViewById(R.id.magic_progress);
        state = view.findViewById(R.id.magic_state);
        chips = view.findViewById(R.id.magic_groups);
        // The grid gets the repository, the Shorts kind, this fragment as item callback, the list
        // view and the same progress and state views this fragment uses.
        grid = new MagicGrid(repository, MagicStreamsRepository$CatalogKind.SHORTS, this,
                view.findViewById(R.id.magic_list), progress, state);
        progress.setVisibility(View.VISIBLE);
        // Kept so that onDestroyView can cancel the home request.
        homeRequest = repository.loadHome(MagicStreamsRepository$CatalogKind.SHORTS, this);
    }

    @Override
    public void onSuccess(Object response) {
        progress.setVisibility(View.GONE);
        // Groups and chips are cleared together so their indexes stay aligned on a repeated
        // response.
        groups.clear();
        chips.removeAllViews();
        for (HomeSection section : ((MagicStreamResponses.HomeResponse) response).data.getSections()) {
            // Sections lacking type or id get neither a group nor a chip, since grid.show is given
            // both; skipping them keeps the indexes aligned.
            if (section.type == null || section.id == null) continue;
            // Taken before the add, so it equals the new chip's position; the click lambda
            // captures this copy.
            int index = groups.size();
            groups.add(section);
            Chip chip = new Chip(requireContext());
            // A generated id lets chips.check select this chip by its id.
            chip.setId(View.generateViewId());
            chip.setText(section.title);
            chip.setCheckable(true);
            chip.setOnClickListener(v -> showGroup(index));
            chips.addView(chip);
        }
        ((View) chips.getParent()).setVisibility(groups.size() > 1 ? View.VISIBLE : View.GONE);
        if (groups.isEmpty()) {
            AdAccess.showState(state, getString(R.string.magic_empty), "");
            state.setVisibility(View.VISIBLE);
        } else {
            // With any group present, the first is checked and its titles are shown at once.
            showGroup(0);
        }
    }

    /** Shows one row's titles: its first page at once, further pages as the grid scrolls. */
    public void showGroup(int index) {
        // index must lie within groups, and getChildAt(index) relies on the chips being in the
        // same order.
        HomeSection section = groups.get(index);
        chips.check(chips.getChildAt(index).getId());
        // Passes the row's first-page items together with its page count and page size.
        grid.show(section.type, section.id, section.getItems(), section.pages, section.limit);
    }

    @Override
    public void onError(MagicStreamsRepository$RepositoryError error) {
        progress.setVisibility(View.GONE);
        AdAccess.showError(state, error.getMessage());
        state.setVisibility(View.VISIBLE);
    }

    @Override
    public void onItemClick(MagicStreamItem item) {
        ShortsPlayerActivity.start(requireContext(), item);
    }

    @Override
    public void onDestroyView() {
        if (homeRequest != null) homeRequest.cancel();
        // Null-checked because the grid is only created in onViewCreated.
        if (grid != null) grid.cancel();
        super.onDestroyView();
    }
}
