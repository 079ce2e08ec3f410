/*
 * Hosts a tabbed ViewPager2 whose pages are child fragments created by a TvEventsPagerAdapter.
 * onViewCreated pads the top bar, installs the adapter, page settings and transformer, then links
 * the tabs through a TabLayoutMediator and asks a MainActivity host for a transparent status bar.
 * onDestroyView undoes the wiring in reverse order: it detaches the mediator, clears the adapter
 * and drops the view references.
 */
package com.belvevio.global.nav_fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import com.belvevio.global.MainActivity;
import com.belvevio.global.R;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import unnamed.IndexedCallback;
import unnamed.MultiFormatHelper;
import unnamed.TvEventsPagerAdapter;
import unnamed.WindowUtils;

public class TvLiveEventsFragments extends Fragment {
    public TabLayout tabLayout;

    public TabLayoutMediator tabMediator;
    public ViewPager2 viewPager;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
        return inflater.inflate(R.layout.tv_live_main_fragment, container, false);
    }

    @Override
    public final void onDestroyView() {
        // Detaching first stops the mediator from reacting to the adapter being removed on the
        // next line.
        if (this.tabMediator != null) {
            this.tabMediator.detach();
            this.tabMediator = null;
        }
        // The fragment instance can outlive its view, so the adapter and view fields are released
        // here.
        this.viewPager.setAdapter(null);
        this.viewPager = null;
        this.tabLayout = null;
        super.onDestroyView();
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The cast requires fullScreenBar to be a LinearLayout in this layout.
        WindowUtils.applyBasePadding((LinearLayout) view.findViewById(R.id.fullScreenBar));
        this.viewPager = (ViewPager2) view.findViewById(R.id.view_pager);
        this.tabLayout = (TabLayout) view.findViewById(R.id.tab_layout);
        TvEventsPagerAdapter adapter = new TvEventsPagerAdapter(
                getChildFragmentManager(),
                getLifecycle(),
                2
        );
        this.viewPager.setAdapter(adapter);
        // One page on each side of the current page is kept created while it is off screen.
        this.viewPager.setOffscreenPageLimit(1);
        this.viewPager.setPageTransformer(new MultiFormatHelper(14));
        // ViewPager2's first child is its internal RecyclerView; turning off its overscroll
        // removes the edge glow at the first and last page.
        View childAt = this.viewPager.getChildAt(0);
        if (childAt != null) {
            childAt.setOverScrollMode(View.OVER_SCROLL_NEVER);
        }
        this.tabMediator = new TabLayoutMediator(
                this.tabLayout,
                this.viewPager,
                new IndexedCallback(17)
        );
        // attach() needs the adapter set above and builds one tab per adapter item.
        this.tabMediator.attach();
        // The instanceof check lets the fragment run under other hosts, which simply keep their
        // status bar.
        if (getActivity() instanceof MainActivity) {
            ((MainActivity) getActivity()).makeStatusBarTransparent();
        }
    }
}
