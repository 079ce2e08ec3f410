/*
 * Loads the adult home content once per view and shows it as a two-column grid through a
 * ListItemAdapter, with a spinner during the request and an empty view when offline. The Retrofit
 * call is kept in request so onDestroyView can cancel it. Its result goes to an Illuminant
 * callback, and the adapter's callback is a DispatchingCallback bound to this fragment.
 */
package com.belvevio.global.fragments;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belvevio.global.R;
import com.belvevio.global.network.apis.HomeAdultContentApi;

import unnamed.ApiParams;
import retrofit2.Call;
import unnamed.ConfigCache2;
import unnamed.DispatchingCallback;
import unnamed.ListItemAdapter;
import unnamed.GridSpacingItemDecoration;
import unnamed.Illuminant;
import unnamed.WindowUtils;

/**
 * Pestaña de géneros del modo adulto, mostrada como rejilla de tarjetas.
 */
public class AdultGenreTabFragment extends Fragment {

    public RecyclerView recycler;
    public ProgressBar loading;
    public TextView emptyView;

    public ListItemAdapter adapter;

    /**
     * The call in flight. It is cancelled and cleared when the view is destroyed, so no response
     * arrives for views that are gone.
     */
    public Call request;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_adult_genre_tab, container, false);
    }

    @Override
    public void onDestroyView() {
        if (request != null) {
            request.cancel();
            request = null;
        }
        // The views are nulled here, so showEmptyState and setLoading must only run while the view
        // exists.
        recycler = null;
        loading = null;
        emptyView = null;
        adapter = null;
        super.onDestroyView();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        recycler = view.findViewById(R.id.adult_genre_recycler);
        loading = view.findViewById(R.id.adult_genre_loading);
        emptyView = view.findViewById(R.id.adult_genre_empty);

        adapter = new ListItemAdapter(new DispatchingCallback(this, 0));

        recycler.setLayoutManager(new GridLayoutManager(requireContext(), 2));
               // Zero spacing between the two columns.
               recycler.addItemDecoration(new GridSpacingItemDecoration(2, WindowUtils.dpToPx(requireContext(), 0)));
        recycler.setAdapter(adapter);

        recycler.setNestedScrollingEnabled(false);

        // Sin red: mostrar directamente el estado vacío.
        if (getContext() != null) {
            // When there is no active network, or it is not connected, the empty view is shown and
            // no request is made. The spinner is never turned on in that case.
            ConnectivityManager cm = (ConnectivityManager) getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo netInfo = cm.getActiveNetworkInfo();
            if (netInfo == null || !netInfo.isConnected()) {
                showEmptyState();
                return;
            }
        }

        // Hides the grid and shows the spinner before the request is enqueued.
        setLoading(true);

        request = ConfigCache2.getInstance().create(HomeAdultContentApi.class).getHomeContent(ApiParams.apiKey);
        request.enqueue(new Illuminant(this, 13));
    }

    public void showEmptyState() {
        emptyView.setVisibility(View.VISIBLE);
        recycler.setVisibility(View.GONE);
    }

    /**
     * Switches the spinner and the grid in opposite directions. It leaves emptyView alone, so
     * showing the grid again does not hide an empty state already on screen.
     */
    public void setLoading(boolean isLoading) {
        loading.setVisibility(isLoading ? View.VISIBLE : View.GONE);
        recycler.setVisibility(isLoading ? View.GONE : View.VISIBLE);
    }
}
