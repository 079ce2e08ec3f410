/*
 * Shows the purchasable packages in a vertical RecyclerView. onCreate applies the saved light or
 * dark theme, binds the views and sends an asynchronous getAllPackage request with the shared API
 * key. The response is routed through a CallbackDispatcher that holds this activity and code 17.
 * The activity implements PackageItemListener, and onStart wires the close button through a
 * ClickDispatcher with code 19.
 */
package com.belvevio.global;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belvevio.global.network.apis.PackageApi;

import java.util.ArrayList;
import java.util.List;

import unnamed.ApiClient;
import unnamed.ApiParams;
import unnamed.CallbackDispatcher;
import unnamed.ClickDispatcher;
import unnamed.PackageItemListener;

public class PurchasePlanActivity extends AppCompatActivity implements PackageItemListener {

    public TextView emptyText;
    public ProgressBar progressBar;
    public ImageView closeButton;
    public RecyclerView packageList;
    public List packages;

    public PurchasePlanActivity() {
        new ArrayList();
        new ArrayList();
    }

    @Override
    public final void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SharedPreferences sharedPreferences = getSharedPreferences("push", MODE_PRIVATE);
        boolean darkMode = sharedPreferences.getBoolean("dark", false);
        if (darkMode) {
            setTheme(R.style.AppThemeDark);
        } else {
            // The theme is applied before setContentView, so the layout inflated on the next line
            // uses it.
            setTheme(R.style.AppThemeLight);
        }
        setContentView(R.layout.activity_test);
        emptyText = findViewById(R.id.no_tv);
        progressBar = findViewById(R.id.progress_bar);
        packageList = findViewById(R.id.pacakge_rv);
        closeButton = findViewById(R.id.close_iv);
        // The layout manager is set before the request is queued, so the list is ready to lay out
        // rows once results are bound.
        packageList.setLayoutManager(new LinearLayoutManager(this));
        // The call is enqueued rather than run inline, so the network request does not block
        // onCreate.
        ApiClient.getInstance().create(PackageApi.class)
        .getAllPackage(ApiParams.apiKey)
        .enqueue(new CallbackDispatcher((Object) this, 17));
    }

    @Override
    public final void onStart() {
        super.onStart();
        closeButton.setOnClickListener(new ClickDispatcher(this, 19));
    }
}
