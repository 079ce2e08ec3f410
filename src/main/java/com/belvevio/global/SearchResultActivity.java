/*
 * Shows search results for the query passed as the "q" extra in a two-column grid. onCreate
 * applies the dark theme before super.onCreate, logs a screen event, applies window insets and
 * binds the views. It then configures a ResultsAdapter over the shared items list, with a
 * PagingScrollListener on the grid. When a query is present, the page held in page is requested
 * from the search API, and the answer goes to a CallbackDispatcher bound to this activity; the
 * back icon goes to a ClickDispatcher.
 */
package com.belvevio.global;

import android.os.Bundle;
import android.view.MenuItem;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belvevio.global.network.apis.SearchApi;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.ArrayList;

import unnamed.GridSpacingItemDecoration;
import unnamed.ApiParams;
import unnamed.SystemBarsController;
import unnamed.WindowUtils;
import unnamed.AppUtils;
import unnamed.PagingScrollListener;
import unnamed.AbstractResult;
import unnamed.ClickDispatcher;
import unnamed.CallbackDispatcher;
import unnamed.ConfigCache2;
import unnamed.ResultsAdapter;

public class SearchResultActivity extends AppCompatActivity {
    public ImageView backBtn;
    public LinearLayout movieLayout;
    public RelativeLayout loadingLayout, contentLayout;
    public LinearLayout loadingContent;
    public ProgressBar loadingProgress, itemProgressBar;
    public RecyclerView resultsList;
    public ResultsAdapter resultsAdapter;
    public CoordinatorLayout rootLayout;
    /**
     * Passed to the adapter as its item list, so this one final instance is what the grid shows.
     */
    public final ArrayList items = new ArrayList<>();
    public String query = "";
    public boolean loadingMore = false;
    /**
     * Starts at 0, so the first request sent from onCreate asks for page 0.
     */
    public int page = 0;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        AbstractResult.init(this);
        setTheme(R.style.AppThemeDark);

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_result);

        FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(this);
        Bundle bundle = AppUtils.pairBundle(FirebaseAnalytics.Param.ITEM_ID, "id", FirebaseAnalytics.Param.ITEM_NAME, "search_activity");
        bundle.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "activity");
        firebaseAnalytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, bundle);

        // window insets for the content root
        WindowUtils.applyInsets(findViewById(R.id.content_root), true, false, true);

        // view binding
        loadingLayout = findViewById(R.id.relativeCarga);
        loadingProgress = findViewById(R.id.progressCarga);
        loadingContent = findViewById(R.id.cargaContenido);
        contentLayout = findViewById(R.id.todo);
        backBtn =  findViewById(R.id.back);
        WindowUtils.applyBasePadding(contentLayout);
        // getStringExtra returns null when "q" is absent, replacing the empty-string default.
        query = getIntent().getStringExtra("q");
        movieLayout = findViewById(R.id.movie_layout);
        resultsList =  findViewById(R.id.movie_rv);
        TextView titleTV =  findViewById(R.id.title_tv);
        titleTV.setText("Resultados para : " + query);
        itemProgressBar =  findViewById(R.id.item_progress_bar);
        rootLayout =  findViewById(R.id.coordinator_lyt);
        resultsAdapter = new ResultsAdapter();
        resultsAdapter.selectedPosition = -1;
        resultsAdapter.clickable = true;
        resultsAdapter.layoutType = 2;
        resultsAdapter.items = items;
        resultsAdapter.context = this;
        // The grid's span count of 2 matches the decoration's, and 0 dp converts to 0 px, so the
        // items sit with no gap.
        resultsList.setLayoutManager(new GridLayoutManager(this, 2));
        resultsList.addItemDecoration(new GridSpacingItemDecoration(2, WindowUtils.dpToPx(this, 0)));
        resultsList.setNestedScrollingEnabled(false);
        // The adapter gets this activity both as listener and as context, set as plain fields
        // rather than through a constructor.
        resultsAdapter.listener = this;
        resultsList.setAdapter(resultsAdapter);
        resultsList.addOnScrollListener(new PagingScrollListener(this));
        // No request is sent without a query, which leaves the grid empty.
        if (query != null) {
            int pageToLoad = page;
            // enqueue returns at once, and the response is handled by the CallbackDispatcher
            // holding this activity.
            ConfigCache2.getInstance().create(SearchApi.class).getSearchData(ApiParams.apiKey, query, pageToLoad).enqueue(new CallbackDispatcher((Object) this, 22));
        }
        backBtn.setOnClickListener(new ClickDispatcher(this, 24));
        SystemBarsController.getInstance().apply(this, false);
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        // Only the up action is handled; it closes the screen.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
