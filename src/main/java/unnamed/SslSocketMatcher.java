/*
 * Lets a caller test whether it handles an SSLSocket and build a SslSocketAdapter for a socket it
 * matches.
 */
package unnamed;

import javax.net.ssl.SSLSocket;

public interface SslSocketMatcher {
    boolean matchesSocket(SSLSocket sslSocket);

    SslSocketAdapter createSocketAdapter(SSLSocket sslSocket) throws NoSuchMethodException;
}
