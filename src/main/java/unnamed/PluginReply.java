/*
 * Receives one PluginRuntime reply into PluginCatalog.callPlugin's holders and opens its latch.
 */
package unnamed;

import java.util.concurrent.CountDownLatch;

public final class PluginReply {
    public final String[] result;
    public final CountDownLatch latch;
    public final String[] error;

    public PluginReply(String[] result, CountDownLatch latch, String[] error) {
        this.result = result;
        this.latch = latch;
        this.error = error;
    }

    /**
     * Both holders are set before the count-down, so a thread returning from the latch's await
     * sees them; in PluginRuntime's calls one of the two is null.
     */
    public void deliver(String value, String message) {
        result[0] = value;
        error[0] = message;
        latch.countDown();
    }
}
