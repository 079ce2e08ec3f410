/*
 * Shows the subscription area as tabs over a ViewPager and picks the pages from the stored
 * subscription state. Subscribers get only the subscription information page, and everyone else
 * gets buy, activate and history pages. The host activity is captured in onCreateView, and its
 * status bar colour is set when the view is created.
 */
package com.belvevio.global.nav_fragments;

import com.belvevio.global.R;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.belvevio.global.MainActivity;
import com.google.android.material.tabs.TabLayout;

import unnamed.LoadingHelper;
import unnamed.AppUtils2;
import unnamed.SubscriptionPagerAdapter;

public class DiscoverSubscriptionFragment extends Fragment
{
    public MainActivity activity;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The cast assumes MainActivity hosts this fragment; onViewCreated then uses the field
        // without a null check.
        activity = (MainActivity) getActivity();
        return inflater.inflate(R.layout.discover_subcription_main_fragment, container, false);
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        activity.getWindow().setStatusBarColor(getResources().getColor(R.color.gris_oscuro_status_bar));

        ViewPager viewPager = view.findViewById(R.id.viewpager);
        TabLayout tabLayout = view.findViewById(R.id.tablayout);

        tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);
        tabLayout.setTabMode(TabLayout.MODE_FIXED);
        // Tabs are linked before the pager has an adapter; TabLayout picks up the pages when
        // setAdapter runs below.
        tabLayout.setupWithViewPager(viewPager);

        SubscriptionPagerAdapter adapter =
                new SubscriptionPagerAdapter(getChildFragmentManager());

        new LoadingHelper(getContext());

        if (AppUtils2.isSubscriptionActive(getContext())) {
            adapter.addFragment(new InfoSubFragment(), "INFORMACION DE TU SUSCRIPCION");
            viewPager.setAdapter(adapter);
        } else {
            adapter.addFragment(new BuyFragment(), "Comprar");
            adapter.addFragment(new CheckSubFragment(), "Activar");
            adapter.addFragment(new InfoSubFragment(), "Historial");
            viewPager.setAdapter(adapter);
        }
    }

}
