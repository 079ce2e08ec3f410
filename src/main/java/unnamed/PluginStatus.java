/*
 * State of the plugin catalog shown to the user: whether work is under way and the last message.
 */
package unnamed;

public final class PluginStatus {
    public final boolean busy;
    public final String message;

    public PluginStatus(boolean busy, String message) {
        this.busy = busy;
        this.message = message;
    }
}
