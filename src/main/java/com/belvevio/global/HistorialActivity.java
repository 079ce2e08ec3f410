/*
 * Shows the continue-watching history as a three-column grid backed by a ContinueViewModel.
 * onCreate colours the system bars, pads the header below the status bar, and attaches a
 * ContinueWatchingAdapter to the grid. It then observes viewModel.items, so list updates reach the
 * screen through a MultiTypeDispatcher bound to this activity. The back and clear buttons use the
 * same listener class and are told apart by its second constructor argument.
 */
package com.belvevio.global;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;

import androidx.appcompat.app.AppCompatActivity;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belvevio.global.room.ContinueViewModel;

import unnamed.ContinueWatchingAdapter;
import unnamed.HistorialClearClickListener;
import unnamed.MultiTypeDispatcher;
import androidx.lifecycle.ViewModelProvider;
import unnamed.WindowUtils;
import unnamed.StatusBarUtils;

public class HistorialActivity extends AppCompatActivity {

    public static final int DEFAULT_STATE = 0;

    public RecyclerView recyclerView;
    public ContinueWatchingAdapter adapter;
    public CoordinatorLayout coordinatorLayout;
    public NestedScrollView nestedScrollView;

    public ContinueViewModel viewModel;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        WindowUtils.setSystemBarColors(getWindow(), 0,
                getResources().getColor(com.belvevio.global.R.color.oscuro_azul, getTheme()));
        
        setContentView(com.belvevio.global.R.layout.activity_historial);

        View headerBar = findViewById(com.belvevio.global.R.id.header_bar);

        // Push the header below the status bar with an extra 8dp gap
        int statusBarHeight = StatusBarUtils.getStatusBarHeight(this);
        // Converts 8dp to whole pixels, so at density 2.75 this is 22px and the header's top
        // padding becomes the status bar height plus 22. The left, right and bottom padding from
        // the layout are kept.
        int extraPadding = Math.round(8 * getResources().getDisplayMetrics().density);
        headerBar.setPadding(
                headerBar.getPaddingLeft(),
                statusBarHeight + extraPadding,
                headerBar.getPaddingRight(),
                headerBar.getPaddingBottom()
        );

        ImageButton btnBack = findViewById(com.belvevio.global.R.id.btn_back);
        ImageButton btnClear = findViewById(com.belvevio.global.R.id.btn_clear);

        nestedScrollView = findViewById(com.belvevio.global.R.id.continue_watching_lyt_parent);
        coordinatorLayout = findViewById(com.belvevio.global.R.id.coordinator_lyt);

        recyclerView = findViewById(com.belvevio.global.R.id.continue_watching_rv);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3);
        recyclerView.setLayoutManager(gridLayoutManager);

        adapter = new ContinueWatchingAdapter(this);
        recyclerView.setAdapter(adapter);
        // The grid sits inside a NestedScrollView, so its own nested scrolling is turned off and
        // the outer view scrolls the whole page as one.
        recyclerView.setNestedScrollingEnabled(false);

        // Because the provider is scoped to this activity, the same view model instance is
        // returned after a configuration change.
        viewModel = new ViewModelProvider(this).get(ContinueViewModel.class);
        // The activity is the lifecycle owner, so items are delivered only while it is active and
        // the observer is dropped when it is destroyed.
        viewModel.items.observe(this, new MultiTypeDispatcher(this,19));

        btnBack.setOnClickListener(new HistorialClearClickListener(this,0));
        btnClear.setOnClickListener(new HistorialClearClickListener(this,1));
    }
}
