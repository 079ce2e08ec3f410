package unnamed;

// What WebPageListenerClient reports to the details screen whose embed page it watches.
import android.webkit.WebView;

public interface WebPageListener {
    /** Every resource the page requests (stream capture). */
    void resourceLoaded(WebView view, String url);

    void pageStarted();

    void pageFinished();

    /** Any failed resource. */
    void errorOccurred();

    /** The page's own document failed. */
    void mainFrameError();

    boolean shouldBlock(String url);
}
