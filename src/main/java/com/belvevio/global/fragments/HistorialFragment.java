package com.belvevio.global.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belvevio.global.MainActivity;
import com.belvevio.global.R;
import com.belvevio.global.room.ContinueViewModel;

import unnamed.ClickDispatcher;
import unnamed.ContinueWatchingAdapter;
import unnamed.TaggedDelegate;
import androidx.lifecycle.ViewModelProvider;

/**
 * A simple {@link Fragment} subclass.
 *
 */
public class HistorialFragment extends Fragment {

    public MainActivity mainActivity;
    public CoordinatorLayout coordinatorLayout;
    public RelativeLayout continueWatchingParent;
    public RecyclerView continueRecycler;
    public ContinueWatchingAdapter continueAdapter;
    public ContinueViewModel continueViewModel;
    /** The clear-history button, hidden while its delete runs. */
    public Button clearButton;

    public HistorialFragment() {
        // Required empty public constructor
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The cast throws if the host is not a MainActivity. The reference is reused later as
        // view-model owner.
        mainActivity = (MainActivity) getActivity();

        // Inflate the layout for this fragment
        View rootView = inflater.inflate(R.layout.fragment_history, null);
        return rootView;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        coordinatorLayout = view.findViewById(R.id.coordinator_lyt);
        continueWatchingParent = view.findViewById(R.id.continue_watching_lyt_parent);

        Button btnFav = view.findViewById(R.id.btn_more_cw);
        btnFav.setOnClickListener(new ClickDispatcher(this, 6));
        clearButton = btnFav;

        continueRecycler = view.findViewById(R.id.continue_watching_rv);
        continueRecycler.setLayoutManager(new GridLayoutManager(getContext(), 3));
        continueAdapter = new ContinueWatchingAdapter(getActivity());
        continueRecycler.setAdapter(continueAdapter);

        // The view model is bound to the activity, and the observer to this fragment's view. The
        // items are therefore shared at activity scope, and the observer's lifetime follows the
        // fragment's view.
        continueViewModel = new ViewModelProvider(mainActivity).get(ContinueViewModel.class);
        continueViewModel.continueItems.observe(getViewLifecycleOwner(), new TaggedDelegate(this, 23));
    }
}
