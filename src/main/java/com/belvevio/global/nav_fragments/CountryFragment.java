/*
 * Shows countries in a three-column grid with pull-to-refresh. onViewCreated builds the grid and
 * its adapter around the shared countries list, then calls loadCountries, and swipe gestures call
 * it again. loadCountries checks connectivity, clears the list and enqueues a request whose
 * CountryListCallback holds this fragment, or falls back to showState with the no-internet
 * message. The in-flight call is kept in countryCall so onDestroyView can cancel it.
 */
package com.belvevio.global.nav_fragments;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.belvevio.global.network.apis.CountryApi;

import java.util.ArrayList;

import retrofit2.Call;
import unnamed.ApiClient;
import unnamed.AdAccess;
import unnamed.CountryAdapter;
import unnamed.CountryListCallback;
import unnamed.ApiParams;
import unnamed.GridSpacingItemDecoration;
import com.belvevio.global.R;
import unnamed.WindowUtils;

public class CountryFragment extends Fragment {

    /**
     * The adapter is given this same list instance, so clearing or filling it and then notifying
     * the adapter is how the grid content changes.
     */
    public final ArrayList countries = new ArrayList<>();
    public CountryAdapter adapter;
    public RecyclerView countryRecycler;
    public SwipeRefreshLayout swipeRefresh;
    public TextView noItemText;
    public ProgressBar progressBar;
    public LinearLayout noItemLayout;
    /**
     * Null until the first connected load; each new load replaces it, so only the most recent call
     * is cancelled in onDestroyView.
     */
    @Nullable public Call countryCall;

    @Override
    public final View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.layout_country, container, false);
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        if (countryCall != null) {
            countryCall.cancel();
        }
    }

    @Override
    public final void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        swipeRefresh = view.findViewById(R.id.swipe_layout);
        countryRecycler = (RecyclerView) view.findViewById(R.id.recyclerView);
        progressBar = (ProgressBar) view.findViewById(R.id.progressBar);
        noItemLayout = (LinearLayout) view.findViewById(R.id.lyt_no_item);
        noItemText = (TextView) view.findViewById(R.id.tv_noitem);

        countryRecycler.setLayoutManager(new GridLayoutManager(getContext(),3));
        // The 3 matches the span count set just above; the spacing is 10 dp converted to pixels
        // for the current display.
        countryRecycler.addItemDecoration(new GridSpacingItemDecoration(3, WindowUtils.dpToPx(getActivity(), 10)));

        Context context = requireContext();
        CountryAdapter countryAdapter = new CountryAdapter();
        countryAdapter.lastPosition = -1;
        countryAdapter.animationEnabled = true;
        countryAdapter.viewMode = 2;
        countryAdapter.context = context;
        countryAdapter.items = countries;
        countryAdapter.filter = "";
        adapter = countryAdapter;
        countryRecycler.setAdapter(countryAdapter);
        swipeRefresh.setOnRefreshListener(() -> loadCountries());
        loadCountries();
    }

    public final void loadCountries() {
        final ConnectivityManager cm = (ConnectivityManager) getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        // getActiveNetworkInfo returns null when there is no active network, so both the null
        // check and isConnected must pass before a request is made.
        final NetworkInfo ni = cm.getActiveNetworkInfo();
        if (ni != null && ni.isConnected()) {

            if (!swipeRefresh.isRefreshing()) progressBar.setVisibility(View.VISIBLE);
            noItemLayout.setVisibility(View.GONE);
            swipeRefresh.setVisibility(View.GONE);

            // The list is emptied and the adapter notified before the request, so old countries
            // never stay next to the new response.
            countries.clear();
            adapter.notifyDataSetChanged();

            CountryApi api = ApiClient.getInstance().create(CountryApi.class);
            countryCall = api.getAllCountry(ApiParams.apiKey);

            // The response is handled by CountryListCallback
            countryCall.enqueue(new CountryListCallback(this, 11));
            return;
        }
        // Without a connection no request is made, and the refresh spinner is stopped so a pull
        // gesture does not keep spinning.
        showState(getString(R.string.no_internet));
        swipeRefresh.setRefreshing(false);
    }

    /**
     * Chooses the empty-state presentation by comparing the message with localized strings, so
     * callers must pass exactly the no_internet or no_item_found text to get those variants; any
     * other text goes to the generic message view. In every case the list and progress bar are
     * hidden and the message is also written to noItemText.
     */
    public final void showState(String message)
    {
        progressBar.setVisibility(View.GONE);
        swipeRefresh.setVisibility(View.GONE);
        noItemLayout.setVisibility(View.VISIBLE);

        if (getString(R.string.no_internet).equals(message)) {
            AdAccess.showNoInternet(noItemLayout);
        } else if (getString(R.string.no_item_found).equals(message)) {
            AdAccess.showNoItems(noItemLayout, message,
                    getString(R.string.state_subtitle_country));
        } else {
            AdAccess.showError(noItemLayout, message);
        }

        noItemText.setText(message);
    }
}
