/*
 * Shows the list of packages on offer: onCreateView inflates the layout and captures the host
 * activity, and onViewCreated binds the views, hides the content behind a loading indicator and
 * starts an asynchronous package request. The result arrives through a CallbackRouter that holds
 * this fragment, so the public view fields are the shared state that callback works with; they are
 * set only once onViewCreated has run.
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

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belvevio.global.MainActivity;
import com.belvevio.global.network.apis.PackageApi;

import unnamed.ApiClient;
import unnamed.ApiParams;
import unnamed.CallbackRouter;
import unnamed.LoadingHelper;

public class BuyFragment extends Fragment
{
    public MainActivity activity;
    public TextView noTextView;
    public ProgressBar progressBar;
    public RecyclerView packageRecycler;
    public LinearLayout contentLayout;
    public ProgressBar loadingProgress;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The cast assumes the host is always MainActivity; any other host throws
        // ClassCastException here, before the layout is inflated.
        activity = (MainActivity) getActivity();
        return inflater.inflate(R.layout.buy_fragment, container, false);
    }
    @Override
        public final void onViewCreated(View view, Bundle savedInstanceState)
        {
        super.onViewCreated(view, savedInstanceState);

        noTextView = view.findViewById(R.id.no_tv);
        progressBar = view.findViewById(R.id.progress_bar);
        packageRecycler = view.findViewById(R.id.pacakge_rv);
        contentLayout = view.findViewById(R.id.contenido);
        loadingProgress = view.findViewById(R.id.cargando);

        // Content starts hidden and the loading indicator visible, so nothing from the list is
        // shown until the response is handled.
        contentLayout.setVisibility(View.GONE);
        loadingProgress.setVisibility(View.VISIBLE);
        new LoadingHelper(activity).init().hide();

        packageRecycler.setLayoutManager(new LinearLayoutManager(activity));

        PackageApi packageApi = ApiClient.getInstance().create(PackageApi.class);

        // The response is delivered back to this fragment through CallbackRouter
        packageApi.getAllPackage(ApiParams.apiKey).enqueue(new CallbackRouter(this, 9));
    }
}
