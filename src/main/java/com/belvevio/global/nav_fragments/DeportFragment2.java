/*
 * Shows live events from the shared EventStore in a list or grid, with loading and empty states.
 * onViewCreated builds the list and shows any events already cached in the store, otherwise a
 * progress bar. onResume registers liveEventsListener with ListenerRegistry and onPause removes
 * it, and loads start only when canLoad finds the fragment and all its parents visible. loadEvents
 * hands the store a FragmentLoadCallback carrying a fresh loadToken, and results are shown through
 * showEvents or showEmptyState. onDestroyView bumps the token and clears the view fields, which is
 * why the other methods null-check them.
 */
package com.belvevio.global.nav_fragments;

import com.belvevio.global.R;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collections;

import unnamed.AdManager;
import unnamed.FragmentLoadCallback;
import unnamed.ListenerEntry;
import unnamed.ListenerRegistry;
import unnamed.HomeCardAdapter;
import unnamed.ParentLoadingListener;
import unnamed.VisibilityListener;

/**
 * Fragment de eventos EN VIVO.
 */
public class DeportFragment2 extends Fragment implements VisibilityListener
{
    // ── Vistas ────────────────────────────────────────────────────────────────
    public RecyclerView  eventsRecycler;
    public ProgressBar   progressBar;

    public TextView         noEventTitle;
    public TextView         noEventMessage;
    public TextView         noEventAction;
    public LinearLayout     noEventContainer;

    // ── Estado ────────────────────────────────────────────────────────────────
    public HomeCardAdapter     adapter;
    public AdManager           eventStore;
    /**
     * Incremented by every loadEvents and by onDestroyView; each FragmentLoadCallback is given the
     * value current at the start of its load.
     */
    public int                 loadToken;
    /**
     * True while the empty state shows its retry action; loadEvents uses it to swap that empty
     * state back to the progress bar before loading, and showEvents and onDestroyView reset it.
     */
    public boolean             actionVisible;

    /**
     * Referencia estable al listener registrado en ListenerRegistry.
     * Un mismo objeto permite quitarlo correctamente de la lista
     * dentro de onPause().
     */
    public final ListenerEntry liveEventsListener = new ListenerEntry(this, 0);

    // ── VisibilityListener ────────────────────────────────────────────────────

    @Override
    public final void onVisibilityChanged(boolean visible)
    {
        if (visible && canLoad()) {
            loadEvents(false);
        }
    }

    // =========================================================
    // Ciclo de vida
    // =========================================================

    @Override
    public final View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_deportes, container, false);
    }

    @Override
    public final void onDestroyView()
    {
        // Bumping the token before the views are cleared means any load started while this view
        // existed now carries an outdated token.
        loadToken++;
        actionVisible = false;

        // Releases the flag that showEvents set on the parent, since this view no longer shows
        // events.
        setParentLoading(false);

        if (eventsRecycler != null) {
            // The adapter is detached from the RecyclerView before the view references below are
            // dropped.
            eventsRecycler.setAdapter(null);
        }

        adapter = null;
        noEventContainer = null;
        noEventAction = null;
        noEventMessage = null;
        noEventTitle = null;
        progressBar = null;
        eventsRecycler = null;

        super.onDestroyView();
    }

    @Override
    public final void onPause()
    {
        ListenerRegistry.getInstance(requireContext())
                .listeners.remove(liveEventsListener);
        super.onPause();
    }

    @Override
    public final void onResume()
    {
        super.onResume();

        // addIfAbsent keeps repeated resumes from registering the same entry twice.
        ListenerRegistry.getInstance(requireContext())
                .listeners.addIfAbsent(liveEventsListener);

        // A resume while this fragment or a parent is hidden skips the load.
        if (canLoad()) {
            loadEvents(false);
        }
    }

    @Override
    public final void onViewCreated(@NonNull View view,
                              @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        eventsRecycler = view.findViewById(R.id.eventsRecyclerView);
        progressBar = view.findViewById(R.id.progressBar);

        noEventTitle = view.findViewById(R.id.no_event);
        noEventMessage = view.findViewById(R.id.no_event_message);
        noEventAction = view.findViewById(R.id.no_event_action);
        noEventContainer = view.findViewById(R.id.no_event_container);

        if (noEventAction != null) {
            noEventAction.setOnClickListener(v -> loadEvents(true));
        }

        // Math.max guards against a resource value of zero or below; for example 0 becomes 1,
        // which selects the linear layout below.
        int columns = Math.max(1, getResources().getInteger(R.integer.live_events_columns));

        // Typed as LinearLayoutManager because GridLayoutManager extends it, so both branches
        // share the prefetch setting below.
        androidx.recyclerview.widget.LinearLayoutManager layoutManager;

        if (columns > 1) {
            GridLayoutManager grid = new GridLayoutManager(
                    requireContext(),
                    columns,
                    GridLayoutManager.VERTICAL,
                    false
            );
            grid.setMeasurementCacheEnabled(false);
            layoutManager = grid;
        } else {
            layoutManager = new LinearLayoutManager(
                    requireContext(),
                    LinearLayoutManager.VERTICAL,
                    false
            );
        }

        layoutManager.setInitialPrefetchItemCount(4);

        eventsRecycler.setLayoutManager(layoutManager);
        eventsRecycler.setHasFixedSize(false);
        eventsRecycler.setItemAnimator(null);
        eventsRecycler.setItemViewCacheSize(6);

        // Starts with an empty list; showEvents and showEmptyState later replace its items.
        adapter = new HomeCardAdapter(requireContext(), Collections.emptyList());
        eventsRecycler.setAdapter(adapter);

        requireContext();
        eventStore = AdManager.getInstance(requireContext());

        // Copia de los eventos en caché tomada bajo el lock del store
        ArrayList snapshot;
        // Reading under eventStore.lock keeps this read from overlapping code that synchronizes on
        // the same lock.
        synchronized (eventStore.lock) {
            snapshot = AdManager.copyOf(eventStore.cached);
        }
        // With no cached events the list is kept INVISIBLE, not GONE, behind the progress bar; the
        // first load is started by onResume.
        if (snapshot.isEmpty()) {
            setParentLoading(false);
            actionVisible = false;

            if (noEventContainer != null) noEventContainer.setVisibility(View.GONE);
            else if (noEventTitle != null) noEventTitle.setVisibility(View.GONE);

            eventsRecycler.setVisibility(View.INVISIBLE);
            progressBar.setVisibility(View.VISIBLE);
        } else {
            progressBar.setVisibility(View.GONE);
            showEvents(snapshot, false);
        }
    }

    // =========================================================
    // Helpers
    // =========================================================

    /**
     * Puede cargar datos solo si:
     * 1. El fragment está resumed, no está oculto y tiene vista.
     * 2. Ningún fragment padre en la cadena está oculto.
     */
    public final boolean canLoad()
    {
        if (!isResumed() || isHidden() || getView() == null) return false;
        Fragment p = getParentFragment();
        while (p != null) {
            if (p.isHidden()) return false;
            p = p.getParentFragment();
        }
        return true;
    }

    /**
     * Reports to the nearest listener only: a listening parent fragment takes precedence, the
     * activity is tried only when the parent is not one, and if neither listens nothing happens.
     */
    public final void setParentLoading(boolean loading)
    {
        Fragment parent = getParentFragment();
        if (parent instanceof ParentLoadingListener) {
            ((ParentLoadingListener) parent).setLoading(0, loading);
            return;
        }

        if (getActivity() instanceof ParentLoadingListener) {
            ((ParentLoadingListener) getActivity()).setLoading(0, loading);
        }
    }

    /**
     * Called from onResume and visibility changes with false and from the retry action with true.
     * It returns at once before onViewCreated, when eventStore is null, and after onDestroyView,
     * when adapter is null.
     */
    public final void loadEvents(boolean forceRefresh)
    {
        if (eventStore == null || adapter == null) return;

        // Pre-increment: with loadToken at 4 this load gets 5, and a later call or onDestroyView
        // moves the field to 6.
        final int token = ++loadToken;

        if (actionVisible) {
            setParentLoading(false);
            actionVisible = false;

            if (noEventContainer != null) noEventContainer.setVisibility(View.GONE);
            else if (noEventTitle != null) noEventTitle.setVisibility(View.GONE);

            eventsRecycler.setVisibility(View.INVISIBLE);
            progressBar.setVisibility(View.VISIBLE);
        }

        eventStore.load(forceRefresh, new FragmentLoadCallback(this, token, 0));
    }

    /**
     * Ignores calls once the view is gone, and ignores empty lists, so an empty result never
     * clears events already on screen; empty results go through showEmptyState instead.
     */
    public final void showEvents(ArrayList items, boolean scrollToTop)
    {
        if (!isAdded() || getView() == null || adapter == null || eventsRecycler == null) {
            return;
        }
        if (items.isEmpty()) return;

        // The parent flag is set to true whenever events are shown; onDestroyView and the retry
        // path in loadEvents set it back to false.
        setParentLoading(true);

        actionVisible = false;

        if (noEventContainer != null) noEventContainer.setVisibility(View.GONE);
        else if (noEventTitle != null) noEventTitle.setVisibility(View.GONE);

        eventsRecycler.setVisibility(View.VISIBLE);

        adapter.setItems(items);

        if (scrollToTop) {
            eventsRecycler.scrollToPosition(0);
        }
    }

    /**
     * Title and message take resource ids; showAction controls the retry action, whose click calls
     * loadEvents(true). The adapter's items are cleared last, after the empty views are made
     * visible.
     */
    public final void showEmptyState(int titleResId, int messageResId, boolean showAction)
    {
        actionVisible = showAction;

        if (eventsRecycler != null) eventsRecycler.setVisibility(View.GONE);

        if (noEventTitle != null) noEventTitle.setText(titleResId);
        if (noEventMessage != null) noEventMessage.setText(messageResId);
        if (noEventAction != null) {
            noEventAction.setVisibility(showAction ? View.VISIBLE : View.GONE);
        }

        if (noEventContainer != null) {
            noEventContainer.setVisibility(View.VISIBLE);
        } else if (noEventTitle != null) {
            noEventTitle.setVisibility(View.VISIBLE);
        }

        if (adapter != null) adapter.setItems(null);
    }
}
