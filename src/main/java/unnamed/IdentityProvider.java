/*
 * Player identity for the live TV provider (Xtream): a device id kept in the app's preferences,
 * the request hash and the provider's player user agent. activeConfig is the config the identity
 * was last requested for; a request for another config supersedes the older ones. The tree does
 * not hold how the provider's hash is derived, so the hash is sent empty.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import com.belvevio.global.livetv.LiveTvProviderConfig;

import java.util.UUID;

public final class IdentityProvider {
    private static volatile IdentityProvider instance;

    public volatile LiveTvProviderConfig activeConfig;
    public volatile IdentityTask current;
    public ExecutorHolder executors;

    public static IdentityProvider getInstance() {
        if (instance == null) {
            synchronized (IdentityProvider.class) {
                if (instance == null) instance = new IdentityProvider();
            }
        }
        return instance;
    }

    /** Starts generating the identity for config on the shared pool. */
    public IdentityTask request(Context context, LiveTvProviderConfig config) {
        IdentityTask task = new IdentityTask(config);
        ExecutorHolder holder;
        synchronized (this) {
            activeConfig = config;
            current = task;
            if (executors == null) executors = new ExecutorHolder(25);
            holder = executors;
        }
        Context app = context.getApplicationContext();
        task.future = holder.executor.submit(
                () -> new IdentityResult(deviceId(app), "", config.getPlayerUserAgent()));
        return task;
    }

    /**
     * Resolves a provider live stream id to its playable URL and player headers for the config in
     * use (activeConfig); the callback hears on the main thread unless the returned signal was
     * cancelled first.
     */
    public CancelSignal resolveStream(Context context, String streamId, ErrorCallback2 callback) {
        CancelSignal signal = new CancelSignal(false);
        android.os.Handler main = new android.os.Handler(android.os.Looper.getMainLooper());
        LiveTvProviderConfig config = activeConfig;
        if (config == null || streamId == null || streamId.trim().isEmpty()) {
            main.post(() -> { if (!signal.isCancelled()) callback.onError(null); });
            return signal;
        }
        IdentityTask task = request(context, config);
        new Thread(() -> {
            Object result;
            try {
                IdentityResult identity = (IdentityResult) task.future.get();
                result = new ParsedRequest(0, null, config.buildStreamUrl(streamId).toString(),
                        new java.util.HashMap(config.buildPlayerHeaders(identity)));
            } catch (Exception e) {
                result = e;
            }
            Object done = result;
            main.post(() -> {
                if (signal.isCancelled()) return;
                if (done instanceof ParsedRequest) callback.onSuccess(done);
                else callback.onError(((Exception) done).getMessage());
            });
        }, "live-stream-resolve").start();
        return signal;
    }

    /** Still the newest request for the config in use. */
    public boolean accepts(IdentityTask task) {
        return task == current && task.config.equals(activeConfig);
    }

    static String deviceId(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("live_tv_sources_policy", Context.MODE_PRIVATE);
        synchronized (IdentityProvider.class) {
            String id = prefs.getString("device_id", "");
            if (id.isEmpty()) {
                id = UUID.randomUUID().toString().replace("-", "");
                prefs.edit().putString("device_id", id).apply();
            }
            return id;
        }
    }
}
