/*
 * Builds the adult-mode discover screen: a ViewPager2 fed by a TvEventsPagerAdapter on the child
 * fragment manager, a TabLayout kept in step with it by a TabLayoutMediator, and a search button.
 * onViewCreated wires the views, applies any page stored in pendingPage, and then attaches the
 * mediator and a back stack listener on the child fragment manager. onDestroyView undoes both
 * registrations and drops the view references, so the fragment holds no views between one
 * destroyed view and the next.
 */
package com.belvevio.global.fragments;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager2.widget.ViewPager2;

import com.belvevio.global.MainAdultActivity;
import com.belvevio.global.R;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;

import unnamed.BackButtonListener;
import unnamed.BackStackChangedListener;
import unnamed.FactoryDispatcher;
import unnamed.FloatProperty;
import unnamed.MultiFormatHelper;
import com.google.android.material.tabs.TabLayoutMediator;
import unnamed.TvEventsPagerAdapter;

/**
 * Pantalla "Explorar" del modo adulto, con pestañas sobre un ViewPager2.
 */
public class AdultDiscoverFragment extends Fragment {

    /**
     * These view references are filled in onViewCreated and set back to null in onDestroyView, so
     * they can only be used while the view exists.
     */
    public ViewPager2 viewPager;
    public TabLayout tabLayout;
    public ImageButton searchButton;
    public FrameLayout discoverOverlay;
    public TabLayoutMediator tabMediator;
    /**
     * Holds the page to open on the next view creation, and -1 means none. A value of 0 or more is
     * applied once in onViewCreated and then reset to -1.
     */
    public int pendingPage = -1;
    private BackStackChangedListener backStackListener;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_adult_discover, container, false);
    }

    @Override
    public void onDestroyView() {
        // The mediator is detached before the views are released, so it stops listening to the
        // pager and tab layout that are going away.
        if (tabMediator != null) {
            tabMediator.detach();
            tabMediator = null;
        }
        if (backStackListener != null) {
            // This listener is added on every onViewCreated, so it must be removed here. Without
            // this, each recreation of the view would stack another listener.
            getChildFragmentManager().removeOnBackStackChangedListener(backStackListener);
            backStackListener = null;
        }
        viewPager = null;
        tabLayout = null;
        searchButton = null;
        discoverOverlay = null;
        super.onDestroyView();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        LinearLayout fullScreenBar = view.findViewById(R.id.fullScreenBar);
        FloatProperty.setupFullScreenBar(fullScreenBar);

        viewPager = view.findViewById(R.id.view_pager);
        tabLayout = view.findViewById(R.id.tab_layout);
        searchButton = view.findViewById(R.id.buscar);
        discoverOverlay = view.findViewById(R.id.adult_discover_overlay);

        TvEventsPagerAdapter pagerAdapter = new TvEventsPagerAdapter(getChildFragmentManager(), getLifecycle(), 0);
        viewPager.setAdapter(pagerAdapter);
        // Keeps one page built on each side of the current one.
        viewPager.setOffscreenPageLimit(1);
        viewPager.setPageTransformer(new MultiFormatHelper(14));
        // Sin efecto de rebote en los bordes del RecyclerView interno del paginador.
        View pagerInternalRecyclerView = viewPager.getChildAt(0);
        if (pagerInternalRecyclerView != null) {
            pagerInternalRecyclerView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        }

        // This runs after setAdapter because the pager needs its items before it accepts an index.
        // Passing false jumps without the scroll animation, so pendingPage 2 opens the third tab
        // directly.
        if (pendingPage >= 0) {
            viewPager.setCurrentItem(pendingPage, false);
            pendingPage = -1;
        }

        // The mediator is attached after the current item is set, so the tabs start on the page
        // already chosen.
        tabMediator = new TabLayoutMediator(tabLayout, viewPager, new FactoryDispatcher(8));
        tabMediator.attach();

        searchButton.setOnClickListener(new BackButtonListener(this, 0));

        // Escucha los cambios del back stack de los fragmentos hijos.
        FragmentManager childFragmentManager = getChildFragmentManager();
        backStackListener = new BackStackChangedListener(this);
        childFragmentManager.addOnBackStackChangedListener(backStackListener);

        // Barra de estado transparente.
        if (getActivity() instanceof MainAdultActivity) {
            ((MainAdultActivity) getActivity()).getWindow().setStatusBarColor(Color.TRANSPARENT);
        }
    }

}
