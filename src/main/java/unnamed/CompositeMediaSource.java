package unnamed;

import android.os.Handler;

import java.util.HashMap;
import java.util.Objects;

/**
 * Base class for media sources which manage multiple child sources.
 *
 * @param <T> The type of the id used to identify prepared child sources.
 */
public abstract class CompositeMediaSource<T> extends BaseMediaSource {

    /**
     * There is one entry per prepared child, keyed by its unique id.
     */
    public final HashMap<T, ChildSourceInfo> childInfos;

    public Handler handler;
    public DataTransferListener transferListener;

    /**
     * Create composite media source without child sources.
     */
    public CompositeMediaSource() {
        childInfos = new HashMap<>();
    }

    @Override
    public final void enableChildren() {
        // Each child is enabled with its own caller, the one it was prepared with.
        for (ChildSourceInfo childInfo : childInfos.values()) {
            ((BaseMediaSource) childInfo.mediaSource).enable(childInfo.caller);
        }
    }

    @Override
    public final void disableChildren() {
        // Each child is disabled with its own caller, the one it was prepared with.
        for (ChildSourceInfo childInfo : childInfos.values()) {
            ((BaseMediaSource) childInfo.mediaSource).disable(childInfo.caller);
        }
    }

    @Override
    public void releaseChildren() {
        for (ChildSourceInfo childInfo : childInfos.values()) {
            ((BaseMediaSource) childInfo.mediaSource).releaseSource(childInfo.caller);
            ((BaseMediaSource) childInfo.mediaSource).removeEventListener(childInfo.eventListener);
            ((BaseMediaSource) childInfo.mediaSource).removeDrmEventListener(childInfo.eventListener);
        }
        // Clearing the map after release lets the same ids be prepared again.
        childInfos.clear();
    }

    @Override
    public void maybeThrowSourceInfoRefreshError() {
        for (ChildSourceInfo childInfo : childInfos.values()) {
            childInfo.mediaSource.maybeThrowSourceInfoRefreshError();
        }
    }

    /**
     * Returns the media time for the child source with the given id; unchanged by default.
     *
     * @param id A unique identifier for a child source.
     * @param mediaTimeMs A media time, in milliseconds.
     * @return The adjusted media time, in milliseconds.
     */
    public long adjustMediaTime(T id, long mediaTimeMs) {
        return mediaTimeMs;
    }

    /**
     * Returns the window index for the child source with the given id; unchanged by default.
     *
     * @param id A unique identifier for a child source.
     * @param windowIndex A window index of the child source.
     * @return The corresponding window index.
     */
    public int adjustWindowIndex(T id, int windowIndex) {
        return windowIndex;
    }

    /**
     * Called when the source info of a child source has been refreshed.
     *
     * @param id The unique id used to prepare the child source.
     * @param mediaSource The child source whose source info has been refreshed.
     * @param timeline The timeline of the child source.
     */
    public abstract void onChildSourceInfoRefreshed(T id, BaseMediaSource mediaSource, Timeline2 timeline);

    /**
     * Returns the {@link MediaPeriodId} in the composite source corresponding to a {@link
     * MediaPeriodId} in a child source.
     *
     * @param id The unique id used to prepare the child source.
     * @param mediaPeriodId A {@link MediaPeriodId} of the child source.
     * @return The corresponding {@link MediaPeriodId} in the composite source.
     */
    public abstract MediaPeriodId mapMediaPeriodId(T id, MediaPeriodId mediaPeriodId);

    /**
     * Prepares a child source and registers its event listeners.
     *
     * @param id A unique ID to use to identify the child source.
     * @param mediaSource The {@link MediaSource} to prepare.
     */
    public final void prepareChildSource(T id, MediaSource mediaSource) {
        // Ids must be unique; this check keeps an existing child's entry from being replaced.
        MapViews.checkArgument(!childInfos.containsKey(id));
        ChildSourceCaller caller = new ChildSourceCaller(this, id);
        ChildEventForwarder eventListener = new ChildEventForwarder(this, id);
        // The entry is stored before the listeners are attached and the child is prepared.
        childInfos.put(
                id, new ChildSourceInfo(mediaSource, caller, eventListener));
        Handler handler = this.handler;
        // handler must be set before any child is prepared; otherwise this throws
        // NullPointerException.
        Objects.requireNonNull(handler);
        BaseMediaSource childSource = (BaseMediaSource) mediaSource;
        ListenerDispatcher eventDispatcher = childSource.eventDispatcher;
        HandlerListenerEntry listenerEntry = new HandlerListenerEntry();
        listenerEntry.handler = handler;
        listenerEntry.listener = eventListener;
        // The child's events are delivered through this source's handler to a forwarder tagged
        // with the child's id.
        eventDispatcher.listeners.add(listenerEntry);
        Objects.requireNonNull(this.handler);
        ListenerDispatcher drmEventDispatcher = childSource.drmEventDispatcher;
        DrmListenerEntry drmListenerEntry = new DrmListenerEntry();
        drmListenerEntry.listener = eventListener;
        // DRM events go to the same forwarder.
        drmEventDispatcher.listeners.add(drmListenerEntry);
        DataTransferListener transferListener = this.transferListener;
        PlayerIdentity playerId = this.playerId;
        // playerId must also be set before children are prepared.
        MapViews.checkNotNull(playerId);
        childSource.prepareSource(caller, transferListener, playerId);
        if (enabledCallers.isEmpty()) {
            childSource.disable(caller);
        }
    }
}
