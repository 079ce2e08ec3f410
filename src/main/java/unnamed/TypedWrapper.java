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

import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.JSONObjectRequestListener;
import com.belvevio.global.DetailsAdultActivity;
import com.belvevio.global.DetailsMovieActivity;
import com.belvevio.global.R;
import com.belvevio.global.fragments.DeportesFragment;
import com.belvevio.global.nav_fragments.CheckSubFragment;
import com.belvevio.global.nav_fragments.CountryFragment;
import com.belvevio.global.network.apis.SubscriptionApi;
import com.bumptech.glide.load.resource.bitmap.DefaultImageHeaderParser$Reader$EndOfFileException;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.WeakHashMap;
import java.util.concurrent.ConcurrentHashMap;

import retrofit2.Call;
import retrofit2.Response;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * A single object serving many callback interfaces. kind selects the behavior, and target holds
 * the object that kind works on. Each method casts target to the type its kind expects, so calling
 * a method under another kind throws ClassCastException.
 */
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
    ErrorListener2, 
    ApiCallback, 
    ConnectionListener {
    public final int kind;
    /**
     * Its type depends on kind and is set by the constructors. It stays null for kind 11.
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
        ContentInfoHelper.setLinkUri((ContentInfo.Builder) this.target, uri);
    }

    @Override
    public PlayerRequest build() {
        // The built ContentInfo is wrapped as a kind 10 instance.
        return new PlayerRequest(new TypedWrapper(((ContentInfo.Builder) this.target).build()));
    }

    @Override
    public void onFetchError(Call call, Throwable throwable) {
        switch (this.kind) {
            case 2:
                throwable.printStackTrace();
                break;
            case 16: {
                // The creator programme settings could not be fetched: every waiting callback hears so.
                CreatorManager manager = (CreatorManager) this.target;
                manager.subscribed = false;
                CreatorManager.logFailure("getSettings", throwable);
                CreatorManager.notifyError(manager, "No pudimos cargar el programa de creadores.");
                break;
            }
            default:
                DeportesFragment deportesFragment = (DeportesFragment) this.target;
                View view = deportesFragment.progressBar;
                if (view != null) {
                    // 8 is View.GONE, 0 is View.VISIBLE, and a Toast duration of 0 is
                    // LENGTH_SHORT.
                    view.setVisibility(8);
                }
                if (deportesFragment.getContext() != null) {
                    Toast.makeText(deportesFragment.getContext(), deportesFragment.getString(R.string.failed_to_communicate), 0).show();
                    break;
                }
        }
    }

    @Override
    public void onFetchSuccess(Call call, Response response2) {
        switch (this.kind) {
            case 16: {
                // The creator programme settings: the rates are kept for the earnings estimate,
                // then every waiting callback gets them.
                CreatorManager manager = (CreatorManager) this.target;
                manager.subscribed = false;
                ApiResult result = (ApiResult) response2.body();
                if (!response2.isSuccessful() || result == null || !result.isSuccess() || result.getData() == null) {
                    CreatorManager.notifyError(manager, CreatorManager.extractErrorMessage(manager, response2, result, "No pudimos cargar el programa de creadores."));
                    return;
                }
                CreatorSettings settings = manager.gson.fromJson(manager.gson.toJsonTree(result.getData()), CreatorSettings.class);
                CreatorManager.notifySuccess(manager, settings, CreatorManager.orDefault(manager, result.getMessage(), "Programa de creadores listo."));
                return;
            }
            case 2:
                PlanInfo planInfo = (PlanInfo) response2.body();
                CheckSubFragment checkSubFragment = (CheckSubFragment) this.target;
                Log.e("test", planInfo.getStatus());
                // "active" triggers a second status request. "inactive" reports the code as used.
                // Any other status is reported as a code that does not exist.
                if (planInfo.getStatus().equals("active")) {
                    FragmentActivity activity = checkSubFragment.getActivity();
                    LinearLayout linearLayout = checkSubFragment.successLayout;
                    LinearLayout linearLayout2 = checkSubFragment.enterCodeLayout;
                    ProgressBar progressBar = checkSubFragment.loadingBar;
                    String userId = AppUtils2.getUserId(activity);
                    // Without a stored user id, the status request is not sent.
                    if (userId != null) {
                        ((SubscriptionApi) ApiClient.getInstance().create(SubscriptionApi.class)).getActiveCodeExitoStatus(ApiParams.apiKey, userId).enqueue(new AppDataHub(activity, linearLayout2, progressBar, linearLayout, 17, false));
                        return;
                    }
                    return;
                }
                if (planInfo.getStatus().equals("inactive")) {
                    checkSubFragment.loadingBar.setVisibility(8);
                    Context activity2 = checkSubFragment.getActivity();
                    // This string is the value of Context.LAYOUT_INFLATER_SERVICE. A duration of 1
                    // is Toast.LENGTH_LONG.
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
                if (countryFragment.isAdded()) {
                    countryFragment.refreshLayout.setRefreshing(false);
                    Response response = response2.response;
                    Object obj = response2.data;
                    // When response.q is false or the body is missing, the fetch error is shown
                    // instead of the list.
                    if (!response.q || obj == null) {
                        countryFragment.showMessage(countryFragment.getString(R.string.fetch_error));
                        return;
                    }
                    List list = (List) obj;
                    if (list.isEmpty()) {
                        countryFragment.showMessage(countryFragment.getString(R.string.no_item_found));
                        return;
                    }
                    Iterator iterator = list.iterator();
                    while (iterator.hasNext()) {
                        CountryEntry countryEntry = (CountryEntry) iterator.next();
                        VideoItem videoItem = new VideoItem();
                        videoItem.setId(countryEntry.getId());
                        videoItem.setTitle(countryEntry.getTitle());
                        videoItem.setImageUrl(countryEntry.getImageUrl());
                        // Items are appended to the existing list; nothing here clears it first.
                        countryFragment.countries.add(videoItem);
                    }
                    countryFragment.adapter.notifyDataSetChanged();
                    countryFragment.loadingBar.setVisibility(8);
                    countryFragment.noItemLayout.setVisibility(8);
                    countryFragment.refreshLayout.setVisibility(0);
                    return;
                }
                return;
            case 16:
                CreatorDashboard creatorDashboard = (CreatorDashboard) this.target;
                // Cleared before any parsing, so every success path resets it.
                creatorDashboard.loadingSettings = false;
                ApiResult result = (ApiResult) response2.data;
                if (response2.response.q && result != null && result.isSuccess()) {
                    JsonElement element = (JsonElement) result.getData();
                    // Starting from the cached value means a null, JSON null or unparsable payload
                    // falls back to the cache.
                    PaymentSettings settings = creatorDashboard.settingsStore.getCachedSettings();
                    if (element != null) {
                        try {
                            if (!element.isJsonNull()) {
                                // The settings may come wrapped in a "settings" object
                                if (element.isJsonObject()) {
                                    JsonObject asJsonObject = element.getAsJsonObject();
                                    if (asJsonObject.has("settings") && asJsonObject.get("settings").isJsonObject()) {
                                        element = asJsonObject.get("settings");
                                    }
                                }
                                PaymentSettings parsed = creatorDashboard.gson.fromJson(element, PaymentSettings.class);
                                if (parsed != null) {
                                    // Make sure the preferred method is part of the method list
                                    if (parsed.getPaymentMethods().isEmpty()) {
                                        if (!TextUtils.isEmpty(parsed.getPreferredMethod())) {
                                            parsed.getPaymentMethods().add(parsed.getPreferredMethod());
                                        } else {
                                            parsed.getPaymentMethods().add("binance");
                                        }
                                    } else if (!TextUtils.isEmpty(parsed.getPreferredMethod())) {
                                        // The loop stops at the first entry equal to the preferred
                                        // method, ignoring case. If none matches, the preferred
                                        // method goes to the front. For example, ["paypal"] with
                                        // "Binance" becomes ["Binance","paypal"], and ["BINANCE"]
                                        // with "binance" is unchanged.
                                        Iterator<String> methodIterator = parsed.getPaymentMethods().iterator();
                                        String method;
                                        do {
                                            if (!methodIterator.hasNext()) {
                                                parsed.getPaymentMethods().add(0, parsed.getPreferredMethod());
                                                break;
                                            }
                                            method = methodIterator.next();
                                        } while (TextUtils.isEmpty(method) || !method.equalsIgnoreCase(parsed.getPreferredMethod()));
                                    }
                                    settings = parsed;
                                }
                            }
                        } catch (Exception e) {
                            // Any exception while parsing or editing the method list leaves
                            // settings at the cached value.
                            CreatorDashboard.logFailure("parseSettings", e);
                        }
                    }
                    // Only usable settings are persisted. Otherwise usable cached settings are
                    // shown, and an error appears only when neither is usable.
                    if (CreatorDashboard.hasUsableSettings(creatorDashboard, settings)) {
                        SettingsStore settingsStore = creatorDashboard.settingsStore;
                        // Holds the store's monitor while writing the JSON and the sync time in
                        // one editor. apply() writes to disk asynchronously.
                        synchronized (settingsStore) {
                            ((SharedPreferences) settingsStore.prefs).edit().putString("settings_json", ((Gson) settingsStore.gson).toJson(settings))
                                    .putLong("last_settings_sync", System.currentTimeMillis()).apply();
                        }
                        CreatorDashboard.showSettings(creatorDashboard, settings, CreatorDashboard.messageOrDefault(creatorDashboard, result.getMessage(), "Configuracion lista."));
                    } else if (CreatorDashboard.hasUsableSettings(creatorDashboard, creatorDashboard.settingsStore.getCachedSettings())) {
                        CreatorDashboard.showSettings(creatorDashboard, creatorDashboard.settingsStore.getCachedSettings(), "Mostrando configuracion cacheada.");
                    } else {
                        CreatorDashboard.showError(creatorDashboard, "No recibimos una configuracion valida de ganancias.");
                    }
                    return;
                } else {
                    String errorMessage = CreatorDashboard.resolveErrorMessage(creatorDashboard, response2, result, "No pudimos obtener la configuracion de pagos.");
                    if (CreatorDashboard.hasUsableSettings(creatorDashboard, creatorDashboard.settingsStore.getCachedSettings())) {
                        CreatorDashboard.showSettings(creatorDashboard, creatorDashboard.settingsStore.getCachedSettings(), "Mostrando configuracion cacheada.");
                    } else {
                        CreatorDashboard.showError(creatorDashboard, errorMessage);
                    }
                    return;
                }
            case 17:
                VideoSaveTask videoSaveTask = (VideoSaveTask) this.target;
                VideoSaveCallback videoSaveCallback = videoSaveTask.callback;
                CreatorDashboard creatorDashboard2 = videoSaveTask.creator;
                ApiResult saveResult = (ApiResult) response2.data;
                if (response2.response.q && saveResult != null && saveResult.isSuccess()) {
                    creatorDashboard2.reloadVideos();
                    SavedVideo savedVideo = (SavedVideo) saveResult.getData();
                    String successMessage = CreatorDashboard.messageOrDefault(creatorDashboard2, saveResult.getMessage(), "Video registrado correctamente.");
                    videoSaveCallback.onSaved(savedVideo, successMessage);
                } else {
                    videoSaveCallback.onError(CreatorDashboard.resolveErrorMessage(creatorDashboard2, response2, saveResult, "No pudimos guardar el video."));
                }
                return;
            default:
                DeportesFragment deportesFragment = (DeportesFragment) this.target;
                ArrayList arrayList = deportesFragment.movies;
                if (deportesFragment.isAdded()) {
                    Object obj2 = response2.body();
                    // Returns without touching the UI unless response.d is 200 and a body is
                    // present.
                    if (response2.code() != 200 || obj2 == null) {
                        return;
                    }
                    View view = deportesFragment.progressBar;
                    if (view != null) {
                        view.setVisibility(8);
                    }
                    // The size is captured before appending, so the range starts at the first new
                    // row. For example, with 10 existing items and 5 new ones, rows 10..14 are
                    // inserted.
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
                            // Type "1" maps to "tvseries"; every other value maps to "movie".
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
        return new RegistryLoader((SharedRegistry) this.target, 1);
    }

    @Override
    public void k(int i) {
        ContentInfoHelper.setFlags((ContentInfo.Builder) this.target, i);
    }

    /**
     * Returns 0..255. End of stream throws instead of returning -1, so readUnsignedShort never
     * combines a -1.
     */
    @Override
    public short readByte() throws IOException {
        int read = ((InputStream) this.target).read();
        if (read != -1) {
            return (short) read;
        }
        throw new DefaultImageHeaderParser$Reader$EndOfFileException();
    }

    /**
     * Insets are stored and a layout is requested only when they differ from the stored value, so
     * repeated identical dispatches cost nothing.
     */
    @Override
    public oe4 onApplyWindowInsets(View view, oe4 insets) {
        switch (this.kind) {
            case 7:
                CollapsingToolbarLayout collapsingToolbarLayout = (CollapsingToolbarLayout) this.target;
                // Without fitsSystemWindows, the toolbar stores null rather than the insets.
                oe4 newInsets = collapsingToolbarLayout.getFitsSystemWindows() ? insets : null;
                if (!Objects.equals(collapsingToolbarLayout.mm, newInsets)) {
                    collapsingToolbarLayout.mm = newInsets;
                    collapsingToolbarLayout.requestLayout();
                }
                return insets.a.c();
            default:
                CoordinatorLayout coordinatorLayout = (CoordinatorLayout) this.target;
                if (!Objects.equals(coordinatorLayout.o, insets)) {
                    coordinatorLayout.o = insets;
                    boolean hasTopInset = insets.d() > 0;
                    coordinatorLayout.p = hasTopInset;
                    // The layout skips drawing only when the flag is false and there is no
                    // background.
                    coordinatorLayout.setWillNotDraw(!hasTopInset && coordinatorLayout.getBackground() == null);
                    if (!insets.a.m()) {
                        int childCount = coordinatorLayout.getChildCount();
                        // Children are offered the insets in index order. Each behavior receives
                        // the previous one's result, children without a behavior are skipped, and
                        // the loop stops once insets.a.m() is true.
                        for (int i = 0; i < childCount; i++) {
                            View childAt = coordinatorLayout.getChildAt(i);
                            WeakHashMap weakHashMap = f74.a;
                            if (childAt.getFitsSystemWindows()) {
                                CoordinatorBehavior coordinatorBehavior = ((CoordinatorParams) childAt.getLayoutParams()).behavior;
                                if (coordinatorBehavior != null) {
                                    insets = coordinatorBehavior.onApplyWindowInsets(coordinatorLayout, childAt, insets);
                                    if (insets.a.m()) {
                                        break;
                                    }
                                } else {
                                    continue;
                                }
                            }
                        }
                    }
                    coordinatorLayout.requestLayout();
                    break;
                }
                break;
        }
        return insets;
    }

    /**
     * Two-level lookup from descriptor to key; returns null when either level is missing. A null
     * descriptor throws, because ConcurrentHashMap rejects null keys.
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
        return (TransferState) ((kotlinx.coroutines.flow.t) this.target).getValue();
    }

    /**
     * Acts only when an owner is present and the fragment shows a dialog. requireView throws if
     * there is no view, and a view that already has a parent is rejected before it becomes the
     * dialog content.
     */
    @Override
    public void onChanged(Object obj) {
        LifecycleSource owner = (LifecycleSource) obj;
        DialogFragment dialogFragment = (DialogFragment) this.target;
        if (owner != null && dialogFragment.mShowsDialog) {
            View requireView = dialogFragment.requireView();
            if (requireView.getParent() != null) {
                throw new IllegalStateException("DialogFragment can not be attached to a container view");
            }
            if (dialogFragment.mDialog != null) {
                if (androidx.fragment.app.r.dd(3)) {
                    Objects.toString(dialogFragment.mDialog);
                }
                dialogFragment.mDialog.setContentView(requireView);
            }
        }
    }

    /**
     * Kind 4 reports 401 as an invalid token and otherwise passes the raw error body; other kinds
     * ignore errors.
     */
    @Override
    public void onError(ANError error) {
        switch (this.kind) {
            case 4:
                ApiCallback apiCallback = (ApiCallback) this.target;
                if (error.getErrorCode() == 401) {
                    apiCallback.onError("Token inválido");
                    return;
                } else {
                    apiCallback.onError(error.getErrorBody());
                    return;
                }
            default:
                break;
        }
    }

    /**
     * fileUrl is static, so each response overwrites the previous one. A missing "file" key yields
     * an empty string, and the listener still receives exactly one "Normal" mp4 entry.
     */
    @Override
    public void onResponse(JSONObject json) {
        switch (this.kind) {
            case 4:
                ((ApiCallback) this.target).onSuccess(json);
                break;
            case 18:
                Log.e("test", String.valueOf(json));
                try {
                    StreamExtractor.fileUrl = json.getString("file");
                } catch (JSONException e) {
                    StreamExtractor.fileUrl = "";
                }
                ExtractedUrl extractedUrl = new ExtractedUrl();
                extractedUrl.url = StreamExtractor.fileUrl;
                extractedUrl.quality = "Normal";
                ArrayList arrayList = new ArrayList();
                arrayList.add(extractedUrl);
                ((WrappedExtractorCallback) this.target).inner.listener.onExtracted(arrayList, false, "mp4");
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
                ((ExtractorCallback) this.target).listener.onExtracted(arrayList2, false, "mp4");
                break;
        }
    }

    /**
     * A poll response never stops polling. Parse errors are logged, and the next poll is posted
     * 1500 ms later while the handler exists and the activity is not finishing.
     */
    @Override
    public void onSuccess(JSONObject json) {
        switch (this.kind) {
            case 27:
                DetailsAdultActivity detailsAdultActivity = ((AdultRoomPoller) this.target).activity;
                try {
                    if (json.optBoolean("success")) {
                        CinemaRoom room = detailsAdultActivity.refreshRoom(DetailsAdultActivity.parseRoom(detailsAdultActivity, json.getJSONObject("room_data")));
                        detailsAdultActivity.roomState = room;
                        detailsAdultActivity.updateRoomParticipants(room);
                        // Status names match ignoring case; any other status only updates room
                        // state.
                        if ("selecting_servers".equalsIgnoreCase(room.getStatus())) {
                            DetailsAdultActivity.processRoomUpdate(detailsAdultActivity);
                        } else if ("playing".equalsIgnoreCase(room.getStatus())) {
                            DetailsAdultActivity.resolveAndShowStream(detailsAdultActivity);
                        }
                    }
                } catch (Exception e) {
                    Log.e("CinemaMode", "Polling parse error", e);
                }
                if (detailsAdultActivity.delayHandler != null && !detailsAdultActivity.isFinishing()) {
                    detailsAdultActivity.delayHandler.postDelayed(detailsAdultActivity.delayRunnable, 1500L);
                    break;
                }
                break;
            default:
                DetailsMovieActivity detailsMovieActivity = ((MovieRoomPoller) this.target).activity;
                try {
                    if (json.optBoolean("success")) {
                        CinemaRoom room2 = detailsMovieActivity.syncParticipants(DetailsMovieActivity.parseRoom(detailsMovieActivity, json.getJSONObject("room_data")));
                        detailsMovieActivity.roomState = room2;
                        detailsMovieActivity.updateRoomState(room2);
                        if ("selecting_servers".equalsIgnoreCase(room2.getStatus())) {
                            DetailsMovieActivity.onRoomReady(detailsMovieActivity);
                        } else if ("playing".equalsIgnoreCase(room2.getStatus())) {
                            DetailsMovieActivity.resolveServerUrl(detailsMovieActivity);
                        }
                    }
                } catch (Exception e2) {
                    Log.e("CinemaMode", "Polling parse error", e2);
                }
                if (detailsMovieActivity.serverRef != null && !detailsMovieActivity.isFinishing()) {
                    detailsMovieActivity.serverRef.postDelayed(detailsMovieActivity.linearRef, 1500L);
                    break;
                }
                break;
        }
    }

    /**
     * Lock-free update: reads the current state, picks the next one and retries until stateFlow.j
     * accepts the pair. A finished state yields next == current, so it is kept. Any state type not
     * handled here throws NoWhenBranchMatchedException.
     */
    public void updateState(TransferState newState) {
        kotlinx.coroutines.flow.t stateFlow = (kotlinx.coroutines.flow.t) this.target;
        while (true) {
            Object value = stateFlow.getValue();
            TransferState current = (TransferState) value;
            Object next = current;
            // Idle and initial states are replaced, a running state only moves to higher progress, a finished state stays
            if (!(current instanceof IdleTransferState) && !RuntimeChecks.areEqual(current, InitialTransferState.instance)) {
                if (current instanceof RunningTransferState) {
                    // Progress must strictly increase. For example, running at 40 with a new state
                    // at 30 stays at 40; a new state at 55 replaces it; an equal 40 is ignored.
                    if (newState.progress > current.progress) {
                        next = newState;
                    }
                } else if (!(current instanceof FinishedTransferState)) {
                    break;
                }
            } else {
                next = newState;
            }
            // Null values on either side are swapped for the shared marker before the exchange, so
            // a null current value still compares against the stored one.
            OwnerToken nullMarker = NullSymbols.NULL_VALUE;
            if (value == null) {
                value = nullMarker;
            }
            if (next == null) {
                next = nullMarker;
            }
            if (stateFlow.j(value, next)) {
                return;
            }
        }
        throw new NoWhenBranchMatchedException();
    }

    /**
     * The message is written between the calls with 3 and 4 for the same field number i. Keep this
     * order.
     */
    public void writeMessage(int i, Object obj, ProtoSchema schema) {
        com.google.protobuf.h output = (com.google.protobuf.h) this.target;
        ProtoMessage message = (ProtoMessage) obj;
        output.E(i, 3);
        schema.writeTo(message, output.g);
        output.E(i, 4);
    }

    @Override
    public void setExtras(Bundle bundle) {
        ContentInfoHelper.setExtras((ContentInfo.Builder) this.target, bundle);
    }

    /**
     * A negative count skips nothing and returns 0. The return value is the number of bytes
     * actually skipped. For example, a count of 10 with 4 bytes left returns 4.
     */
    @Override
    public long skip(long count) throws IOException {
        InputStream inputStream = (InputStream) this.target;
        if (count < 0) {
            return 0L;
        }
        long remaining = count;
        while (remaining > 0) {
            long skip = inputStream.skip(remaining);
            if (skip <= 0) {
                // skip() made no progress; read a single byte to detect the end of the stream
                if (inputStream.read() == -1) {
                    break;
                }
                skip = 1;
            }
            remaining -= skip;
        }
        return count - remaining;
    }

    /**
     * Same bracketing as writeMessage: 3 before the message body, 4 after it, with the same field
     * number.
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
        switch (this.kind) {
            case 10:
                return "ContentInfoCompat{" + ((ContentInfo) this.target) + "}";
            default:
                return super.toString();
        }
    }

    /**
     * Failed polls are retried after the same 1500 ms delay as successful ones.
     */
    @Override
    public void onError(String str) {
        switch (this.kind) {
            case 27:
                DetailsAdultActivity detailsAdultActivity = ((AdultRoomPoller) this.target).activity;
                if (detailsAdultActivity.delayHandler != null && !detailsAdultActivity.isFinishing()) {
                    detailsAdultActivity.delayHandler.postDelayed(detailsAdultActivity.delayRunnable, 1500L);
                    break;
                }
                break;
            default:
                DetailsMovieActivity detailsMovieActivity = ((MovieRoomPoller) this.target).activity;
                if (detailsMovieActivity.serverRef != null && !detailsMovieActivity.isFinishing()) {
                    detailsMovieActivity.serverRef.postDelayed(detailsMovieActivity.linearRef, 1500L);
                    break;
                }
                break;
        }
    }

    public TypedWrapper(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Kinds 11, 20, 21, 24 and 26 get their own target; every other kind gets a BoundsState in
     * DEFAULT mode.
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
                this.target = DialogUtils.createHandler(Looper.getMainLooper());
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
     * The empty check runs after kind and target are assigned. An empty id throws.
     */
    public TypedWrapper(String userId) {
        this.kind = 14;
        this.target = userId;
        if (userId.length() <= 0) {
            throw new IllegalArgumentException("userId should not be empty");
        }
    }

    public TypedWrapper(ClipData clipData, int i) {
        this.kind = 9;
        this.target = ContentInfoHelper.createBuilder(clipData, i);
    }

    /**
     * output.n is pointed back at this wrapper; writeNested passes output.n to the schema.
     */
    public TypedWrapper(androidx.datastore.preferences.protobuf.e output) {
        this.kind = 6;
        Charset charset = BytesUtil.UTF_8;
        this.target = output;
        output.n = this;
    }

    /**
     * The null check runs before output.g is pointed back at this wrapper.
     */
    public TypedWrapper(com.google.protobuf.h output) {
        this.kind = 5;
        ProtoChecks.checkNotNull(output, "output");
        this.target = output;
        output.g = this;
    }

    public TypedWrapper(ContentInfo contentInfo) {
        this.kind = 10;
        this.target = contentInfo;
    }
}
