/*
 * Static one-line wrappers over Android platform calls: building or copying audio focus request
 * builders, abandoning focus, marking a Compose view important for autofill, setting focusability
 * and writing a configuration's color mode. Each forwards its arguments unchanged.
 */
package unnamed;

import android.content.res.Configuration;
import android.media.AudioFocusRequest;
import android.media.AudioManager;
import android.view.View;

import androidx.compose.ui.platform.AndroidComposeView;

public abstract class ApiCompat {

    /**
     * Empty body, so calling it has no effect.
     */
    public static void doNothing() {
    }

    public static AudioFocusRequest.Builder createFocusRequestBuilder(int audioFocusGain) {
        return new AudioFocusRequest.Builder(audioFocusGain);
    }

    public static AudioFocusRequest.Builder copyFocusRequestBuilder(AudioFocusRequest afr) {
        return new AudioFocusRequest.Builder(afr);
    }

    public static void abandonAudioFocus(AudioManager whichAudioManager, AudioFocusRequest afr) {
        whichAudioManager.abandonAudioFocusRequest(afr);
    }

    public static void setViewImportantForAutofill(final AndroidComposeView whichView) {
        whichView.setImportantForAutofill(View.IMPORTANT_FOR_AUTOFILL_YES);
    }

    public static void setViewFocusable(int focusable, View view) {
        view.setFocusable(focusable);
    }

    /**
     * Writes the public field directly, so the caller's Configuration is changed in place.
     */
    public static void setConfigColorMode(Configuration configuration, int colorMode) {
        configuration.colorMode = colorMode;
    }

}
