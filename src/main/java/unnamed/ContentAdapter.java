/*
 * A RecyclerView adapter that runs in one of two modes fixed at construction. Mode 0 lists
 * continue-watching entries with a clamped progress bar, a subtitle and a poster, using three
 * layouts picked by view type. Mode 1 lists featured events with title, status, time, teams,
 * server text, a coloured badge and an "n of total" counter. In mode 1, ids come from stableIdOf.
 * When the list is replaced with different ids, dispatchPartialChanges sends CHANGE_PAYLOAD over
 * the whole new range, and the three-argument onBindViewHolder then rewrites only the counter
 * instead of rebinding the item.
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
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belvevio.global.adult.AdultContentSource;
import com.belvevio.global.models.ContinueWatchingModel;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class ContentAdapter extends DiffListAdapter {
    /**
     * A marker object compared by identity in the payload bind, so only this exact instance
     * triggers the counter-only update.
     */
    public static final Object CHANGE_PAYLOAD = new Object();
    /**
     * The constructor passes the first of these diff callbacks for mode 1 and the second for every
     * other mode.
     */
    public static final ItemDiffCallback FEATURED_VIEW_TYPE = new ItemDiffCallback(2);
    public static final ItemDiffCallback POSTER_VIEW_TYPE = new ItemDiffCallback(0);
    public final int mode;
    public final Context context;

    public ContentAdapter(Context context, int viewMode) {
        super(viewMode == 1 ? FEATURED_VIEW_TYPE : POSTER_VIEW_TYPE);
        this.mode = viewMode;
        this.context = context;
        switch (viewMode) {
            case 1:
                // Collections.EMPTY_LIST is never null, so mode 1 always starts with a fresh empty
                // ArrayList and always has stable ids.
                List initial = Collections.EMPTY_LIST;
                setHasStableIds(true);
                submitList(initial == null ? new ArrayList<>() : new ArrayList<>(initial));
                return;
            default:
                // Outside mode 1, stable ids are on only while the adult content source for this
                // context reports itself not enabled.
                setHasStableIds(!AdultContentSource.fromContext(context).isEnabled());
                return;
        }
    }

    /**
     * Returns -1 for null. An event with a non-empty id uses the id's hash. Otherwise the hash of
     * "title|startTime" is used, with missing parts empty: a null id, title "A" and null start
     * time hash "A|".
     */
    public static long stableIdOf(FeaturedEvent ev) {
        if (ev == null) {
            return -1L;
        }
        String fId = ev.getId();
        if (fId != null && !fId.isEmpty()) {
            return fId.hashCode();
        }
        String composite = (ev.getTitle() != null ? ev.getTitle() : "") + "|" + (ev.getStartTime() != null ? ev.getStartTime() : "");
        return composite.hashCode();
    }

    @Override // unnamed.DiffListAdapter
    public void dispatchPartialChanges(List oldList, List newList) {
        switch (this.mode) {
            case 1:
                // If either list is empty there is nothing to compare, so no partial notification
                // is sent.
                if (oldList.isEmpty() || newList.isEmpty()) {
                    return;
                }
                // Lists of different length count as changed ids without comparing any items.
                boolean sameLength = oldList.size() == newList.size();
                boolean sameIds = sameLength;
                if (sameIds) {
                    int i = 0;
                    while (true) {
                        if (i >= newList.size()) {
                            break;
                        } else if (stableIdOf((FeaturedEvent) oldList.get(i)) != stableIdOf((FeaturedEvent) newList.get(i))) {
                            sameIds = false;
                            break;
                        } else {
                            i++;
                        }
                    }
                }
                if (!sameIds) {
                    // Covers the whole new list so every visible counter picks up the new total.
                    // For example, going from 3 to 4 events updates positions 0 to 3 so they read
                    // "x of 4".
                    notifyItemRangeChanged(0, newList.size(), CHANGE_PAYLOAD);
                    return;
                }
                return;
            default:
                return;
        }
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final long getItemId(int position) {
        switch (this.mode) {
            case 0:
                ContinueWatchingModel item = (ContinueWatchingModel) getItem(position);
                return item != null ? item.getId().hashCode() : -1L;
            default:
                // Every mode other than 0 takes its ids from stableIdOf, the same function the
                // diff comparison uses.
                return stableIdOf((FeaturedEvent) getItem(position));
        }
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public int getItemViewType(int position) {
        switch (this.mode) {
            case 0:
                ContinueWatchingModel item = (ContinueWatchingModel) getItem(position);
                // The anime check runs first, so an item that also passes the second check still
                // gets view type 2. onCreateViewHolder maps types 2, 1 and 0 to their layouts.
                if (AdultContentSource.ANIME.matchesType(item.getType())) {
                    return 2;
                } else if (MessageFormatter.isAdultContent(item)) {
                    return 1;
                } else {
                    return 0;
                }
            default:
                return super.getItemViewType(position);
        }
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        switch (this.mode) {
            case 0:
                ContinueWatchingViewHolder rh = (ContinueWatchingViewHolder) holder;
                ContinueWatchingModel item = (ContinueWatchingModel) getItem(position);
                if (item != null) {
                    String str;
                    // Rounds and clamps to 0..100. For example, 104.6 rounds to 105 and becomes
                    // 100, and -3.2 rounds to -3 and becomes 0.
                    int progressInt = Math.max(0, Math.min(100, Math.round(item.getProgress())));
                    rh.title.setText(item.getName());
                    rh.progress.setProgress(progressInt);
                    // Type-2 holders force the progress bar and subtitle visible (0 is VISIBLE).
                    // Nothing here hides them again.
                    if (rh.getItemViewType() == 2) {
                        rh.progress.setVisibility(0);
                        rh.subtitle.setVisibility(0);
                    }
                    // Subtitle precedence: text from the external source first, then series
                    // formatting for "tvseries", then the progress-percent string.
                    if (ExternalContentHelper.hasExternalSource(item)) {
                        rh.subtitle.setText(ExternalContentHelper.getSubtitle(item));
                    } else if ("tvseries".equals(item.getType())) {
                        String sNum = item.getTemporada();
                        // Keeps only the digits of the season, so "Temporada 2" becomes "2".
                        String cleanSeason = TextUtils.isEmpty(sNum) ? "" : sNum.replaceAll("[^0-9]", "");
                        String sEp = item.getEpisode();
                        if (TextUtils.isEmpty(sEp)) {
                            str = "";
                        } else {
                            str = sEp.trim();
                            // " Episodio: 5" trims to "Episodio: 5", then becomes "E 5"; the space
                            // after the colon stays.
                            if (str.startsWith("Episodio:")) {
                                str = str.replace("Episodio:", "E").trim();
                            }
                        }
                        // If either the season or the episode is missing, the episode text alone
                        // is shown, or "Serie" when it is empty. Otherwise both are combined with
                        // a "T" prefix and a bullet separator.
                        if (TextUtils.isEmpty(cleanSeason) || TextUtils.isEmpty(str)) {
                            str = TextUtils.isEmpty(str) ? "Serie" : str;
                        } else {
                            str = StringUtil.concat("T", cleanSeason, " • ", str);
                        }
                        rh.subtitle.setText(str);
                    } else {
                        rh.subtitle.setText(this.context.getString(R_Strings.continue_watching_progress_percent, Integer.valueOf(progressInt)));
                    }
                    // Poster source: the external poster URL, else the item's own poster for items
                    // passing the adult check, else the configured base URL plus idContent plus
                    // ".jpg". The same placeholder is used while loading and on error.
                    Utils.loadImage(ExternalContentHelper.hasExternalSource(item) ? ExternalContentHelper.getPosterUrl(item) : MessageFormatter.isAdultContent(item) ? item.getPoster() : AppConfig2.posterBaseUrl + item.getIdContent() + ".jpg").placeholder(R_Drawables.poster_placeholder).error(R_Drawables.poster_placeholder).fit().centerCrop().into(rh.poster);
                    rh.card.setContentDescription(this.context.getString(R_Strings.continue_watching_content_description, item.getName()));
                    rh.card.setOnClickListener(new ItemClickListener(7, this, item));
                    return;
                }
                return;
            default:
                FeaturedEventViewHolder vh = (FeaturedEventViewHolder) holder;
                FeaturedEvent event = (FeaturedEvent) getItem(position);
                if (event != null) {
                    // Uses the trimmed display title when it is not blank; otherwise the raw
                    // title.
                    String homeTeamName = event.getDisplayTitle() != null && !event.getDisplayTitle().trim().isEmpty() ? event.getDisplayTitle().trim() : event.getTitle();
                    TextView tvFeaturedText = vh.badge;
                    TextView tvLeagueName = vh.servers;
                    vh.title.setText(homeTeamName);
                    EventViewBinder.bindStatus(vh.status, event);
                    vh.time.setText(TimeFormatter.format(event.getStartTime()));
                    // A blank home team falls back to the event title, and a null away team
                    // becomes an empty string; both names are also passed to the logo loader.
                    String homeTeam = event.getHomeTeam() == null || event.getHomeTeam().trim().isEmpty() ? event.getTitle() : event.getHomeTeam().trim();
                    String awayTeam = event.getAwayTeam() != null ? event.getAwayTeam().trim() : "";
                    vh.homeTeam.setText(homeTeam);
                    vh.awayTeam.setText(awayTeam);
                    String serversText = event.getInfoText();
                    // Non-blank info text wins over the server count. With no info text, a plural
                    // count string is used when there are servers and a no-servers string when
                    // there are none, unless hiding is on. Hiding gives empty text, which sets the
                    // view to GONE (8).
                    if (serversText == null || serversText.trim().isEmpty()) {
                        if (!Sect233Arithmetic.shouldHideServerCount()) {
                            int serverCount = event.getServers() != null ? event.getServers().size() : 0;
                            serversText = serverCount > 0 ? this.context.getResources().getQuantityString(R_Plurals.servers_count, serverCount, Integer.valueOf(serverCount)) : this.context.getString(R_Strings.event_without_servers);
                        } else {
                            serversText = "";
                        }
                    } else {
                        serversText = serversText.trim();
                    }
                    tvLeagueName.setText(serversText);
                    tvLeagueName.setVisibility(serversText.isEmpty() ? 8 : 0);
                    // The counter is 1-based on the current item count: position 0 of 5 items
                    // shows 1 and 5.
                    vh.counter.setText(this.context.getString(R_Strings.featured_events_counter, Integer.valueOf(position + 1), Integer.valueOf(getItemCount())));
                    String tagText = event.getBadge() != null && !event.getBadge().trim().isEmpty() ? event.getBadge() : this.context.getString(R_Strings.featured_badge_default);
                    tvFeaturedText.setText(tagText.trim());
                    boolean showTag = event.isFeatured();
                    // The badge is shown when the event is featured or has its own non-blank badge
                    // text; otherwise the text falls back to the default string.
                    if (showTag || (event.getBadge() != null && !event.getBadge().trim().isEmpty())) {
                        tvFeaturedText.setVisibility(0);
                        String colorHex = event.getBadgeColor();
                        if (colorHex != null && !colorHex.trim().isEmpty()) {
                            colorHex = colorHex.trim();
                            // Adds "#" only to 6- or 8-character values, so "FF6300" becomes
                            // "#FF6300". A value like "F60" is left as it is, parseColor throws,
                            // and the catch below runs.
                            if (!colorHex.startsWith("#") && (colorHex.length() == 6 || colorHex.length() == 8)) {
                                colorHex = "#" + colorHex;
                            }
                        } else {
                            colorHex = "#FF6300";
                        }
                        try {
                            int color = Color.parseColor(colorHex);
                            // mutate() gives this view its own drawable state, so recolouring one
                            // badge does not recolour other views that share the background.
                            if (tvFeaturedText.getBackground() instanceof GradientDrawable) {
                                ((GradientDrawable) tvFeaturedText.getBackground().mutate()).setColor(color);
                            } else {
                                tvFeaturedText.setBackgroundColor(color);
                            }
                        } catch (IllegalArgumentException e) {
                            // On a bad colour, only a GradientDrawable background is reset to the
                            // default orange; any other background keeps its previous colour.
                            if (tvFeaturedText.getBackground() instanceof GradientDrawable) {
                                ((GradientDrawable) tvFeaturedText.getBackground().mutate()).setColor(Color.parseColor("#FF6300"));
                            }
                        }
                    } else {
                        tvFeaturedText.setVisibility(8);
                    }
                    EventViewBinder.loadTeamLogo(vh.homeLogo, event.getHomeLogo(), homeTeam, R_Drawables.football_club);
                    EventViewBinder.loadTeamLogo(vh.awayLogo, event.getAwayLogo(), awayTeam, R_Drawables.football_club);
                    return;
                }
                return;
        }
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        int layoutId;
        switch (this.mode) {
            case 0:
                if (viewType == 2) {
                    layoutId = LayoutResources.item_anime_poster;
                } else if (viewType == 1) {
                    layoutId = LayoutResources.card_home_adult_continue_watching;
                } else {
                    layoutId = LayoutResources.card_home_view_historial;
                }
                View v = LayoutInflater.from(this.context).inflate(layoutId, parent, false);
                // Anime cards are sized in dp: at density 2.0 the width becomes 280 px and the end
                // margin 24 px. The cast relies on inflate with the parent supplying margin layout
                // params.
                if (viewType == 2) {
                    ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) v.getLayoutParams();
                    float density = parent.getResources().getDisplayMetrics().density;
                    lp.width = Math.round(140.0f * density);
                    lp.setMarginEnd(Math.round(12.0f * density));
                    v.setLayoutParams(lp);
                }
                return new ContinueWatchingViewHolder(v);
            default:
                View v2 = LayoutInflater.from(parent.getContext()).inflate(LayoutResources.item_home_featured_event, parent, false);
                final FeaturedEventViewHolder featuredEventViewHolder = new FeaturedEventViewHolder(v2);
                // Mode 1 attaches one click listener per holder when the holder is created. Mode 0
                // sets a listener with the item on every bind.
                v2.setOnClickListener(new ItemClickListener(14, this, featuredEventViewHolder));
                return featuredEventViewHolder;
        }
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
        switch (this.mode) {
            case 0:
                ContinueWatchingViewHolder rh = (ContinueWatchingViewHolder) holder;
                int viewType = rh.getItemViewType();
                ImageView poster = rh.poster;
                // For anime cards, cancels any pending Picasso load and clears the image and click
                // listener, so a late result or stale click cannot reach a reused view.
                if (viewType == 2) {
                    Picasso.get().cancelRequest(poster);
                    poster.setImageDrawable(null);
                    rh.card.setOnClickListener(null);
                }
                // Every mode-0 holder has its animation cancelled and alpha reset, so an
                // unfinished fade does not carry into the next bind.
                rh.itemView.animate().cancel();
                rh.itemView.setAlpha(1.0f);
                super.onViewRecycled(holder);
                return;
            default:
                super.onViewRecycled(holder);
                return;
        }
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List payloads) {
        switch (this.mode) {
            case 1:
                FeaturedEventViewHolder vh = (FeaturedEventViewHolder) holder;
                // With no payloads, the base class performs a full bind.
                if (payloads.isEmpty()) {
                    super.onBindViewHolder(holder, position, payloads);
                    return;
                }
                // Only a pure counter refresh is handled here; any other payload rebinds fully.
                for (Object payload : payloads) {
                    // Any payload other than CHANGE_PAYLOAD falls back to a full bind, because
                    // only the counter can be refreshed on its own.
                    if (payload != CHANGE_PAYLOAD) {
                        super.onBindViewHolder(holder, position, payloads);
                        return;
                    }
                }
                // Reached only when every payload was CHANGE_PAYLOAD, so only the counter text is
                // rewritten for the current position and total.
                vh.counter.setText(this.context.getString(R_Strings.featured_events_counter, Integer.valueOf(position + 1), Integer.valueOf(getItemCount())));
                return;
            default:
                super.onBindViewHolder(holder, position, payloads);
                return;
        }
    }
}
