/*
 * Packs four unrelated roles into one class, chosen by the constructor and recorded in type: a
 * request tracker (4), a connectivity receiver holder (0), a login fetch callback (3) and a loader
 * observer (2). The two Object fields and the paused flag change meaning with the role. Each
 * method casts them to what its own constructor stored, so calling it on an instance built by
 * another constructor fails with a ClassCastException. toString switches on type to report the
 * tracker's size and flag, or hands off to the loader callbacks.
 * (Brought in with the login role only: the other three were Glide, ExoPlayer and androidx loader
 * internals.)
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;

import com.belvevio.global.LoginActivity;
import com.belvevio.global.R;
import com.belvevio.global.network.apis.SubscriptionApi;

import retrofit2.Call;
import retrofit2.Response;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

import androidx.loader.app.LoaderManager.LoaderCallbacks;
import androidx.loader.content.Loader;

import com.bumptech.glide.request.Request;

public final class LoadState implements ConnectionListener, FetchCallback {
    public final int type;
    /**
     * Holds the weak request set (type 4), the application Context (type 0), the age text (type 3)
     * or the Loader2 (type 2).
     */
    public Object primary;
    /**
     * Holds the strong request list (type 4), the ConnectivityReceiver (type 0), the LoginActivity
     * (type 3) or the LoaderCallbacks (type 2).
     */
    public Object secondary;
    /**
     * For type 0, unregister treats true as registered and clears it afterwards. For type 3 it
     * suppresses the error toasts, and for type 2 it records that a value was delivered. Type 4
     * only prints it.
     */
    public boolean paused;

    public LoadState(int i) {
        this.type = i;
    }

    /**
     * A null request counts as already removed. c() runs only when at least one collection
     * actually held the request, so a second removal of the same request returns false without
     * touching it.
     */
    public boolean removeRequest(Request request) {
        if (request == null) {
            return true;
        }
        // Both removals run before the test, so the request leaves both collections even when it
        // sat in only one.
        boolean remove = ((Set)this.primary).remove(request);
        boolean remove2 = ((ArrayList)this.secondary).remove(request);
        if (remove2 || remove) {
            request.clear();
            return true;
        }
        return false;
    }

    public void unregister() {
        android.content.BroadcastReceiver receiver = (android.content.BroadcastReceiver)this.secondary;
        Context context = (Context)this.primary;
        // Android throws IllegalArgumentException when unregistering a receiver that is not
        // registered. The flag guards the call and is cleared so a repeated call does nothing.
        if (this.paused) {
            context.unregisterReceiver(receiver);
            this.paused = false;
        }
    }

    @Override
    public void onFetchError(Call call2, Throwable throwable) {
        LoginActivity loginActivity = (LoginActivity)this.secondary;
        // When paused is set, both the toast and the dialog dismissal are skipped, but the
        // full-screen layout is set to GONE either way.
        if (!this.paused) {
            LoginActivity.dismissLoadingDialog(loginActivity);
            LayoutInflater layoutInflater = (LayoutInflater)loginActivity.getSystemService("layout_inflater");
            String string = loginActivity.getString(R.string.error_toast);
            Toast toast = new Toast(loginActivity);
            toast.setDuration(1);
            View view = layoutInflater.inflate(R.layout.toast_icon_text, null);
            ((TextView)view.findViewById(R.id.message)).setText(string);
            ((ImageView)view.findViewById(R.id.icon)).setImageResource(R.drawable.ic_close);
            ((CardView)view.findViewById(R.id.parent_view)).setCardBackgroundColor(loginActivity.getResources().getColor(R.color.red_600));
            toast.setView(view);
            toast.show();
        }
        loginActivity.fullScreen.setVisibility(8);
    }

    @Override
    public void onFetchSuccess(Call call2, Response response2) {
        // Any code other than 200 is handled the same way as a failed fetch.
        int d = response2.code();
        if (d == 200) {
            if (((UserProfile)response2.body()).getStatus().equalsIgnoreCase("success")) {
                UserProfile userProfile = (UserProfile)response2.body();
                AdProvider adProvider = new AdProvider((LoginActivity)this.secondary, 0);
                adProvider.clear();
                adProvider.saveUser(userProfile);
                ConfigCache.userInfo = userProfile;
                AdAccess.setState((LoginActivity)this.secondary, false);
                SharedPreferences.Editor editor = ((LoginActivity)this.secondary).getSharedPreferences("login_status", 0).edit();
                editor.putBoolean("login_status", true);
                editor.apply();
                editor.commit();
                String string = (String)this.primary;
                // Age falls back to 18 when the text is empty or not a number; "25" stores 25,
                // while "abc" keeps 18.
                int n = 18;
                if (!string.isEmpty()) {
                    try {
                        n = Integer.parseInt((String)this.primary);
                    }
                    catch (NumberFormatException numberFormatException) {
                        // keep the default age
                    }
                }
                SharedPreferences.Editor editor2 = ((LoginActivity)this.secondary).getSharedPreferences("AdultModePrefs", 0).edit();
                editor2.putInt("edad", n);
                editor2.apply();
                LoginActivity loginActivity = (LoginActivity)this.secondary;
                // The subscription check runs last, using the id read back from the provider after
                // saveUser. Its reply goes to AppOpenAdCallback with tag 6.
                String string2 = adProvider.getUser().getId();
                ((SubscriptionApi)ConfigCache2.getInstance().create(SubscriptionApi.class)).getActiveStatus(ApiParams.apiKey, string2).enqueue(new AppOpenAdCallback(loginActivity, 6));
                return;
            } else if (!this.paused) {
                LoginActivity loginActivity = (LoginActivity)this.secondary;
                LayoutInflater layoutInflater = (LayoutInflater)loginActivity.getSystemService("layout_inflater");
                String string = ((UserProfile)response2.body()).getMessage();
                Toast toast = new Toast(loginActivity);
                toast.setDuration(1);
                View view = layoutInflater.inflate(R.layout.toast_icon_text, null);
                ((TextView)view.findViewById(R.id.message)).setText(string);
                ((ImageView)view.findViewById(R.id.icon)).setImageResource(R.drawable.ic_close);
                ((CardView)view.findViewById(R.id.parent_view)).setCardBackgroundColor(loginActivity.getResources().getColor(R.color.red_600));
                toast.setView(view);
                toast.show();
                LoginActivity.dismissLoadingDialog((LoginActivity)this.secondary);
            }
            ((LoginActivity)this.secondary).fullScreen.setVisibility(8);
        } else {
            this.onFetchError(call2, null);
        }
    }

    @Override
    public void onChanged(Object object) {
        // The flag is set before forwarding, so it already reads true while onLoadFinished runs.
        this.paused = true;
        ((LoaderCallbacks)this.secondary).onLoadFinished((Loader)this.primary, object);
    }

    @Override
    public String toString() {
        switch (this.type) {
            default: {
                return super.toString();
            }
            case 4: {
                StringBuilder stringBuilder = new StringBuilder();
                stringBuilder.append(super.toString());
                stringBuilder.append("{numRequests=");
                stringBuilder.append(((Set)this.primary).size());
                stringBuilder.append(", isPaused=");
                stringBuilder.append(this.paused);
                stringBuilder.append("}");
                return stringBuilder.toString();
            }
            case 2: {
                return ((LoaderCallbacks)this.secondary).toString();
            }
        }
    }

    /**
     * Tracker role. The weak-keyed set drops a request once nothing else references it, while the
     * ArrayList keeps strong references for as long as the requests stay in it.
     */
    public LoadState() {
        this.type = 4;
        this.primary = Collections.newSetFromMap(new WeakHashMap());
        this.secondary = new ArrayList();
    }

    public LoadState(Context context, Handler handler, PlayerWrapper playerWrapper) {
        this.type = 0;
        // The application Context is stored rather than the caller's, so holding it does not keep
        // an Activity alive.
        this.primary = context.getApplicationContext();
        this.secondary = new ConnectivityReceiver(this, handler, playerWrapper);
    }

    public LoadState(LoginActivity loginActivity, String string, boolean bl) {
        this.type = 3;
        this.secondary = loginActivity;
        this.primary = string;
        // bl becomes the paused flag, so true silences the error toasts from the start.
        this.paused = bl;
    }

    public LoadState(Loader loader2, LoaderCallbacks loaderCallbacks) {
        this.type = 2;
        // The delivered flag starts false until onChanged passes the first value on.
        this.paused = false;
        this.primary = loader2;
        this.secondary = loaderCallbacks;
    }
}
