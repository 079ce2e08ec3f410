/*
 * The K-Drama tab of Discover (shown when the configuration's kdrama_enable is on): the K-Drama
 * home rows of the MagicStreams catalogue, each paging sideways (Dispatcher2.loadMore), opening
 * its full list (KDramaCategoryActivity) or a title (ShortsPlayerActivity).
 */
package com.belvevio.global.nav_fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belvevio.global.R;
import com.belvevio.global.ShortsPlayerActivity;
import com.belvevio.global.magicstreams.MagicStreamsRepository;
import com.belvevio.global.magicstreams.MagicStreamsRepository$CatalogKind;
import com.belvevio.global.magicstreams.MagicStreamsRepository$RepositoryError;
import com.belvevio.global.magicstreams.model.HomeSection;
import com.belvevio.global.magicstreams.model.MagicStreamItem;
import com.belvevio.global.magicstreams.model.MagicStreamResponses;
import com.belvevio.global.magicstreams.model.MagicStreamSection;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import unnamed.AdAccess;
import unnamed.Dispatcher2;
import unnamed.MagicSectionsAdapter;
import unnamed.MagicStreamCallbacks;
import unnamed.MagicStreamsPresenter;
import unnamed.RepositoryCallback;

/**
 * Serves as the item-click callback (onItemClick) and as the callback of the home request
 * (onSuccess, onError).
 */
public class KDramaBrowseFragment extends Fragment implements MagicStreamCallbacks, RepositoryCallback {
    /**
     * Raw list of MagicStreamSection, one per non-empty home row, in server order; the adapter is
     * built over this same instance, so it is cleared and refilled in place, never replaced.
     */
    public final ArrayList sections = new ArrayList();
    /** Requests in flight by section key ("type|id"). */
    public final Map pendingLoads = new HashMap();
    public MagicStreamsRepository repository;
    public MagicSectionsAdapter sectionAdapter;
    /**
     * Kept so that onDestroyView can cancel the home request.
     */
    private MagicStreamsPresenter homeRequest;
    private View progress;
    private View state;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.magic_browse, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        repository = MagicStreamsRepository.fromContext(requireContext());
        progress = view.findViewById(R.id.magic_progress);
        state = view.findViewById(R.id.magic_state);
        RecyclerView list = view.findViewById(R.id.magic_list);
        list.setLayoutManager(new LinearLayoutManager(requireContext()));
        // The adapter receives this fragment twice, once wrapped in Dispatcher2 and once directly,
        // and it shares the sections list.
        sectionAdapter = new MagicSectionsAdapter(new Dispatcher2(this, 0), this, sections);
        list.setAdapter(sectionAdapter);
        // Shown before the request starts; onSuccess or onError hides it again.
        progress.setVisibility(View.VISIBLE);
        homeRequest = repository.loadHome(MagicStreamsRepository$CatalogKind.K_DRAMA, this);
    }

    @Override
    public void onSuccess(Object response) {
        progress.setVisibility(View.GONE);
        // Clearing first makes a repeated response replace the rows instead of appending
        // duplicates.
        sections.clear();
        for (HomeSection section : ((MagicStreamResponses.HomeResponse) response).data.getSections()) {
            // Rows without items are dropped; for example, three sections of which one is empty
            // give two rows.
            if (!section.getItems().isEmpty()) sections.add(new MagicStreamSection(section));
        }
        // One full refresh after the rebuild, because the list was changed in place.
        sectionAdapter.notifyDataSetChanged();
        // When every row was empty, the state view shows the empty message in place of a blank
        // list.
        if (sections.isEmpty()) {
            AdAccess.showState(state, getString(R.string.magic_empty), "");
            state.setVisibility(View.VISIBLE);
        } else {
            state.setVisibility(View.GONE);
        }
    }

    /**
     * Hides the progress and shows the error text in the state view; rows already shown stay as
     * they were.
     */
    @Override
    public void onError(MagicStreamsRepository$RepositoryError error) {
        progress.setVisibility(View.GONE);
        AdAccess.showError(state, error.getMessage());
        state.setVisibility(View.VISIBLE);
    }

    /**
     * Linear search that compares the key given by MagicSectionsAdapter.keyOf; it returns -1 when
     * no row matches, so callers must check the index before using it.
     */
    public int findSectionIndex(String key) {
        for (int i = 0; i < sections.size(); i++) {
            if (MagicSectionsAdapter.keyOf((MagicStreamSection) sections.get(i)).equals(key)) return i;
        }
        return -1;
    }

    public void openItem(MagicStreamItem item) {
        ShortsPlayerActivity.start(requireContext(), item);
    }

    @Override
    public void onItemClick(MagicStreamItem item) {
        openItem(item);
    }

    @Override
    public void onDestroyView() {
        // homeRequest is null-checked because it is only set once onViewCreated runs; every
        // pending row load is cancelled as well, then the map is emptied and the adapter dropped.
        if (homeRequest != null) homeRequest.cancel();
        for (Object request : pendingLoads.values()) ((MagicStreamsPresenter) request).cancel();
        pendingLoads.clear();
        sectionAdapter = null;
        super.onDestroyView();
    }
}
