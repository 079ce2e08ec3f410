/*
 * One click-listener class serves many rows and buttons: the action code chosen at construction
 * picks a branch of onClick, and owner and item are cast inside that branch to the types it
 * expects. Branches start a screen, often behind a mandatory-login check, hand the click to an
 * adapter's listener with the row's current position, start cinema-room playback, connect a chosen
 * DLNA device, or run a continue-watching task. A caller must pair each action with owner and item
 * of the matching types, or the cast fails with ClassCastException only when the view is clicked.
 * Any action outside 0 to 26 falls to the default branch.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;

import com.belvevio.global.CreatorSupportCenterDialogFragment;
import com.belvevio.global.DetailsAdultActivity;
import com.belvevio.global.DetailsMovieActivity;
import com.belvevio.global.HistorialActivity;
import com.belvevio.global.ItemMovieActivity;
import com.belvevio.global.LoginActivity;
import com.belvevio.global.MainAdultActivity;
import com.belvevio.global.R;
import com.belvevio.global.TvDetailsActivity;
import com.belvevio.global.WebViewActivity;
import com.belvevio.global.fragments.AdultDiscoverFragment;
import com.belvevio.global.fragments.AdultGenreTabFragment;
import com.belvevio.global.fragments.AdultVideoGridFragment;
import com.belvevio.global.fragments.HomeAdultFragment;
import com.belvevio.global.itemAdultActivity;
import com.belvevio.global.models.ContinueWatchingModel;
import com.belvevio.global.room.ContinueWatchingDao;
import com.belvevio.global.utils.cast.dlna.DlnaDevice;
import com.firebase.ui.auth.ui.email.EmailLinkFragment;
import com.firebase.ui.auth.ui.idp.WelcomeBackIdpPrompt;
import com.inmobi.media.Vj;
import com.inmobi.media.ads.network.inmobiJson.model.Image;
import com.ironsource.G8;

import java.util.Locale;

public final class DispatchClickListener implements View.OnClickListener {

    /**
     * Selects the branch of onClick; every value other than 0 through 26 takes the default branch.
     */
    public final int action;
    /**
     * The adapter, activity, fragment or context whose state the branch reads; its type depends on
     * action.
     */
    public final Object owner;
    /**
     * The object bound to the clicked view, such as a video, genre, banner, ticket, view holder or
     * dialog; also cast according to action.
     */
    public final Object item;


    @Override
    public final void onClick(View view) {
        // Declared before the switch because all cases share one scope; only case 3 assigns it.
        String episodeLabel;
        switch (action) {
            // Opens the genre's video grid inside the parent discover fragment's overlay; nothing
            // happens if the adapter has no listener, the genre tab has another kind of parent, or
            // the overlay view is missing.
            case 0:
                ListItemAdapter listItemAdapter = (ListItemAdapter) owner;
                VideoItem videoItem = (VideoItem) item;
                DispatchingCallback dispatchingCallback = (DispatchingCallback) listItemAdapter.listener;
                if (dispatchingCallback != null) {
                    AdultGenreTabFragment adultGenreTabFragment = (AdultGenreTabFragment) dispatchingCallback.target;
                    Fragment parentFragment = adultGenreTabFragment.getParentFragment();
                    if (parentFragment instanceof AdultDiscoverFragment) {
                        AdultDiscoverFragment adultDiscoverFragment = (AdultDiscoverFragment) parentFragment;
                        String id = videoItem.getId();
                        String title = videoItem.getTitle();
                        View overlay = adultDiscoverFragment.discoverOverlay;
                        if (overlay != null) {
                            // 0 is View.VISIBLE; the overlay container is shown before the grid
                            // fragment is placed in it.
                            overlay.setVisibility(0);
                            androidx.fragment.app.FragmentManager childFragmentManager = adultDiscoverFragment.getChildFragmentManager();
                            androidx.fragment.app.FragmentTransaction transaction = childFragmentManager.beginTransaction();
                            // Enter, exit, pop-enter and pop-exit animations, so the same fade
                            // also plays when the back stack is popped.
                            transaction.setCustomAnimations(R.anim.fragment_fade_in, R.anim.fragment_fade_out, R.anim.fragment_fade_in, R.anim.fragment_fade_out);
                            transaction.replace(R.id.adult_discover_overlay, AdultVideoGridFragment.newInstance("genre", id, title, true), null);
                            // Pushing the replacement onto the child back stack lets Back return
                            // to the genre tabs.
                            transaction.addToBackStack("adult_genre_content");
                            transaction.commit();
                            return;
                        }
                        return;
                    }
                    return;
                }
                return;
            case 1:
                // Opens the video through ContentLauncher with no login check in this branch; case
                // 22 does the same from a section adapter.
                VideoCardAdapter videoCardAdapter = (VideoCardAdapter) owner;
                ContentLauncher.openVideo(videoCardAdapter.context, (VideoItem) item);
                return;
            // Login gate: when login is mandatory and the user is signed out, LoginActivity opens
            // instead and the tapped video is not passed on. Unlike cases 20 and 21, no flags are
            // set on the details intent.
            case 2:
                SectionAdapter sectionAdapter = (SectionAdapter) owner;
                VideoItem videoItem2 = (VideoItem) item;
                Context context = sectionAdapter.context;
                if (AppUtils2.isMandatoryLogin(context) && !AppUtils2.isLoggedIn(context)) {
                    context.startActivity(new Intent(context, LoginActivity.class));
                    return;
                } else {
                    context.startActivity(MapViews.buildDetailsIntent(context, videoItem2.getVideoType(), videoItem2.getId(), null, null));
                    return;
                }
            case 3:
                HomeCardAdapter homeCardAdapter = (HomeCardAdapter) owner;
                ContinueWatchingModel continueWatchingModel = (ContinueWatchingModel) item;
                Context context2 = homeCardAdapter.context;
                // Adult entries go straight to the adult details screen with only the content id,
                // skipping the season and episode parsing below.
                if (AccessGuard.isAdultContent(continueWatchingModel)) {
                    Intent intent = new Intent(context2, DetailsAdultActivity.class);
                    intent.putExtra("id", continueWatchingModel.getIdContent());
                    // 335544320 is 0x14000000, FLAG_ACTIVITY_NEW_TASK together with
                    // FLAG_ACTIVITY_CLEAR_TOP.
                    intent.setFlags(335544320);
                    context2.startActivity(intent);
                    return;
                }
                // Stay null for any type but "tvseries", so movies and other types open details
                // without season or episode.
                String season = null;
                String episodeNumber = null;
                if ("tvseries".equals(continueWatchingModel.getType())) {
                    String temporada = continueWatchingModel.getTemporada();
                    // Keeps only the digits: "Temporada 2" becomes "2"; a null or empty value
                    // becomes "".
                    String seasonDigits = TextUtils.isEmpty(temporada) ? "" : temporada.replaceAll("[^0-9]", "");
                    String episode = continueWatchingModel.getEpisode();
                    if (TextUtils.isEmpty(episode)) {
                        episodeLabel = "";
                    } else {
                        episodeLabel = episode.trim();
                        // A label like "Episodio: 12" becomes "E 12", and the digit filter below
                        // then yields "12".
                        if (episodeLabel.startsWith("Episodio:")) {
                            episodeLabel = episodeLabel.replace("Episodio:", "E").trim();
                        }
                    }
                    String episodeDigits = TextUtils.isEmpty(episodeLabel) ? "" : episodeLabel.replaceAll("[^0-9]", "");
                    season = seasonDigits;
                    episodeNumber = episodeDigits;
                }
                Intent detailsIntent = MapViews.buildDetailsIntent(context2, continueWatchingModel.getType(), continueWatchingModel.getIdContent(), season, episodeNumber);
                detailsIntent.setFlags(335544320);
                context2.startActivity(detailsIntent);
                return;
            case 4:
                CreatorSupportCenterDialogFragment creatorSupportCenterDialogFragment = (CreatorSupportCenterDialogFragment) owner;
                Ticket ticket = (Ticket) item;
                // A ticket with an empty id is ignored. Otherwise the checks run in order: reopen
                // the active chat session if it belongs to this ticket, else open a new session
                // state for the ticket's chat id, else call sendMessage while the status is not
                // closed, else show a red unavailable toast.
                if (!TextUtils.isEmpty(ticket.getId())) {
                    ChatSyncState loadActiveSession = ((AppDataHub) creatorSupportCenterDialogFragment.supportManager.view).loadActiveSession();
                    if (loadActiveSession.isActive() && TextUtils.equals(loadActiveSession.getTicket().getId(), ticket.getId())) {
                        creatorSupportCenterDialogFragment.openChatDialog(loadActiveSession);
                        return;
                    } else if (!TextUtils.isEmpty(ticket.getChatId())) {
                        ChatSyncState chatSyncState = new ChatSyncState();
                        chatSyncState.setTicket(ticket);
                        chatSyncState.setChatId(ticket.getChatId());
                        creatorSupportCenterDialogFragment.openChatDialog(chatSyncState);
                        return;
                    } else if (!CreatorSupportCenterDialogFragment.isClosedStatus(ticket.getStatus())) {
                        creatorSupportCenterDialogFragment.sendMessage();
                        return;
                    } else {
                        Context context3 = creatorSupportCenterDialogFragment.requireContext();
                        // "layout_inflater" is Context.LAYOUT_INFLATER_SERVICE; the toast layout
                        // is inflated with no parent because the toast will hold it.
                        LayoutInflater systemService = (LayoutInflater) context3.getSystemService("layout_inflater");
                        String string = creatorSupportCenterDialogFragment.getString(R.string.creator_support_ticket_unavailable);
                        // Duration 1 is Toast.LENGTH_LONG; showCardToast later sets the inflated
                        // layout as its view and shows it.
                        Toast createToast = AppUtils.createToast(context3, 1);
                        View inflate = systemService.inflate(R.layout.toast_icon_text, null);
                        ((TextView) inflate.findViewById(com.onesignal.R.id.message)).setText(string);
                        ((ImageView) inflate.findViewById(com.onesignal.R.id.icon)).setImageResource(R.drawable.ic_close);
                        AppUtils.showCardToast(context3, R.color.red_600, (CardView) inflate.findViewById(R.id.parent_view), createToast, inflate);
                        return;
                    }
                }
                return;
            case 5:
                DetailsAdultActivity detailsAdultActivity = (DetailsAdultActivity) owner;
                // In this case item carries views: its target field is a progress frame and its
                // context field the start button.
                AppDataHub appDataHub = (AppDataHub) item;
                FrameLayout frameLayout = (FrameLayout) appDataHub.target;
                if (frameLayout != null) {
                    // The frame is shown (0 is VISIBLE) and the button disabled before anything
                    // else, so the button takes no further taps while the start is attempted.
                    frameLayout.setVisibility(0);
                }
                ((Button) appDataHub.context).setEnabled(false);
                RoomData cinemaRoom = detailsAdultActivity.roomState;
                // Without a room the first steps are undone: a short toast (0 is LENGTH_SHORT),
                // the frame hidden (8 is GONE) and the button enabled again. With a room,
                // "start_playback" is sent and this branch leaves the frame and button as they
                // are.
                if (cinemaRoom == null) {
                    Toast.makeText(detailsAdultActivity, detailsAdultActivity.getString(R.string.cinema_room_unavailable), 0).show();
                    if (frameLayout != null) {
                        frameLayout.setVisibility(8);
                    }
                    ((Button) appDataHub.context).setEnabled(true);
                } else {
                    RoomApi.sendCommand(cinemaRoom.getRoomId(), "start_playback", null, null, new AdultActivityCallbacks(detailsAdultActivity, 3));
                }
                return;
            case 6:
                // Same flow as case 5, for the movie details screen and its room field.
                DetailsMovieActivity detailsMovieActivity = (DetailsMovieActivity) owner;
                AppDataHub appDataHub2 = (AppDataHub) item;
                FrameLayout frameLayout2 = (FrameLayout) appDataHub2.target;
                if (frameLayout2 != null) {
                    frameLayout2.setVisibility(0);
                }
                ((Button) appDataHub2.context).setEnabled(false);
                RoomData cinemaRoom2 = detailsMovieActivity.room;
                if (cinemaRoom2 == null) {
                    Toast.makeText(detailsMovieActivity, detailsMovieActivity.getString(R.string.cinema_room_unavailable), 0).show();
                    if (frameLayout2 != null) {
                        frameLayout2.setVisibility(8);
                    }
                    ((Button) appDataHub2.context).setEnabled(true);
                } else {
                    RoomApi.sendCommand(cinemaRoom2.getRoomId(), "start_playback", null, null, new MovieActivityCallbacks(detailsMovieActivity, 3));
                }
                return;
            case 7:
                ListItemAdapter deviceAdapter = (ListItemAdapter) owner;
                DlnaDevice dlnaDevice = (DlnaDevice) item;
                DeviceSelectionCallback selectionCallback = (DeviceSelectionCallback) deviceAdapter.listener;
                if (selectionCallback != null) {
                    // A one-element array, so the flag set here is seen by every later click that
                    // reaches the same callback.
                    boolean[] handled = (boolean[]) selectionCallback.handled;
                    DlnaDiscovery discovery = (DlnaDiscovery) selectionCallback.discovery;
                    Dialog pickerDialog = (Dialog) selectionCallback.dialog;
                    DlnaCastHandler castHandler = (DlnaCastHandler) selectionCallback.castHandler;
                    // Only the first pick is handled
                    if (!handled[0]) {
                        handled[0] = true;
                        discovery.stopDiscovery();
                        pickerDialog.dismiss();
                        castHandler.connect(dlnaDevice);
                    }
                }
                return;
            case 8:
                EmailLinkFragment.q((EmailLinkFragment) owner, (String) item, view);
                return;
            case 9:
                OptionAdapter optionAdapter = (OptionAdapter) owner;
                // The position is read at click time rather than bind time so it reflects later
                // inserts or moves; -1 is RecyclerView.NO_POSITION, returned when the holder is no
                // longer bound, and is skipped.
                int bindingAdapterPosition = ((OptionViewHolder) item).getBindingAdapterPosition();
                OptionClickListener optionClickListener = (OptionClickListener) optionAdapter.clickListener;
                if (optionClickListener != null && bindingAdapterPosition != -1) {
                    optionClickListener.onOptionClick(bindingAdapterPosition);
                }
                return;
            // Cases 10 and 11 behave identically.
            case 10:
                HomeCardAdapter homeCardAdapter2 = (HomeCardAdapter) owner;
                MatchInfo homeCardItem = (MatchInfo) item;
                HomeCardNavigator.open(homeCardAdapter2.context, homeCardItem);
                return;
            case 11:
                HomeCardAdapter homeCardAdapter3 = (HomeCardAdapter) owner;
                MatchInfo homeCardItem2 = (MatchInfo) item;
                HomeCardNavigator.open(homeCardAdapter3.context, homeCardItem2);
                return;
            case 12:
                G8.b((G8) owner, item, view);
                return;
            case 13:
                CategoryAdapter categoryAdapter = (CategoryAdapter) owner;
                VideoItem videoItem3 = (VideoItem) item;
                Context context4 = categoryAdapter.context;
                Intent intent2 = new Intent(context4, ItemMovieActivity.class);
                intent2.putExtra("id", videoItem3.getId());
                intent2.putExtra("title", videoItem3.getTitle());
                // The type extra comes from the adapter's own type field rather than from the
                // video.
                intent2.putExtra("type", (String) categoryAdapter.type);
                context4.startActivity(intent2);
                return;
            case 14:
                // Cases 14 and 18 differ only in target: adult genres open itemAdultActivity,
                // others ItemMovieActivity, both with type "genre" and the parent section
                // adapter's context.
                AdultGenreChipAdapter adultGenreChipAdapter = (AdultGenreChipAdapter) owner;
                Genre genre = (Genre) item;
                SectionAdapter parentAdapter = adultGenreChipAdapter.parentAdapter;
                Context context5 = parentAdapter.context;
                Intent intent3 = new Intent(context5, itemAdultActivity.class);
                intent3.putExtra("id", genre.getId());
                intent3.putExtra("title", genre.getName());
                intent3.putExtra("type", "genre");
                parentAdapter.context.startActivity(intent3);
                return;
            case 15:
                HistorialActivity historialActivity = (HistorialActivity) owner;
                Dialog confirmDialog = (Dialog) item;
                // Hands the history repository's DAO to a ContinueWatchingTask built with 0 and
                // starts it; the confirm dialog is dismissed right after the task is started.
                ContinueWatchingRepository repository = historialActivity.viewModel.repository;
                ContinueWatchingDao continueWatchingDao = repository.dao;
                ContinueWatchingTask continueWatchingTask = new ContinueWatchingTask(0);
                continueWatchingTask.dao = continueWatchingDao;
                continueWatchingTask.execute(new Void[0]);
                confirmDialog.dismiss();
                return;
            case 16:
                HomeAdultFragment homeAdultFragment = (HomeAdultFragment) owner;
                String sectionTitle = (String) item;
                // Nothing happens while the fragment has no context.
                if (homeAdultFragment.context != null) {
                    Context context6 = homeAdultFragment.context;
                    Intent intent4 = new Intent(context6, itemAdultActivity.class);
                    intent4.putExtra("title", sectionTitle);
                    // Only titles containing "LO MEJOR DEL MES" get id and type "best"; any other
                    // title starts the screen with just the title extra.
                    if (sectionTitle.contains("LO MEJOR DEL MES")) {
                        intent4.putExtra("id", "best");
                        intent4.putExtra("type", "best");
                    }
                    homeAdultFragment.context.startActivity(intent4);
                }
                return;
            case 17:
                BannerAdapter bannerAdapter = (BannerAdapter) owner;
                BannerItem bannerItem = (BannerItem) item;
                // A null banner or empty type is ignored. Types match case-sensitively here, so a
                // lower-case "adult" falls to default and starts nothing; no banner route in this
                // branch checks login or sets flags.
                if (bannerItem != null && !TextUtils.isEmpty(bannerItem.getType())) {
                    Context context7 = view.getContext();
                    String bannerType = bannerItem.getType();
                    Intent intent5;
                    switch (bannerType) {
                        case "external_browser":
                            Uri bannerUri = Uri.parse(bannerItem.getUrl());
                            intent5 = new Intent("android.intent.action.VIEW", bannerUri);
                            break;
                        case "ADULT":
                            ContentLauncher.openAdultContent(context7, bannerItem.getContentId(), bannerItem.getContentType(), bannerItem.getContentTitle(), bannerItem.getContentImage(), bannerItem.getContentExtra());
                            return;
                        case "webview":
                            intent5 = new Intent(context7, WebViewActivity.class);
                            intent5.putExtra("url", bannerItem.getUrl());
                            break;
                        default:
                            intent5 = null;
                            break;
                    }
                    if (intent5 != null) {
                        context7.startActivity(intent5);
                    }
                }
                return;
            case 18:
                GenreChipAdapter genreChipAdapter = (GenreChipAdapter) owner;
                Genre genre2 = (Genre) item;
                SectionAdapter homeSectionAdapter = genreChipAdapter.parentAdapter;
                Context context8 = homeSectionAdapter.context;
                Intent intent6 = new Intent(context8, ItemMovieActivity.class);
                intent6.putExtra("id", genre2.getId());
                intent6.putExtra("title", genre2.getName());
                intent6.putExtra("type", "genre");
                homeSectionAdapter.context.startActivity(intent6);
                return;
            case 19:
                BannerPagerAdapter sliderAdapter = (BannerPagerAdapter) owner;
                BannerItem sliderItem = (BannerItem) item;
                Context context9 = view.getContext();
                String sliderType = sliderItem.getType();
                // A null type is ignored. "adult" in any letter case opens the adult home, before
                // and without the login check.
                if (sliderType != null) {
                    if ("adult".equalsIgnoreCase(sliderType)) {
                        context9.startActivity(new Intent(context9, MainAdultActivity.class));
                    } else {
                        // Locale.ROOT keeps lower-casing independent of the device language;
                        // buildDetailsIntent still receives the type in its original case.
                        String lowerType = sliderType.toLowerCase(Locale.ROOT);
                        Intent intent7;
                        switch (lowerType) {
                            case "external_browser":
                                Uri sliderUri = Uri.parse(sliderItem.getUrl());
                                intent7 = new Intent("android.intent.action.VIEW", sliderUri);
                                break;
                            case "tv":
                            case "movie":
                            case "tvseries":
                                intent7 = MapViews.buildDetailsIntent(context9, sliderItem.getType(), sliderItem.getId(), null, null);
                                break;
                            case "webview":
                                intent7 = new Intent(context9, WebViewActivity.class);
                                intent7.putExtra("url", sliderItem.getUrl());
                                break;
                            default:
                                intent7 = null;
                                break;
                        }
                        if (intent7 != null) {
                            intent7.setFlags(335544320);
                            // The login gate applies only once a known type has produced an
                            // intent; unknown types start nothing even for signed-out users.
                            if (AppUtils2.isMandatoryLogin(context9) && !AppUtils2.isLoggedIn(context9)) {
                                context9.startActivity(new Intent(context9, LoginActivity.class));
                            } else {
                                context9.startActivity(intent7);
                            }
                        }
                    }
                }
                return;
            // Same as case 2, except the details intent carries NEW_TASK and CLEAR_TOP.
            case 20:
                SectionAdapter sectionAdapter2 = (SectionAdapter) owner;
                VideoItem videoItem4 = (VideoItem) item;
                Context context10 = sectionAdapter2.context;
                if (AppUtils2.isMandatoryLogin(context10) && !AppUtils2.isLoggedIn(context10)) {
                    context10.startActivity(new Intent(context10, LoginActivity.class));
                } else {
                    Intent intent8 = MapViews.buildDetailsIntent(context10, videoItem4.getVideoType(), videoItem4.getId(), null, null);
                    intent8.setFlags(335544320);
                    context10.startActivity(intent8);
                }
                return;
            // Identical to case 20.
            case 21:
                SectionAdapter sectionAdapter3 = (SectionAdapter) owner;
                VideoItem videoItem5 = (VideoItem) item;
                Context context11 = sectionAdapter3.context;
                if (AppUtils2.isMandatoryLogin(context11) && !AppUtils2.isLoggedIn(context11)) {
                    context11.startActivity(new Intent(context11, LoginActivity.class));
                } else {
                    Intent intent9 = MapViews.buildDetailsIntent(context11, videoItem5.getVideoType(), videoItem5.getId(), null, null);
                    intent9.setFlags(335544320);
                    context11.startActivity(intent9);
                }
                return;
            case 22:
                SectionAdapter sectionAdapter4 = (SectionAdapter) owner;
                ContentLauncher.openVideo(sectionAdapter4.context, (VideoItem) item);
                return;
            case 23:
                // Here owner is itself the context.
                Context context12 = (Context) owner;
                String linkUrl = ((HomeMessage) item).getLinkUrl();
                if (!TextUtils.isEmpty(linkUrl)) {
                    // The URL is trimmed before parsing so surrounding spaces do not end up in the
                    // Uri; any failure, such as no app able to open the link, is swallowed and the
                    // click does nothing.
                    try {
                        Uri linkUri = Uri.parse(linkUrl.trim());
                        Intent intent10 = new Intent("android.intent.action.VIEW", linkUri);
                        // 268435456 is FLAG_ACTIVITY_NEW_TASK, needed when the context is not an
                        // activity.
                        intent10.addFlags(268435456);
                        context12.startActivity(intent10);
                    } catch (Throwable ignored) {
                    }
                }
                return;
            case 24:
                SelectionAdapter selectionAdapter = (SelectionAdapter) owner;
                int selectedPosition = ((SelectionViewHolder) item).getBindingAdapterPosition();
                SelectionListener selectionListener = selectionAdapter.selectionListener;
                if (selectionListener != null && selectedPosition != -1) {
                    selectionListener.onSelected(selectedPosition);
                }
                return;
            case 25:
                // Same flow as case 5, for the TV details screen and its cinemaRoom field.
                TvDetailsActivity tvDetailsActivity = (TvDetailsActivity) owner;
                AppDataHub appDataHub3 = (AppDataHub) item;
                FrameLayout frameLayout3 = (FrameLayout) appDataHub3.target;
                if (frameLayout3 != null) {
                    frameLayout3.setVisibility(0);
                }
                ((Button) appDataHub3.context).setEnabled(false);
                RoomData cinemaRoom3 = tvDetailsActivity.cinemaRoom;
                if (cinemaRoom3 == null) {
                    Toast.makeText(tvDetailsActivity, tvDetailsActivity.getString(R.string.cinema_room_unavailable), 0).show();
                    if (frameLayout3 != null) {
                        frameLayout3.setVisibility(8);
                    }
                    ((Button) appDataHub3.context).setEnabled(true);
                } else {
                    RoomApi.sendCommand(cinemaRoom3.getRoomId(), "start_playback", null, null, new TvActivityCallbacks(tvDetailsActivity, 3));
                }
                return;
            case 26:
                Vj.a((Vj) owner, (Image) item, view);
                return;
            // Reached by every unmatched action, so owner must be a WelcomeBackIdpPrompt and item
            // a String.
            default:
                WelcomeBackIdpPrompt.l((WelcomeBackIdpPrompt) owner, (String) item, view);
                return;
        }
    }

    /**
     * Fixes action 24 for selection rows: a click reports the holder's current position to the
     * adapter's selection listener.
     */
    public DispatchClickListener(SelectionAdapter selectionAdapter, SelectionViewHolder selectionViewHolder, String str) {
        this.action = 24;
        this.owner = selectionAdapter;
        this.item = selectionViewHolder;
    }

    /**
     * General form: the caller picks the branch and must supply owner and item of the types that
     * branch casts to.
     */
    public DispatchClickListener(int i, Object obj, Object obj2) {
        this.action = i;
        this.owner = obj;
        this.item = obj2;
    }
}
