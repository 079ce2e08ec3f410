/*
 * Shows a searchable expandable list of groups built from the servers list, whose data comes from
 * one Volley GET to DialogUtils.snTvBase plus "datos.php". onCreate binds the views, attaches a
 * ChannelGroupAdapter over the shared servers list, wires the search, clear, close and child-click
 * listeners, shows the progress bar and then queues the request. Success and failure go to
 * ServersResponseListener and ServersErrorListener, each given this activity, and the public
 * fields let such listener objects reach the list, adapter and views. onDestroy stops the request
 * queue.
 */
package com.belvevio.global;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

import java.util.ArrayList;
import java.util.List;

import unnamed.ChannelGroupAdapter;
import unnamed.DialogUtils;
import unnamed.SearchEditorActionListener;
import unnamed.SearchTextWatcher;
import unnamed.ServersChildClickListener;
import unnamed.ServersClickListener;
import unnamed.ServersErrorListener;
import unnamed.ServersResponseListener;
import unnamed.WindowUtils;

public class ServersActivity extends AppCompatActivity {
    /**
     * Raw, untyped List created with the activity and passed to the adapter in onCreate, so the
     * adapter and any listener given this activity see the same instance.
     */
    public List servers = new ArrayList<>();
    public ChannelGroupAdapter adapter;
    public ExpandableListView expandableList;
    public ProgressBar loadingBar;
    public TextView emptyView;
    public EditText searchEditText;
    public ImageButton clearButton;
    /**
     * Kept in a field only so onDestroy can stop the queue built in onCreate.
     */
    private RequestQueue requestQueue;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_servers);
        WindowUtils.applyBasePadding(
                (LinearLayout) findViewById(R.id.content));
        expandableList = findViewById(R.id.expandableListView);
        loadingBar = findViewById(R.id.progressBar);
        emptyView = findViewById(R.id.emptyView);
        searchEditText = findViewById(R.id.searchEditText);
        clearButton = findViewById(R.id.clearButton);
        ((ImageButton) findViewById(R.id.closeActivity)).setOnClickListener(new ServersClickListener(this, 0));

        adapter = new ChannelGroupAdapter(this, servers);
        expandableList.setAdapter(adapter);
        // The list view swaps in emptyView by itself whenever the adapter reports no groups.
        expandableList.setEmptyView(emptyView);

        clearButton.setOnClickListener(new ServersClickListener(this, 1));
        searchEditText.addTextChangedListener(new SearchTextWatcher(this, 6));
        searchEditText.setOnEditorActionListener(new SearchEditorActionListener(this, 2));

        // The bar is made visible before the request is queued, and nothing in this class hides it
        // again.
        loadingBar.setVisibility(View.VISIBLE);

        String url = DialogUtils.snTvBase + "datos.php";

        StringRequest stringRequest = new StringRequest(Request.Method.GET, url,
                new ServersResponseListener(this), new ServersErrorListener(this));

        // Volley.newRequestQueue starts its dispatchers at once, so the GET goes out as soon as it
        // is added on the next line.
        requestQueue = Volley.newRequestQueue(this);
        requestQueue.add(stringRequest);

        expandableList.setOnChildClickListener(new ServersChildClickListener(this, 0));
    }

    @Override
    protected void onDestroy() {
        // The queue is only assigned near the end of onCreate, so this check covers a destroy that
        // happens before that point.
        if (requestQueue != null) {
            requestQueue.stop();
        }
        super.onDestroy();
    }

}
