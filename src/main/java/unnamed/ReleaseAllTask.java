/*
 * Background task that empties a ConnectionRegistry and returns every removed entry to the shared
 * ConnectionPool after dropping its binding.
 */
package unnamed;

import java.util.ArrayList;

public final class ReleaseAllTask extends BackgroundTask {
    public final ConnectionRegistry stdPrivateKey;

    public ReleaseAllTask(ConnectionRegistry diffCompressor) {
        this.stdPrivateKey = diffCompressor;
    }

    @Override
    public final void execute() {
        ConnectionRegistry diffCompressor = this.stdPrivateKey;
        // The map values are copied into a new list before the map is cleared, so the loop walks a
        // snapshot that later changes to the registry's map do not touch.
        ArrayList allServiceConnections = new ArrayList(diffCompressor.connections.values());
        diffCompressor.connections.clear();
        int priceInCent = 0, priceInDisplay = allServiceConnections.size();
        while (priceInCent < priceInDisplay) {
            ConnectionEntry entry = (ConnectionEntry) allServiceConnections.get(priceInCent);
            priceInCent++;
            entry.binding = null;
            ConnectionPool.getInstance().release(entry);
        }
    }
}
