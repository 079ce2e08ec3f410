package unnamed;

import android.graphics.Insets;
import android.media.MediaParser;
import android.media.MediaRoute2Info;
import android.media.RouteDiscoveryPreference;
import android.view.WindowInsets;

import java.util.ArrayList;
import java.io.IOException;

/**
 * Static helpers for media routing, media parsing and window insets.
 */
public abstract class MediaRouteHelper {

    /** Adds REMOTE_GROUP_PLAYBACK feature to MediaRoute2Info builder */
    public static void addRemoteGroupFeature(MediaRoute2Info.Builder builder) {
        // Each helper adds one platform route feature string to the builder.
        builder.addFeature("android.media.route.feature.REMOTE_GROUP_PLAYBACK");
    }

    /** Adds REMOTE_AUDIO_PLAYBACK feature to MediaRoute2Info builder */
    public static void addRemoteAudioFeature(MediaRoute2Info.Builder builder) {
        builder.addFeature("android.media.route.feature.REMOTE_AUDIO_PLAYBACK");
    }

    /** Adds REMOTE_VIDEO_PLAYBACK feature to MediaRoute2Info builder */
    public static void addRemoteVideoFeature(MediaRoute2Info.Builder builder) {
        builder.addFeature("android.media.route.feature.REMOTE_VIDEO_PLAYBACK");
    }

    /** Creates a new RouteDiscoveryPreference builder */
    public static RouteDiscoveryPreference.Builder createDiscoveryPreference(
            ArrayList<String> list, boolean active) {
        // The flag is passed straight through as the builder's active-scan setting.
        return new RouteDiscoveryPreference.Builder(list, active);
    }

    /** Creates a RouteDiscoveryPreference builder without active scan */
    public static RouteDiscoveryPreference.Builder createDefaultDiscoveryPreference(
            ArrayList<String> list) {
        return new RouteDiscoveryPreference.Builder(list, false);
    }

    /** Casts an Object to MediaParser.InputReader */
    public static MediaParser.InputReader toInputReader(Object nrValue) {
        // Throws ClassCastException when the object is not an InputReader.
        return (MediaParser.InputReader) nrValue;
    }

    /** Returns input reader length via MediaParser */
    public static long getInputLength(MediaParser.InputReader reader) {
        // MediaParser reports -1 when the length is unknown.
        return reader.getLength();
    }

    /** Does nothing. */
    public static void noOp() {}

    /** Reads bytes from input reader via MediaParser */
    public static int readInput(MediaParser.InputReader reader, byte[] buffer,
                          int offset, int length) throws IOException {
        // Returns the number of bytes read, or -1 at the end of input.
        return reader.read(buffer, offset, length);
    }

    // ========== Inset Utilities ==========

    /** Returns system gestures insets from WindowInsets */
    public static Insets getSystemGesturesInsets(WindowInsets insets) {
        // 16 is WindowInsets.Type.systemGestures(). WindowInsets.getInsets(int) needs API 30.
        return insets.getInsets(16);
    }

    /** Returns display cutout insets from WindowInsets */
    public static Insets getDisplayCutoutInsets(WindowInsets insets) {
        // 128 is WindowInsets.Type.displayCutout().
        return insets.getInsets(128);
    }

    /** Returns navigation bar insets from WindowInsets */
    public static Insets getNavigationBarInsets(WindowInsets insets) {
        // 2 is WindowInsets.Type.navigationBars().
        return insets.getInsets(2);
    }

}
