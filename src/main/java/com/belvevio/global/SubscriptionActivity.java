/*
 * Shows the user's subscription screen. onCreate binds the views once and reads the user id.
 * onStart runs on every start: it checks connectivity, then either requests the subscription
 * history or switches to an offline state. The history response goes to a
 * SubscriptionHistoryCallback2 built with this activity, and the same type is also set as the
 * swipe-to-refresh listener. showActivePlan fills the active-plan card from the local database,
 * but only when both the subscription table and the user table have rows.
 */
package com.belvevio.global;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.belvevio.global.network.apis.SubscriptionApi;
import com.facebook.shimmer.ShimmerFrameLayout;

import java.util.ArrayList;
import java.util.List;

import unnamed.ApiClient;
import unnamed.AdAccess;
import unnamed.ClickDispatcher;
import unnamed.ApiParams;
import unnamed.PlanInfo;
import unnamed.AppUtils2;
import unnamed.SubscriptionHistoryCallback2;
import unnamed.SubscriptionItemDecoration;
import unnamed.UserProfile;
import unnamed.AdProvider;

public class SubscriptionActivity extends AppCompatActivity {

    public RecyclerView  historyRecyclerView;
    public List historyItems;
    public Button upgradeButton;
    public LinearLayout noCurrentSubLayout, subRootLayout, subHistoryLayout;
    public ProgressBar progressBar;
    public TextView noHistoryText;
    public CoordinatorLayout coordinatorLayout;
    public ShimmerFrameLayout shimmerFrameLayout;
    public SwipeRefreshLayout swipeRefreshLayout;
    public CardView activeCardView;
    public TextView activeUserName, activeEmail, activeActivePlan, activeExpireDate;

    /**
     * Holds the value returned by AppUtils2.getUserId, read once in onCreate and sent with each
     * history request from onStart; it is null until onCreate has run.
     */
    public String userEmailKey;

    public SubscriptionActivity() {
        new ArrayList<>();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The theme is set before setContentView so the layout inflates with the dark theme; views
        // inflated earlier would not pick it up.
        setTheme(R.style.AppThemeDark);

        setContentView(R.layout.activity_subscription);

        getWindow().setStatusBarColor(getResources().getColor(R.color.gris_semi_oscuro));

        upgradeButton = findViewById(R.id.upgrade_bt);
        historyRecyclerView = findViewById(R.id.inactive_sub_rv);
        noCurrentSubLayout = findViewById(R.id.no_current_sub_layout);
        progressBar = findViewById(R.id.progress_bar);

        subHistoryLayout = findViewById(R.id.sub_history_layout);
        noHistoryText = findViewById(R.id.no_history_tv);

        coordinatorLayout = findViewById(R.id.coordinator_lyt);
        subRootLayout = findViewById(R.id.sub_root_layout);
        shimmerFrameLayout = findViewById(R.id.shimmer_view_container);

        swipeRefreshLayout = findViewById(R.id.swipe_layout);

        activeCardView = findViewById(R.id.active_plan_card_view);
        activeUserName = findViewById(R.id.active_user_name);
        activeEmail = findViewById(R.id.active_email);
        activeActivePlan = findViewById(R.id.active_active_plan);
        activeExpireDate = findViewById(R.id.active_expire_date);

        // The RecyclerView lays out no items without a layout manager. The decoration is added
        // here in onCreate rather than onStart so that repeated starts do not stack extra
        // decorations.
        historyRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        historyRecyclerView.addItemDecoration(new SubscriptionItemDecoration(SubscriptionActivity.this));
        userEmailKey = AppUtils2.getUserId(this);
    }


    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public final void onStart() {
        super.onStart();

        // A new refresh listener replaces the old one on each start, and the refresh area stays
        // hidden while the shimmer placeholder runs.
        swipeRefreshLayout.setOnRefreshListener(new SubscriptionHistoryCallback2(this));
        shimmerFrameLayout.startShimmer();
        swipeRefreshLayout.setVisibility(View.GONE);

        ConnectivityManager connectivityManager = (ConnectivityManager) this.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = connectivityManager.getActiveNetworkInfo();
        // getActiveNetworkInfo returns null when there is no default network, so a null result
        // counts as offline just like a network that is not connected.
        boolean isConnected = activeNetwork != null && activeNetwork.isConnected();

        if (isConnected) {

            // Si hay conexión: se pide el historial de suscripciones
            SubscriptionApi api = ApiClient.getInstance().create(SubscriptionApi.class);

            // La respuesta del servidor la recibe SubscriptionHistoryCallback2
            api.getSubscriptionHistory(ApiParams.apiKey, userEmailKey).enqueue(new SubscriptionHistoryCallback2(this));
            // The local plan card is filled right after the request is queued, without waiting for
            // the response, because it reads only the database; in the offline branch the card is
            // not touched.
            showActivePlan();

        } else {
            // Si NO hay conexión: Apagamos lo que estaba cargando y mostramos el aviso.
            shimmerFrameLayout.setVisibility(View.GONE);
            shimmerFrameLayout.stopShimmer();
            swipeRefreshLayout.setRefreshing(false);

            AdAccess.showNoConnection(coordinatorLayout);
            coordinatorLayout.setVisibility(View.VISIBLE);

            // The whole subscription content and the progress bar are hidden, leaving only the
            // coordinator layout that carries the notice.
            subRootLayout.setVisibility(View.GONE);
            progressBar.setVisibility(View.GONE);
        }

        // Botón de Mejorar (Upgrade)
        upgradeButton.setOnClickListener(new ClickDispatcher(this, 26));
    }

    /**
     * Decides the active-plan card's visibility from two row counts, then reads the plan and the
     * user through the same AdProvider and closes it at the end.
     */
    public final void showActivePlan(){
        AdProvider dbHandler = new AdProvider(SubscriptionActivity.this, 0);
        SQLiteDatabase db = dbHandler.getReadableDatabase();
        // Only the row count is needed here, so the cursor is closed right after counting and
        // before any other query.
        Cursor cursor = db.rawQuery("SELECT  * FROM subscription_table", null);
        int count = cursor.getCount();
        cursor.close();

        if (count > 0) {
            SQLiteDatabase db2 = dbHandler.getReadableDatabase();
            Cursor cursor2 = db2.rawQuery("SELECT  * FROM user_table", null);
            int count2 = cursor2.getCount();
            cursor2.close();

            // Both tables must be non-empty. For example, 1 subscription row with 0 user rows
            // hides the card, and so does 0 subscription rows whatever the user table holds.
            if (count2 > 0) {
                // DATA EXISTS in the database
                activeCardView.setVisibility(View.VISIBLE);

                PlanInfo planInfo = dbHandler.getSubscription();
                UserProfile userProfile = dbHandler.getUser();

                // The card shows the user's name and email next to the plan name and expiry date,
                // all read from the local database.
                activeUserName.setText(userProfile.getName());
                activeEmail.setText(userProfile.getEmail());
                activeActivePlan.setText(planInfo.getPlanName());
                activeExpireDate.setText(planInfo.getExpireDate());

            } else {
                // DATA not found in the database
                activeCardView.setVisibility(View.GONE);
            }
        } else {
            // DATA not found in the database
            activeCardView.setVisibility(View.GONE);
        }
        // Reached on every path, so the helper is closed whether or not the card was shown.
        dbHandler.close();
    }
}
