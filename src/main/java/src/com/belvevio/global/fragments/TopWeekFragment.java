/*
 * Shows a title-less bottom dialog holding a horizontal list of movies for genre "140", page 1.
 * onCreateView binds a LoginNavigator adapter to the items list and, only when a network is
 * connected, enqueues the MovieApi request with an HlsExtractorTask callback that receives this
 * fragment. onStart stretches the window to full width and anchors it to the bottom.
 */
package com.belvevio.global.fragments;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belvevio.global.R;
import com.belvevio.global.network.apis.MovieApi;

import java.util.ArrayList;

import unnamed.ApiParams;
import unnamed.DismissClickListener;
import unnamed.LoginNavigator;
import unnamed.ApiClient;
import unnamed.HlsExtractorTask;

public class TopWeekFragment extends DialogFragment {
    public ProgressBar progressBar;
    public ImageButton exitButton;
    public RecyclerView recyclerView;
    public LoginNavigator adapter;
    public final ArrayList items = new ArrayList();
    /**
     * Fixed at 1 by the constructor and sent as the request page.
     */
    public final int page;

    public TopWeekFragment() {
        this.page = 1;
    }

    @Override
    public final Dialog onCreateDialog(Bundle bundle) {
        Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(1);
        // Color 0 is fully transparent, so only the inflated layout's background is visible.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        return dialog;
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View inflate = layoutInflater.inflate(R.layout.fragment_top_week, viewGroup, false);
        this.progressBar = (ProgressBar) inflate.findViewById(R.id.progressCarga);
        this.exitButton = (ImageButton) inflate.findViewById(R.id.exit);
        ((TextView) inflate.findViewById(R.id.title)).setText("Recomendados de la semana");
        this.exitButton.setOnClickListener(new DismissClickListener(this, 1));
        this.recyclerView = (RecyclerView) inflate.findViewById(R.id.recyclerView);
        // Orientation 0 is horizontal, not reversed. Nested scrolling is disabled for the list.
        this.recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), 0, false));
        this.recyclerView.setNestedScrollingEnabled(false);
        Context context = getContext();
        // The adapter shares the final items list, so the callback can fill that same list.
        LoginNavigator loginNavigator = new LoginNavigator(context, this.items);
        this.adapter = loginNavigator;
        this.recyclerView.setAdapter(loginNavigator);
        NetworkInfo activeNetworkInfo = ((ConnectivityManager) getActivity().getSystemService("connectivity")).getActiveNetworkInfo();
        // With no active connection nothing is requested, and the list stays empty behind the
        // progress bar.
        if (activeNetworkInfo != null && activeNetworkInfo.isConnected()) {
            ApiClient.getInstance().create(MovieApi.class).getMovieByGenreId(ApiParams.apiKey, "140", this.page).enqueue(new HlsExtractorTask(this, 15));
        }
        return inflate;
    }

    @Override
    public final void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        // Copies existing attributes so only width (-1, full) and height (-2, content) change;
        // gravity 80 anchors the window to the bottom.
        layoutParams.copyFrom(dialog.getWindow().getAttributes());
        layoutParams.width = -1;
        layoutParams.height = -2;
        dialog.getWindow().setAttributes(layoutParams);
        dialog.getWindow().setGravity(80);
        dialog.getWindow().setWindowAnimations(R.style.WindowAnimationTransitionDialog);
    }
}
