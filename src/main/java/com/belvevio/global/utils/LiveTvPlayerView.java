/*
 * Specializes the player overlay for live TV by inflating a live-TV layout and adding wrapper
 * views around the inherited controls. The channel and favorite buttons sit inside larger action
 * views. The wrappers take over the click listeners and copy the inner buttons' visibility after
 * every call that can change it. Buffering and error state are tracked here to hide the play/pause
 * button and primary controls. updateProgress restyles the go-live label and live bar only when
 * the at-edge state flips.
 */
package com.belvevio.global.utils;

import com.belvevio.global.R;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import androidx.media3.common.C;


public class LiveTvPlayerView extends CustomPlayerView {
    /**
     * These flags copy the base state into fields this class reads: live mode for updateProgress,
     * buffering and error for updatePrimaryControls.
     */
    public boolean liveStreamActive;
    public boolean isBuffering;
    public boolean errorShown;
    public int lastLiveState = -1;

    /**
     * Java runs field initializers after the superclass constructor has inflated the layout, so
     * these lookups find views; an id the layout lacks yields null, hence the null checks
     * throughout.
     */
    public final View channelsAction = findViewById(R.id.playerChannelsAction);
    public final View channelsButtonView = findViewById(R.id.playerChannelsButton);
    public final View favoriteAction = findViewById(R.id.playerFavoriteAction);
    public final View favoriteButtonView = findViewById(R.id.playerFavoriteButton);
    public final TextView favoriteLabel = findViewById(R.id.playerFavoriteLabel);
    public final View liveBarRow = findViewById(R.id.playerLiveBarRow);
    public final View liveBar = findViewById(R.id.playerLiveBar);
    public final View liveBarDot = findViewById(R.id.playerLiveBarDot);
    /**
     * Same id as the inherited goLiveButton, so it names the same view under a second field.
     */
    public final TextView goLiveLabel = findViewById(R.id.goLiveButton);
    public final View primaryControls = findViewById(R.id.playerPrimaryControls);
    public final View playPauseView = findViewById(R.id.playerPlayPauseButton);

    public LiveTvPlayerView(Context context) {
        // Delegates with null attributes so both constructors inflate the live-TV layout.
        this(context, null);
    }

    public LiveTvPlayerView(Context context, AttributeSet attrs) {
        super(R.layout.custom_player_layout_live_tv, context, attrs);
        // Brings the wrappers in line with the inner buttons as the base setup left them; the live
        // bar stays hidden until setLiveStream(true).
        if (channelsAction != null && channelsButtonView != null) {
            channelsAction.setVisibility(channelsButtonView.getVisibility());
        }
        if (favoriteAction != null && favoriteButtonView != null) {
            favoriteAction.setVisibility(favoriteButtonView.getVisibility());
        }
        if (liveBarRow != null) {
            liveBarRow.setVisibility(GONE);
        }

    }

    @Override
    public void setOnChannelsClickListener(OnClickListener listener) {
        // The wrapper gets the listener, and the inner button loses its listener, clickability and
        // focusability, so taps and focus land only on the wrapper.
        super.setOnChannelsClickListener(listener);
        if (channelsAction != null && channelsButtonView != null) {
            channelsAction.setOnClickListener(listener);
            channelsButtonView.setOnClickListener(null);
            channelsButtonView.setClickable(false);
            channelsButtonView.setFocusable(false);
        }
    }

    @Override
    public void setOnFavoriteClickListener(OnClickListener listener) {
        super.setOnFavoriteClickListener(listener);
        if (favoriteAction != null && favoriteButtonView != null) {
            favoriteAction.setOnClickListener(listener);
            favoriteButtonView.setOnClickListener(null);
            favoriteButtonView.setClickable(false);
            favoriteButtonView.setFocusable(false);
        }
    }

    @Override
    public void setFavoriteState(Boolean isFavorite) {
        // The base call shows or hides the inner buttons, and the wrappers copy the result.
        // Boolean.TRUE.equals treats null as not favorite for the label and description.
        super.setFavoriteState(isFavorite);
        if (channelsAction != null && channelsButtonView != null) {
            channelsAction.setVisibility(channelsButtonView.getVisibility());
        }
        if (favoriteAction != null && favoriteButtonView != null) {
            favoriteAction.setVisibility(favoriteButtonView.getVisibility());
        }
        boolean isfavorite = Boolean.TRUE.equals(isFavorite);
        if (favoriteAction != null) {
            favoriteAction.setSelected(isfavorite);
            favoriteAction.setContentDescription(getContext().getString(isfavorite ? R.string.live_tv_favorite_remove : R.string.live_tv_favorite_add));
        }
        if (favoriteLabel != null) {
            favoriteLabel.setText(isfavorite ? R.string.live_tv_player_favorite_saved : R.string.live_tv_player_favorite_add);
        }
    }

    @Override
    public void setLiveChannelControls(boolean isEnabled) {
        // When enabling, the base call invokes the overridden setFavoriteState, which already
        // syncs the favorite wrapper; the channel wrapper must be synced here.
        super.setLiveChannelControls(isEnabled);
        if (channelsAction != null && channelsButtonView != null) {
            channelsAction.setVisibility(channelsButtonView.getVisibility());
        }
        if (favoriteAction != null && favoriteButtonView != null) {
            favoriteAction.setVisibility(favoriteButtonView.getVisibility());
        }
    }

    @Override
    public void setLiveStream(boolean liveStream) {
        super.setLiveStream(liveStream);
        // Leaving live mode resets the cache, so the next live session restyles on its first
        // progress update whatever the previous state was.
        this.liveStreamActive = liveStream;
        if (liveBarRow != null) {
            liveBarRow.setVisibility(liveStream ? VISIBLE : GONE);
        }
        if (!liveStream) {
            lastLiveState = -1;
        }
    }

    @Override
    public void setBuffering(boolean buffering) {
        super.setBuffering(buffering);
        // Stored after the base call, which may have shown the controls, then applied to the
        // play/pause visibility.
        this.isBuffering = buffering;
        updatePrimaryControls();
    }

    @Override
    public final void showError(String message) {
        super.showError(message);
        // Set after the base call so the primary controls hide while the error is shown.
        errorShown = true;
        updatePrimaryControls();
    }

    @Override
    public final void clearError() {
        super.clearError();
        errorShown = false;
        updatePrimaryControls();
    }

    @Override
    public final int actionBackground(boolean atLiveEdge) {
        // Live-TV pill backgrounds replace the base drawables; the base updateProgress applies
        // them to the go-live button.
        return atLiveEdge ? R.drawable.bg_live_deco_player_live_pill : R.drawable.bg_reflective_active_action;
    }

    @Override
    public final String getLiveStatusText(long liveDelayMs, boolean atLiveEdge) {
        // At the edge, or with an unknown delay, uses the live-TV status string; behind live it
        // falls back to the base delay text.
        if (atLiveEdge || liveDelayMs == C.TIME_UNSET) {
            return getContext().getString(R.string.live_tv_player_status_live);
        }

        return super.getLiveStatusText(liveDelayMs, atLiveEdge);
    }

    @Override
    public final void updateProgress(long positionMilliseconds, long durationMilliseconds, long liveDelayMilliseconds, boolean atLiveEdge) {
        super.updateProgress(
                positionMilliseconds,
                durationMilliseconds,
                liveDelayMilliseconds,
                atLiveEdge
        );

        // lastLiveState: -1 unknown, 0 behind live, 1 at live edge
        if (!liveStreamActive || (atLiveEdge ? 1 : 0) == lastLiveState) return;
        // Recording the new state first makes later updates in the same state return early.
        // Example: updates at edge, at edge, behind restyle only on the first and third.
        lastLiveState = atLiveEdge ? 1 : 0;
        Context context = getContext();

        if (goLiveLabel != null) {
            goLiveLabel.setTextColor(androidx.core.content.ContextCompat.getColor(context, atLiveEdge ? R.color.live_deco_player_live_pill_text : R.color.reflective_active_text));
            // The live dot appears as a start drawable only at the edge; 0 removes it.
            goLiveLabel.setCompoundDrawablesRelativeWithIntrinsicBounds(atLiveEdge ? R.drawable.bg_live_deco_live_dot : 0, 0, 0, 0);
        }

        if (liveBar != null) {
            liveBar.setBackgroundColor(androidx.core.content.ContextCompat.getColor(context, atLiveEdge ? R.color.live_deco_live_red : R.color.live_deco_player_live_track));
        }

        if (liveBarDot != null) {
            // INVISIBLE keeps the dot's space, so the bar row does not shift when the edge state
            // flips.
            liveBarDot.setVisibility(atLiveEdge ? VISIBLE : INVISIBLE);
        }
    }

    /**
     * An error hides the whole primary controls group and buffering hides only play/pause;
     * INVISIBLE keeps their layout space.
     */
    public final void updatePrimaryControls() {
        if (primaryControls != null) {
            primaryControls.setVisibility(errorShown ? INVISIBLE : VISIBLE);
        }

        if (playPauseView != null) {
            playPauseView.setVisibility(isBuffering ? INVISIBLE : VISIBLE);
        }
    }

}
