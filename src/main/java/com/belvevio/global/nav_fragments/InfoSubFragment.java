/*
 * Shows the user's subscription screen, with an active-plan card filled from the local SQLite
 * tables and a subscription history requested from SubscriptionApi. onViewCreated binds the views,
 * sets up the history RecyclerView, reads the user id and installs a SubscriptionHistoryCallback
 * as the refresh listener. When the device is offline, the no-internet view replaces the
 * subscription layout. Otherwise it enqueues the history request with its own
 * SubscriptionHistoryCallback and fills the active-plan card from the database straight away. The
 * upgrade button's click goes to a ClickDispatcher.
 */
package com.belvevio.global.nav_fragments;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.belvevio.global.MainActivity;
import com.belvevio.global.R;
import com.belvevio.global.network.apis.SubscriptionApi;

import unnamed.AdAccess;
import unnamed.AdProvider;
import retrofit2.Call;
import unnamed.ApiClient;
import unnamed.ApiParams;
import unnamed.AppUtils2;
import unnamed.ClickDispatcher;
import unnamed.PlanInfo;
import unnamed.SubscriptionHistoryCallback;
import unnamed.SubscriptionItemDecoration;
import unnamed.UserProfile;

public class InfoSubFragment extends Fragment {
    /**
     * Holds the value from AppUtils2.getUserId and is passed as the second argument of
     * getSubscriptionHistory.
     */
    public String authToken;
    public Button upgradeButton;
    public RecyclerView inactiveSubRecycler;
    public LinearLayout noCurrentSubLayout;
    public ProgressBar progressBar;
    public LinearLayout subHistoryLayout;
    public TextView noHistoryText;

    public CoordinatorLayout coordinatorLayout;
    public LinearLayout subRootLayout;
    public SwipeRefreshLayout swipeRefresh;

    public CardView activePlanCard;
    public TextView activeUserName;
    public TextView activeEmail;
    public TextView activePlanName;
    public TextView activeExpireDate;

    public LinearLayout activeLayoutTitle;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
        MainActivity mainActivity = (MainActivity) getActivity();
        return inflater.inflate(R.layout.info_code_fragment, container,false);
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        upgradeButton = view.findViewById(R.id.upgrade_bt);
        inactiveSubRecycler = view.findViewById(R.id.inactive_sub_rv);
        noCurrentSubLayout = view.findViewById(R.id.no_current_sub_layout);
        progressBar = view.findViewById(R.id.progress_bar);
        subHistoryLayout = view.findViewById(R.id.sub_history_layout);
        noHistoryText = view.findViewById(R.id.no_history_tv);
        coordinatorLayout = view.findViewById(R.id.coordinator_lyt);
        subRootLayout = view.findViewById(R.id.sub_root_layout);
        swipeRefresh = view.findViewById(R.id.swipe_layout);
        activePlanCard = view.findViewById(R.id.active_plan_card_view);
        activeUserName = view.findViewById(R.id.active_user_name);
        activeEmail = view.findViewById(R.id.active_email);
        activePlanName = view.findViewById(R.id.active_active_plan);
        activeExpireDate = view.findViewById(R.id.active_expire_date);
        activeLayoutTitle = view.findViewById(R.id.active_layout_title);

        getContext();
        inactiveSubRecycler.setLayoutManager(new LinearLayoutManager(getContext()));
        inactiveSubRecycler.addItemDecoration(new SubscriptionItemDecoration(getContext()));

        authToken = AppUtils2.getUserId(getContext());

        // The refresh listener and the Retrofit callback at the enqueue below are separate
        // SubscriptionHistoryCallback instances that both work on this fragment.
        swipeRefresh.setOnRefreshListener(new SubscriptionHistoryCallback(this));
        // Both branches below leave the swipe layout hidden, and nothing in this method shows it
        // again.
        swipeRefresh.setVisibility(View.GONE);

        // getContext() is not null here because the fragment's view has just been created.
        NetworkInfo networkInfo = ((ConnectivityManager) getContext().getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        // Offline, the history request is skipped and so is the local card, and the no-internet
        // view takes the place of sub_root_layout.
        if (networkInfo == null || !networkInfo.isConnected()) {
            swipeRefresh.setRefreshing(false);
            AdAccess.showNoInternet(coordinatorLayout);
            coordinatorLayout.setVisibility(View.VISIBLE);
            subRootLayout.setVisibility(View.GONE);
            progressBar.setVisibility(View.GONE);
        } else {
            SubscriptionApi subscriptionApi = ApiClient.getClient().create(SubscriptionApi.class);
            Call subscriptionHistoryRequest = subscriptionApi.getSubscriptionHistory(ApiParams.apiKey, authToken);
            subscriptionHistoryRequest.enqueue(new SubscriptionHistoryCallback(this));

            // The card comes from local tables, so it fills without waiting for the network reply.
            loadLocalSubscription();
        }
        upgradeButton.setOnClickListener(new ClickDispatcher(this, 7));
    }

    /**
     * Shows the active-plan card only when both subscription_table and user_table have at least
     * one row; a count of one subscription and zero users, for example, hides the card. Each table
     * is counted through a SELECT * cursor that is closed before the next step.
     */
    public final void loadLocalSubscription() {

        AdProvider databaseHelper = new AdProvider(getContext(), 0);

        String selectQuery = "SELECT  * FROM subscription_table";
        SQLiteDatabase database = databaseHelper.getReadableDatabase();
        Cursor cursor = database.rawQuery(selectQuery, null);
        // The count is read before the cursor is closed, because a closed cursor can no longer be
        // read.
        int count = cursor.getCount();
        cursor.close();
        if (count > 0) {
            String userInfoSelectQuery = "SELECT  * FROM user_table";
            SQLiteDatabase userInfoDb = databaseHelper.getReadableDatabase();
            Cursor userInfoCursor = userInfoDb.rawQuery(userInfoSelectQuery, null);
            int userInfoCount = userInfoCursor.getCount();
            userInfoCursor.close();
            if (userInfoCount > 0) {
                activePlanCard.setVisibility(View.VISIBLE);

                // These getters are reached only after both tables were seen to hold rows.
                PlanInfo planInfo = databaseHelper.getSubscription();
                UserProfile userInfo = databaseHelper.getUser();

                activeUserName.setText(userInfo.getName());
                activeEmail.setText(userInfo.getEmail());

                activePlanName.setText(planInfo.getPlanName());
                activeExpireDate.setText(planInfo.getExpireDate());
            } else {
                activePlanCard.setVisibility(View.GONE);
            }
        } else {
            activePlanCard.setVisibility(View.GONE);
        }
        // All three paths reach this line, so the helper's database connection is released whether
        // or not the card was shown.
        databaseHelper.close();
    }
}
