/*
 * Lets a caller test whether it handles an SSLSocket and build a SslSocketAdapter for a socket it
 * matches.
 */
package unnamed;

import javax.net.ssl.SSLSocket;
import okhttp3.internal.platform.android.SocketAdapter;

public interface SslSocketMatcher {
    boolean matchesSocket(SSLSocket sslSocket);

    SocketAdapter createSocketAdapter(SSLSocket sslSocket) throws NoSuchMethodException;
}
