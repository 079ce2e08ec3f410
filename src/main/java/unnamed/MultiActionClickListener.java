/*
 * A single click listener that picks its behaviour from an integer action code, using two untyped
 * fields, owner and data, that each case casts to the types it expects. The creator must pair the
 * code with matching objects, because a mismatch only shows up as a ClassCastException on click.
 * The cases open detail, list, login and player screens, copy a cinema code to the clipboard and
 * confirm it with a custom toast, dismiss dialogs and then finish an activity or open a store
 * listing, and pass clicks on to other listeners. Two extra constructors fix the action to 19, for
 * the store-prompt dialog built in case 20, and to 21, for a menu item built from a toolbar
 * wrapper.
 */
package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.util.Patterns;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.belvevio.global.DetailsAdultActivity;
import com.belvevio.global.DetailsMovieActivity;
import com.belvevio.global.EventDeportActivity;
import com.belvevio.global.ItemMovieActivity;
import com.belvevio.global.LoginActivity;
import com.belvevio.global.MainAdultActivity;
import com.belvevio.global.PlayerActivity;
import com.belvevio.global.ProfileActivity;
import com.belvevio.global.R;
import com.belvevio.global.TvDetailsActivity;
import com.belvevio.global.VideoPlayerActivity;
import com.belvevio.global.itemAdultActivity;
import com.belvevio.global.models.MovieFav;
import com.belvevio.global.network.model.Channel;
import com.belvevio.global.network.model.CommonModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class MultiActionClickListener implements View.OnClickListener {

    /**
     * Selects the switch branch in onClick; any code not listed there falls into the default
     * branch.
     */
    public final int action;
    /**
     * Object that supplies context or state, such as an adapter, holder or activity; its real type
     * depends on action.
     */
    public final Object owner;
    /**
     * Per-click payload, such as an item, dialog or string array; its type also depends on action.
     */
    public final Object data;

    public MultiActionClickListener(int action, Object owner, Object data) {
        this.action = action;
        this.owner = owner;
        this.data = data;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            // Opens the details screen for a channel, always with type "tv", using the banner
            // adapter's context.
            case 0: {
                BannerPagerAdapter adapter = (BannerPagerAdapter) this.owner;
                Channel channel = (Channel) this.data;
                Intent tvIntent = MapViews.createDetailsIntent(adapter.context, "tv", channel.getId(), null, null);
                adapter.context.startActivity(tvIntent);
                break;
            }
            // A favorite carries its own type, so one branch serves every kind of saved item.
            case 1: {
                FavoritesAdapterHolder holder = (FavoritesAdapterHolder) this.owner;
                MovieFav item = (MovieFav) this.data;
                holder.context.startActivity(MapViews.createDetailsIntent(holder.context, item.getType(), item.getId(), null, null));
                break;
            }
            // The country list screen is reached through ItemMovieActivity with type "country" and
            // the item's id and title.
            case 2: {
                CountryAdapter holder = (CountryAdapter) this.owner;
                VideoItem item = (VideoItem) this.data;
                Intent intent = new Intent(holder.context, ItemMovieActivity.class);
                intent.putExtra("id", item.getId());
                intent.putExtra("title", item.getTitle());
                intent.putExtra("type", "country");
                holder.context.startActivity(intent);
                break;
            }
            // Copies the cinema code shown in the view to the clipboard and confirms it with a
            // long custom toast. Cases 5 and 25 do the same with a different owning activity type.
            case 3: {
                CinemaCodeView cinemaCodeView = (CinemaCodeView) this.data;
                String texto = cinemaCodeView.codeText.getText().toString();
                DetailsAdultActivity activity = (DetailsAdultActivity) this.owner;
                ((ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE))
                        .setPrimaryClip(ClipData.newPlainText("texto_copiado", texto));
                LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                String msg = activity.getString(R.string.cinema_code_copied);
                // The toast is built with its constructor and setView instead of makeText so it
                // can use the icon-and-text layout with a green card background.
                Toast toast = new Toast(activity);
                toast.setDuration(Toast.LENGTH_LONG);
                View toastView = inflater.inflate(R.layout.toast_icon_text, null);
                ((TextView) toastView.findViewById(
                        com.onesignal.R.id.message))
                        .setText(msg);
                ((ImageView) toastView.findViewById(
                        com.onesignal.R.id.icon))
                        .setImageResource(R.drawable.ic_done);
                ((CardView) toastView.findViewById(
                        R.id.parent_view))
                        .setCardBackgroundColor(activity.getResources().getColor(R.color.green_500));
                toast.setView(toastView);
                toast.show();
                break;
            }
            // The dialog is dismissed first. The market: URI opens the store app; if no app can
            // handle it, ActivityNotFoundException is caught and the store's web page is opened
            // instead. Cases 6, 9, 19 and 23 follow the same steps with other owners.
            case 4: {
                DetailsClickListener dc = (DetailsClickListener) this.owner;
                Dialog dialog = (Dialog) this.data;
                dialog.dismiss();
                try {
                    ((DetailsAdultActivity) dc.target).startActivity(
                            new Intent(Intent.ACTION_VIEW,
                                    Uri.parse("market://details?id=com.gogi.playerapp")));
                } catch (ActivityNotFoundException e) {
                    ((DetailsAdultActivity) dc.target).startActivity(
                            new Intent(Intent.ACTION_VIEW,
                                    Uri.parse("https://play.google.com/store/apps/details?id=com.gogi.playerapp")));
                }
                break;
            }
            case 5: {
                CinemaCodeView cinemaCodeView = (CinemaCodeView) this.data;
                String texto = cinemaCodeView.codeText.getText().toString();
                DetailsMovieActivity activity = (DetailsMovieActivity) this.owner;
                ((ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE))
                        .setPrimaryClip(ClipData.newPlainText("texto_copiado", texto));
                LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                String msg = activity.getString(R.string.cinema_code_copied);
                Toast toast = new Toast(activity);
                toast.setDuration(Toast.LENGTH_LONG);
                View toastView = inflater.inflate(R.layout.toast_icon_text, null);
                ((TextView) toastView.findViewById(
                        com.onesignal.R.id.message))
                        .setText(msg);
                ((ImageView) toastView.findViewById(
                        com.onesignal.R.id.icon))
                        .setImageResource(R.drawable.ic_done);
                ((CardView) toastView.findViewById(
                        R.id.parent_view))
                        .setCardBackgroundColor(activity.getResources().getColor(R.color.green_500));
                toast.setView(toastView);
                toast.show();
                break;
            }
            case 6: {
                DetailsMovieClickListener holder = (DetailsMovieClickListener) this.owner;
                Dialog dialog = (Dialog) this.data;
                dialog.dismiss();
                try {
                    holder.activity.startActivity(
                            new Intent(Intent.ACTION_VIEW,
                                    Uri.parse("market://details?id=com.gogi.playerapp")));
                } catch (ActivityNotFoundException e) {
                    holder.activity.startActivity(
                            new Intent(Intent.ACTION_VIEW,
                                    Uri.parse("https://play.google.com/store/apps/details?id=com.gogi.playerapp")));
                }
                break;
            }
            // Closes the dialog and then finishes the activity that owns the listener.
            case 7: {
                DetailsMovieClickListener holder = (DetailsMovieClickListener) this.owner;
                ((Dialog) this.data).dismiss();
                holder.activity.finish();
                break;
            }
            // episodeIndex is read when the click happens, not when the listener was created, so
            // it always follows the episode currently playing.
            case 8: {
                TvDetailsActivity activity = (TvDetailsActivity) this.owner;
                // Asks for the item after the current episode in the list passed as data.
                activity.playNextEpisode(activity.episodeIndex + 1, (List) this.data);
                break;
            }
            case 9: {
                DetailsClickListener3 holder = (DetailsClickListener3) this.owner;
                Dialog dialog = (Dialog) this.data;
                dialog.dismiss();
                try {
                    holder.activity.startActivity(
                            new Intent(Intent.ACTION_VIEW,
                                    Uri.parse("market://details?id=com.gogi.playerapp")));
                } catch (ActivityNotFoundException e) {
                    holder.activity.startActivity(
                            new Intent(Intent.ACTION_VIEW,
                                    Uri.parse("https://play.google.com/store/apps/details?id=com.gogi.playerapp")));
                }
                break;
            }
            case 10: {
                ((Dialog) this.data).dismiss();
                ((EventDeportActivity) this.owner).finish();
                break;
            }
            // The holder's category decides the screen: "adult" goes to itemAdultActivity and
            // every other value to ItemMovieActivity, and sectionType is passed on as the type.
            case 11: {
                VideoItem item = (VideoItem) this.data;
                GenreAdapter holder = (GenreAdapter) this.owner;
                Intent intent = new Intent(holder.context, ItemMovieActivity.class);
                if (holder.category.equals("adult")) {
                    intent = new Intent(holder.context, itemAdultActivity.class);
                }
                intent.putExtra("id", item.getId());
                intent.putExtra("title", item.getTitle());
                intent.putExtra("type", holder.sectionType);
                holder.context.startActivity(intent);
                break;
            }
            // Login gate: when login is not mandatory, or it is mandatory and the user is logged
            // in, the details screen opens; only a mandatory login with no user sends them to
            // LoginActivity.
            case 12: {
                VideoItem item = (VideoItem) this.data;
                TvItemAdapter adapter = (TvItemAdapter) this.owner;
                Context context = adapter.context;
                if (!AppUtils2.isMandatoryLogin(context)) {
                    adapter.context.startActivity(MapViews.createDetailsIntent(
                            adapter.context,
                            item.getType(),
                            item.getId(),
                            null, null));
                } else {
                    if (AppUtils2.isLoggedIn(context)) {
                        adapter.context.startActivity(MapViews.createDetailsIntent(
                                adapter.context,
                                item.getType(),
                                item.getId(),
                                null, null));
                    } else {
                        adapter.context.startActivity(
                                new Intent(adapter.context, LoginActivity.class));
                    }
                }
                break;
            }
            case 13: {
                ((Dialog) this.data).dismiss();
                ((MainAdultActivity) this.owner).finish();
                break;
            }
            // Swaps the holder's two views; INVISIBLE keeps the idle view's layout space, so the
            // active view appears without a relayout jump.
            case 14: {
                SeriesPagerHolder holder = (SeriesPagerHolder) this.owner;
                ((View) holder.idleView).setVisibility(View.INVISIBLE);
                ((View) holder.activeView).setVisibility(View.VISIBLE);
                break;
            }
            // Shows a single-choice dialog built from the String[] in data; -1 means no item
            // starts selected, and ChoiceClickListener receives this listener and the clicked
            // view.
            case 15: {
                ProfileActivity activity = (ProfileActivity) this.owner;
                androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(activity);
                builder.setTitle("Elegir Género");
                builder.setSingleChoiceItems((String[]) this.data, -1,
                        new ChoiceClickListener(this, view));
                builder.create().show();
                break;
            }
            // Passes the clicked CommonModel to the parent adapter's listener, which is stored as
            // Object and cast to CategoryListener; nothing happens when no listener is set.
            case 16: {
                CategoryHolder holder = (CategoryHolder) this.owner;
                Object listener = holder.parent.listener;
                if (listener != null) {
                    ((CategoryListener) listener).onCategorySelected((CommonModel) this.data);
                }
                break;
            }
            // Hands the same clicked view on to the holder's server listener, if one is set.
            case 17: {
                ServerHolder holder = (ServerHolder) this.owner;
                View.OnClickListener serverSelector = holder.listener;
                if (serverSelector != null) {
                    serverSelector.onClick(view);
                }
                break;
            }
            case 18: {
                ServerViewHolder holder = (ServerViewHolder) this.data;
                ServerListAdapter adapter = (ServerListAdapter) this.owner;
                List<VideoItem> servers = adapter.items;
                if (adapter.listener != null) {
                    // System bars are updated before the position check, so they change even for a
                    // click that is then rejected; landscape is true only when the context is a
                    // DetailsMovieActivity in landscape player mode.
                    SystemBarsController.getInstance().update((Activity) adapter.context, adapter.context instanceof DetailsMovieActivity && ((DetailsMovieActivity) adapter.context).isLandscapePlayer());

                    // The position is read at click time because rows can move after binding. With
                    // three servers, positions 0 to 2 are accepted, while 3 or NO_POSITION hit the
                    // guard, and break leaves the switch.
                    int adapterPosition = holder.getBindingAdapterPosition();
                    if (servers.isEmpty() || adapterPosition == RecyclerView.NO_POSITION ||
                        adapterPosition >= servers.size()) {
                        Log.e("ServerAdapter", "Invalid click: items list is empty or invalid position");
                        break;
                    }
                    // The source is loaded before playback resumes, so playback continues with the
                    // newly chosen server.
                    adapter.listener.onMovieSourceLoaded(servers.get(adapterPosition));
                    adapter.listener.resumePlayback();
                }
                break;
            }
            case 19: {
                // Set by the Dialog/Context constructor below: owner is any Context and data is
                // the dialog to dismiss.
                Context context = (Context) this.owner;
                Dialog confirmDialog = (Dialog) this.data;
                confirmDialog.dismiss();
                try {
                    context.startActivity(
                            new Intent(Intent.ACTION_VIEW,
                                    Uri.parse("market://details?id=com.gogi.playerapp")));
                } catch (ActivityNotFoundException e) {
                    context.startActivity(
                            new Intent(Intent.ACTION_VIEW,
                                    Uri.parse("https://play.google.com/store/apps/details?id=com.gogi.playerapp")));
                }
                break;
            }
            case 20: {
                ServerLinkHolder holder = (ServerLinkHolder) this.owner;
                Context context = holder.context;
                StreamInfo info = (StreamInfo) this.data;
                if (context != null) {
                    String rawUrl = info.getUrl();
                    String transportUrl = rawUrl == null ? "" : rawUrl.trim();
                    if (TextUtils.isEmpty(transportUrl)) {
                        transportUrl = "";
                    } else if (transportUrl.startsWith("//")) {
                        transportUrl = "https:" + transportUrl;
                    } else if (transportUrl.startsWith("www.")) {
                        transportUrl = "https://" + transportUrl;
                    } else if (transportUrl.indexOf("://") <= 0 && Patterns.WEB_URL.matcher("https://" + transportUrl).matches()) {
                        transportUrl = "https://" + transportUrl;
                    }

                    String rawTitle = info.getName();
                    String videoTitle = rawTitle == null ? "" : rawTitle.trim();
                    HashMap<String, String> headers = HeaderUtils.copyHeaders(info.getHeaders());

                    // An empty URL only shows a short toast and starts nothing, but the holder's
                    // dialog is still dismissed below.
                    if (TextUtils.isEmpty(transportUrl)) {
                        Toast.makeText(context, "Este servidor no tiene una URL valida.", Toast.LENGTH_SHORT).show();
                    } else {
                        // Native streams go straight to PlayerActivity with the URL, title and
                        // headers.
                        if (info.isNative()) {
                            Intent intent = new Intent(context, PlayerActivity.class);
                            intent.putExtra("videoUrl", transportUrl);
                            intent.putExtra("videoName", videoTitle);
                            HeaderUtils.putHeaders(intent, headers);
                            // A non-Activity context needs FLAG_ACTIVITY_NEW_TASK to start an
                            // activity.
                            if (!(context instanceof Activity)) {
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            }
                            context.startActivity(intent);
                        } else {
                            // With the internal player off, the stream goes by ACTION_VIEW with a
                            // video MIME type, limited to one external player package.
                            if (!PlaybackSettings.isInternalPlayerEnabled(context)) {
                                Intent intent = new Intent(Intent.ACTION_VIEW);
                                intent.setDataAndType(Uri.parse(transportUrl), "video/*");
                                intent.setPackage("com.gogi.playerapp");
                                intent.putExtra("title", videoTitle);
                                intent.putExtra("type", "embed");
                                intent.putExtra("url", transportUrl);
                                HashMap<String, String> finalHeaders = HeaderUtils.copyHeaders(headers);
                                Bundle bundle = new Bundle();
                                for (Map.Entry<String, String> entry : finalHeaders.entrySet()) {
                                    bundle.putString(entry.getKey(), entry.getValue());
                                }
                                // Headers are attached under both extra keys, and only when there
                                // is at least one.
                                if (!bundle.isEmpty()) {
                                    intent.putExtra("android.media.intent.extra.HTTP_HEADERS", bundle);
                                    intent.putExtra("headers", bundle);
                                }
                                intent.putExtra("secure_uri", true);
                                try {
                                    if (!(context instanceof Activity)) {
                                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    }
                                    context.startActivity(intent);
                                } catch (ActivityNotFoundException e) {
                                    Dialog dialog = new Dialog(context, R.style.BottomDialog);
                                    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                                    dialog.setContentView(R.layout.alertas);
                                    if (dialog.getWindow() != null) { dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT); dialog.getWindow().setGravity(android.view.Gravity.BOTTOM); }
                                    ((TextView) dialog.findViewById(R.id.snifertext))
                                            .setText("Descarga nuestro reproductor para disfrutar del evento deportivo de manera fluida. Si no lo descargas, no podras disfrutar de la seccion de deportes de Lumivia.");
                                    ((Button) dialog.findViewById(R.id.bt_decline)).setVisibility(View.GONE);
                                    ((Button) dialog.findViewById(R.id.aceptar)).setOnClickListener(new MultiActionClickListener(dialog, context));
                                    dialog.findViewById(R.id.bt_close).setOnClickListener(new DismissDialogListener(dialog, 8));
                                    dialog.show();
                                }
                            } else {
                                // The internal player receives forceDirectHlsExtraction from
                                // isViewCode, plus the ad manager's allowed domains.
                                Intent intent = new Intent(context, VideoPlayerActivity.class);
                                intent.putExtra("videoUrl", transportUrl);
                                intent.putExtra("videoName", videoTitle);
                                intent.putExtra("title", videoTitle);
                                intent.putExtra("forceDirectHlsExtraction", info.isViewCode());
                                AdManager adManager = AdManager.getInstance(context);
                                ArrayList<String> activeDomains;
                                // The domain list is copied while holding the ad manager's lock,
                                // so the intent gets a consistent snapshot; a null list counts as
                                // empty, and the extra is added only when the list is not empty.
                                synchronized (adManager.lock) {
                                    ArrayList<String> domains = adManager.allowedDomains;
                                    activeDomains = domains == null ? new ArrayList<>() : new ArrayList<>(domains);
                                }
                                ArrayList<String> allowedDomains = new ArrayList<>(activeDomains);
                                if (!allowedDomains.isEmpty()) {
                                    intent.putStringArrayListExtra("allowAdsDomains", allowedDomains);
                                }
                                HeaderUtils.putHeaders(intent, headers);
                                if (!(context instanceof Activity)) {
                                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                }
                                context.startActivity(intent);
                            }
                        }
                    }
                }
                // Runs whether or not anything was launched, including when context is null or the
                // URL is empty, and dismisses the holder's dialog only while it is showing.
                Dialog adDialog = (Dialog) ((ServerLinkHolder) this.owner).dialog;
                if (adDialog != null && adDialog.isShowing()) {
                    ((Dialog) ((ServerLinkHolder) this.owner).dialog).dismiss();
                }
                break;
            }
            case 21: {
                MenuSearchWrapper wrapper = (MenuSearchWrapper) this.owner;
                Window.Callback callback = (Window.Callback) wrapper.windowCallback;
                // The item is sent as an options-panel selection only when a window callback
                // exists and the menu has been prepared.
                if (callback != null && (Boolean) wrapper.menuPrepared) {
                    callback.onMenuItemSelected(
                            Window.FEATURE_OPTIONS_PANEL,
                            (MenuItem) this.data);
                }
                break;
            }
            // The same login gate as case 12, but from a navigator context. setFlags replaces any
            // flags already on the intent with CLEAR_TOP and NEW_TASK, which also lets a
            // non-Activity context start it.
            case 22: {
                VideoItem item = (VideoItem) this.data;
                LoginNavigator navigator = (LoginNavigator) this.owner;
                Context context = navigator.context;
                if (!AppUtils2.isMandatoryLogin(context)) {
                    Intent intent = MapViews.createDetailsIntent(
                            navigator.context,
                            item.getType(),
                            item.getId(),
                            null, null);
                    intent.setFlags(
                            Intent.FLAG_ACTIVITY_CLEAR_TOP
                                    | Intent.FLAG_ACTIVITY_NEW_TASK);
                    navigator.context.startActivity(intent);
                } else {
                    if (AppUtils2.isLoggedIn(navigator.context)) {
                        Intent intent = MapViews.createDetailsIntent(
                                navigator.context,
                                item.getType(),
                                item.getId(),
                                null, null);
                        intent.setFlags(
                                Intent.FLAG_ACTIVITY_CLEAR_TOP
                                        | Intent.FLAG_ACTIVITY_NEW_TASK);
                        navigator.context.startActivity(intent);
                    } else {
                        context.startActivity(
                                new Intent(navigator.context, LoginActivity.class));
                    }
                }
                break;
            }
            case 23: {
                DetailsClickListener2 holder = (DetailsClickListener2) this.owner;
                Dialog dialog = (Dialog) this.data;
                dialog.dismiss();
                try {
                    holder.activity.startActivity(
                            new Intent(Intent.ACTION_VIEW,
                                    Uri.parse("market://details?id=com.gogi.playerapp")));
                } catch (ActivityNotFoundException e) {
                    holder.activity.startActivity(
                            new Intent(Intent.ACTION_VIEW,
                                    Uri.parse("https://play.google.com/store/apps/details?id=com.gogi.playerapp")));
                }
                break;
            }
            case 24: {
                DetailsClickListener2 holder = (DetailsClickListener2) this.owner;
                Dialog dialog = (Dialog) this.data;
                dialog.dismiss();
                holder.activity.finish();
                break;
            }
            case 25: {
                CinemaCodeView cinemaCodeView = (CinemaCodeView) this.data;
                String texto = cinemaCodeView.codeText.getText().toString();
                TvDetailsActivity activity = (TvDetailsActivity) this.owner;
                ((ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE))
                        .setPrimaryClip(ClipData.newPlainText("texto_copiado", texto));
                LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                String msg = activity.getString(R.string.cinema_code_copied);
                Toast toast = new Toast(activity);
                toast.setDuration(Toast.LENGTH_LONG);
                View toastView = inflater.inflate(R.layout.toast_icon_text, null);
                ((TextView) toastView.findViewById(
                        com.onesignal.R.id.message))
                        .setText(msg);
                ((ImageView) toastView.findViewById(
                        com.onesignal.R.id.icon))
                        .setImageResource(R.drawable.ic_done);
                ((CardView) toastView.findViewById(
                        R.id.parent_view))
                        .setCardBackgroundColor(activity.getResources().getColor(R.color.green_500));
                toast.setView(toastView);
                toast.show();
                break;
            }
            // Any other action code plays the next episode like case 8, after first setting the
            // system bars with landscape false.
            default: {
                SystemBarsController.getInstance().update(
                        (TvDetailsActivity) this.owner,
                        false);
                TvDetailsActivity activity = (TvDetailsActivity) this.owner;
                activity.playNextEpisode(activity.episodeIndex + 1, (List) this.data);
                break;
            }
        }
    }

    /**
     * Builds the action-19 listener: tapping dismisses the dialog and then opens the store listing
     * from the given context.
     */
    public MultiActionClickListener(Dialog dialog, Context context) {
        this.action = 19;
        this.data = dialog;
        this.owner = context;
    }

    /**
     * Builds the action-21 listener, whose data is a fresh MenuItemState that case 21 casts to
     * MenuItem and passes to the window callback.
     */
    public MultiActionClickListener(MenuSearchWrapper wrapper) {
        this.action = 21;
        this.owner = wrapper;
        Context context = ((View) wrapper.toolbar).getContext();
        CharSequence charSequence = wrapper.title;
        MenuItemState imp = new MenuItemState();
        imp.numericModifiers = 4096;
        imp.alphabeticModifiers = 4096;
        imp.iconTintList = null;
        imp.iconTintMode = null;
        imp.hasIconTint = false;
        imp.hasIconTintMode = false;
        imp.flags = 16;
        // The state's title is null when the wrapper has none; otherwise it is the wrapper title
        // as a String.
        imp.title = charSequence == null ? null : charSequence.toString();
        this.data = imp;
    }
}
