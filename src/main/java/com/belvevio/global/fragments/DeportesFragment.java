/*
 * Shows a full-width dialog pinned to the bottom of the screen, with a horizontal RecyclerView of
 * movies. onCreateDialog builds a window with no title and a transparent background. onCreateView
 * fills the content and queues one Retrofit request for page 1, but only when a network is
 * connected. onStart sizes and positions the window. The request is kept in movieCall so that
 * onDestroyView can cancel it when the view goes away.
 */
package com.belvevio.global.fragments;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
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

import retrofit2.Call;
import unnamed.TypedWrapper;
import unnamed.ApiParams;
import unnamed.ClickDispatcher;
import unnamed.LoginNavigator;
import unnamed.ApiClient;

public class DeportesFragment extends DialogFragment {

    public RecyclerView recyclerView;
    public ImageButton exitButton;
    public LoginNavigator adapter;
    public ProgressBar progressBar;
    /**
     * Stays null until onCreateView finds a connected network, so every later use must check it
     * for null.
     */
    public Call movieCall;


    /**
     * Handed to the adapter by reference and starts empty, so the adapter shows whatever is added
     * to it later.
     */
    public final ArrayList movies = new ArrayList<>();
    /**
     * Always 1, so only the first page is ever requested.
     */
    public final int page = 1;


    public DeportesFragment() {
        // Required empty public constructor
    }

    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        // With a transparent background the layout's own shape shows instead of the default dialog
        // frame, and the null check skips this for a dialog without a window.
        Dialog dialog = new Dialog(requireActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        if (dialog.getWindow() != null) {
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        }
        return dialog;
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View root = inflater.inflate(R.layout.fragment_top_week, container, false);
        progressBar = root.findViewById(R.id.progressCarga);
        exitButton = root.findViewById(R.id.exit);


        TextView title = root.findViewById(R.id.title);
        title.setText("Recomendados de la semana");

        exitButton.setOnClickListener(new ClickDispatcher(this, 4));

        recyclerView = root.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        recyclerView.setNestedScrollingEnabled(false);

        adapter = new LoginNavigator(getContext(), movies);

        recyclerView.setAdapter(adapter);


        // getActiveNetworkInfo returns null when no network is active, so no request is made and
        // the list stays empty with no message.
        ConnectivityManager cm = (ConnectivityManager)getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        boolean isConnected = activeNetwork != null && activeNetwork.isConnected();
        if (isConnected) {
                        movieCall = ApiClient.getClient().create(MovieApi.class).getMovieByGenreId(ApiParams.apiKey, "143", page);
                        // The callback runs later and asynchronously, so it can arrive after the
                        // view is gone unless onDestroyView has cancelled the call first.
                        movieCall.enqueue(new TypedWrapper(this, 25));

    }


        return root;
    }

    @Override
    public final void onDestroyView() {
        // Clean up API calls to prevent memory leaks and unnecessary work
        super.onDestroyView();

        // The null check covers the offline case, where no call was ever made.
        if (movieCall != null && !movieCall.isCanceled()) {
            movieCall.cancel();
        }
    }

    @Override
    public final void onStart() {
        super.onStart();

        // getDialog is null when the fragment is not shown as a dialog, and then the window is
        // left as it is.
        Dialog dialog = getDialog();
        if (dialog == null || dialog.getWindow() == null) {
            return;
        }

        WindowManager.LayoutParams params = new WindowManager.LayoutParams();
        // Copying the current attributes first keeps the window's other settings; only width and
        // height are overridden.
        params.copyFrom(dialog.getWindow().getAttributes());
        // Full width with wrapped height and bottom gravity makes the dialog rise from the lower
        // edge, like a bottom sheet.
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialog.getWindow().setAttributes(params);
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        dialog.getWindow().setWindowAnimations(R.style.WindowAnimationTransitionDialog);
    }


}
