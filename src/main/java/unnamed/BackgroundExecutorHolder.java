/*
 * Shared DiscardingExecutor built with 1 and a DiscardPolicy, which silently drops any task the
 * executor rejects.
 */
package unnamed;

import java.util.concurrent.ThreadPoolExecutor;

public abstract class BackgroundExecutorHolder {
    public static final DiscardingExecutor EXECUTOR = new DiscardingExecutor(1, new ThreadPoolExecutor.DiscardPolicy());
}
