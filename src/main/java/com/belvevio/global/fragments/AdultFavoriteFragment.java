/*
 * Shows the favourites saved in preferences as a two-column grid, with an empty-state message in
 * the coordinator layout when there are none. The activity is captured in onCreateView, and the
 * grid and adapter are built in onViewCreated. loadFavorites rebuilds the shared favorites list
 * from the stored "favorites" string at view creation and again on every onResume, so the grid
 * reflects the stored value each time the screen returns.
 */
package com.belvevio.global.fragments;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belvevio.global.MainAdultActivity;
import com.belvevio.global.R;
import com.belvevio.global.adult.AdultContentSource;
import com.belvevio.global.models.MovieFav;

import java.util.ArrayList;

import unnamed.AccessGuard;
import unnamed.AdAccess;
import unnamed.FloatProperty;
import unnamed.GridSpacingItemDecoration;
import unnamed.VideoAdapter;
import unnamed.VideoItem;
import unnamed.WindowUtils;

public class AdultFavoriteFragment extends Fragment {
    /**
     * This list is owned by the fragment and handed to VideoAdapter. loadFavorites edits it in
     * place and then notifies the adapter, so the list object is never replaced.
     */
    public final ArrayList<VideoItem> favorites = new ArrayList<>();
    public VideoAdapter adapter;
    public LinearLayout fullScreenBar;
    public CoordinatorLayout coordinatorLayout;
    public MainAdultActivity activity;
    /** State for the background favourites load (SwitchTask opcodes 0 and 1). */
    public final android.os.Handler handler = new android.os.Handler(android.os.Looper.getMainLooper());
    public final ArrayList<unnamed.ListItem> items = new ArrayList<>();
    public AdultContentSource contentSource = AdultContentSource.values()[0];
    public int loadRequestId;

    /** Shows or hides the grid while the empty state takes its place. */
    public void setContentVisible(boolean visible) {
        // Does nothing when there is no view or no grid with that id.
        View view = getView();
        View recycler = view != null ? view.findViewById(R.id.recyclerView) : null;
        if (recycler != null) recycler.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Captured here so onViewCreated can set the status bar colour. It is null when there is
        // no host activity.
        activity = ((MainAdultActivity) getActivity());
        return inflater.inflate(R.layout.fragment_adult_favorite, container, false);
    }

    @Override
    public void onResume() {
        super.onResume();
        loadFavorites();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        fullScreenBar = view.findViewById(R.id.fullScreenBar);
        RecyclerView recycler = view.findViewById(R.id.recyclerView);
        coordinatorLayout = view.findViewById(R.id.coordinator_lyt);

        if (activity != null) activity.getWindow().setStatusBarColor(Color.TRANSPARENT);
        if (fullScreenBar != null) {
            FloatProperty.adjustFullScreenBar(fullScreenBar);
        }

        adapter = new VideoAdapter(requireContext(), favorites);
        recycler.setAdapter(adapter);
        recycler.setNestedScrollingEnabled(false);
        // Two columns with an 8 dp gap from GridSpacingItemDecoration, whose column count matches
        // the layout manager's.
        recycler.setLayoutManager(new GridLayoutManager(requireContext(), 2));
        int spacing = WindowUtils.dpToPx(requireContext(), 8);
        recycler.addItemDecoration(new GridSpacingItemDecoration(2, spacing));

        loadFavorites();
    }

    public void loadFavorites() {
        // Returns early when the fragment is detached or the parts built in onViewCreated are not
        // there yet.
        if (!isAdded() || adapter == null || coordinatorLayout == null) return;
        // A missing key falls back to "[]", so a first run yields an empty list and shows the
        // empty state.
        ArrayList<MovieFav> savedFavorites = AccessGuard.parseFavorites(AccessGuard.getPrefs(requireContext()).getString("favorites", "[]"));
        favorites.clear();
        // From each saved MovieFav, the VideoItem keeps only the id, title and poster URL.
        for (MovieFav favorite : savedFavorites) {
            VideoItem item = new VideoItem();
            item.setId(favorite.getVideosId());
            item.setTitle(favorite.getTitle());
            item.setImageUrl(favorite.getPosterUrl());
            favorites.add(item);
        }
        adapter.notifyDataSetChanged();

        // The coordinator layout carries the empty message. It is made visible only when nothing
        // was loaded and is hidden otherwise.
        if (favorites.isEmpty()) {
            AdAccess.showEmptyMessage(coordinatorLayout, getString(R.string.no_item_found), getString(R.string.adult_mode_favorites_empty));
            coordinatorLayout.setVisibility(View.VISIBLE);
        } else {
            coordinatorLayout.setVisibility(View.GONE);
        }
    }
}
