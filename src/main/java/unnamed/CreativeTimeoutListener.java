/*
 * When the expiration handler fires, reports a load failure to the wrapped callback with the
 * timeout code, -1 as the second value and a fixed message.
 */
package unnamed;

import io.bidmachine.AdResponseAdProcessCallback;
import io.bidmachine.ExpirationHandler;

public final class CreativeTimeoutListener implements ExpirationHandler.Listener {
    public final AdResponseAdProcessCallback callback;

    public CreativeTimeoutListener(AdResponseAdProcessCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void onExpired() {
        AdError2 error = new AdError2(AdError2.TIMEOUT_CODE, -1, "Creative loading timeout reached");
        callback.processLoadFail(error);
    }
}
