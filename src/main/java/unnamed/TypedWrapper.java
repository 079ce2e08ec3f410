/*
 * Bundles many unrelated adapters and callbacks into one class. kind is fixed at construction; it
 * decides what target holds and, in the switch-based methods, which branch handles an event.
 * Methods cast target to the type they expect, so a wrapper works only through the methods that
 * match its kind, and the others fail with ClassCastException. Its roles include ContentInfo and
 * its builder, a byte stream read big-endian, a transfer-state flow updated by compare-and-set,
 * and nested message writing. They also include network callbacks that update subscription,
 * country and sports screens, and room polls that repost themselves after 1500 ms.
 */
package unnamed;

import android.content.ClipData;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;
import android.view.ContentInfo;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.datastore.preferences.protobuf.e;

import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.JSONObjectRequestListener;
import com.belvevio.global.DetailsAdultActivity;
import com.belvevio.global.DetailsMovieActivity;
import com.belvevio.global.R;
import com.belvevio.global.fragments.DeportesFragment;
import com.belvevio.global.nav_fragments.CheckSubFragment;
import com.belvevio.global.nav_fragments.CountryFragment;
import com.belvevio.global.network.apis.SubscriptionApi;
import java.io.EOFException;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.protobuf.h;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.WeakHashMap;
import java.util.concurrent.ConcurrentHashMap;

import kotlin.NoWhenBranchMatchedException;


import retrofit2.Call;
import retrofit2.Response;
import org.json.JSONException;
import org.json.JSONObject;

public final class TypedWrapper implements 
    ContentSink, 
    FetchCallback, 
    ViewInsetsListener, 
    JSONObjectRequestListener, 
    ChangeListener, 
    b50, 
    ByteReader, 
    CodecBufferAccess, 
    zc2, 
    JsonCallback, 
    ConnectionListener {
    /**
     * Chooses the branch in onFetchError, onFetchSuccess, both onError methods, onResponse,
     * onSuccess and toString. An unlisted value falls to each switch's default branch, so it still
     * needs the target type that branch casts to.
     */
    public final int kind;
    /**
     * Its type depends on kind. Kind 9 holds a ContentInfo.Builder and kind 10 a ContentInfo.
     * Kinds 5 and 6 hold the output passed to their constructors, and kind 26 holds a
     * ConcurrentHashMap. The callback kinds hold the fragment, manager or poller they update.
     */
    public Object target;

    private void ignoreError(ANError error) {}

    private void ignoreRequestError(ANError error) {}

    @Override
    public int getFlags2() {
        return ((ContentInfo) this.target).getFlags();
    }

    @Override
    public void b(Uri uri) {
        // Needs the kind-9 builder target made by the ClipData constructor.
        ContentInfoHelper.setLinkUri((ContentInfo.Builder) this.target, uri);
    }

    @Override
    public PlayerRequest build() {
        // The built ContentInfo is wrapped in a new kind-10 TypedWrapper, through the ContentInfo
        // constructor, before it goes into PlayerRequest.
        return new PlayerRequest(new TypedWrapper(((ContentInfo.Builder) this.target).build()));
    }

    /**
     * Removes every callback and message posted with token as its token object, including the
     * delayed post that scheduleNext makes; menuItem plays no part.
     */
    @Override
    public void cancelPendingCallbacks(ScheduleToken token, MenuItem menuItem) {
        ((ScheduleHost) this.target).handler.removeCallbacksAndMessages(token);
    }

    @Override
    public int readUnsignedShort() {
        // Big-endian: the first byte read is the high one, so 0x12 followed by 0x34 gives 0x1234.
        // Java evaluates the left readByte first, which keeps that order. The end of the stream
        // surfaces as EOFException through readByte.
        return (readByte() << 8) | readByte();
    }

    @Override
    public ContentInfo getContentInfo() {
        return (ContentInfo) this.target;
    }

    @Override
    public void onFetchError(Call call, Throwable throwable) {
        // kind says which screen owned the failed call: 2 the subscription-code check, 13 the
        // country list, 16 the creator manager, and any other kind the sports fragment.
        switch (this.kind) {
            case 2:
                throwable.printStackTrace();
                CheckSubFragment checkSubFragment = (CheckSubFragment) this.target;
                // The fragment may have been detached by the time the callback runs, and getString
                // on a detached fragment throws, hence the isAdded check.
                if (checkSubFragment.isAdded()) {
                    // 8 is View.GONE, and the 0 passed to makeText is Toast.LENGTH_SHORT.
                    checkSubFragment.loadingBar.setVisibility(8);
                    Toast.makeText(checkSubFragment.getContext(), checkSubFragment.getString(R.string.failed_to_communicate), 0).show();
                }
                break;
            case 13:
                CountryFragment countryFragment = (CountryFragment) this.target;
                // A call cancelled on purpose leaves the screen unchanged, with no error state
                // shown.
                if (countryFragment.isAdded() && !call.isCanceled()) {
                    countryFragment.swipeRefresh.setRefreshing(false);
                    countryFragment.showState(countryFragment.getString(R.string.fetch_error));
                }
                break;
            case 16: {
                // The creator programme settings could not be fetched: every waiting callback hears so.
                CreatorManager manager = (CreatorManager) this.target;
                // It is cleared before the listeners are told, the same as on the success path.
                manager.subscribed = false;
                CreatorManager.logFailure("getSettings", throwable);
                CreatorManager.notifyError(manager, "No pudimos cargar el programa de creadores.");
                break;
            }
            default:
                // The progress bar may be null, hence the check. The toast is shown only when a
                // context is still available.
                DeportesFragment deportesFragment = (DeportesFragment) this.target;
                View view = deportesFragment.progressBar;
                if (view != null) {
                    view.setVisibility(8);
                }
                if (deportesFragment.getContext() != null) {
                    Toast.makeText(deportesFragment.getContext(), deportesFragment.getString(R.string.failed_to_communicate), 0).show();
                    break;
                }
        }
    }

    @Override
    public ClipData getClip2() {
        return ((ContentInfo) this.target).getClip();
    }

    @Override
    public Object get() {
        // Needs target to be a ContextRef whose value is a Context. A new ServiceBundle is built
        // on each call.
        Context context = (Context) ((ContextRef) this.target).value;
        FactoryVariant factoryVariant = new FactoryVariant(13);
        return new ServiceBundle(7, context, factoryVariant, new SupplierVariant(8), false);
    }

    @Override
    public int getSource() {
        return ((ContentInfo) this.target).getSource();
    }

    /**
     * Finds the entry whose token matches by identity. It then posts, 200 ms later, an
     * ItemCallbackRequest that carries the following entry (null after the last one) and action,
     * tagged with token so cancelPendingCallbacks can remove it.
     */
    @Override
    public void scheduleNext(ScheduleToken token, ScheduleAction action) {
        Handler handler;
        boolean found;
        ScheduleEntry nextEntry;
        ScheduleHost scheduleHost = (ScheduleHost) this.target;
        // Passing null drops every pending post on this handler, whatever its token, so a step
        // scheduled earlier never runs once this method is called again.
        scheduleHost.handler.removeCallbacksAndMessages(null);
        List list = scheduleHost.entries;
        int size = list.size();
        int i = 0;
        // The search compares references (==), not equals. With entries [A, B, C] and token B, i
        // ends at 1.
        while (true) {
            if (i >= size) {
                found = false;
                i = -1;
                break;
            }
            found = token == ((ScheduleEntry) list.get(i)).token;
            if (found) {
                break;
            } else {
                i++;
            }
        }
        // An unknown token schedules nothing, but the handler has already been cleared above.
        if (!found) {
            return;
        }
        // With token C in [A, B, C], i2 is 3, which is past the end, so nextEntry is null.
        int i2 = i + 1;
        if (i2 < list.size()) {
            nextEntry = (ScheduleEntry) list.get(i2);
            handler = scheduleHost.handler;
        } else {
            handler = scheduleHost.handler;
            nextEntry = null;
        }
        // postAtTime takes an absolute time on the uptimeMillis clock, so the delay is added to
        // SystemClock.uptimeMillis() and not to wall-clock time.
        handler.postAtTime((Runnable) new ItemCallbackRequest(this, nextEntry, action, token, 0), token, SystemClock.uptimeMillis() + 200L);
    }

    @Override
    public void onFetchSuccess(Call call, Response response2) {
        switch (this.kind) {
            case 16: {
                // The creator programme settings: the rates are kept for the earnings estimate,
                // then every waiting callback gets them.
                CreatorManager manager = (CreatorManager) this.target;
                // It is cleared first, so the early error return below also leaves the manager not
                // subscribed.
                manager.subscribed = false;
                ApiResult result = (ApiResult) response2.body();
                // Four cases share one error path: an HTTP error, an empty body, a result that
                // reports failure, or no data. The message comes from extractErrorMessage, which
                // is given the fallback text.
                if (!response2.isSuccessful() || result == null || !result.isSuccess() || result.getData() == null) {
                    CreatorManager.notifyError(manager, CreatorManager.extractErrorMessage(manager, response2, result, "No pudimos cargar el programa de creadores."));
                    return;
                }
                // The data is turned back into a Gson tree so that it can be unwrapped and then
                // parsed into CreatorSettings.
                com.google.gson.JsonElement element = manager.gson.toJsonTree(result.getData());
                // The settings may come wrapped in a "settings" object
                if (element.isJsonObject() && element.getAsJsonObject().has("settings") && element.getAsJsonObject().get("settings").isJsonObject()) {
                    element = element.getAsJsonObject().get("settings");
                }
                // After parsing, the unwrapped settings JSON (not the whole response) is stored
                // under creator_draft before the listeners run. apply() writes to disk
                // asynchronously.
                CreatorSettings settings = manager.gson.fromJson(element, CreatorSettings.class);
                ((SharedPreferences) manager.prefs.preferences).edit().putString("creator_draft", element.toString()).apply();
                CreatorManager.notifySuccess(manager, settings, CreatorManager.orDefault(manager, result.getMessage(), "Programa de creadores listo."));
                return;
            }
            case 2:
                // A null body or status gives the generic failure toast. active starts a follow-up
                // request, inactive shows a "code already used" toast, and any other status shows
                // a "code does not exist" toast.
                PlanInfo planInfo = (PlanInfo) response2.body();
                CheckSubFragment checkSubFragment = (CheckSubFragment) this.target;
                if (planInfo == null || planInfo.getStatus() == null) {
                    checkSubFragment.loadingBar.setVisibility(8);
                    Toast.makeText(checkSubFragment.getActivity(), checkSubFragment.getString(R.string.failed_to_communicate), 0).show();
                    return;
                }
                Log.e("test", planInfo.getStatus());
                // equals is called on getStatus, so the null check above has to come first.
                if (planInfo.getStatus().equals("active")) {
                    FragmentActivity activity = checkSubFragment.getActivity();
                    LinearLayout linearLayout = checkSubFragment.successLayout;
                    LinearLayout linearLayout2 = checkSubFragment.enterCodeLayout;
                    ProgressBar progressBar = checkSubFragment.loadingBar;
                    // Without a stored user id the method returns and the loading bar stays
                    // visible.
                    String userId = AppUtils2.getUserId(activity);
                    // The follow-up call receives both layouts and the loading bar in its
                    // AppDataHub callback; the bar is not hidden here.
                    if (userId != null) {
                        ((SubscriptionApi) ApiClient.getInstance().create(SubscriptionApi.class)).getActiveCodeExitoStatus(ApiParams.apiKey, userId).enqueue(new AppDataHub(activity, linearLayout2, progressBar, linearLayout, 17, false));
                        return;
                    }
                    return;
                }
                if (planInfo.getStatus().equals("inactive")) {
                    checkSubFragment.loadingBar.setVisibility(8);
                    Context activity2 = checkSubFragment.getActivity();
                    // Builds a custom toast from toast_icon_text with a close icon on a red card;
                    // setDuration(1) is Toast.LENGTH_LONG.
                    LayoutInflater layoutInflater = (LayoutInflater) activity2.getSystemService("layout_inflater");
                    Toast toast = new Toast(activity2);
                    toast.setDuration(1);
                    View inflate = layoutInflater.inflate(R.layout.toast_icon_text, null);
                    ((TextView) inflate.findViewById(com.onesignal.R.id.message)).setText("El codigo ya se uso");
                    ((ImageView) inflate.findViewById(com.onesignal.R.id.icon)).setImageResource(R.drawable.ic_close);
                    ((CardView) inflate.findViewById(R.id.parent_view)).setCardBackgroundColor(activity2.getResources().getColor(R.color.red_600));
                    toast.setView(inflate);
                    toast.show();
                    return;
                }
                // Any status other than active or inactive ends here, an empty string included.
                checkSubFragment.loadingBar.setVisibility(8);
                Context activity3 = checkSubFragment.getActivity();
                LayoutInflater layoutInflater2 = (LayoutInflater) activity3.getSystemService("layout_inflater");
                Toast toast2 = new Toast(activity3);
                toast2.setDuration(1);
                View inflate2 = layoutInflater2.inflate(R.layout.toast_icon_text, null);
                ((TextView) inflate2.findViewById(com.onesignal.R.id.message)).setText("El codigo ingresado no existe");
                ((ImageView) inflate2.findViewById(com.onesignal.R.id.icon)).setImageResource(R.drawable.ic_close);
                ((CardView) inflate2.findViewById(R.id.parent_view)).setCardBackgroundColor(activity3.getResources().getColor(R.color.red_600));
                toast2.setView(inflate2);
                toast2.show();
                return;
            case 13:
                CountryFragment countryFragment = (CountryFragment) this.target;
                // A detached fragment ignores the response. Otherwise refreshing stops first, so
                // every outcome below clears the swipe spinner.
                if (countryFragment.isAdded()) {
                    countryFragment.swipeRefresh.setRefreshing(false);
                    Object obj = response2.body();
                    // An HTTP error or a null body shows fetch_error, and an empty list shows
                    // no_item_found.
                    if (!response2.isSuccessful() || obj == null) {
                        countryFragment.showState(countryFragment.getString(R.string.fetch_error));
                        return;
                    }
                    List list = (List) obj;
                    if (list.isEmpty()) {
                        countryFragment.showState(countryFragment.getString(R.string.no_item_found));
                        return;
                    }
                    // Entries are appended to countries and existing items are kept.
                    // notifyDataSetChanged then redraws the whole list.
                    Iterator iterator = list.iterator();
                    while (iterator.hasNext()) {
                        CountryEntry countryEntry = (CountryEntry) iterator.next();
                        VideoItem videoItem = new VideoItem();
                        videoItem.setId(countryEntry.getId());
                        videoItem.setTitle(countryEntry.getTitle());
                        videoItem.setImageUrl(countryEntry.getImageUrl());
                        countryFragment.countries.add(videoItem);
                    }
                    countryFragment.adapter.notifyDataSetChanged();
                    countryFragment.progressBar.setVisibility(8);
                    countryFragment.noItemLayout.setVisibility(8);
                    // 0 is View.VISIBLE: the list appears while the progress bar and the empty
                    // layout are hidden.
                    countryFragment.swipeRefresh.setVisibility(0);
                    return;
                }
                return;
            default:
                DeportesFragment deportesFragment = (DeportesFragment) this.target;
                ArrayList arrayList = deportesFragment.movies;
                if (deportesFragment.isAdded()) {
                    Object obj2 = response2.body();
                    // Only HTTP 200 counts. Any other code or a null body returns without hiding
                    // the progress bar.
                    if (response2.code() != 200 || obj2 == null) {
                        return;
                    }
                    View view = deportesFragment.progressBar;
                    if (view != null) {
                        view.setVisibility(8);
                    }
                    // size is the length before appending and becomes the start of the insert:
                    // with 10 movies already listed and 5 new ones, the call is
                    // notifyItemRangeInserted(10, 5).
                    int size = arrayList.size();
                    int i = 0;
                    while (true) {
                        List list2 = (List) obj2;
                        if (i < list2.size()) {
                            CategoryItem categoryItem = (CategoryItem) list2.get(i);
                            VideoItem videoItem2 = new VideoItem();
                            videoItem2.setImageUrl(categoryItem.getImageUrl());
                            videoItem2.setTitle(categoryItem.getTitle());
                            videoItem2.setId(categoryItem.getMovieId());
                            videoItem2.setReleaseDate(categoryItem.getReleaseDate());
                            // Type "1" gives tvseries and any other value gives movie. getType
                            // must be non-null, or equals throws NullPointerException.
                            if (categoryItem.getType().equals("1")) {
                                videoItem2.setVideoType("tvseries");
                            } else {
                                videoItem2.setVideoType("movie");
                            }
                            arrayList.add(videoItem2);
                            i++;
                        } else {
                            deportesFragment.adapter.notifyItemRangeInserted(size, list2.size());
                            return;
                        }
                    }
                } else {
                    return;
                }
        }
    }

    @Override
    public DataLoader j(AppDataHub dataHub) {
        // Needs target to be a SharedRegistry, such as the one kind 21 creates. A new
        // RegistryLoader is built on each call.
        return (DataLoader) (Object) new RegistryLoader((SharedRegistry) this.target, 1);
    }

    @Override
    public void k(int i) {
        // Sets flags on the kind-9 builder target.
        ContentInfoHelper.setFlags((ContentInfo.Builder) this.target, i);
    }

    @Override
    public short readByte() {
        // Returns 0 to 255 as a short. The end of the stream throws EOFException, which rethrow
        // passes on even though this method declares no checked exceptions.
        try {
            return readStreamByte();
        } catch (IOException e) {
            throw TypedWrapper.<RuntimeException>rethrow(e);
        }
    }

    /**
     * The stream read behind readByte; the declared interfaces carry no throws clause, so readByte
     * passes an IOException on unchanged through rethrow.
     */
    private short readStreamByte() throws IOException {
        // read() returns -1 at the end of the stream and otherwise 0 to 255, so the cast to short
        // never changes the value.
        int read = ((InputStream) this.target).read();
        if (read != -1) {
            return (short) read;
        }
        throw new EOFException();
    }

    /**
     * Two-level lookup on the kind-26 map: descriptor picks an inner map and key picks the value.
     * A missing inner map or a missing value gives null, and a null descriptor throws because
     * ConcurrentHashMap rejects null keys.
     */
    public Object getCachedValue(FieldDescriptor2 descriptor, SharedRegistry key) {
        ConcurrentHashMap concurrentHashMap = (ConcurrentHashMap) this.target;
        Map map = (Map) concurrentHashMap.get(descriptor);
        Object obj = null;
        Object obj2 = map != null ? map.get(key) : null;
        if (obj2 != null) {
            obj = obj2;
        }
        return obj;
    }

    public TransferState getStateValue() {
        // Needs target to be a StateFlow, which kind 20 sets up.
        return (TransferState) ((kotlinx.coroutines.flow.StateFlow) this.target).getValue();
    }

    @Override
    public void onChanged(Object obj) {
        LifecycleSource owner = (LifecycleSource) obj;
        DialogFragment dialogFragment = (DialogFragment) this.target;
        if (owner != null && dialogFragment.getShowsDialog()) {
            View requireView = dialogFragment.requireView();
            if (requireView.getParent() != null) {
                throw new IllegalStateException("DialogFragment can not be attached to a container view");
            }
            if (dialogFragment.getDialog() != null) {
                if (androidx.fragment.app.FragmentManager.isLoggingEnabled(3)) {
                    Objects.toString(dialogFragment.getDialog());
                }
                dialogFragment.getDialog().setContentView(requireView);
            }
        }
    }

    /**
     * Kind 4 reports 401 as an invalid token and otherwise passes the raw error body; other kinds
     * tell the extraction listener that onResponse would have answered that extraction failed.
     */
    @Override
    public void onError(ANError error) {
        switch (this.kind) {
            case 4:
                JsonCallback apiCallback = (JsonCallback) this.target;
                if (error.getErrorCode() == 401) {
                    apiCallback.onError("Token inválido");
                    return;
                } else {
                    apiCallback.onError(error.getErrorBody());
                    return;
                }
            // For kind 18 the ExtractorCallback sits inside a wrapper's inner field; in the
            // default branch target is the ExtractorCallback itself. onResponse follows the same
            // split.
            case 18:
                ((ExtractCallback) ((ExtractorCallback) ((WrappedExtractorCallback) this.target).inner).listener).onExtractFailed();
                break;
            default:
                ((ExtractCallback) ((ExtractorCallback) this.target).listener).onExtractFailed();
                break;
        }
    }

    @Override
    public void onResponse(JSONObject json) {
        switch (this.kind) {
            case 4:
                ((JsonCallback) this.target).onSuccess(json);
                break;
            case 18:
                // The file field goes into the static StreamExtractor.fileUrl, which both branches
                // share. A missing field leaves an empty URL that is still reported through
                // onExtracted, not onExtractFailed.
                Log.e("test", String.valueOf(json));
                try {
                    StreamExtractor.fileUrl = json.getString("file");
                } catch (JSONException e) {
                    StreamExtractor.fileUrl = "";
                }
                // The result is a single URL at quality Normal, passed on with false and mp4 as
                // the other onExtracted arguments.
                ExtractedUrl extractedUrl = new ExtractedUrl();
                extractedUrl.url = StreamExtractor.fileUrl;
                extractedUrl.quality = "Normal";
                ArrayList arrayList = new ArrayList();
                arrayList.add(extractedUrl);
                ((ExtractCallback) ((ExtractorCallback) ((WrappedExtractorCallback) this.target).inner).listener).onExtracted(arrayList, false, "mp4");
                break;
            default:
                Log.e("test", String.valueOf(json));
                try {
                    StreamExtractor.fileUrl = json.getString("file");
                } catch (JSONException e) {
                    StreamExtractor.fileUrl = "";
                }
                ExtractedUrl extractedUrl2 = new ExtractedUrl();
                extractedUrl2.url = StreamExtractor.fileUrl;
                extractedUrl2.quality = "Normal";
                ArrayList arrayList2 = new ArrayList();
                arrayList2.add(extractedUrl2);
                ((ExtractCallback) ((ExtractorCallback) this.target).listener).onExtracted(arrayList2, false, "mp4");
                break;
        }
    }

    @Override
    public void onSuccess(JSONObject json) {
        switch (this.kind) {
            case 27:
                DetailsAdultActivity detailsAdultActivity = (DetailsAdultActivity) (Object) ((AdultRoomPoller) this.target).activity;
                try {
                    // optBoolean returns false when success is missing, so such a response only
                    // reschedules the poll.
                    if (json.optBoolean("success")) {
                        // The parsed room passes through refreshRoom before it is stored and
                        // shown. Then selecting_servers runs checkSelectionState, playing resolves
                        // the stream, and any other status does nothing.
                        RoomData room = detailsAdultActivity.refreshRoom(DetailsAdultActivity.parseRoom(detailsAdultActivity, json.getJSONObject("room_data")));
                        detailsAdultActivity.roomState = room;
                        detailsAdultActivity.updateRoomParticipants(room);
                        if ("selecting_servers".equalsIgnoreCase(room.getStatus())) {
                            DetailsAdultActivity.checkSelectionState(detailsAdultActivity);
                        } else if ("playing".equalsIgnoreCase(room.getStatus())) {
                            DetailsAdultActivity.resolveAndShowStream(detailsAdultActivity);
                        }
                    }
                } catch (Exception e) {
                    // Any exception thrown while handling the response is logged and swallowed, so
                    // a bad response does not stop the polling.
                    Log.e("CinemaMode", "Polling parse error", e);
                }
                // Every outcome reposts pollTask 1500 ms later, until the activity is finishing or
                // has no pollHandler. onError(String) does the same, so polling carries on through
                // failures.
                if (detailsAdultActivity.pollHandler != null && !detailsAdultActivity.isFinishing()) {
                    detailsAdultActivity.pollHandler.postDelayed(detailsAdultActivity.pollTask, 1500L);
                    break;
                }
                break;
            // The same polling cycle for the movie details screen, through that activity's own
            // methods.
            default:
                DetailsMovieActivity detailsMovieActivity = (DetailsMovieActivity) (Object) ((MovieRoomPoller) this.target).activity;
                try {
                    if (json.optBoolean("success")) {
                        RoomData room2 = detailsMovieActivity.syncParticipants(DetailsMovieActivity.parseRoom(detailsMovieActivity, json.getJSONObject("room_data")));
                        detailsMovieActivity.room = room2;
                        detailsMovieActivity.updateRoomUi(room2);
                        if ("selecting_servers".equalsIgnoreCase(room2.getStatus())) {
                            DetailsMovieActivity.onRoomReady(detailsMovieActivity);
                        } else if ("playing".equalsIgnoreCase(room2.getStatus())) {
                            DetailsMovieActivity.submitSelectedServer(detailsMovieActivity);
                        }
                    }
                } catch (Exception e2) {
                    Log.e("CinemaMode", "Polling parse error", e2);
                }
                if (detailsMovieActivity.pollHandler != null && !detailsMovieActivity.isFinishing()) {
                    detailsMovieActivity.pollHandler.postDelayed(detailsMovieActivity.pollTask, 1500L);
                    break;
                }
                break;
        }
    }

    /**
     * A compare-and-set loop: it reads the current state, decides the next one, and retries if
     * another thread changed the value in between.
     */
    public void updateState(TransferState newState) {
        kotlinx.coroutines.flow.MutableStateFlow stateFlow = (kotlinx.coroutines.flow.MutableStateFlow) this.target;
        while (true) {
            Object value = stateFlow.getValue();
            Object current = value;
            Object next = current;
            // Idle and initial states are replaced, a running state only moves to higher progress, a finished state stays
            if (!(current instanceof IdleTransferState) && !(boolean) RuntimeChecks.areEqual(current, InitialTransferState.instance)) {
                if (current instanceof RunningTransferState) {
                    // Progress has to rise strictly. With a current value of 40, a new 40 keeps 40
                    // and a new 55 moves to 55. A lower or equal value leaves next as current, so
                    // the compare-and-set writes the same value back.
                    if ((int) newState.progress > (int) ((TransferState) current).progress) {
                        next = newState;
                    }
                } else if (!(current instanceof FinishedTransferState)) {
                    break;
                }
            } else {
                next = newState;
            }
            // A null current or next value is replaced by NullSymbols.NULL_VALUE before
            // compareAndSet.
            OwnerToken nullMarker = NullSymbols.NULL_VALUE;
            if (value == null) {
                value = nullMarker;
            }
            if (next == null) {
                next = nullMarker;
            }
            // false means the value changed after getValue, so the loop reads it again and decides
            // afresh.
            if (stateFlow.compareAndSet(value, next)) {
                return;
            }
        }
        throw new NoWhenBranchMatchedException();
    }

    /**
     * Needs the kind-5 target. The schema writes to output.g, which the kind-5 constructor set to
     * this wrapper.
     */
    public void writeMessage(int i, Object obj, ProtoSchema schema) {
        com.google.protobuf.h output = (com.google.protobuf.h) this.target;
        ProtoMessage message = (ProtoMessage) obj;
        // The calls E(i, 3) and E(i, 4) bracket the schema's write and must keep this order around
        // it.
        output.E(i, 3);
        schema.writeTo(message, output.g);
        output.E(i, 4);
    }

    @Override
    public void setExtras(Bundle bundle) {
        ContentInfoHelper.setExtras((ContentInfo.Builder) this.target, bundle);
    }

    @Override
    public long skip(long count) {
        try {
            return skipStream(count);
        } catch (IOException e) {
            throw TypedWrapper.<RuntimeException>rethrow(e);
        }
    }

    /** The skipping behind skip; an IOException reaches the caller of skip unchanged. */
    private long skipStream(long count) throws IOException {
        InputStream inputStream = (InputStream) this.target;
        // A negative count skips nothing and returns 0.
        if (count < 0) {
            return 0L;
        }
        long remaining = count;
        // Returns the number of bytes actually skipped: a count of 10 on a stream with 4 bytes
        // left returns 4, whether skip or single-byte reads consumed them.
        while (remaining > 0) {
            long skip = inputStream.skip(remaining);
            if (skip <= 0) {
                // skip() made no progress; read a single byte to detect the end of the stream
                if (inputStream.read() == -1) {
                    break;
                }
                // The byte just read counts as one skipped byte.
                skip = 1;
            }
            remaining -= skip;
        }
        return count - remaining;
    }

    /**
     * The kind-6 counterpart of writeMessage: A(i, 3) and A(i, 4) bracket the schema's write to
     * output.n, which the kind-6 constructor set to this wrapper.
     */
    public void writeNested(int i, Object obj, DatastoreSchema schema) throws IOException {
        androidx.datastore.preferences.protobuf.e output = (androidx.datastore.preferences.protobuf.e) this.target;
        DatastoreMessage message = (DatastoreMessage) obj;
        output.A(i, 3);
        schema.writeTo(message, output.n);
        output.A(i, 4);
    }

    @Override
    public String toString() {
        // Only kind 10 prints its ContentInfo; every other kind uses Object's default text.
        switch (this.kind) {
            case 10:
                return "ContentInfoCompat{" + ((ContentInfo) this.target) + "}";
            default:
                return super.toString();
        }
    }

    /**
     * A polling failure only reposts pollTask after 1500 ms, unless the activity is finishing or
     * has no pollHandler. The room state is left as it is.
     */
    @Override
    public void onError(String str) {
        switch (this.kind) {
            case 27:
                DetailsAdultActivity detailsAdultActivity = (DetailsAdultActivity) (Object) ((AdultRoomPoller) this.target).activity;
                if (detailsAdultActivity.pollHandler != null && !detailsAdultActivity.isFinishing()) {
                    detailsAdultActivity.pollHandler.postDelayed(detailsAdultActivity.pollTask, 1500L);
                    break;
                }
                break;
            default:
                DetailsMovieActivity detailsMovieActivity = (DetailsMovieActivity) (Object) ((MovieRoomPoller) this.target).activity;
                if (detailsMovieActivity.pollHandler != null && !detailsMovieActivity.isFinishing()) {
                    detailsMovieActivity.pollHandler.postDelayed(detailsMovieActivity.pollTask, 1500L);
                    break;
                }
                break;
        }
    }

    /** Throws t as it is (a checked exception included) from a method that declares none. */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> T rethrow(Throwable t) throws T {
        // T is erased, so the cast does nothing at run time and the original exception object
        // propagates unchanged.
        throw (T) t;
    }

    /**
     * The general form: target must match what the methods of the given kind cast it to.
     */
    public TypedWrapper(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * These kinds build their own target. 11 leaves it null, 20 gets StateFlows.create at
     * InitialTransferState, and 21 a SharedRegistry. 24 gets an asynchronous Handler on the main
     * looper and 26 an empty ConcurrentHashMap. Any other kind gets a BoundsState in DEFAULT mode.
     */
    public TypedWrapper(int i) {
        this.kind = i;
        switch (i) {
            case 11:
                return;
            case 20:
                this.target = StateFlows.create(InitialTransferState.instance);
                return;
            case 21:
                this.target = new SharedRegistry(10);
                return;
            case 24:
                // createAsync makes a Handler whose messages are not held back by the looper's
                // synchronization barriers.
                this.target = androidx.core.os.HandlerCompat.createAsync(Looper.getMainLooper());
                return;
            case 26:
                this.target = new ConcurrentHashMap(16);
                return;
            default:
                BoundsState boundsState = new BoundsState();
                boundsState.mode = BoundsMode.DEFAULT;
                new Rect();
                new Rect();
                this.target = boundsState;
                return;
        }
    }

    /**
     * Kind 14. An empty userId throws IllegalArgumentException after target is already set, and a
     * null userId throws NullPointerException at length().
     */
    public TypedWrapper(String userId) {
        this.kind = 14;
        this.target = userId;
        if (userId.length() <= 0) {
            throw new IllegalArgumentException("userId should not be empty");
        }
    }

    /**
     * Kind 9: target is a ContentInfo.Builder made from clipData and source i. b, k, setExtras and
     * build all need this kind.
     */
    public TypedWrapper(ClipData clipData, int i) {
        this.kind = 9;
        this.target = ContentInfoHelper.createBuilder(clipData, i);
    }

    /**
     * Links both ways: output.n refers back to this wrapper, and writeNested hands that field to
     * the schema.
     */
    public TypedWrapper(androidx.datastore.preferences.protobuf.e output) {
        this.kind = 6;
        this.target = output;
        output.n = this;
    }

    /**
     * checkNotNull rejects a null output before output.g is set to refer back to this wrapper.
     */
    public TypedWrapper(com.google.protobuf.h output) {
        this.kind = 5;
        ProtoChecks.checkNotNull(output, "output");
        this.target = output;
        output.g = this;
    }

    /**
     * Kind 10: getFlags2, getClip2, getSource, getContentInfo and toString read this ContentInfo.
     */
    public TypedWrapper(ContentInfo contentInfo) {
        this.kind = 10;
        this.target = contentInfo;
    }
}
