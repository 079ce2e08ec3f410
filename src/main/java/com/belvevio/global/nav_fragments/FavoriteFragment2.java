/*
 * Shows a three-column grid of items that ConfigCache.getMatches returns, loading them on a single
 * background thread and applying the result on the main thread. A load starts when the view is
 * created, on each resume while visible, and each time the fragment is unhidden. Every load takes
 * a new value of loadGeneration, and only the newest load may change the list. onDestroyView bumps
 * the counter, drops pending posts, shuts the executor down and clears the view references, so a
 * late result is discarded and loadItems returns early until a new view exists.
 */
package com.belvevio.global.nav_fragments;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belvevio.global.MainActivity;
import com.belvevio.global.R;

import java.util.ArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import unnamed.AdAccess;
import unnamed.ConfigCache;
import unnamed.GridSpacingItemDecoration;
import unnamed.WindowUtils;
import unnamed.FloatProperty;
import unnamed.FavoritesAdapterHolder;

public class FavoriteFragment2 extends Fragment {
    public MainActivity activity;
    public FavoritesAdapterHolder adapter;
    /**
     * Null before onViewCreated and after onDestroyView; the same list object is given to the
     * adapter.
     */
    public ArrayList items;
    public RelativeLayout fullScreenBar;
    public CoordinatorLayout coordinatorLayout;

    /**
     * Bound to the main looper, so list and empty-state updates run on the UI thread.
     */
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Created lazily in loadItems and shut down and cleared in onDestroyView.
     */
    public ExecutorService executor;

    /** Shows or hides the list while the empty state takes its place (SwitchTask opcode 9). */
    public final void setContentVisible(boolean visible) {
        View view = getView();
        View recycler = view != null ? view.findViewById(R.id.recyclerView) : null;
        if (recycler != null) recycler.setVisibility(visible ? View.VISIBLE : View.GONE);
    }
    /**
     * Example: a load started in onViewCreated takes 1, and the load from onResume takes 2; when
     * the first result arrives, 1 no longer matches 2, so it is dropped and only the second is
     * shown.
     */
    public int loadGeneration = 0;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        activity = (MainActivity) getActivity();
        return inflater.inflate(R.layout.fragment_favorite_dos, null);
    }

    @Override
    public final void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Refreshes the list every time the fragment becomes visible again.
        if (!hidden) loadItems();
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Skipped while hidden, since onHiddenChanged loads once it is shown.
        if (!isHidden()) loadItems();
    }

    @Override
    public final void onDestroyView() {
        // Bumped first, so any result already queued or still running fails the generation check.
        loadGeneration++;
        // Removes results posted but not yet run.
        mainHandler.removeCallbacksAndMessages(null);
        if (executor != null) {
            // shutdownNow interrupts a running load; if that load still posts a result, the
            // generation check drops it.
            executor.shutdownNow();
            executor = null;
        }
        // With these null, loadItems returns at once until the view is recreated.
        adapter = null;
        items = null;
        coordinatorLayout = null;
        fullScreenBar = null;
        super.onDestroyView();
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        fullScreenBar = view.findViewById(R.id.fullScreenBar);
        if (activity != null) {
            activity.makeStatusBarTransparent();
        }

        if (fullScreenBar != null) {
            FloatProperty.applyToRelative(fullScreenBar);
        }

        RecyclerView recyclerView = view.findViewById(R.id.recyclerView);


        // Preparar datos
        items = new ArrayList<>();
        Context context = getContext();
        // The adapter's fields are set directly: lastPosition starts at -1 and its items field
        // points at the same list as this fragment's items.
        FavoritesAdapterHolder holder = new FavoritesAdapterHolder();
        new ArrayList<>();
        holder.lastPosition = -1;
        holder.items = items;
        holder.context = context;
        adapter = holder;
        recyclerView.setAdapter(adapter);

        recyclerView.setNestedScrollingEnabled(false);

        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 3));

        // Same span count as the layout manager, with a 2 dp spacing argument.
        recyclerView.addItemDecoration(new GridSpacingItemDecoration(3, WindowUtils.dpToPx(getContext(),2)));

        coordinatorLayout = view.findViewById(R.id.coordinator_lyt);

        // Carga inicial
        loadItems();
    }

    public final void loadItems() {
        // Needs a live view and its state; otherwise it does nothing.
        if (getContext() == null || items == null || adapter == null || coordinatorLayout == null)
            return;
        // The application context is used for the error string on the worker thread.
        final Context appContext = getContext().getApplicationContext();
        final int generation = ++loadGeneration;

        if (executor == null || executor.isShutdown()) {
            // Replaced after onDestroyView has shut the old one down.
            executor = Executors.newSingleThreadExecutor();
        }

        executor.execute(() -> {
            ArrayList loaded;
            String errorMessage = null;

            try {
                // Any exception gives an empty list plus an error message instead of failing the
                // task.
                loaded = ConfigCache.getMatches();
            } catch (Exception e) {
                loaded = new ArrayList<>();
                errorMessage = appContext.getString(R.string.failed_to_get_chennel);

            }

            final ArrayList finalLoaded = loaded;
            final String finalErrorMessage = errorMessage;

            // Solo aplica el resultado si sigue siendo la carga más reciente
            mainHandler.post(() -> {
                // Dropped if a newer load started, the fragment was detached, or the view was
                // destroyed.
                if (generation != loadGeneration || !isAdded() || coordinatorLayout == null) return;

                // Cleared and refilled in place, and the same list is passed to setItems.
                items.clear();
                items.addAll(finalLoaded);
                adapter.setItems(items);

                // The empty state appears only on error, so a successful empty result shows
                // nothing extra.
                if (finalErrorMessage != null) {
                    AdAccess.showEmptyState(coordinatorLayout, finalErrorMessage,
                            getString(R.string.state_subtitle_tournament2));
                }
            });
        });
    }
}
