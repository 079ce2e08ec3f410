/*
 * Routes callbacks from many sources to one target object: Retrofit fetch replies, ad listener
 * events, profile-install results, a JSON link reply, keyboard requests, descriptor reopening and
 * history writes. Constructors set type and target together, and several make the target a second
 * CallbackDispatcher or helper holder rather than the final object. The fetch handlers for types
 * 5, 12, 17 and 22 update a screen and often show a toast inflated from toast_icon_text. The
 * default fetch branch treats the target as an AdManager: it swaps out the pending callbacks and
 * cached items under that manager's lock, then notifies the callbacks outside the lock. History
 * writes run through a Completable on the io scheduler and report completion on the main thread.
 */
package unnamed;

import android.content.Context;
import android.graphics.Rect;
import android.os.Build;
import android.os.ParcelFileDescriptor;
import android.system.ErrnoException;
import android.system.Os;
import android.system.OsConstants;
import android.util.Log;
import android.view.inputmethod.InputMethodManager;
import androidx.profileinstaller.ProfileInstallReceiver;
import androidx.profileinstaller.ProfileInstaller;
import java.io.IOException;
import java.util.UUID;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowInsetsController;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.profileinstaller.ProfileInstallReceiver;

import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.JSONObjectRequestListener;
import com.belvevio.global.PassResetActivity;
import com.belvevio.global.ProfileActivity;
import com.belvevio.global.PurchasePlanActivity;
import com.belvevio.global.R;
import com.belvevio.global.SearchResultActivity;
import com.belvevio.global.network.model.SearchModel;
import com.belvevio.global.room.PlayerHistoryDB;
import com.bytedance.sdk.openadsdk.api.interstitial.PAGInterstitialAdInteractionListener;
import com.bytedance.sdk.openadsdk.api.nativeAd.PAGNativeAdInteractionListener;
import com.bytedance.sdk.openadsdk.api.reward.PAGRewardItem;
import com.bytedance.sdk.openadsdk.api.reward.PAGRewardedAdInteractionListener;
import com.google.android.gms.ads.mediation.MediationAdCallback;
import com.google.android.gms.ads.mediation.MediationRewardedAdCallback;
import com.google.android.material.internal.ScrimInsetsFrameLayout;

import io.reactivex.Completable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.UUID;

import androidx.room.Room;
import okhttp3.Response;
import retrofit2.Call;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One object implements many listener interfaces. The `type` chosen at construction selects the
 * branch each callback runs and the class `target` is cast to, so a mismatched type and target
 * fails with ClassCastException only when the callback fires. (Brought in with the app's roles:
 * Retrofit replies of its screens, the player-history store and the link reply, with the
 * keyboard, descriptor and ProfileInstaller roles; the ad-network, Guava and window-insets internals
 * merged into it went.)
 */
public class CallbackDispatcher implements
        ProfileInstaller.DiagnosticsCallback, PAGInterstitialAdInteractionListener, PAGNativeAdInteractionListener, PAGRewardedAdInteractionListener, FetchCallback, JSONObjectRequestListener, DescriptorProvider, ChangeListener, KeyboardHelper {
    /**
     * Fixed at construction and read by every switch in the class; being final, nothing can change
     * which branch an instance runs.
     */
    public final int type;
    /**
     * Public and mutable; each call site casts it to its own class, and the one-argument int
     * constructor leaves it null until a caller assigns it.
     */
    public Object target;

    /**
     * Leaves target null, so any callback that casts and dereferences it throws until target has
     * been set from outside.
     */
    public CallbackDispatcher(int type) {
        this.type = type;
    }

    private final void noOp() {
    }

    /**
     * Only ever adds: passing false leaves an index that was added before still in the set. Target
     * must be a FlagSet, such as the one the no-argument constructor creates.
     */
    public void setFlag(int index, boolean enabled) {
        FlagSet flags = (FlagSet) this.target;
        if (enabled) {
            flags.add(index);
        }
    }

    @Override
    public void onComplete() {
    }

    /**
     * Target must be a View, and a null target makes this a no-op. The keyboard is hidden for the
     * window the view belongs to, with flag 0 meaning no extra hide conditions.
     */
    public void hideKeyboard() {
        View view = (View) this.target;
        if (view != null) {
            ((InputMethodManager) view.getContext().getSystemService("input_method")).hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * subscribeOn moves the action's work to the io scheduler even though it is written after
     * observeOn. Only the completion signal comes back on the main thread, where
     * CompletionObserver(0) receives it.
     */
    public void deleteHistory(String id) {
        Completable.fromAction(new DeleteHistoryAction(this, id)).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(new CompletionObserver(0));
    }

    /**
     * Type picks the screen. Each screen case hides that screen's progress indicator and prints
     * the stack trace. Types 5, 12 and 22 also show a red toast with the close icon, and any other
     * type falls to the AdManager branch.
     */
    @Override
    public void onFetchError(Call call, Throwable th) {
        switch (this.type) {
            case 5: {
                PassResetActivity passResetActivity = (PassResetActivity) this.target;
                LayoutInflater layoutInflater = (LayoutInflater) passResetActivity.getSystemService("layout_inflater");
                // The throwable's message is appended straight after the period with no space,
                // e.g. "Something went wrong.timeout"; a null message appends "null".
                String str = "Something went wrong." + th.getMessage();
                Toast toast = new Toast(passResetActivity);
                // Duration 1 is Toast.LENGTH_LONG.
                toast.setDuration(1);
                // Inflated with no parent because the toast takes the view; the layout must
                // provide the message, icon and parent_view ids used below.
                View inflate = layoutInflater.inflate(R.layout.toast_icon_text, null);
                ((TextView) inflate.findViewById(R.id.message)).setText(str);
                ((ImageView) inflate.findViewById(R.id.icon)).setImageResource(R.drawable.ic_close);
                ((CardView) inflate.findViewById(R.id.parent_view)).setCardBackgroundColor(passResetActivity.getResources().getColor(R.color.red_600));
                toast.setView(inflate);
                toast.show();
                // Cancels the screen's progress dialog so it does not stay up after the failure.
                passResetActivity.progressDialog.cancel();
                th.printStackTrace();
                return;
            }
            case 12: {
                ProfileActivity profileActivity = (ProfileActivity) this.target;
                LayoutInflater layoutInflater = (LayoutInflater) profileActivity.getSystemService("layout_inflater");
                String string = profileActivity.getString(R.string.something_went_wrong);
                Toast toast = new Toast(profileActivity);
                toast.setDuration(1);
                View inflate = layoutInflater.inflate(R.layout.toast_icon_text, null);
                ((TextView) inflate.findViewById(R.id.message)).setText(string);
                ((ImageView) inflate.findViewById(R.id.icon)).setImageResource(R.drawable.ic_close);
                ((CardView) inflate.findViewById(R.id.parent_view)).setCardBackgroundColor(profileActivity.getResources().getColor(R.color.red_600));
                toast.setView(inflate);
                toast.show();
                // 8 is View.GONE.
                profileActivity.progressBar.setVisibility(8);
                th.printStackTrace();
                return;
            }
            case 17:
                ((PurchasePlanActivity) this.target).progressBar.setVisibility(8);
                th.printStackTrace();
                return;
            case 22: {
                SearchResultActivity searchResultActivity = (SearchResultActivity) this.target;
                searchResultActivity.itemProgressBar.setVisibility(8);
                searchResultActivity.loadingLayout.setVisibility(8);
                searchResultActivity.loadingProgress.setVisibility(8);
                // 0 is View.VISIBLE: the content area comes back while all three loading
                // indicators go away.
                searchResultActivity.loadingContent.setVisibility(0);
                // Fills rootLayout with the fetch_error state and then shows it. The success path
                // hides this same container when results exist.
                AdAccess.showError(searchResultActivity.rootLayout, searchResultActivity.getString(R.string.fetch_error));
                searchResultActivity.rootLayout.setVisibility(0);
                th.printStackTrace();
                LayoutInflater layoutInflater = (LayoutInflater) searchResultActivity.getSystemService("layout_inflater");
                Toast toast = new Toast(searchResultActivity);
                toast.setDuration(1);
                View inflate = layoutInflater.inflate(R.layout.toast_icon_text, null);
                ((TextView) inflate.findViewById(R.id.message)).setText("Something went wrong.");
                ((ImageView) inflate.findViewById(R.id.icon)).setImageResource(R.drawable.ic_close);
                ((CardView) inflate.findViewById(R.id.parent_view)).setCardBackgroundColor(searchResultActivity.getResources().getColor(R.color.red_600));
                toast.setView(inflate);
                toast.show();
                return;
            }
            // Any other type treats target as an AdManager. Copying and clearing pending, copying
            // cached and dropping the task reference all happen under one lock. A callback added
            // concurrently therefore lands either in this batch or in the list for a later fetch,
            // never in both.
            default: {
                ArrayList pending;
                ArrayList cached;
                synchronized (((AdManager) this.target).lock) {
                    pending = new ArrayList<>(((AdManager) this.target).pending);
                    ((AdManager) this.target).pending.clear();
                    cached = AdManager.copyOf(((AdManager) this.target).cached);
                    ((AdManager) this.target).task = null;
                }
                // After a failed fetch, previously cached items still go to every waiting
                // callback. Only with an empty cache does each callback instead get a
                // NotifyRunnable with code 5 posted to the manager's handler.
                if (!cached.isEmpty()) {
                    AdManager.dispatch((AdManager) this.target, pending, cached);
                } else {
                    AdManager adManager = (AdManager) this.target;
                    int size = pending.size();
                    int i = 0;
                    // Walks the local snapshot, not the shared list, so the posting runs outside
                    // the lock.
                    while (i < size) {
                        Object item = pending.get(i);
                        i++;
                        ItemsCallback2 callback = (ItemsCallback2) item;
                        adManager.handler.post(new NotifyRunnable(callback, 5));
                    }
                }
                return;
            }
        }
    }

    /**
     * Returns a new SplitIterator for each call, passing this dispatcher along with the splitter
     * and the sequence.
     */
    public Iterator iterator(Splitter splitter, CharSequence charSequence) {
        return new SplitIterator(this, splitter, charSequence);
    }

    /**
     * Diagnostic codes are ignored; only results are logged and forwarded.
     */
    @Override
    public void onDiagnosticReceived(int code, Object data) {
    }

    /**
     * Maps the installer result code to its constant name for the log; 9 and unknown codes get an
     * empty message. For codes 6 to 8, data is cast to Throwable, so it must be a Throwable or
     * null there. Every code, including unknown ones, is then passed on as the
     * ProfileInstallReceiver target's result code.
     */
    @Override
    public void onResultReceived(int code, Object data) {
        String message;
        switch (code) {
            case 1:
                message = "RESULT_INSTALL_SUCCESS";
                break;
            case 2:
                message = "RESULT_ALREADY_INSTALLED";
                break;
            case 3:
                message = "RESULT_UNSUPPORTED_ART_VERSION";
                break;
            case 4:
                message = "RESULT_NOT_WRITABLE";
                break;
            case 5:
                message = "RESULT_DESIRED_FORMAT_UNSUPPORTED";
                break;
            case 6:
                message = "RESULT_BASELINE_PROFILE_NOT_FOUND";
                break;
            case 7:
                message = "RESULT_IO_EXCEPTION";
                break;
            case 8:
                message = "RESULT_PARSE_EXCEPTION";
                break;
            case 10:
                message = "RESULT_INSTALL_SKIP_FILE_SUCCESS";
                break;
            case 11:
                message = "RESULT_DELETE_SKIP_FILE_SUCCESS";
                break;
            default:
                message = "";
                break;
        }
        // error results carry the causing Throwable
        if (code == 6 || code == 7 || code == 8) {
            Log.e("ProfileInstaller", message, (Throwable) data);
        }
        ((ProfileInstallReceiver) this.target).setResultCode(code);
    }

    /**
     * Uses the same type-to-screen mapping as onFetchError. Each branch casts the reply body to
     * the response class its screen expects, and any other type updates an AdManager's cache.
     */
    @Override
    public void onFetchSuccess(Call call, retrofit2.Response response2) {
        switch (this.type) {
            case 5: {
                PassResetActivity passResetActivity = (PassResetActivity) this.target;
                // Only a 200 reply is handled; any other status does nothing here, leaving the
                // progress dialog showing.
                if (response2.code() == 200) {
                    PassResetResponse resetResponse = (PassResetResponse) response2.body();
                    // Compared case-sensitively, unlike the profile branch's equalsIgnoreCase. The
                    // server's message is shown either way: green with the done icon on success,
                    // red with the close icon otherwise.
                    if (resetResponse.getStatus().equals("success")) {
                        LayoutInflater layoutInflater = (LayoutInflater) passResetActivity.getSystemService("layout_inflater");
                        String message = resetResponse.getMessage();
                        Toast toast = new Toast(passResetActivity);
                        toast.setDuration(1);
                        View inflate = layoutInflater.inflate(R.layout.toast_icon_text, null);
                        ((TextView) inflate.findViewById(R.id.message)).setText(message);
                        ((ImageView) inflate.findViewById(R.id.icon)).setImageResource(R.drawable.ic_done);
                        ((CardView) inflate.findViewById(R.id.parent_view)).setCardBackgroundColor(passResetActivity.getResources().getColor(R.color.green_500));
                        toast.setView(inflate);
                        toast.show();
                        passResetActivity.progressDialog.cancel();
                    } else {
                        LayoutInflater layoutInflater = (LayoutInflater) passResetActivity.getSystemService("layout_inflater");
                        String message = resetResponse.getMessage();
                        Toast toast = new Toast(passResetActivity);
                        toast.setDuration(1);
                        View inflate = layoutInflater.inflate(R.layout.toast_icon_text, null);
                        ((TextView) inflate.findViewById(R.id.message)).setText(message);
                        ((ImageView) inflate.findViewById(R.id.icon)).setImageResource(R.drawable.ic_close);
                        ((CardView) inflate.findViewById(R.id.parent_view)).setCardBackgroundColor(passResetActivity.getResources().getColor(R.color.red_600));
                        toast.setView(inflate);
                        toast.show();
                        passResetActivity.progressDialog.cancel();
                    }
                }
                return;
            }
            case 12: {
                ProfileActivity profileActivity = (ProfileActivity) this.target;
                // The status is read from the raw OkHttp response, which holds the same code that
                // response2.code() reports.
                Response response = response2.raw();
                Object body = response2.body();
                if (response.code() == 200) {
                    ProfileUpdateResponse updateResponse = (ProfileUpdateResponse) body;
                    if (updateResponse.getStatus().equalsIgnoreCase("success")) {
                        // A successful update is saved as the current user before the toast
                        // appears.
                        new AdProvider(profileActivity, 0).saveUser(updateResponse);
                        LayoutInflater layoutInflater = (LayoutInflater) profileActivity.getSystemService("layout_inflater");
                        String message = updateResponse.getMessage();
                        Toast toast = new Toast(profileActivity);
                        toast.setDuration(1);
                        View inflate = layoutInflater.inflate(R.layout.toast_icon_text, null);
                        ((TextView) inflate.findViewById(R.id.message)).setText(message);
                        ((ImageView) inflate.findViewById(R.id.icon)).setImageResource(R.drawable.ic_done);
                        ((CardView) inflate.findViewById(R.id.parent_view)).setCardBackgroundColor(profileActivity.getResources().getColor(R.color.green_500));
                        toast.setView(inflate);
                        toast.show();
                        profileActivity.progressBar.setVisibility(8);
                    } else {
                        LayoutInflater layoutInflater = (LayoutInflater) profileActivity.getSystemService("layout_inflater");
                        String message = updateResponse.getMessage();
                        Toast toast = new Toast(profileActivity);
                        toast.setDuration(1);
                        View inflate = layoutInflater.inflate(R.layout.toast_icon_text, null);
                        ((TextView) inflate.findViewById(R.id.message)).setText(message);
                        ((ImageView) inflate.findViewById(R.id.icon)).setImageResource(R.drawable.ic_close);
                        ((CardView) inflate.findViewById(R.id.parent_view)).setCardBackgroundColor(profileActivity.getResources().getColor(R.color.red_600));
                        toast.setView(inflate);
                        toast.show();
                        profileActivity.progressBar.setVisibility(8);
                    }
                } else {
                    // Non-200 replies show the generic something_went_wrong string instead of a
                    // server message.
                    LayoutInflater layoutInflater = (LayoutInflater) profileActivity.getSystemService("layout_inflater");
                    String string = profileActivity.getString(R.string.something_went_wrong);
                    Toast toast = new Toast(profileActivity);
                    toast.setDuration(1);
                    View inflate = layoutInflater.inflate(R.layout.toast_icon_text, null);
                    ((TextView) inflate.findViewById(R.id.message)).setText(string);
                    ((ImageView) inflate.findViewById(R.id.icon)).setImageResource(R.drawable.ic_close);
                    ((CardView) inflate.findViewById(R.id.parent_view)).setCardBackgroundColor(profileActivity.getResources().getColor(R.color.red_600));
                    toast.setView(inflate);
                    toast.show();
                    profileActivity.progressBar.setVisibility(8);
                }
                return;
            }
            case 17: {
                PackageResponse packageResponse = (PackageResponse) response2.body();
                PurchasePlanActivity purchasePlanActivity = (PurchasePlanActivity) this.target;
                // The package list is stored on the activity even when empty; the adapter is built
                // only when there is at least one package.
                purchasePlanActivity.packages = packageResponse.getPackages();
                if (packageResponse.getPackages().size() > 0) {
                    purchasePlanActivity.emptyText.setVisibility(8);
                    PackageAdapter adapter = new PackageAdapter(purchasePlanActivity, packageResponse.getPackages());
                    purchasePlanActivity.packageList.setAdapter(adapter);
                } else {
                    purchasePlanActivity.emptyText.setVisibility(0);
                }
                // The progress bar is hidden on both the filled and the empty path.
                purchasePlanActivity.progressBar.setVisibility(8);
                return;
            }
            case 22: {
                SearchResultActivity searchResultActivity = (SearchResultActivity) this.target;
                ArrayList items = searchResultActivity.items;
                searchResultActivity.itemProgressBar.setVisibility(8);
                searchResultActivity.loadingLayout.setVisibility(8);
                searchResultActivity.loadingProgress.setVisibility(8);
                searchResultActivity.loadingContent.setVisibility(0);
                // Reset on every reply, whatever its status, before the status is checked.
                searchResultActivity.loadingMore = false;
                if (response2.code() == 200) {
                    // Results are appended to the list already held, so each page grows it. The
                    // empty state shows only when the accumulated list is empty: 20 items held
                    // plus an empty page still shows results.
                    items.addAll(((SearchModel) response2.body()).getResults());
                    if (!items.isEmpty()) {
                        searchResultActivity.resultsAdapter.notifyDataSetChanged();
                        searchResultActivity.rootLayout.setVisibility(8);
                    } else {
                        searchResultActivity.movieLayout.setVisibility(8);
                        AdAccess.showEmptyState(searchResultActivity.rootLayout, searchResultActivity.getString(R.string.no_item_found), searchResultActivity.getString(R.string.state_subtitle_search_results));
                        searchResultActivity.rootLayout.setVisibility(0);
                    }
                } else {
                    LayoutInflater layoutInflater = (LayoutInflater) searchResultActivity.getSystemService("layout_inflater");
                    Toast toast = new Toast(searchResultActivity);
                    toast.setDuration(1);
                    View inflate = layoutInflater.inflate(R.layout.toast_icon_text, null);
                    ((TextView) inflate.findViewById(R.id.message)).setText("Something went wrong.");
                    ((ImageView) inflate.findViewById(R.id.icon)).setImageResource(R.drawable.ic_close);
                    ((CardView) inflate.findViewById(R.id.parent_view)).setCardBackgroundColor(searchResultActivity.getResources().getColor(R.color.red_600));
                    toast.setView(inflate);
                    toast.show();
                    AdAccess.showError(searchResultActivity.rootLayout, searchResultActivity.getString(R.string.fetch_error));
                    searchResultActivity.rootLayout.setVisibility(0);
                }
                return;
            }
            // As in onFetchError, target is an AdManager, and reading the reply, updating the
            // cache and taking the waiting callbacks all run under its lock.
            default: {
                List fallback = Collections.EMPTY_LIST;
                int index;
                List fresh;
                boolean updated;
                ArrayList waiting;
                AdManager adManager;
                synchronized (((AdManager) this.target).lock) {
                    boolean successful = response2.isSuccessful();
                    index = 0;
                    Object body;
                    // A reply counts only if it is 2xx, has a body and that body reports itself
                    // valid. Otherwise the cache, domains and expiry stay as they were, and the
                    // old cache is copied as a fallback.
                    if (successful && (body = response2.body()) != null && ((ProfileResponse) body).isValid()) {
                        ProfileResponse profileResponse = (ProfileResponse) response2.body();
                        ArrayList received;
                        // A missing item list becomes an empty cache rather than null.
                        if (profileResponse.items() == null) {
                            received = new ArrayList<>();
                            fresh = received;
                        } else {
                            received = AdManager.copyOf(profileResponse.items());
                            fresh = received;
                        }
                        AdManager store = (AdManager) this.target;
                        store.cached = received;
                        List domains = profileResponse.list();
                        // The allowed-domain list is copied, and a null list becomes an empty one.
                        store.allowedDomains = domains == null ? new ArrayList<>() : new ArrayList<>(domains);
                        long now = System.currentTimeMillis();
                        int ttl = profileResponse.ttl();
                        // ttl is in seconds, at least 30 s; 2 minutes when not given
                        store.expiresAt = now + (ttl <= 0 ? 120000L : Math.max(ttl * 1000L, 30000L));
                        updated = true;
                    } else {
                        // On this path fresh is set to the empty list and is read only when
                        // updated is true; fallback takes the copy of the old cache.
                        List copy = AdManager.copyOf(((AdManager) this.target).cached);
                        fresh = fallback;
                        fallback = copy;
                        updated = false;
                    }
                    waiting = new ArrayList<>(((AdManager) this.target).pending);
                    ((AdManager) this.target).pending.clear();
                    adManager = (AdManager) this.target;
                    adManager.task = null;
                }
                // A refreshed cache is dispatched even when it is empty, so waiting callbacks then
                // get an empty list rather than code 5.
                if (updated) {
                    AdManager.dispatch(adManager, waiting, fresh);
                } else if (!fallback.isEmpty()) {
                    AdManager.dispatch((AdManager) this.target, waiting, fallback);
                } else {
                    AdManager manager = (AdManager) this.target;
                    int size = waiting.size();
                    while (index < size) {
                        Object item = waiting.get(index);
                        index++;
                        ItemsCallback2 callback = (ItemsCallback2) item;
                        manager.handler.post(new NotifyRunnable(callback, 5));
                    }
                }
                return;
            }
        }
    }

    /**
     * Target is the inner type-3 dispatcher made by the ParcelFileDescriptor constructor, and its
     * own target is the descriptor. Each call returns that same descriptor object after seeking it
     * to offset 0. An lseek failure is wrapped in IOException and passed on unchecked by rethrow.
     */
    @Override
    public ParcelFileDescriptor reopen() {
        try {
            ParcelFileDescriptor parcelFileDescriptor = (ParcelFileDescriptor) ((CallbackDispatcher) this.target).target;
            try {
                // rewind to the start before handing the descriptor out
                Os.lseek(parcelFileDescriptor.getFileDescriptor(), 0L, OsConstants.SEEK_SET);
                return parcelFileDescriptor;
            } catch (ErrnoException e) {
                throw new IOException(e);
            }
        } catch (Throwable thrown) {
            // rethrow throws the original throwable unchanged; this throw is never reached at run
            // time but lets the method end without a return.
            throw rethrow(thrown);
        }
    }

    /**
     * An editor view, or one in edit mode, requests focus itself; any other view defers to
     * whatever already has focus in its window. With nothing focused, the content root is used.
     * The runnable is posted only while that view's window has focus, so a call made earlier does
     * nothing.
     */
    public void showKeyboard() {
        View view = (View) this.target;
        if (view != null) {
            View focused;
            if (!view.isInEditMode() && !view.onCheckIsTextEditor()) {
                focused = view.getRootView().findFocus();
            } else {
                view.requestFocus();
                focused = view;
            }
            if (focused == null) {
                focused = view.getRootView().findViewById(android.R.id.content);
            }
            if (focused != null && focused.hasWindowFocus()) {
                focused.post(new ViewActionRunnable(focused, 4));
            }
        }
    }

    /**
     * Like deleteHistory, the write runs on the io scheduler and completion lands on the main
     * thread, here observed by CompletionObserver(1).
     */
    public void updateHistory(String id, long position) {
        Completable.fromAction(new UpdateHistoryAction(this, id, position)).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(new CompletionObserver(1));
    }

    /**
     * Type 0 uses the interstitial wrapper, type 1 the native one and any other value the rewarded
     * one. A wrapper whose mediation callback is still null ignores the click.
     */
    @Override
    public void onAdClicked() {
        switch (this.type) {
            case 0: {
                MediationAdCallback mediationAdCallback = ((InterstitialAdWrapper) this.target).interstitialCallback;
                if (mediationAdCallback != null) {
                    mediationAdCallback.reportAdClicked();
                }
                return;
            }
            case 1: {
                MediationAdCallback mediationAdCallback = ((NativeAdWrapper) this.target).nativeCallback;
                if (mediationAdCallback != null) {
                    mediationAdCallback.reportAdClicked();
                }
                return;
            }
            default: {
                MediationAdCallback mediationAdCallback = ((RewardedAdWrapper) this.target).rewardedCallback;
                if (mediationAdCallback != null) {
                    mediationAdCallback.reportAdClicked();
                }
                return;
            }
        }
    }

    @Override
    public void onAdDismissed() {
        // Type 1 forwards nothing on dismissal; the other two report the ad closed when their
        // callback is set.
        switch (this.type) {
            case 0: {
                MediationAdCallback mediationAdCallback = ((InterstitialAdWrapper) this.target).interstitialCallback;
                if (mediationAdCallback != null) {
                    mediationAdCallback.onAdClosed();
                }
                return;
            }
            case 1:
                break;
            default: {
                MediationAdCallback mediationAdCallback = ((RewardedAdWrapper) this.target).rewardedCallback;
                if (mediationAdCallback != null) {
                    mediationAdCallback.onAdClosed();
                }
                break;
            }
        }
    }

    @Override
    public void onAdShowed() {
        // Interstitial and rewarded ads report opened and then an impression; native ads report
        // only the impression.
        switch (this.type) {
            case 0: {
                InterstitialAdWrapper interstitialAdWrapper = (InterstitialAdWrapper) this.target;
                MediationAdCallback mediationAdCallback = interstitialAdWrapper.interstitialCallback;
                if (mediationAdCallback != null) {
                    mediationAdCallback.onAdOpened();
                    interstitialAdWrapper.interstitialCallback.reportAdImpression();
                }
                return;
            }
            case 1: {
                MediationAdCallback mediationAdCallback = ((NativeAdWrapper) this.target).nativeCallback;
                if (mediationAdCallback != null) {
                    mediationAdCallback.reportAdImpression();
                }
                return;
            }
            default: {
                RewardedAdWrapper rewardedAdWrapper = (RewardedAdWrapper) this.target;
                MediationAdCallback mediationAdCallback = rewardedAdWrapper.rewardedCallback;
                if (mediationAdCallback != null) {
                    mediationAdCallback.onAdOpened();
                    rewardedAdWrapper.rewardedCallback.reportAdImpression();
                }
                return;
            }
        }
    }

    @Override
    public void onCancel() {
        ((androidx.fragment.app.x) this.target).a();
    }

    /** The details screens' names for updateHistory and for a first entry at position 0. */
    public void savePosition(String id, long position) {
        updateHistory(id, position);
    }

    public void updateProgress(String id, long position) {
        updateHistory(id, position);
    }

    public void insert(String id) {
        updateHistory(id, 0L);
    }

    /**
     * Link request failures are ignored, so the owner's listener is not called for them.
     */
    @Override
    public void onError(ANError aNError) {
    }

    /**
     * LinkStore.link is static and shared. A reply without a string link field sets it to the
     * empty string instead of failing. Either way, one stream entry of quality Normal is passed to
     * the owner's listener with false and "mp4".
     */
    @Override
    public void onResponse(JSONObject jSONObject) {
        try {
            LinkStore.link = jSONObject.getString("link");
        } catch (JSONException e) {
            LinkStore.link = "";
        }
        ExtractedUrl streamItem = new ExtractedUrl();
        streamItem.url = LinkStore.link;
        streamItem.quality = "Normal";
        ArrayList arrayList = new ArrayList<>();
        arrayList.add(streamItem);
        ((LinkResolver) this.target).owner.listener.onLinksReady(arrayList, false, "mp4");
    }

    /**
     * Forwarded only when the wrapper already has a rewarded callback; otherwise the reward event
     * is dropped.
     */
    @Override
    public void onUserEarnedReward(PAGRewardItem pAGRewardItem) {
        MediationRewardedAdCallback mediationRewardedAdCallback = ((RewardedAdWrapper) this.target).rewardedCallback;
        if (mediationRewardedAdCallback != null) {
            mediationRewardedAdCallback.onUserEarnedReward();
        }
    }

    @Override
    public void onUserEarnedRewardFail(int i, String str) {
        AdErrors.createError(i, "Failed to reward user: " + str).toString();
    }

    /**
     * Only type 19 appends its target, through that target's own toString, as a fragment field.
     */
    @Override
    public String toString() {
        switch (this.type) {
            case 19:
                return super.toString() + "{fragment=" + ((FragmentHolder) this.target) + "}";
            default:
                return super.toString();
        }
    }

    /**
     * General-purpose constructor: the caller supplies a target whose class matches what the given
     * type's branches cast to.
     */
    public CallbackDispatcher(Object obj, int type) {
        this.type = type;
        this.target = obj;
    }

    /**
     * Type 18 keeps the application-wide referral_prefs SharedPreferences, opened in private mode
     * 0. Every other type builds a Room database named Player_DB; build() only configures it, and
     * Room opens it on first access.
     */
    public CallbackDispatcher(Context context, int type) {
        this.type = type;
        switch (type) {
            case 18:
                this.target = context.getApplicationContext().getSharedPreferences("referral_prefs", 0);
                return;
            default:
                this.target = Room.databaseBuilder(context, PlayerHistoryDB.class, "Player_DB").build();
                return;
        }
    }

    /**
     * Type 4 wraps the descriptor in an inner type-3 dispatcher; reopen reads it back through both
     * targets.
     */
    public CallbackDispatcher(ParcelFileDescriptor parcelFileDescriptor) {
        this.type = 4;
        this.target = new CallbackDispatcher(parcelFileDescriptor, 3);
    }

    /**
     * The target is a new type-20 Wrapper built around the given wrapper.
     */
    public CallbackDispatcher(String str, Wrapper wrapper) {
        this.type = 20;
        this.target = new Wrapper(wrapper, 20);
    }

    /**
     * On API 30 and up the target is a WindowInsetsHolder bound to the view; below that it is an
     * inner type-24 dispatcher holding the view. Both outer objects are type 25, so code reading
     * target must handle either class.
     */
    public CallbackDispatcher(View view) {
        this.type = 25;
        if (Build.VERSION.SDK_INT >= 30) {
            WindowInsetsHolder windowInsetsHolder = new WindowInsetsHolder(view, 24);
            windowInsetsHolder.view = view;
            this.target = windowInsetsHolder;
        } else {
            this.target = new CallbackDispatcher(view, 24);
        }
    }

    /**
     * Also type 25, with a holder that carries only the controller and no view.
     */
    public CallbackDispatcher(WindowInsetsController windowInsetsController) {
        this.type = 25;
        WindowInsetsHolder windowInsetsHolder = new WindowInsetsHolder(null, 24);
        windowInsetsHolder.controller = windowInsetsController;
        this.target = windowInsetsHolder;
    }

    /**
     * Type 16 keeps just the UUID as its target.
     */
    public CallbackDispatcher(UUID uuid, int i, byte[] bArr) {
        this.type = 16;
        this.target = uuid;
    }

    /**
     * Type 7 keeps the source as its target.
     */
    public CallbackDispatcher(Source source, BackInvokedListener backInvokedListener) {
        this.type = 7;
        this.target = source;
    }

    /**
     * Type 8 starts with a FlagSet(2) as target, which setFlag adds indices to.
     */
    public CallbackDispatcher() {
        this.type = 8;
        this.target = new FlagSet(2);
    }

    /**
     * T is inferred as RuntimeException at the call site, so any throwable, checked or not, leaves
     * through this cast unchanged and unwrapped.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
