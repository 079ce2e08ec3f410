package unnamed;

import java.util.concurrent.ThreadFactory;

/**
 * Creates daemon threads whose name is chosen by the type given at construction. Daemon threads do
 * not keep the JVM running on exit.
 */
public final class NamedThreadFactory implements ThreadFactory {
    public final int threadType;

    public NamedThreadFactory(int threadType) {
        this.threadType = threadType;
    }

    @Override
    public Thread newThread(Runnable r) {
        Thread t;
        // Types 0, 1 and 2 have their own names. Any other value gets the last name.
        switch (threadType) {
            case 0:
                t = new Thread(r, "DlnaDiscovery-IO");
                t.setDaemon(true);
                return t;
            case 1:
                t = new Thread(r, "DlnaController-IO");
                t.setDaemon(true);
                return t;
            case 2:
                t = new Thread(r, "HlsTokenRefreshProxy-Worker");
                t.setDaemon(true);
                return t;
            default:
                t = new Thread(r, "LocalHeaderProxy-Worker");
                t.setDaemon(true);
                return t;
        }
    }
}
