/*
 * Hosts the discovery sub-pages in a ViewPager2 with tabs and mirrors the current page's enabled
 * flag into MainActivity. onViewCreated resets pageEnabled, builds the pager adapter for the
 * stored language, registers a page callback, attaches a TabMediator and then tells the activity
 * it is ready. Child pages report through onTabEnabledChanged. onDestroyView clears the activity
 * flag, detaches the mediator and drops the view references, so the activity does not keep a flag
 * from a destroyed view.
 */
package com.belvevio.global.nav_fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import com.belvevio.global.MainActivity;
import com.belvevio.global.R;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import java.util.Arrays;

import unnamed.ClickListener;
import unnamed.MainPagerAdapter;
import unnamed.PageChangeCallback;
import unnamed.AdProvider;
import unnamed.TabConfigurator;
import unnamed.TabVisibilityListener;
import unnamed.StatusBarUtils;

/**
 * Pantalla principal de descubrimiento con sus sub-tabs en un ViewPager2.
 */
public class DiscoverFragment extends Fragment
        implements TabVisibilityListener
{
    public ViewPager2   pager;
    public TabLayout    tabLayout;
    public ImageButton  searchButton;

    public TabLayoutMediator tabMediator;
    public MainPagerAdapter pagerAdapter;
    public PageChangeCallback pageCallback;
    public int currentPage = 0;
    /**
     * One flag per page position, five at most; positions outside 0 to 4 are ignored by
     * onTabEnabledChanged.
     */
    public final boolean[]    pageEnabled = new boolean[5];

    // ── TabVisibilityListener ─────────────────────────────────────────────────

    @Override
    public final void onTabEnabledChanged(int position, boolean enabled)
    {
        if (position >= 0 && position < pageEnabled.length) {
            pageEnabled[position] = enabled;
            // Only the page currently shown updates MainActivity; with currentPage 1, a change for
            // position 3 is stored but not pushed. The activity redraws its tab state only while
            // its discover page is active.
            if (position == currentPage && getActivity() instanceof MainActivity) {
                MainActivity m = (MainActivity) getActivity();
                m.tabEnabled = pageEnabled[currentPage];
                if (m.activePage == m.discoverPage) {
                    m.refreshTabState();
                }
            }
        }
    }

    // ── Ciclo de vida ─────────────────────────────────────────────────────────

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState)
    {
        return inflater.inflate(R.layout.discover_main_fragment, container, false);
    }

    @Override
    public final void onDestroyView()
    {
        if (getActivity() instanceof MainActivity) {
            MainActivity m = (MainActivity) getActivity();
            m.tabEnabled = false;
            if (m.activePage == m.discoverPage) {
                m.refreshTabState();
            }
        }

        if (tabMediator != null) {
            tabMediator.detach();
            tabMediator = null;
        }

        if (pager != null && pageCallback != null) {
            pager.unregisterOnPageChangeCallback(pageCallback);
        }

        pageCallback = null;
        pagerAdapter = null;
        // With every flag cleared, a rebuilt view starts with all pages disabled until its child
        // pages report again.
        Arrays.fill(pageEnabled, false);

        pager = null;
        tabLayout = null;
        searchButton = null;

        super.onDestroyView();
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);

        LinearLayout fullScreenBar = view.findViewById(R.id.fullScreenBar);
        StatusBarUtils.prepareLayout(fullScreenBar);

        pager        = view.findViewById(R.id.view_pager);
        tabLayout    = view.findViewById(R.id.tab_layout);
        searchButton = view.findViewById(R.id.buscar);

        Arrays.fill(pageEnabled, false);

        if (getActivity() instanceof MainActivity) {
            MainActivity m = (MainActivity) getActivity();
            m.tabEnabled = false;
            if (m.activePage == m.discoverPage) m.refreshTabState();
        }

        pagerAdapter = new MainPagerAdapter(
                getChildFragmentManager(),
                getLifecycle(),
                new AdProvider(requireContext(), 0).getConfig().getAdInfo()
        );
        pager.setAdapter(pagerAdapter);

        // Keeps one page on each side of the current one alive.
        pager.setOffscreenPageLimit(1);
        // ViewPager2's first child is its internal RecyclerView, and the overscroll glow is turned
        // off on that child.
        View recycler = pager.getChildAt(0);
        if (recycler != null) {
            recycler.setOverScrollMode(View.OVER_SCROLL_NEVER);
        }

        // currentPage holds the adapter's value for the pager's current item, the same value
        // onTabEnabledChanged compares positions against.
        currentPage = pagerAdapter.getItemIdAt(pager.getCurrentItem());
        pageCallback = new PageChangeCallback(this, 2);
        pager.registerOnPageChangeCallback(pageCallback);

        // More than three pages make the tabs scrollable and centered, while three or fewer fill
        // the width as fixed tabs; for example five pages scroll and three fill.
        boolean scrollable = pagerAdapter.fragmentIds.length > 3;
        tabLayout.setTabMode(scrollable ? TabLayout.MODE_SCROLLABLE : TabLayout.MODE_FIXED);
        tabLayout.setTabGravity(scrollable ? TabLayout.GRAVITY_CENTER : TabLayout.GRAVITY_FILL);
        tabMediator = new TabLayoutMediator(tabLayout, pager,
                new TabConfigurator(this, 8));
        tabMediator.attach();

        searchButton.setOnClickListener(new ClickListener(this, 7));
        // The activity is notified only after the pager, tabs and search button are fully set up.
        if (getActivity() instanceof MainActivity) {
            ((MainActivity) getActivity()).onDiscoverReady();
        }
    }
}
