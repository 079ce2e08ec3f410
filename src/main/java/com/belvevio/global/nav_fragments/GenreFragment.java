/*
 * Shows genres from GenreApi in a three-column grid, with a pull-to-refresh layout, a progress bar
 * and a no-item layout as the other screen states. onViewCreated binds the views and gives the
 * fragment's own genres list to a GenreAdapter, then calls loadGenres. loadGenres checks
 * connectivity, cancels any call still in flight, switches to the loading state and enqueues a new
 * call whose callback is a TaggedDelegate. showMessage hides the list and progress bar and fills
 * the no-item layout according to which message it received. onDestroyView cancels the pending
 * call.
 */
package com.belvevio.global.nav_fragments;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.belvevio.global.R;
import com.belvevio.global.network.apis.GenreApi;

import java.util.ArrayList;

import unnamed.AdAccess;
import retrofit2.Call;
import unnamed.ApiClient;
import unnamed.ApiParams;
import unnamed.MultiTypeDispatcher;
import unnamed.GenreAdapter;
import unnamed.TaggedDelegate;

public class GenreFragment extends Fragment {
    public GenreAdapter adapter;
    public Call genreRequest;
    public final ArrayList genres = new ArrayList();
    public SwipeRefreshLayout swipeRefresh;
    public RecyclerView recyclerView;

    public View noItemLayout;
    public View progressBar;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
        // attachToRoot is false because the fragment manager adds the returned view to container
        // itself.
        return inflater.inflate(R.layout.layout_country, container, false);
    }

    @Override
    public final void onDestroyView() {
        // Cancelling keeps a late reply from being handled after the view is gone, and nulling the
        // field leaves loadGenres no stale call to cancel.
        Call request = this.genreRequest;
        if (request != null) {
            request.cancel();
            this.genreRequest = null;
        }
        super.onDestroyView();
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        this.swipeRefresh = (SwipeRefreshLayout) view.findViewById(R.id.swipe_layout);
        this.recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
        this.progressBar = view.findViewById(R.id.progressBar);
        this.noItemLayout = view.findViewById(R.id.lyt_no_item);
        // The return value is unused; the call only throws IllegalStateException when the fragment
        // has no context.
        requireContext();
        GridLayoutManager gridLayoutManager = new GridLayoutManager(requireContext(), 3);
        // When the RecyclerView detaches from its window, the grid's child views go back to the
        // recycled pool.
        gridLayoutManager.setRecycleChildrenOnDetach(true);
        this.recyclerView.setLayoutManager(gridLayoutManager);
        this.recyclerView.setHasFixedSize(false);
        this.recyclerView.setItemAnimator(null);
        // Nine cached views are three full rows of the three-column grid.
        this.recyclerView.setItemViewCacheSize(9);
        GenreAdapter adapter = new GenreAdapter(
               requireContext(),
                this.genres,
                ""
        );
        this.adapter = adapter;
        this.recyclerView.setAdapter(adapter);
        this.swipeRefresh.setOnRefreshListener(new MultiTypeDispatcher(this, 18));
        loadGenres();
    }

    public final void loadGenres() {
        // A detached fragment with a null context and an offline device both fall through to the
        // no-internet message below.
        if (getContext() != null) {
            NetworkInfo networkInfo = ((ConnectivityManager) getContext().getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
            if (networkInfo != null && networkInfo.isConnected()) {
                Call request = this.genreRequest;
                if (request != null) {
                    request.cancel();
                    this.genreRequest = null;
                }
                // During a pull-to-refresh the swipe spinner already shows progress, so the
                // full-screen progress bar is skipped and the list stays visible.
                if (!this.swipeRefresh.isRefreshing()) {
                    this.progressBar.setVisibility(View.VISIBLE);
                    this.swipeRefresh.setVisibility(View.GONE);
                }
                this.noItemLayout.setVisibility(View.GONE);
                // The call is stored before it is enqueued, so onDestroyView and the next
                // loadGenres can cancel it.
                this.genreRequest = ApiClient.getClient().create(GenreApi.class).getGenre(ApiParams.apiKey);
                this.genreRequest.enqueue(new TaggedDelegate(this, 22));
                return;
            }
        }
        // This stops a pull-to-refresh spinner that would otherwise keep turning.
        this.swipeRefresh.setRefreshing(false);
        showMessage(getString(R.string.no_internet));
    }

    public final void showMessage(String errorMessage) {
        this.progressBar.setVisibility(View.GONE);
        this.swipeRefresh.setVisibility(View.GONE);
        this.noItemLayout.setVisibility(View.VISIBLE);
        // The message is matched by its text, so any string equal to no_internet or no_item_found
        // takes that branch, and any other text is shown as a generic error.
        if (getString(R.string.no_internet).equals(errorMessage)) {
            AdAccess.showNoInternet(this.noItemLayout);
        } else if (getString(R.string.no_item_found).equals(errorMessage)) {
            AdAccess.showNoItems(this.noItemLayout, errorMessage, getString(R.string.state_subtitle_genres));
        } else {
            AdAccess.showError(this.noItemLayout, errorMessage);
        }
    }
}
