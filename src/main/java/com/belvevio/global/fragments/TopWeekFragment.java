/*
 * Shows a dialog anchored to the bottom of the screen that lists movies in a horizontal
 * RecyclerView. It loads one page of results for genre id "140" only when the device reports an
 * active, connected network. onCreateDialog builds a window with no title and a transparent
 * background. onCreateView wires the views and the adapter to the shared movies list, then starts
 * the request. onStart stretches the window to full width at the bottom and applies a window
 * animation. The request callback receives this fragment, and the progress bar, adapter and list
 * fields are all assigned before loadMovies runs.
 */
package com.belvevio.global.fragments;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belvevio.global.network.apis.MovieApi;

import java.util.ArrayList;

import unnamed.ApiConstants;
import unnamed.ExitClickListener;
import unnamed.IdResources;
import unnamed.LayoutResources;
import unnamed.MovieAdapter;
import unnamed.MoviesCallback;
import unnamed.ServiceLocator;
import unnamed.StyleRes;

public class TopWeekFragment extends DialogFragment {

    /**
     * The same list instance is handed to MovieAdapter, so this is the collection the RecyclerView
     * is built on; it starts empty.
     */
    public final ArrayList movies = new ArrayList<>();
    public RecyclerView recyclerView;
    public MovieAdapter adapter;
    /**
     * Fixed at 1, so only the first page of results is ever requested.
     */
    public final int page = 1;
    public ProgressBar progressBar;
    public ImageButton exitButton;

    public TopWeekFragment() {
    }

    @NonNull
    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        // The transparent window background lets only the inflated layout's own drawing show, with
        // no default dialog frame behind it.
        Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        return dialog;
    }

    @Nullable
    @Override
    public final View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(LayoutResources.fragment_top_week, container, false);

        progressBar = view.findViewById(IdResources.progressCarga);
        exitButton = view.findViewById(IdResources.exit);
        TextView titleTextView = view.findViewById(IdResources.title);
        titleTextView.setText("Recomendados de la semana");
        // The exit button's handler is an ExitClickListener bound to this fragment with code 3.
        exitButton.setOnClickListener(new ExitClickListener(this, 3));

        recyclerView = view.findViewById(IdResources.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.HORIZONTAL, false));
        // With nested scrolling disabled, the horizontal list does not pass its scroll events on
        // to an enclosing scrolling parent.
        recyclerView.setNestedScrollingEnabled(false);
        adapter = new MovieAdapter(getContext(), movies);
        recyclerView.setAdapter(adapter);

        // When there is no active network, or it is not connected, no request is made and the list
        // stays empty; nothing in this class retries later.
        ConnectivityManager connectivityManager = (ConnectivityManager) getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();

        if (networkInfo != null && networkInfo.isConnected()) {
            loadMovies();
        }

        return view;
    }

    /**
     * Requests page 1 of genre "140" asynchronously; MoviesCallback is given this fragment and the
     * code 10.
     */
    private void loadMovies() {
        ((MovieApi) ServiceLocator.getInstance().create(MovieApi.class))
                .getMovieByGenreId(ApiConstants.apiKey, "140", page)
                .enqueue(new MoviesCallback(this, 10));
    }

    @Override
    public final void onStart() {
        super.onStart();

        Dialog dialog = getDialog();
        WindowManager.LayoutParams params = new WindowManager.LayoutParams();
        // Copying the current attributes first means only width and height change; a blank
        // LayoutParams would reset the window's other attributes.
        params.copyFrom(dialog.getWindow().getAttributes());
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialog.getWindow().setAttributes(params);
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        dialog.getWindow().setWindowAnimations(StyleRes.WindowAnimationTransitionDialog);
    }

}
