package unnamed;

// A server of an event's server list dialog: the screen's context and the dialog to close once a server is opened.
import android.app.Dialog;
import android.content.Context;

public final class ServerLinkHolder {
    public final Context context;
    public final Object dialog;

    public ServerLinkHolder(Context context, Dialog dialog) {
        this.context = context;
        this.dialog = dialog;
    }
}
