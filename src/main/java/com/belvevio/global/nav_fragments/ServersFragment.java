package com.belvevio.global.nav_fragments;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.belvevio.global.R;

import java.util.ArrayList;

import unnamed.AdAccess;
import unnamed.BackButtonListener;
import unnamed.ChannelGroupAdapter;
import unnamed.DialogUtils;
import unnamed.SearchEditorActionListener;
import unnamed.SearchTextWatcher;
import unnamed.ServersChildClickListener;
import unnamed.ServersGroupClickListener;
import unnamed.ServersResponseListener;
import unnamed.SwitchDispatcher;

/**
 * Lists servers in an expandable grouped list filtered by the search box. isLoading is true from
 * the start of loading until the first filtered result or an empty state is shown.
 */
public class ServersFragment extends Fragment {
    public final ArrayList servers = new ArrayList<>();
    public View emptyView;
    public RequestQueue requestQueue;

    public View progressBar;
    public EditText searchEditText;

    public ImageButton clearButton;
    public TextView emptyMessage;
    public TextView emptyTitle;
    public ExpandableListView serversList;

    public ChannelGroupAdapter serversAdapter;
    public boolean isLoading;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
        return inflater.inflate(R.layout.fragment_tv, container, false);
    }

    @Override
    public final void onDestroyView() {
        // The adapter is detached from the list before the view is destroyed.
        if (this.serversList != null) {
            this.serversList.setAdapter((ExpandableListAdapter) null);
        }
        super.onDestroyView();
        RequestQueue requestQueue2 = this.requestQueue;
        if (requestQueue2 != null) {
            // Pending requests matched by this filter are cancelled and the queue reference is
            // dropped, so each onViewCreated creates a new queue.
            requestQueue2.cancelAll(new SwitchDispatcher(26));
            this.requestQueue = null;
        }
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        this.serversList = (ExpandableListView) view.findViewById(R.id.expandableListView);
        this.progressBar = view.findViewById(R.id.progressBar);
        this.emptyView = view.findViewById(R.id.emptyView);
        this.emptyTitle = (TextView) view.findViewById(R.id.empty_title);
        this.emptyMessage = (TextView) view.findViewById(R.id.empty_message);
        this.searchEditText = (EditText) view.findViewById(R.id.searchEditText);
        this.clearButton = (ImageButton) view.findViewById(R.id.clearButton);
        this.serversAdapter = new ChannelGroupAdapter(
                requireContext(),
                this.servers
        );
        this.serversList.setAdapter(this.serversAdapter);
        this.serversList.setScrollingCacheEnabled(false);
        this.serversList.setOnGroupClickListener(new ServersGroupClickListener(this));
        this.serversList.setOnChildClickListener(new ServersChildClickListener(this, 1));
        this.clearButton.setOnClickListener(new BackButtonListener(this, 26));
        this.clearButton.setAlpha(1.0f);
        this.searchEditText.addTextChangedListener(new SearchTextWatcher(this, 7));
        this.searchEditText.setOnEditorActionListener(new SearchEditorActionListener(this, 2));
        // Loading state: only the progress bar is visible (0 is View.VISIBLE, 8 is View.GONE).
        this.isLoading = true;
        this.progressBar.setVisibility(0);
        this.emptyView.setVisibility(8);
        this.serversList.setVisibility(8);
        final String snBase = DialogUtils.snTvBase;
        String url = snBase + "datos.php";
        Log.e("test", url);
        // In events mode no request is made. isLoading is cleared, so later searches run against
        // the empty adapter.
        if (AdAccess.isEventsModeEnabled()) {
            this.isLoading = false;
            showEmptyState(getString(R.string.live_tv_servers_events_title), getString(R.string.live_tv_servers_events_message));
            return;
        }
        // The queue is created only while the fragment is attached. The same listener class
        // receives both the success and the error callbacks.
        if (isAdded() && getContext() != null) {
            this.requestQueue = Volley.newRequestQueue(requireContext().getApplicationContext());

            // Method 0 is Volley's GET.
            StringRequest serversRequest = new StringRequest(0, url, new ServersResponseListener(this), new ServersResponseListener(this));
            this.requestQueue.add(serversRequest);
        }
    }

    public final void hideKeyboard(View view) {
        if (!isAdded() || getContext() == null || view == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) this.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * Clear button visibility always follows the query. While isLoading is true, filtering is
     * skipped, so typing before data arrives only toggles the button.
     */
    public final void filterServers(String query) {
        if (this.serversAdapter == null) {
            return;
        }
        this.clearButton.setVisibility(TextUtils.isEmpty(query) ? View.GONE : View.VISIBLE);
        if (this.isLoading) {
            return;
        }
        this.serversAdapter.filter(query);
        // Any matching group shows the list. An empty result shows the "no servers" message for an
        // empty query, or the search message with the query inserted otherwise.
        if (!this.serversAdapter.filteredGroups.isEmpty()) {
            this.isLoading = false;
            this.progressBar.setVisibility(8);
            this.emptyView.setVisibility(8);
            this.serversList.setVisibility(0);
            return;
        }
        if (TextUtils.isEmpty(query)) {
            showEmptyState(getString(R.string.live_tv_servers_empty_title), getString(R.string.live_tv_servers_empty_message));
        } else {
            showEmptyState(getString(R.string.live_tv_servers_empty_search_title), getString(R.string.live_tv_servers_empty_search_message, query));
        }
    }

    /**
     * Showing an empty state also ends the loading state.
     */
    public final void showEmptyState(String title, String message) {
        this.isLoading = false;
        this.progressBar.setVisibility(8);
        this.emptyView.setVisibility(0);
        this.serversList.setVisibility(8);
        this.emptyTitle.setText(title);
        this.emptyMessage.setText(message);
    }

}
