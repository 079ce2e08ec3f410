/*
 * Runs one small job on a payload, chosen by the action type given at construction. The jobs
 * include releasing ad views and controllers, sending fixed errors to callbacks, deleting cached
 * playlist files, retrying live playback, running a connection-accept loop for a local proxy,
 * moving from the login screen to the main screen, closing streams and timing out a request. Each
 * case casts the payload to the type it expects. A mismatched pair therefore fails with
 * ClassCastException when run is called. Any type without its own case, such as 24, takes the
 * timeout path at the end.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.ViewGroup;

import com.belvevio.global.LoginActivity;
import com.belvevio.global.MainActivity;
import com.belvevio.global.livetv.LiveTvProviderRepository$ErrorKind;
import com.belvevio.global.livetv.LiveTvProviderRepository$RepositoryError;
import com.belvevio.global.livetv.iptv.IptvException;
import com.belvevio.global.livetv.iptv.IptvPlaylistRepository;
import com.belvevio.global.magicstreams.MagicStreamsRepository$ErrorKind;
import com.belvevio.global.magicstreams.MagicStreamsRepository$RepositoryError;
import com.belvevio.global.nav_fragments.IptvLoadCallback;
import com.belvevio.global.plugins.Plugin;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.timepicker.MaterialTimePicker;
import com.inmobi.media.Jj;

import io.bidmachine.NetworkRegistry;
import io.bidmachine.NetworkRegistryCallback;
import io.bidmachine.ads.networks.gam.d;
import io.bidmachine.iab.mraid.c;
import io.bidmachine.iab.mraid.MraidView;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.Serializable;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.concurrent.TimeoutException;
import java.util.concurrent.Executor;
import java.util.zip.ZipInputStream;

import androidx.media3.exoplayer.ExoPlayer;
import androidx.media3.exoplayer.source.MediaSource;

/**
 * Runs one of several deferred actions, selected by actionType, on the given payload.
 */
public final class DeferredAction implements Runnable {

    /**
     * Object the chosen action works on. Its runtime type must match the case for actionType,
     * because each case casts it with no check.
     */
    public final Object payload;
    /**
     * Selects the switch branch in run. Any value without a case, including 24, negative numbers
     * and numbers above 28, is handled by the default branch as a RequestHandle.
     */
    public final int actionType;

    public DeferredAction(Object payload, int actionType) {

        this.actionType = actionType;
        this.payload = payload;
    }

    public DeferredAction(Object payload, Serializable serializable, int actionType) {
        this.actionType = actionType;
        this.payload = payload;
    }

    @Override
    public final void run() {
        // Loop counter used only by the cache-deletion case.
        int index = 0;
        Object o = this.payload;
        switch (this.actionType) {
            case 0: {
                io.bidmachine.ads.networks.gam.d gamAction = (io.bidmachine.ads.networks.gam.d) o;
                // A Throwable from the ad SDK call is logged rather than thrown, so run completes
                // even if the call fails.
                try {
                    gamAction.b();
                } catch (Throwable throwable) {
                    ErrorLogger.log(throwable);
                }
                break;
            }
            case 1: {
                IptvLoadCallback callback = (IptvLoadCallback) o;
                // Reports a NETWORK-kind IptvException to the callback through its error path.
                IptvException iptvException = new IptvException(IptvException.Kind.NETWORK, 0);

                callback.handleError(iptvException);
                break;
            }
            case 2: {
                IptvPlaylistRepository repository = (IptvPlaylistRepository) o;
                // Deletes only the entries directly inside the playlist cache directory. listFiles
                // returns null when the directory is missing, so nothing happens then. The result
                // of delete is ignored, and File.delete does not remove a subdirectory that still
                // has contents.
                File file = new File(repository.appContext.getCacheDir(), "iptv_playlist");
                File[] fileArray = file.listFiles();
                if (fileArray == null) break;
                int count = fileArray.length;
                while (index < count) {
                    fileArray[index].delete();
                    ++index;
                }
                break;
            }
            case 3: {
                Jj.a((Jj) o);
                break;
            }
            case 4: {
                SearchRepository searchRepository = (SearchRepository) o;
                break;
            }
            case 5: {
                ResultCallback callback = (ResultCallback) o;
                // A null callback is allowed and simply skips the notification.
                if (callback == null) break;
                callback.onResult(null, false);
                break;
            }
            case 6: {
                Context context;
                LivePlayerController controller = (LivePlayerController) o;
                context = controller.appContext;
                ExoPlayer player = controller.player;
                // The retry goes ahead only when a player exists, recovery is on, and
                // retryWindowIndex still equals requestGeneration. A retry scheduled for an older
                // request generation therefore does nothing.
                if (player == null || !controller.liveRecoveryEnabled || controller.retryWindowIndex != controller.requestGeneration) break;
                ParsedRequest parsedRequest = controller.pendingRequest;
                Plugin plugin = controller.pendingPlugin;
                ChannelEntry channelEntry = controller.pendingSource;
                // Source precedence is the parsed request first, then the channel entry, then the
                // plugin. With none of them set, the method returns without preparing the player.
                if (parsedRequest != null) {
                    player.setMediaSource(controller.createMediaSource(parsedRequest));

                } else if (channelEntry != null) {
                    MediaSource source;
                    try {
                        source = ChannelMediaSources.create(context, channelEntry, controller.live);
                    } catch (RuntimeException e) {
                        controller.showError();
                        return;
                    }
                    player.setMediaSource(source);
                } else if (plugin != null) {
                    MediaSource source;
                    try {
                        source = MediaSourceUtils.createMediaSource(context, plugin, true);
                    } catch (RuntimeException e) {
                        controller.showError();
                        return;
                    }
                    player.setMediaSource(source);
                } else {
                    return;
                }
                // prepare followed by setPlayWhenReady(true) restarts playback on the source just
                // set.
                player.prepare();
                player.setPlayWhenReady(true);
                break;
            }
            case 7: {
                ChannelErrorListener listener = (ChannelErrorListener) o;
                // Covers an empty channel identifier. The listener is notified with no arguments.
                LiveTvProviderRepository$RepositoryError liveTvProviderRepository$RepositoryError = new LiveTvProviderRepository$RepositoryError(LiveTvProviderRepository$ErrorKind.CONFIG, "Identificador de canal vacio");
                listener.onChannelError();
                break;
            }
            case 8: {
                ListenerHolder holder = (ListenerHolder) o;

                // The holder's listener is cast here, so it must be a ChannelErrorListener.
                ChannelErrorListener listener = (ChannelErrorListener) holder.listener;

                listener.onChannelError();
                break;
            }
            case 9: {
                LiveTouchPanel panel = (LiveTouchPanel) o;
                // Removes the favorite tied to the panel's current category.
                panel.removeFavorite(panel.currentCategory);
                break;
            }
            case 10: {
                HeaderProxyServer headerProxyServer = (HeaderProxyServer) o;
                // Accepts connections until stopped and hands each one to the executor.
                while (headerProxyServer.running) {
                    try {
                        ServerSocket serverSocket = headerProxyServer.serverSocket;
                        // A null server socket ends the loop.
                        if (serverSocket == null) break;
                        Socket socket = serverSocket.accept();
                        // Each accepted connection gets a 30000 ms read timeout, so a client that
                        // stops sending cannot block its worker forever.
                        socket.setSoTimeout(30000);
                        ((Executor) headerProxyServer.executor).execute(new DispatchTask(25, headerProxyServer, socket));
                    } catch (IOException iOException) {
                        // When running has already been cleared, the exception is not logged, and
                        // the loop condition then ends the loop.
                        if (!headerProxyServer.running) continue;
                        Log.w("LocalHeaderProxy", "Error aceptando conexion: " + iOException.getMessage());
                    }
                }
                break;
            }
            case 11: {

                ActivityHolder holder = (ActivityHolder) o;
                LoginActivity loginActivity = (LoginActivity) (Object) holder.activity;

                // Nothing is started from an activity that is finishing or already destroyed.
                if (loginActivity.isFinishing() || loginActivity.isDestroyed()) return;

                loginActivity.startActivity(new Intent(loginActivity, MainActivity.class));
                // Finishing the login activity after starting MainActivity removes it from the
                // back stack.
                loginActivity.finish();
                break;
            }
            case 12: {
                // The stream is closed through IoUtils.closeQuietly.
                IoUtils.closeQuietly((InputStream) o);
                break;
            }
            case 13: {
                IoUtils.closeQuietly((ZipInputStream) o);
                break;
            }
            case 14: {
                PendingOperation operation = (PendingOperation) o;
                operation.perform();
                break;
            }
            case 15: {
                TitleRequest request = (TitleRequest) o;
                // Fails the title request with an INVALID_URL error because the title has no valid
                // ID. The numeric argument is 0 and the last argument is null.
                MagicStreamsRepository$RepositoryError magicStreamsRepository$RepositoryError = new MagicStreamsRepository$RepositoryError(MagicStreamsRepository$ErrorKind.INVALID_URL, "El t\u00edtulo no tiene un ID v\u00e1lido.", 0, null);
                request.fail(magicStreamsRepository$RepositoryError);
                break;
            }
            case 16: {
                SectionRequest request = (SectionRequest) o;
                // Same failure pattern for a section that has no valid filter.
                MagicStreamsRepository$RepositoryError magicStreamsRepository$RepositoryError = new MagicStreamsRepository$RepositoryError(MagicStreamsRepository$ErrorKind.INVALID_URL, "La secci\u00f3n no tiene un filtro v\u00e1lido.", 0, null);
                request.fail(magicStreamsRepository$RepositoryError);
                break;
            }
            case 17: {
                EpisodeRequest request = (EpisodeRequest) o;
                // Same failure pattern for an episode that has no valid ID.
                MagicStreamsRepository$RepositoryError magicStreamsRepository$RepositoryError = new MagicStreamsRepository$RepositoryError(MagicStreamsRepository$ErrorKind.INVALID_URL, "El episodio no tiene un ID v\u00e1lido.", 0, null);
                request.fail(magicStreamsRepository$RepositoryError);
                break;
            }
            case 18: {
                MainActivity mainActivity = (MainActivity) o;
                break;
            }
            case 19: {
                MaterialButton materialButton = (MaterialButton) o;

                break;
            }
            case 20: {
                MaterialTimePicker selectorDeTiempo = (MaterialTimePicker) o;

                break;
            }
            case 21: {
                SelectionTracker tracker = (SelectionTracker) o;
                // -1 clears the tracked selection.
                tracker.selectedIndex = -1;
                break;
            }
            case 22: {
                MraidViewHolder holder = (MraidViewHolder) o;
                try {
                    MraidView mraid = holder.mraidView;
                    if (mraid != null) {
                        // A Throwable from the view call is logged and not rethrown.
                        mraid.j();
                    }
                } catch (Throwable throwable) {
                    ErrorLogger.log(throwable);
                }
                // The reference is cleared even when the call above failed, so the holder never
                // keeps the old view.
                holder.mraidView = null;
                break;
            }
            case 23: {
                MraidControllerHolder holder = (MraidControllerHolder) o;
                try {
                    io.bidmachine.iab.mraid.c controller = (io.bidmachine.iab.mraid.c) holder.controller;
                    if (controller != null) {
                        controller.d();
                    }
                } catch (Throwable throwable) {
                    // A failure in the controller call is logged, and the reference is still
                    // cleared below.
                    ErrorLogger.log(throwable);
                }
                holder.controller = null;
                break;
            }
            case 25: {
                ViewTransitionHelper helper = (ViewTransitionHelper) o;
                // Ends the transition the helper is running.
                helper.finish();

                break;
            }
            case 26: {
                // Resets the container through the helper's static method.
                ViewTransitionHelper.resetContainer((ViewGroup) o);

                break;
            }
            case 27: {
                ParsedRequest parsedRequest = (ParsedRequest) o;

                break;
            }
            case 28: {
                // Passes the callback to NetworkRegistry's static method.
                NetworkRegistry.b((NetworkRegistryCallback) o);

                break;
            }
            default: {
                // Completes the handle with true, a null second argument and a RequestError that
                // wraps a TimeoutException.
                RequestHandle handle = (RequestHandle) o;
                TimeoutException timeoutException = new TimeoutException("NetworkRequest timeout reached");
                handle.complete(true, null, new RequestError(timeoutException));
            }
        }
    }
}
