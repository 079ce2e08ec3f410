/*
 * TLS socket adapter that forwards protocol queries and TLS extension setup to an adapter the
 * factory builds for the first socket it accepts. Until such a socket arrives, getSelectedProtocol
 * returns null and configureTlsExtensions does nothing. The delegate is cached, so later sockets
 * reuse it whether or not the factory would match them.
 */
package unnamed;

import java.io.IOException;
import java.util.List;

import javax.net.ssl.SSLSocket;

public final class DelegatingSslSocketAdapter implements TlsSocketAdapter {
    public final SocketAdapterFactory platformProvider;
    public TlsSocketAdapter delegate;

    public DelegatingSslSocketAdapter(SocketAdapterFactory platformProvider) {
        this.platformProvider = platformProvider;
    }

    @Override
    public final String getSelectedProtocol(SSLSocket socket) throws NoSuchMethodException {
        TlsSocketAdapter delegateAdapter = this.resolveDelegate(socket);
        return delegateAdapter != null ? delegateAdapter.getSelectedProtocol(socket) : null;
    }

    @Override
    public final boolean matchesSocket(SSLSocket sslSocket) {
        return this.platformProvider.matchesSocket(sslSocket);
    }

    @Override
    public final void configureTlsExtensions(SSLSocket sslSocket, String hostname, List protocols) throws IOException, NoSuchMethodException {
        TlsSocketAdapter delegateAdapter = this.resolveDelegate(sslSocket);
        if (delegateAdapter != null) {
            delegateAdapter.configureTlsExtensions(sslSocket, hostname, protocols);
        }
    }

    @Override
    public final boolean isSupported() {
        // Always reports support; which sockets are handled is decided per socket by the factory.
        return true;
    }

    // The delegate is created lazily for the first socket the factory accepts.
    public final synchronized TlsSocketAdapter resolveDelegate(SSLSocket socket) throws NoSuchMethodException {
        // Synchronized so two threads cannot each build a delegate. A socket the factory rejects
        // leaves the field null, and the next call tries again.
        if (this.delegate == null && this.platformProvider.matchesSocket(socket)) {
            this.delegate = this.platformProvider.createSocketAdapter(socket);
        }
        return this.delegate;
    }
}
