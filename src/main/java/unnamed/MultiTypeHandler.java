/*
 * Packs several small ExoPlayer callback roles into one class, and the kind chosen at construction
 * decides what each interface method does. One instance can act as a DRM event consumer, a
 * Bundleable creator, an extractor constructor supplier, a listener-set iteration callback or a
 * player event listener. Each method reads only kind and the object passed in.
 */
package unnamed;

import android.os.Bundle;

import com.google.android.exoplayer2.Bundleable;
import com.google.android.exoplayer2.DeviceInfo;
import com.google.android.exoplayer2.analytics.AnalyticsListener;
import com.google.android.exoplayer2.analytics.DefaultAnalyticsCollector;
import com.google.android.exoplayer2.drm.DrmSessionEventListener;
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.util.Consumer;
import com.google.android.exoplayer2.util.FlagSet;
import com.google.android.exoplayer2.util.ListenerSet;

import java.io.IOException;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;

public final class MultiTypeHandler implements ListenerEvent, ListenerSet.IterationFinishedEvent, Consumer, DefaultExtractorsFactory.ExtensionLoader.ConstructorSupplier, Bundleable.Creator {
    /**
     * Methods read their own values: 18 and 19 in accept, 25 and 26 in fromBundle, 21 to 23 in
     * getConstructor, 6 in invoke; any other value takes that method's default branch.
     */
    public final int kind;

    public MultiTypeHandler(int i) {
        this.kind = i;
    }

    @Override // com.google.android.exoplayer2.util.Consumer
    public void accept(Object obj) {
        int i = this.kind;
        // The cast happens before the switch, so an object that isn't an EventDispatcher fails for
        // every kind.
        DrmSessionEventListener.EventDispatcher eventDispatcher = (DrmSessionEventListener.EventDispatcher) obj;
        switch (i) {
            case 18:
                eventDispatcher.drmKeysRestored();
                return;
            case 19:
                eventDispatcher.drmKeysRemoved();
                return;
            default:
                eventDispatcher.drmKeysLoaded();
                return;
        }
    }

    @Override // com.google.android.exoplayer2.Bundleable.Creator
    public Bundleable fromBundle(Bundle bundle) {
        switch (this.kind) {
            case 25:
                return DefaultTrackSelector.Parameters.a(bundle);
            case 26:
                return DefaultTrackSelector.SelectionOverride.a(bundle);
            default:
                return DeviceInfo.a(bundle);
        }
    }

    @Override // com.google.android.exoplayer2.extractor.DefaultExtractorsFactory.ExtensionLoader.ConstructorSupplier
    public final Constructor getConstructor() throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException, InvocationTargetException {
        int i = this.kind;
        if (i == 21) {
            return DefaultExtractorsFactory.b();
        }
        if (i == 22) {
            // Calls the static isAvailable through reflection, with a null receiver and no
            // arguments, and returns the FLAC extractor's int-argument constructor only on
            // Boolean.TRUE; null or false gives null.
            if (Boolean.TRUE.equals(Class.forName("androidx.media3.decoder.flac.FlacLibrary").getMethod("isAvailable", null).invoke(null, null))) {
                return Class.forName("androidx.media3.decoder.flac.FlacExtractor").asSubclass(mz0.class).getConstructor(Integer.TYPE);
            }
            return null;
        } else if (i == 23) {
            return DefaultExtractorsFactory.c();
        } else {
            // Any other kind loads the MIDI extractor's no-argument constructor and throws
            // ClassNotFoundException when that class is absent.
            return Class.forName("androidx.media3.decoder.midi.MidiExtractor").asSubclass(mz0.class).getConstructor(null);
        }
    }

    @Override // com.google.android.exoplayer2.util.ListenerSet.IterationFinishedEvent
    public void invoke(Object obj, FlagSet flagSet) {
        // Ignores kind, so every instance forwards to the same static method.
        DefaultAnalyticsCollector.i((AnalyticsListener) obj, flagSet);
    }

    @Override // unnamed.ListenerEvent
    public void invoke(Object obj) {
        int i = this.kind;
        PlayerEvent playerEvent = (PlayerEvent) obj;
        switch (i) {
            case 6:
                // Kind 6 requires a LoadErrorListener and sets its errorState to 1; other kinds
                // only null-check the object through getClass.
                LoadErrorListener loadErrorListener = (LoadErrorListener) playerEvent;
                loadErrorListener.getClass();
                loadErrorListener.errorState = 1;
                return;
            default:
                playerEvent.getClass();
                return;
        }
    }

    /**
     * Always sets kind 6, so instances made this way set errorState in invoke; the load details
     * passed in are not stored.
     */
    public MultiTypeHandler(PeriodRequest periodRequest, LoadEventRecord loadEvent, FormatSegment formatSegment, IOException iOException, boolean z) {
        this.kind = 6;
    }
}
