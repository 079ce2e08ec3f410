/*
 * Implements many single-method callbacks in one class, with the kind fixed at construction. Only
 * construct, fromBundle and transform read kind; the tab, failure, registrar, activity-result,
 * extractor and cache-key callbacks behave the same for every kind. Most methods delegate: tab
 * titles come from string resources by position, while bundles, chunk extractors and cache keys go
 * to library defaults. Failures and insets go to static helpers. construct returns a fresh empty
 * collection on each call, so one instance serves as a reusable Gson constructor, and transform
 * applies an sRGB transfer curve to one channel.
 */
package unnamed;

import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import androidx.media3.common.ParserException;
import androidx.media3.exoplayer.image.ImageDecoderException;

import com.belvevio.global.CreatorAuthActivity;
import com.belvevio.global.R;
import com.firebase.ui.auth.ui.AppCompatBase;
import com.firebase.ui.auth.ui.idp.AuthMethodPickerActivity;
import com.google.android.exoplayer2.Bundleable;
import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.analytics.PlayerId;
import com.google.android.exoplayer2.audio.AudioAttributes;
import com.google.android.exoplayer2.extractor.TrackOutput;
import com.google.android.exoplayer2.source.ads.AdPlaybackState;
import com.google.android.exoplayer2.source.chunk.BundledChunkExtractor;
import com.google.android.exoplayer2.source.chunk.ChunkExtractor;
import com.google.android.exoplayer2.upstream.DataSpec;
import com.google.android.exoplayer2.upstream.cache.CacheKeyFactory;
import com.google.android.exoplayer2.video.ColorInfo;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.firebase.components.ComponentRegistrar;
import com.google.firebase.components.ComponentRegistrarProcessor;
import com.google.gson.internal.ConstructorConstructor;
import com.google.gson.internal.LinkedTreeMap;
import com.google.gson.internal.ObjectConstructor;

import java.io.IOException;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.TreeMap;
import java.util.TreeSet;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentSkipListMap;

/**
 * Shared implementation of several single-method interfaces; the behaviour is selected by {@code kind}.
 */
public final class FactoryDispatcher implements
        com.google.android.material.tabs.TabLayoutMediator.TabConfigurationStrategy,
        ComponentRegistrarProcessor, ObjectConstructor, androidx.activity.result.ActivityResultCallback,
        OnFailureListener, Bundleable.Creator, ChunkExtractor.Factory, CacheKeyFactory, DoubleTransform {

    public static final FactoryDispatcher LIST_FACTORY = new FactoryDispatcher(0);

    public static final FactoryDispatcher MAP_FACTORY = new FactoryDispatcher(1);

    @Override
    public void onConfigureTab(com.google.android.material.tabs.TabLayout.Tab tab, int position) {
        // Position 1 gets the best title and position 2 the latest title; position 0 and any
        // position above 2 get the genre label.
        switch (position) {
            case 1:
                tab.setText(R.string.adult_mode_best_title);
                break;
            case 2:
                tab.setText(R.string.adult_mode_latest_title);
                break;
            default:
                tab.setText(R.string.genre);
                break;
        }
    }

    public static final FactoryDispatcher SET_FACTORY = new FactoryDispatcher(2);

    /**
     * Wraps decoding failures in ImageDecoderException. A parse error keeps both the array length
     * and the input length in the message, and any other IOException is wrapped as is.
     */
    public static Bitmap decodeBitmap(int length, byte[] data) throws ImageDecoderException {
        try {
            return BitmapDecoding.decode(length, data);
        } catch (ParserException e) {
            throw new ImageDecoderException("Could not decode image data with BitmapFactory. (data.length = "
                    + data.length + ", input length = " + length + ")", e);
        } catch (IOException e) {
            throw new ImageDecoderException(e);
        }
    }

    @Override
    public void onFailure(Exception holder) {
        // Passes the failure unchanged to a static handler on AuthMethodPickerActivity.
        AuthMethodPickerActivity.n(holder);
    }

    @Override
    public Object construct() {
        // Kinds 20 to 27 each map to one collection type, and any other kind gets a TreeMap. Every
        // call allocates a new, empty instance, so callers never share state.
        switch (kind) {
            case 20:
                return new ArrayList<>();
            case 21:
                return new ConcurrentHashMap<>();
            case 22:
                return new ConcurrentSkipListMap<>();
            case 23:
                return new LinkedHashSet<>();
            case 24:
                return new TreeSet<>();
            case 25:
                return new ArrayDeque<>();
            case 26:
                return new LinkedTreeMap<>();
            case 27:
                return new LinkedHashMap<>();
            default:
                return new TreeMap<>();
        }
    }

    public void noop() {
    }

    public InsetsSnapshot applyInsets(View view, InsetsSnapshot insets) {
        // Delegates inset handling to a static helper on AppCompatBase and returns its result.
        return AppCompatBase.k(view, insets);
    }

    // sRGB transfer: kind 17 encodes linear values, all other kinds decode encoded values
    @Override
    public double transform(double channel) {
        // Both branches work on the magnitude and copySign restores the sign afterwards, so -0.5
        // maps to exactly the negated result for 0.5.
        switch (kind) {
            case 17: {
                double c = channel < 0 ? -channel : channel;
                double divisor;
                // Above the threshold the curve is 1.055 * c^(1/2.4) - 0.055, written as a
                // division by 1/1.055. Below it, the curve is linear, c * 12.92. For example, 0.5
                // gives 0.5^0.4167 ≈ 0.7492, minus 0.0521 ≈ 0.6970, divided by 0.9479 ≈ 0.7354.
                // Likewise, 0.002 gives 0.0258.
                if (c >= 0.0031308049535603718) {
                    c = Math.pow(c, 0.4166666666666667) - 0.05213270142180095;
                    divisor = 0.9478672985781991;
                } else {
                    divisor = 0.07739938080495357;
                }
                return Math.copySign(c / divisor, channel);
            }
            default: {
                double c = channel < 0 ? -channel : channel;
                // This is the inverse curve: ((c + 0.055) / 1.055)^2.4 at or above 0.04045, and c
                // / 12.92 below it. For example, 0.5 becomes 0.5264^2.4 ≈ 0.2140, and 0.02 becomes
                // about 0.00155.
                double decoded = (c >= 0.04045)
                        ? Math.pow(0.9478672985781991 * c + 0.05213270142180095, 2.4)
                        : (c * 0.07739938080495357);
                return Math.copySign(decoded, channel);
            }
        }
    }

    @Override
    public List processRegistrar(ComponentRegistrar setup) {
        // Returns the registrar's component list unchanged.
        return setup.getComponents();
    }

    /** The creator sign-in's picked file (kind 29). */
    @Override
    public void onActivityResult(Object result) {
        onUriSelected(result);
    }

    public void onUriSelected(Object holder) {
        Uri uri = (Uri) holder;
        if (uri != null) {
            throw null;
        }
    }

    /**
     * Chooses the branch in construct, fromBundle and transform, and cannot change after
     * construction.
     */
    private final int kind;

    public FactoryDispatcher(int kind) {
        super();
        this.kind = kind;
    }

    /**
     * Always sets kind 29; the activity argument is not stored.
     */
    public FactoryDispatcher(CreatorAuthActivity activity) {
        super();
        this.kind = 29;
    }

    @Override
    public ChunkExtractor createProgressiveMediaExtractor(int primaryTrackType, Format representationFormat, boolean enableEventMessageTrack, List closedCaptionFormats, TrackOutput playerEmsgTrackOutput, PlayerId playerId) {
        // Delegates every argument to the bundled chunk extractor factory.
        return BundledChunkExtractor.FACTORY.createProgressiveMediaExtractor(primaryTrackType, representationFormat, enableEventMessageTrack, closedCaptionFormats, playerEmsgTrackOutput, playerId);
    }

    @Override
    public Bundleable fromBundle(Bundle scan) {
        // Kind 5 restores an AdPlaybackState, 6 an ad group, and 10 audio attributes. Every other
        // kind restores ColorInfo, whatever the bundle holds.
        switch (kind) {
            case 5:
                return AdPlaybackState.CREATOR.fromBundle(scan);
            case 6:
                return AdPlaybackState.AdGroup.CREATOR.fromBundle(scan);
            case 10:
                return AudioAttributes.CREATOR.fromBundle(scan);
            default:
                return ColorInfo.CREATOR.fromBundle(scan);
        }
    }

    @Override
    public String buildCacheKey(DataSpec dataSpec) {
        // Uses the library's default cache key for the data spec.
        return CacheKeyFactory.DEFAULT.buildCacheKey(dataSpec);
    }
}
