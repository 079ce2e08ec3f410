/*
 * Callback contract for reporting that an ad was shown, closed or failed.
 */
package unnamed;

public interface AdEventListener {
    void onAdShown();

    void onAdClosed();

    void onAdFailed();
}
