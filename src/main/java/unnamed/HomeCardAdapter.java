/*
 * Turns lists of MatchInfo or ContinueWatchingModel items into home-screen cards through
 * RowLoader. The fixed mode also picks one of three shared diff callbacks and the stable-id
 * formula. Lists enter as fresh copies through replaceItems. Each bind reads the item at its
 * position, skips nulls, fills views with trimmed-or-fallback values and attaches a
 * DispatchClickListener carrying the adapter and the item.
 */
package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.belvevio.global.R;
import com.belvevio.global.models.ContinueWatchingModel;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Adaptador para tarjetas de la pantalla principal.
 *
 * <p>La misma clase se reutiliza para tres modos visuales distintos: historial de
 * reproducción, eventos del día y eventos destacados. El modo se define una sola vez y controla bind,
 * layout y comportamiento de clic.</p>
 */
public final class HomeCardAdapter extends RowLoader {

    /**
     * Mode values stored in viewType. The holder choice depends on this field, not on the
     * per-position type argument RecyclerView passes in.
     */
    private static final int VIEW_TYPE_CONTINUE_WATCHING = 0;
    private static final int VIEW_TYPE_EVENT_TODAY = 1;
    private static final int VIEW_TYPE_FEATURED_EVENT = 2;

    /**
     * Static diff callbacks shared by every adapter instance, each built with the number of the
     * mode it serves.
     */
    public static final HomeCardDiffCallback DIFF_CONTINUE_WATCHING = new HomeCardDiffCallback(0);

    public static final HomeCardDiffCallback DIFF_EVENT_TODAY = new HomeCardDiffCallback(1);

    public static final HomeCardDiffCallback DIFF_HOME_FEATURED = new HomeCardDiffCallback(2);

    public final Context context;
    public final int viewType;

    /**
     * Every public constructor funnels through here. Stable ids are enabled before the adapter can
     * have observers, because RecyclerView rejects changing that flag once observers are
     * registered.
     */
    private HomeCardAdapter(@NonNull Context context,
                            int viewType,
                            @NonNull HomeCardDiffCallback diffCallback) {
        super(diffCallback);
        this.viewType = viewType;
        this.context = context;
        setHasStableIds(true);
    }

    /** Crea el adaptador de eventos del día. */
    public HomeCardAdapter(@NonNull Context context, @Nullable List<MatchInfo> items) {
        this(context, VIEW_TYPE_EVENT_TODAY, DIFF_EVENT_TODAY);
        replaceItems(items);
    }

    /** Crea el adaptador del modo indicado; el modo destacado empieza con la lista vacía. */
    public HomeCardAdapter(@NonNull Context context, int viewType) {
        // Featured mode takes DIFF_HOME_FEATURED, and any other value takes
        // DIFF_CONTINUE_WATCHING.
        this(context, viewType, viewType == VIEW_TYPE_FEATURED_EVENT
                ? DIFF_HOME_FEATURED
                : DIFF_CONTINUE_WATCHING);
        if (viewType == VIEW_TYPE_FEATURED_EVENT) {
            replaceItems(Collections.emptyList());
        }
    }

    /**
     * Copies the caller's list, so later edits to it cannot change the adapter's data. A null list
     * becomes an empty one, and every call hands over a new instance.
     */
    public void replaceItems(@Nullable List<MatchInfo> newItems) {
        setItems(newItems == null ? new ArrayList<>() : new ArrayList<>(newItems));
    }

    @Override
    public void onViewRecycled(@NonNull RecyclerView.ViewHolder holder) {
        // Cancels any animation still running on a history card and restores full opacity, so the
        // next item bound into it does not inherit a partial alpha.
        if (viewType == VIEW_TYPE_CONTINUE_WATCHING) {
            ContinueWatchingViewHolder continueHolder = (ContinueWatchingViewHolder) holder;
            continueHolder.itemView.animate().cancel();
            continueHolder.itemView.setAlpha(1f);
        }
        super.onViewRecycled(holder);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int type) {
        // Switches on the adapter's mode. The default branch shares the featured layout, so an
        // unknown mode value gets a HomeFeaturedViewHolder.
        switch (viewType) {
            case VIEW_TYPE_EVENT_TODAY:
                return new EventTodayViewHolder(
                        AppUtils.inflateLayout(parent, R.layout.item_featured_event_today, parent, false)
                );

            case VIEW_TYPE_FEATURED_EVENT:
            default:
                return new HomeFeaturedViewHolder(
                        AppUtils.inflateLayout(parent, R.layout.item_home_featured_event, parent, false)
                );

            case VIEW_TYPE_CONTINUE_WATCHING:
                return new ContinueWatchingViewHolder(
                        LayoutInflater.from(context).inflate(R.layout.card_home_view_historial, parent, false)
                );
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Each branch's cast matches the holder made for the same mode in onCreateViewHolder. A
        // null item leaves the branch without touching the views, so the holder keeps what it
        // showed before.
        switch (viewType) {
            case VIEW_TYPE_EVENT_TODAY: {
                EventTodayViewHolder todayHolder = (EventTodayViewHolder) holder;
                MatchInfo item = (MatchInfo) getItem(position);
                if (item == null) {
                    break;
                }

                String league = item.getLeagueName();
                // The title falls back from the trimmed league name to the raw name, then to an
                // empty string. For example, league "  Liga " shows "Liga".
                todayHolder.titleText.setText(!TextUtils.isEmpty(league) && !league.trim().isEmpty()
                        ? league.trim()
                        : (item.getName() != null ? item.getName() : ""));
                Controller.bindLogo(todayHolder.leagueImage, item);
                todayHolder.timeText.setText(MediaUtils.formatTime(item.getTime()));

                // A blank home team falls back to the event name. The away team is only trimmed,
                // and null gives an empty string.
                String home = item.getTeamHome();
                todayHolder.homeText.setText(!TextUtils.isEmpty(home) && !home.trim().isEmpty()
                        ? home.trim()
                        : item.getName());
                todayHolder.awayText.setText(item.getTeamAway() != null ? item.getTeamAway().trim() : "");

                // formatLabel must return non-null, since isEmpty is called on its result. An
                // empty label hides the status view.
                String status = Controller.formatLabel(context, item);
                todayHolder.statusText.setText(status);
                todayHolder.statusText.setVisibility(status.isEmpty() ? View.GONE : View.VISIBLE);

                Controller.bindLeagueLogo(todayHolder.leagueIcon, item, context);

                Controller.loadImage(todayHolder.homeImage, item.getTeamHomeImage());
                Controller.loadImage(todayHolder.awayImage, item.getTeamAwayImage());

                // A new listener is made on every bind, so it always carries the item now shown at
                // this position.
                todayHolder.itemView.setOnClickListener(new DispatchClickListener(10, this, item));
                break;
            }

            case VIEW_TYPE_FEATURED_EVENT:
            default: {
                HomeFeaturedViewHolder featuredHolder = (HomeFeaturedViewHolder) holder;
                MatchInfo item = (MatchInfo) getItem(position);
                if (item == null) {
                    break;
                }

                // Unlike today mode, there is no empty-string fallback here: a blank league with a
                // null name passes null to setText.
                String league = item.getLeagueName() != null && !item.getLeagueName().trim().isEmpty()
                        ? item.getLeagueName().trim()
                        : item.getName();
                featuredHolder.titleText.setText(league);

                Controller.bindLogo(featuredHolder.leagueImage, item);
                featuredHolder.timeText.setText(MediaUtils.formatTime(item.getTime()));

                String home = item.getTeamHome();
                featuredHolder.homeText.setText(!TextUtils.isEmpty(home) && !home.trim().isEmpty()
                        ? home.trim()
                        : item.getName());
                featuredHolder.awayText.setText(item.getTeamAway() != null ? item.getTeamAway().trim() : "");

                String rawServersText = item.getServersText();
                String serversValue = rawServersText != null && !rawServersText.trim().isEmpty()
                        ? rawServersText.trim()
                        : "";

                // Sin texto de servidores, se muestra el conteo solo cuando no hay acceso.
                if (serversValue.isEmpty() && !AdAccess.hasAccess()) {
                    // With no access and no text, three servers give the servers_count plural for
                    // 3. A null or empty server list gives event_without_servers.
                    int serverCount = countServers(item);
                    if (serverCount > 0) {
                        serversValue = context.getResources().getQuantityString(R.plurals.servers_count, serverCount, serverCount);
                    } else {
                        serversValue = context.getString(R.string.event_without_servers);
                    }
                }

                featuredHolder.serversText.setText(serversValue);
                // When access is granted and the item came without text, serversValue stays empty
                // and the row is hidden.
                featuredHolder.serversText.setVisibility(serversValue.isEmpty() ? View.GONE : View.VISIBLE);
                // The counter is 1-based: position 0 in a list of 5 passes 1 and 5 to
                // featured_events_counter.
                featuredHolder.counterText.setText(context.getString(R.string.featured_events_counter, position + 1, getItemCount()));

                String featuredLabelValue = item.getFeaturedLabel();
                String badgeText = (featuredLabelValue != null && !featuredLabelValue.trim().isEmpty()
                        ? featuredLabelValue
                        : context.getString(R.string.featured_badge_default)).trim();
                featuredHolder.badge.setText(badgeText);

                // The badge shows when the item is featured or has a non-blank label. Its text is
                // set either way.
                boolean hasBadge = item.isFeatured()
                        || (item.getFeaturedLabel() != null && !item.getFeaturedLabel().trim().isEmpty());
                featuredHolder.badge.setVisibility(hasBadge ? View.VISIBLE : View.GONE);
                if (hasBadge) {
                    String remoteColor = item.getFeaturedColor();
                    // A blank colour falls back to #FF6300 and the rest is trimmed. A bare six- or
                    // eight-character value gains a leading #, so "1E90FF" becomes "#1E90FF",
                    // while "abc" reaches parseColor unprefixed.
                    if (TextUtils.isEmpty(remoteColor) || remoteColor.trim().isEmpty()) {
                        remoteColor = "#FF6300";
                    }
                    remoteColor = remoteColor.trim();
                    if (!remoteColor.startsWith("#") && (remoteColor.length() == 6 || remoteColor.length() == 8)) {
                        remoteColor = "#" + remoteColor;
                    }
                    try {
                        int color = Color.parseColor(remoteColor);
                        if (featuredHolder.badge.getBackground() instanceof GradientDrawable) {
                            // mutate() gives this badge its own drawable state, so recolouring it
                            // does not change other views built from the same background resource.
                            GradientDrawable drawable = (GradientDrawable) featuredHolder.badge.getBackground().mutate();
                            drawable.setColor(color);
                        } else {
                            featuredHolder.badge.setBackgroundColor(color);
                        }
                    } catch (IllegalArgumentException ignored) {
                        // Color no válido: se usa el naranja predeterminado.
                        if (featuredHolder.badge.getBackground() instanceof GradientDrawable) {
                            // For an unparsable colour, only a gradient background is reset to the
                            // default. Any other background keeps whatever colour it last had.
                            GradientDrawable drawable = (GradientDrawable) featuredHolder.badge.getBackground().mutate();
                            drawable.setColor(Color.parseColor("#FF6300"));
                        }
                    }
                }

                // Uses this class's own loader, with the football_club fallback and base-URL
                // handling, rather than Controller.loadImage as in today mode.
                loadImage(featuredHolder.homeImage, item.getTeamHomeImage());
                loadImage(featuredHolder.awayImage, item.getTeamAwayImage());

                featuredHolder.itemView.setOnClickListener(new DispatchClickListener(11, this, item));
                break;
            }

            case VIEW_TYPE_CONTINUE_WATCHING: {
                ContinueWatchingViewHolder continueHolder = (ContinueWatchingViewHolder) holder;
                ContinueWatchingModel item = (ContinueWatchingModel) getItem(position);
                if (item == null) {
                    break;
                }

                // Rounds the progress to a whole percent and clamps it to 0–100: 42.6 gives 43,
                // 130 gives 100 and -5 gives 0.
                int progress = Math.max(0, Math.min(100, Math.round(item.getProgress())));
                continueHolder.titleText.setText(item.getName());
                continueHolder.progressBar.setProgress(progress);
                continueHolder.percentText.setText(progress + "% completado");

                if ("tvseries".equals(item.getType())) {
                    String season = item.getTemporada();
                    // Only the season's digits are kept, so "Temporada 2" gives "2". A leading
                    // "Episodio:" on the episode becomes "E", so "Episodio: 5" gives "E 5".
                    String seasonNumber = TextUtils.isEmpty(season) ? "" : season.replaceAll("[^0-9]", "");
                    String episodeText = "";
                    String episode = item.getEpisode();
                    if (!TextUtils.isEmpty(episode)) {
                        episodeText = episode.trim();
                        if (episodeText.startsWith("Episodio:")) {
                            episodeText = episodeText.replace("Episodio:", "E").trim();
                        }
                    }
                    // When both parts are present they go to concatFour with "T" and a bullet
                    // separator. A missing episode shows "Serie" even if a season exists.
                    if (!TextUtils.isEmpty(seasonNumber) && !TextUtils.isEmpty(episodeText)) {
                        episodeText = AppUtils.concatFour("T", seasonNumber, " \u2022 ", episodeText);
                    } else if (TextUtils.isEmpty(episodeText)) {
                        episodeText = "Serie";
                    }
                    continueHolder.subtitleText.setText(episodeText);
                    continueHolder.percentText.setText("Retomar episodio");
                } else {
                    continueHolder.subtitleText.setText(progress + "% visto");
                }

                // Uses the item's own poster when AccessGuard.hasCustomPoster returns true.
                // Otherwise the URL is posterAppbig, then the content id, then ".jpg".
                String imageUrl = AccessGuard.hasCustomPoster(item)
                        ? item.getPoster()
                        : DialogUtils.posterAppbig + item.getIdContent() + ".jpg";

                AppUtils2.loadImage(imageUrl)
                        .placeholder(R.drawable.poster_placeholder)
                        .error(R.drawable.poster_placeholder)
                        .fit()
                        .centerCrop()
                        .into(continueHolder.posterImage);

                // Here the listener goes on the card view, not on the whole item view as in the
                // event modes.
                continueHolder.card.setOnClickListener(new DispatchClickListener(3, this, item));
                break;
            }
        }
    }

    /**
     * Ids come from String.hashCode widened to long, so items whose keys hash alike share an id.
     * History ids need a non-null getId.
     */
    @Override
    public long getItemId(int position) {
        switch (viewType) {
            case VIEW_TYPE_CONTINUE_WATCHING:
                ContinueWatchingModel history = (ContinueWatchingModel) getItem(position);
                return history != null ? history.getId().hashCode() : RecyclerView.NO_ID;

            case VIEW_TYPE_EVENT_TODAY: {
                // Without a match id, the key is name, "|" and time joined by concatenation, so a
                // null name reads "null". For example, "Final" at "20:00" hashes "Final|20:00".
                MatchInfo item = (MatchInfo) getItem(position);
                return item == null ? RecyclerView.NO_ID
                        : !TextUtils.isEmpty(item.getMatchId()) ? item.getMatchId().hashCode()
                        : (item.getName() + "|" + item.getTime()).hashCode();
            }

            case VIEW_TYPE_FEATURED_EVENT:
            default:
                return getStableMatchId((MatchInfo) getItem(position));
        }
    }

    /**
     * Same scheme as today mode, except that a null name or time becomes an empty string, so a
     * null name hashes "|20:00".
     */
    private static long getStableMatchId(@Nullable MatchInfo item) {
        if (item == null) {
            return RecyclerView.NO_ID;
        }

        String matchId = item.getMatchId();
        if (!TextUtils.isEmpty(matchId)) {
            return matchId.hashCode();
        }

        String name = item.getName();
        String time = item.getTime();
        String fallback = (name == null ? "" : name) + "|" + (time == null ? "" : time);
        return fallback.hashCode();
    }

    public static int countServers(MatchInfo item) {
        return item.getServers() != null ? item.getServers().size() : 0;
    }

    /**
     * A blank value shows football_club without a request. Values starting with "http", https
     * included, load as given; anything else goes with DialogUtils.deportesBase to
     * UrlBuilder.build.
     */
    public static void loadImage(@NonNull ImageView imageView, @Nullable String raw) {
        if (TextUtils.isEmpty(raw) || raw.trim().isEmpty()) {
            imageView.setImageResource(R.drawable.football_club);
            return;
        }

        String value = raw.trim();
        String url = value.startsWith("http")
                ? value
                : UrlBuilder.build(new StringBuilder(), DialogUtils.deportesBase, value);

        Picasso.get()
                .load(url)
                .placeholder(R.drawable.football_club)
                .error(R.drawable.football_club)
                .into(imageView);
    }

}
