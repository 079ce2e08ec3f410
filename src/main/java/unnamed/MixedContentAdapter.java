/*
 * RecyclerView adapter serving three unrelated lists, chosen once by which constructor runs:
 * featured events (mode 0), magic stream items (mode 1) and search entries (mode 2). Every
 * override switches on mode, and the untyped host and helper fields change meaning with it:
 * Context and ScrollRefresher in mode 0, MagicStreamCallbacks and DecimalFormat in mode 1,
 * LayoutInflater and no helper in mode 2. Items come from the DiffListAdapter base through itemAt
 * and are cast to the mode's model type, so each list must hold only that type. In mode 0 the
 * ScrollRefresher is bound to the RecyclerView on attach and unbound on detach. Partial binds that
 * carry only its tick payload refresh just the live tag.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belvevio.global.R;
import com.belvevio.global.magicstreams.model.MagicStreamItem;
import com.belvevio.global.network.model.CommonModel;

import com.squareup.picasso.Picasso;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class MixedContentAdapter extends DiffListAdapter {
    /**
     * Diff callback handed to the base by the mode-0 constructor; MAGIC_DIFF and SEARCH_DIFF serve
     * modes 1 and 2 the same way.
     */
    public static final ItemDiff FEATURED_DIFF = new ItemDiff(1);
    public static final ItemDiff MAGIC_DIFF = new ItemDiff(5);
    public static final ItemDiff SEARCH_DIFF = new ItemDiff(7);
    /**
     * Set to 0, 1 or 2 by the constructor and never changed. In switches without a case 1, default
     * covers both mode 1 and mode 2.
     */
    public final int mode;
    /**
     * Holds a Context in mode 0, MagicStreamCallbacks in mode 1 and a LayoutInflater in mode 2;
     * mode 2 casts it back to inflate its rows.
     */
    public final Object host;
    /**
     * Holds a ScrollRefresher in mode 0 and a DecimalFormat in mode 1, which MagicStreamHolder
     * reads through its adapter to format scores. It stays null in mode 2.
     */
    public Object helper;

    /**
     * Mode-0 constructor. The ScrollRefresher exists before the first items are submitted, and a
     * null list becomes an empty one.
     */
    public MixedContentAdapter(Context context, List transparency) {
        super(FEATURED_DIFF);
        this.mode = 0;
        this.helper = new ScrollRefresher(this, new AdapterCallback(this, 10));
        this.host = context;
        this.setHasStableIds(true);
        setItems(transparency);
    }

    /**
     * Two nulls count as equal, and null never equals a non-null string; for example, (null, null)
     * gives true and (null, "a") gives false.
     */
    public static boolean equalsNullSafe(String str1, String str2) {
        String str = str1;
        if (str == null) {
            return str2 == null;
        } else {
            return str.equals(str2);
        }
    }

    public void setItems(List transparency) {
        // Submits a copy, so later edits to the caller's list do not reach the adapter; null
        // submits an empty list.
        this.submitItems(transparency == null ? new ArrayList() : new ArrayList(transparency));
    }

    @Override
    public final long getItemId(int i) {
        // Every constructor enables stable ids, so each mode must derive a repeatable id from its
        // item.
        switch (mode) {
            case 0:
                MatchInfo event = (MatchInfo) itemAt(i);
                // A missing item gets the id -1.
                if (event == null) {
                    return -1;
                }
                // Uses the hash of the event id when there is one. Without an id it hashes title,
                // "|" and start time together, so two id-less events with the same title and start
                // time share an id.
                return !TextUtils.isEmpty(event.getMatchId())
                        ? (long) event.getMatchId().hashCode()
                        : ("" + event.getName() + "|" + event.getTime()).hashCode();
            case 1:
                MagicStreamItem diagonal = (MagicStreamItem) this.itemAt(i);
                // Id and type are both passed to Preconditions2.combinedHash, so the row id
                // depends on both.
                return java.util.Arrays.hashCode(new String[]{diagonal.getId(), diagonal.getType()});
            default:
                // Search entries carry their own numeric id.
                return ((SearchEntry) this.itemAt(i)).id;
        }
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView exponentPublicKey) {
        switch (mode) {
            case 0:
                super.onAttachedToRecyclerView(exponentPublicKey);
                ScrollRefresher scrollRefresher = (ScrollRefresher) this.helper;
                View view = scrollRefresher.attachedView;
                ViewAttachStateListener viewAttachStateListener = scrollRefresher.attachListener;
                // Rebinds only when the refresher is not already tracking this view. A previously
                // tracked view first loses its attach listener, its observers and any pending
                // tick.
                if (view != exponentPublicKey) {
                    if (view != null) {
                        view.removeOnAttachStateChangeListener(viewAttachStateListener);
                        scrollRefresher.removeObservers();
                        scrollRefresher.handler.removeCallbacks(scrollRefresher.tickRunnable);
                        scrollRefresher.attachedView = null;
                    }
                    // The attach time is stored here and later passed to scheduleFrom.
                    scrollRefresher.attachedView = exponentPublicKey;
                    scrollRefresher.attachedAt = System.currentTimeMillis();
                    exponentPublicKey.addOnAttachStateChangeListener(viewAttachStateListener);
                    // An attach listener only reports future attaches, so a view already on screen
                    // gets its observers and tick set up right here.
                    if (exponentPublicKey.isAttachedToWindow()) {
                        // Old observers are removed first so the focus and layout listeners are
                        // never registered twice.
                        scrollRefresher.removeObservers();
                        ViewTreeObserver viewTreeObserver = exponentPublicKey.getViewTreeObserver();
                        // A dead ViewTreeObserver cannot take listeners, so it is stored only
                        // while alive; the tick is scheduled either way.
                        if (viewTreeObserver.isAlive()) {
                            viewTreeObserver.addOnWindowFocusChangeListener(scrollRefresher.focusListener);
                            viewTreeObserver.addOnGlobalLayoutListener(scrollRefresher.layoutListener);
                            scrollRefresher.observer = viewTreeObserver;
                        }
                        scrollRefresher.scheduleFrom(scrollRefresher.attachedAt);
                    }
                }
                return;
            default:
                super.onAttachedToRecyclerView(exponentPublicKey);
                return;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder commitmentOpening, int mifEncodedPublicKey, List list) {
        switch (this.mode) {
            case 0: {
                FeaturedEventHolder eventHolder = (FeaturedEventHolder) commitmentOpening;
                // When the payload list is non-empty and made up only of
                // ScrollRefresher.PAYLOAD_TICK, only the live tag is rebound. An empty list or any
                // other payload falls through to a full bind; for example, [TICK, TICK] rebinds
                // only the tag, while [TICK, "x"] does a full bind.
                if (!list.isEmpty()) {
                    Iterator it = list.iterator();
                    do {
                        if (!it.hasNext()) {
                            FeaturedEventViews views = eventHolder.views;
                            MatchInfo event = (MatchInfo) itemAt(mifEncodedPublicKey);
                            Pattern pattern = TimePatterns.TIME;
                            FeaturedEventBinder.bindLiveTag(views.liveTag, event);

                            return;
                        }
                    } while (it.next() == ScrollRefresher.PAYLOAD_TICK);
                }
                super.onBindViewHolder(eventHolder, mifEncodedPublicKey, list);
                return;
            }
            default:
                super.onBindViewHolder(commitmentOpening, mifEncodedPublicKey, list);
                return;
        }
    }

    @Override
    public int getItemViewType(int mifEncodedPublicKey) {
        switch (mode) {
            // Every search entry reports view type 1, so onCreateViewHolder always builds a
            // SearchResultHolder in this mode. The cast and getClass fail on an item that is not a
            // non-null SearchEntry. Modes 0 and 1 keep the base view type.
            case 2:
                ((SearchEntry) itemAt(mifEncodedPublicKey)).getClass();
                return 1;
            default:
                return super.getItemViewType(mifEncodedPublicKey);
        }
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder commitmentOpening, int mifEncodedPublicKey) {
        switch (mode) {
            case 0: {
                FeaturedEventHolder holder = (FeaturedEventHolder) commitmentOpening;
                MatchInfo item = (MatchInfo) itemAt(mifEncodedPublicKey);
                // A missing item leaves the holder showing whatever it was last bound to.
                if (item == null) {
                    return;
                }

                // Most child views are null-checked below and treated as optional; root is used
                // directly.
                View rootView = holder.views.root;
                Context ctx = rootView.getContext();

                View awayRow = holder.views.awayRow;

                ImageView homeLogoView = holder.views.homeLogo;
                ImageView awayLogoView = holder.views.awayLogo;

                TextView leagueText = holder.views.league;
                TextView badgeText = holder.views.badge;
                TextView noteText = holder.views.note;
                TextView homeNameText = holder.views.homeName;
                TextView awayNameText = holder.views.awayName;
                TextView dateText = holder.views.time;
                TextView timeSplitText = holder.views.period;
                View timeSectionView = holder.views.timeBlock;
                View timeDivider = holder.views.timeDivider;
                View footerView = holder.views.footer;

                // The trimmed league name wins when it has non-blank text. Otherwise the title is
                // used, or empty text if the title is null too.
                if (leagueText != null) {
                    String eventTitle = item.getLeagueName();
                    if (eventTitle != null && !eventTitle.trim().isEmpty()) {
                        eventTitle = eventTitle.trim();
                    } else {
                        String fallbackTitle = item.getName();
                        if (fallbackTitle == null) fallbackTitle = "";
                        eventTitle = fallbackTitle;
                    }
                    leagueText.setText(eventTitle);
                }

                Controller.bindLogo(holder.views.leagueLogo, item);

                // The formatted start time is split with TimePatterns.TIME. On a match, groups 1
                // and 2 become the main time and the period. Other text goes whole and trimmed
                // into the main slot, and null gives two empty parts.
                String right = MediaUtils.formatTime(item.getTime());
                Pattern tt = TimePatterns.TIME;
                String[] parts;
                if (right == null) {
                    parts = new String[]{"", ""};
                } else {
                    Matcher timeMatcher = tt.matcher(right);
                    if (timeMatcher.matches()) {
                        parts = new String[]{timeMatcher.group(1), timeMatcher.group(2)};
                    } else {
                        parts = new String[]{right.trim(), ""};
                    }
                }
                // The time block (or the date text alone, when there is no block) and the divider
                // show only when the main part is non-empty.
                boolean showFootballTime = !parts[0].isEmpty();

                if (dateText != null) {
                    dateText.setText(parts[0]);
                    // Unit 2 is TypedValue.COMPLEX_UNIT_SP. The size is 20sp when the text matched
                    // the time pattern and 15sp otherwise.
                    dateText.setTextSize(2, !TextUtils.isEmpty(right) && tt.matcher(right).matches() ? 20.0F : 15.0F);
                }

                if (timeSplitText != null) {
                    timeSplitText.setText(parts[1]);
                    // 8 and 0 are View.GONE and View.VISIBLE; the period hides when group 2 was
                    // empty.
                    timeSplitText.setVisibility(parts[1].isEmpty() ? 8 : 0);
                }

                if (timeSectionView != null) {
                    timeSectionView.setVisibility(showFootballTime ? 0 : 8);
                } else if (dateText != null) {
                    dateText.setVisibility(showFootballTime ? 0 : 8);
                }

                if (timeDivider != null) {
                    timeDivider.setVisibility(showFootballTime ? 0 : 8);
                }

                // A blank home name falls back to the title, which may itself be null. The away
                // name is only trimmed, never replaced.
                String homeName = item.getTeamHome() == null || item.getTeamHome().trim().isEmpty()
                        ? item.getName()
                        : item.getTeamHome().trim();
                String awayName = item.getTeamAway() == null ? "" : item.getTeamAway().trim();

                boolean showAwayTeam;
                // Without an away row, the away side always counts as shown. With one, it shows
                // only for a non-blank away name, and a hidden row gets its logo cleared so a
                // recycled view keeps no earlier image.
                if (awayRow == null) {
                    showAwayTeam = true;
                } else {
                    String awayRaw = item.getTeamAway();
                    showAwayTeam = awayRaw != null && !awayRaw.trim().isEmpty();
                    awayRow.setVisibility(showAwayTeam ? View.VISIBLE : View.GONE);
                    if (!showAwayTeam && awayLogoView != null) {
                        FeaturedEventBinder.clearLogo(awayLogoView);
                    }
                }

                if (homeNameText != null) {
                    homeNameText.setText(homeName);
                    // A home name standing alone gets three lines instead of two when the away row
                    // is hidden.
                    homeNameText.setMaxLines(awayRow != null && !showAwayTeam ? 3 : 2);
                }
                if (awayNameText != null) awayNameText.setText(awayName);
                FeaturedEventBinder.loadLogo(homeLogoView, item.getTeamHomeImage(), homeName, R.drawable.football_club);
                // The home logo always loads; the away logo loads only when the away side shows.
                // Both pass R.drawable.football_club along.
                if (showAwayTeam) {
                    FeaturedEventBinder.loadLogo(awayLogoView, item.getTeamAwayImage(), awayName, R.drawable.football_club);
                }

                if (badgeText != null) {
                    // The badge shows for featured events or for any non-blank badge text. A
                    // featured event with no text gets the default featured string.
                    boolean showFeatured = item.isFeatured()
                            || (item.getFeaturedLabel() != null && !item.getFeaturedLabel().trim().isEmpty());
                    badgeText.setVisibility(showFeatured ? View.VISIBLE : View.GONE);
                    if (showFeatured) {
                        String badgePromoText = item.getFeaturedLabel();
                        if (badgePromoText == null || badgePromoText.trim().isEmpty()) {
                            badgePromoText = ctx.getString(R.string.featured_badge_default);
                        }
                        badgeText.setText(badgePromoText.trim());
                    }
                }

                FeaturedEventBinder.bindLiveTag(holder.views.liveTag, item);

                // The note decides the footer: both show only when noteText returns non-empty
                // text.
                String finalMatchText = Controller.formatLabel(ctx, item);
                boolean hasResultFooter = !finalMatchText.isEmpty();

                if (noteText != null) {
                    noteText.setText(finalMatchText);
                    noteText.setVisibility(hasResultFooter ? View.VISIBLE : View.GONE);
                }

                if (footerView != null) {
                    footerView.setVisibility(hasResultFooter ? View.VISIBLE : View.GONE);
                }

                // The play and chevron footer pieces hide when ResolutionPolicy.isCompact() is
                // true.
                int separatorVisibility = ResolutionPolicy.isCompact() ? View.GONE : View.VISIBLE;
                View separator = holder.views.footerPlay;
                View separator2 = holder.views.footerChevron;
                if (separator != null) {
                    separator.setVisibility(separatorVisibility);
                }
                if (separator2 != null) {
                    separator2.setVisibility(separatorVisibility);
                }
                break;
            }
            case 1: {
                MagicStreamHolder HolderAndroidEx = (MagicStreamHolder) commitmentOpening;
                MagicStreamItem MagicStreamItem = (MagicStreamItem) this.itemAt(mifEncodedPublicKey);

                HolderAndroidEx.titleText.setText(MagicStreamItem.getTitle());
                // A type of "short" in any case shows the shorts label; every other type shows the
                // kdrama label. Both are upper-cased in the default locale.
                HolderAndroidEx.typeText.setText("short".equalsIgnoreCase(MagicStreamItem.getType())
                        ? HolderAndroidEx.itemView.getContext().getString(R.string.magic_shorts)
                        .toUpperCase(Locale.getDefault())
                        : HolderAndroidEx.itemView.getContext().getString(R.string.magic_kdrama)
                        .toUpperCase(Locale.getDefault()));
                HolderAndroidEx.subtitleText.setText(MagicStreamItem.getSubtitle());
                // Subtitle and detail are checked with isEmpty, so these getters must not return
                // null.
                HolderAndroidEx.subtitleText.setVisibility(MagicStreamItem.getSubtitle().isEmpty() ? View.GONE : View.VISIBLE);
                Double ifNotNull = MagicStreamItem.getScore();
                if (ifNotNull == null) {
                    HolderAndroidEx.scoreText.setVisibility(View.GONE);
                } else {
                    HolderAndroidEx.scoreText.setVisibility(View.VISIBLE);
                    // Scores use the adapter's "0.#" DecimalFormat; for example, 8.0 prints as 8
                    // and 7.46 as 7.5.
                    HolderAndroidEx.scoreText.setText(HolderAndroidEx.itemView.getContext().getString(
                            R.string.magic_score,
                            ((DecimalFormat) HolderAndroidEx.adapter.helper).format(ifNotNull)));
                }
                HolderAndroidEx.detailText.setText(MagicStreamItem.getDetail());
                HolderAndroidEx.detailText.setVisibility(MagicStreamItem.getDetail().isEmpty() ? View.GONE : View.VISIBLE);
                // Negative counts clamp to 0, and a zero count hides the text. The count feeds
                // both the plural choice and the format argument.
                int intValue = Math.max(0, MagicStreamItem.getEpisodeCount());
                HolderAndroidEx.episodeCountText.setText(HolderAndroidEx.itemView.getResources().getQuantityString(
                        R.plurals.magic_episode_count,
                        intValue,
                        intValue));
                HolderAndroidEx.episodeCountText.setVisibility(intValue == 0 ? View.GONE : View.VISIBLE);
                // The poster placeholder covers both loading and load failure.
                Picasso.get().load(MagicStreamItem.getPosterUrl().isEmpty() ? null : MagicStreamItem.getPosterUrl())
                        .placeholder(R.drawable.poster_placeholder)
                        .error(R.drawable.poster_placeholder)
                        .fit()
                        .centerCrop()
                        .into(HolderAndroidEx.posterImage);
                // A fresh listener is set on every bind, so a recycled holder always acts on its
                // current item.
                HolderAndroidEx.clickTarget.setOnClickListener(new ActionClickListener(0, HolderAndroidEx, MagicStreamItem));
                break;
            }
            default: {
                SearchEntry searchEntry = (SearchEntry) itemAt(mifEncodedPublicKey);
                // The holder's class, not the item, picks the branch. Header and featured holders
                // only null-check the entry, and the header title is set to empty text.
                if (commitmentOpening instanceof SectionHeaderHolder) {
                    SectionHeaderHolder headerHolder = (SectionHeaderHolder) commitmentOpening;
                    searchEntry.getClass();
                    headerHolder.title.setText("");
                } else if (commitmentOpening instanceof FeaturedSearchHolder) {
                    searchEntry.getClass();
                } else if (commitmentOpening instanceof SearchResultHolder) {
                    SearchResultHolder resultHolder = (SearchResultHolder) commitmentOpening;
                    CommonModel content = searchEntry.content;
                    // An entry without content leaves the result holder as it was last bound.
                    if (content != null) {
                        TextView titleText = resultHolder.title;
                        TextView descriptionText = resultHolder.description;
                        TextView releaseText = resultHolder.release;
                        TextView typeText = resultHolder.type;
                        View itemView = resultHolder.itemView;

                        titleText.setText(content.getTitle());

                        String descriptionVal = content.getDescription();
                        // A blank description or release hides its view; non-blank text shows
                        // trimmed.
                        if (descriptionVal == null || descriptionVal.trim().isEmpty()) {
                            descriptionText.setVisibility(View.GONE);
                        } else {
                            descriptionText.setVisibility(View.VISIBLE);
                            descriptionText.setText(descriptionVal.trim());
                        }

                        String releaseVal = content.getRelease();
                        if (releaseVal == null || releaseVal.trim().isEmpty()) {
                            releaseText.setVisibility(View.GONE);
                        } else {
                            releaseText.setVisibility(View.VISIBLE);
                            releaseText.setText(releaseVal.trim());
                        }

                        // Only an isTvseries value of exactly "1" means series; anything else,
                        // null included, shows the movie label.
                        boolean isSeries = "1".equals(content.getIsTvSeries());
                        typeText.setText(isSeries
                                ? itemView.getContext().getString(R.string.search_type_series)
                                : itemView.getContext().getString(R.string.search_type_movie));
                        Picasso.get().load(TextUtils.isEmpty(content.getThumbnailUrl()) ? null : content.getThumbnailUrl())
                                .placeholder(R.drawable.poster_placeholder)
                                .fit()
                                .centerCrop()
                                .into(resultHolder.thumbnail);

                        // The click listener is rebuilt per bind with this holder and its content.
                        resultHolder.clickArea.setOnClickListener(v -> v.getContext().startActivity(MapViews.buildDetailsIntent(
                                v.getContext(), isSeries ? "tvseries" : "movie", content.getVideoId(), null, null)));
                    }
                }
            }
        }
    }

    /**
     * Mode-1 constructor. Items are not submitted here, and helper becomes the score formatter.
     */
    public MixedContentAdapter(MagicStreamCallbacks bubbleSheetConfig) {
        super(MAGIC_DIFF);
        this.mode = 1;
        this.helper = new DecimalFormat("0.#");
        this.host = bubbleSheetConfig;
        setHasStableIds(true);
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView exponentPublicKey) {
        switch (mode) {
            case 0:
                ScrollRefresher scrollRefresher = (ScrollRefresher) this.helper;
                // Only the view this refresher tracks is unbound; it loses its attach listener,
                // observers and pending tick, the same cleanup attach does for a replaced view.
                if (scrollRefresher.attachedView == exponentPublicKey) {
                    exponentPublicKey.removeOnAttachStateChangeListener(scrollRefresher.attachListener);
                    scrollRefresher.removeObservers();
                    scrollRefresher.handler.removeCallbacks(scrollRefresher.tickRunnable);
                    scrollRefresher.attachedView = null;
                }
                super.onDetachedFromRecyclerView(exponentPublicKey);
                return;
            default:
                super.onDetachedFromRecyclerView(exponentPublicKey);
                return;
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup exponentPublicKey, int mifEncodedPublicKey) {
        switch (mode) {
            case 0: {
                LayoutInflater from = LayoutInflater.from(exponentPublicKey.getContext());

                View view = from.inflate(R.layout.item_featured_event_today, exponentPublicKey, false);
                FeaturedEventHolder eventHolder = new FeaturedEventHolder(view);
                // The whole card forwards clicks, with this adapter and the holder passed to
                // ClickForwarder.
                view.setOnClickListener(new ClickForwarder(13, this, eventHolder));
                return eventHolder;
            }
            case 1: {
                return new MagicStreamHolder(
                        this,
                        LayoutInflater.from(exponentPublicKey.getContext()).inflate(R.layout.item_magic_stream_content, exponentPublicKey, false));
            }
            default: {

                // Mode 2 inflates with the stored LayoutInflater instead of one from the parent's
                // context.
                LayoutInflater layoutInflater = (LayoutInflater) this.host;
                RecyclerView.ViewHolder viewHolder;
                // View type picks the holder: 0 gives a section header, 2 gives a featured card,
                // and anything else gives a search result. Since getItemViewType returns 1 in this
                // mode, search results are what get built.
                if (mifEncodedPublicKey == 0) {
                    viewHolder = new SectionHeaderHolder(layoutInflater.inflate(R.layout.item_search_section_header, exponentPublicKey, false));
                } else if (mifEncodedPublicKey == 2) {
                    View view;
                    viewHolder = new FeaturedSearchHolder(view = layoutInflater.inflate(R.layout.item_featured_event_today, exponentPublicKey, false));

                    view.findViewById(R.id.event_league_logo);
                    view.findViewById(R.id.home_featured_league);
                    view.findViewById(R.id.event_featured_badge);
                    view.findViewById(R.id.team_home_logo);
                    view.findViewById(R.id.team_home_name);
                    view.findViewById(R.id.event_away_row);
                    view.findViewById(R.id.team_away_logo);
                    view.findViewById(R.id.team_away_name);
                    view.findViewById(R.id.event_time_divider);
                    view.findViewById(R.id.event_time_block);
                    view.findViewById(R.id.home_featured_time);
                    view.findViewById(R.id.event_time_period);
                    view.findViewById(R.id.event_live_tag);
                    view.findViewById(R.id.event_footer);
                    view.findViewById(R.id.home_featured_note);
                    view.findViewById(R.id.event_footer_play);
                    view.findViewById(R.id.event_footer_chevron);
                } else {
                    viewHolder = new SearchResultHolder(this, layoutInflater.inflate(R.layout.item_grid_image_albums_search, exponentPublicKey, false));
                }
                return viewHolder;
            }
        }
    }

    /**
     * Mode-2 constructor. helper stays null and no items are submitted here.
     */
    public MixedContentAdapter(Context context) {
        super(SEARCH_DIFF);
        this.mode = 2;
        this.host = LayoutInflater.from(context);
        this.setHasStableIds(true);
    }
}
