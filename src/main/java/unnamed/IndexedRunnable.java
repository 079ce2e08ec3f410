/*
 * Runs one of two blocking accept loops, or a single VPN check, chosen by kind and target type.
 * Each accept loop hands every client socket to a TaskRunner on the proxy's executor, so it can
 * return to accept at once. The loop stops when running turns false or the server socket is gone.
 */
package unnamed;

// Accept loops of the local proxies (17 = TokenRefreshProxy, 29 = LocalHeaderProxy; each client goes to TaskRunner 9/23 on the
// proxy's executor) and, for a SupportManager target, its VPN check re-run on the main thread.
import android.util.Log;

import java.net.ServerSocket;
import java.net.Socket;

public final class IndexedRunnable implements Runnable {
    public final Object target;
    public final int kind;

    public IndexedRunnable(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void run() {
        // Only the token proxy is chosen by kind; the other branches test the target's type, so
        // their kind is not checked.
        if (kind == 17) {
            TokenRefreshProxy proxy = (TokenRefreshProxy) target;
            while (proxy.running) {
                // Read on every pass, so a stop that clears the socket ends the loop before the
                // next accept.
                ServerSocket server = proxy.serverSocket;
                if (server == null) return;
                try {
                    Socket client = server.accept();
                    proxy.executor.execute(new TaskRunner(9, proxy, client));
                } catch (Throwable t) {
                    // Once running is false, the error from the closing socket ends the loop
                    // without a log line.
                    if (proxy.running) Log.w("HlsTokenRefreshProxy", "accept error: " + t.getMessage());
                }
            }
        } else if (target instanceof LocalHeaderProxy) {
            LocalHeaderProxy proxy = (LocalHeaderProxy) target;
            while (proxy.running) {
                ServerSocket server = proxy.serverSocket;
                if (server == null) return;
                try {
                    Socket client = server.accept();
                    proxy.executor.execute(new TaskRunner(23, proxy, client));
                } catch (Throwable t) {
                    if (proxy.running) Log.w("LocalHeaderProxy", "accept error: " + t.getMessage());
                }
            }
        } else if (target instanceof SupportManager) {
            ((SupportManager) target).checkVpnState();
        }
    }
}
