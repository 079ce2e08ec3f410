package com.belvevio.global;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.belvevio.global.fragments.AdultVideoGridFragment;

import retrofit2.Call;
import unnamed.AccessGuard;
import unnamed.DismissClickListener;

/**
 * Full list of one adult section, opened from the adult home ("RECIENTES", "LO MEJOR DEL MES")
 * and from genre chips. Extras: "title", and "id"/"type" ("genre" with the genre id, "best");
 * anything else lists the latest videos. The grid itself is an AdultVideoGridFragment.
 */
public class itemAdultActivity extends AppCompatActivity {
    public static final int initFlag = 0;

    public Call pendingCall;
    public boolean isRefreshing;
    public View offlineView;
    public ProgressBar loadingView;
    public SwipeRefreshLayout swipeRefresh;
    public RelativeLayout adContainer;
    public String id;
    public String type;
    public String title;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (!AccessGuard.isAllowed(this)) {
            finish();
            return;
        }
        setContentView(R.layout.activity_item_adult);
        id = getIntent().getStringExtra("id");
        type = getIntent().getStringExtra("type");
        title = getIntent().getStringExtra("title");
        ((TextView) findViewById(R.id.toolbar_title)).setText(title != null ? title : "");
        ((ImageButton) findViewById(R.id.back_button)).setOnClickListener(new DismissClickListener(this, 0));
        offlineView = findViewById(R.id.no_internet_layout);
        loadingView = findViewById(R.id.progressBar);
        swipeRefresh = findViewById(R.id.swipe_layout);
        adContainer = findViewById(R.id.adView1);
        swipeRefresh.setEnabled(false);
        if (savedInstanceState == null) {
            loadPage(1, false);
        }
    }

    /** Shows the section's grid (it pages by itself), or the offline view without a network. */
    public void loadPage(int page, boolean refresh) {
        NetworkInfo info = ((ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        loadingView.setVisibility(View.GONE);
        isRefreshing = false;
        if (info == null || !info.isConnected()) {
            offlineView.setVisibility(View.VISIBLE);
            return;
        }
        offlineView.setVisibility(View.GONE);
        String mode = "genre".equals(type) ? "genre" : "best".equals(type) ? "best" : "latest";
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fragment_container, AdultVideoGridFragment.newInstance(mode, id, title, false))
                .commit();
    }
}
