/*
 * Base class that stores the given activity twice, as activity and hostActivity, together with a
 * fresh HostState and a Handler.
 */
package unnamed;

import android.os.Handler;

import androidx.fragment.app.FragmentActivity;

public abstract class BaseActivityTask extends HostContainer {

    public final FragmentActivity activity;

    public final FragmentActivity hostActivity;

    public final HostState state;

    public final Handler handler;

    public BaseActivityTask(FragmentActivity fragmentActivity) {
        super();
        this.state = new HostState();
        // The no-argument Handler binds to the calling thread's Looper, so construction must
        // happen on a thread that has a Looper, such as the main thread.
        final Handler handler = new Handler();
        this.activity = fragmentActivity;
        this.hostActivity = fragmentActivity;
        this.handler = handler;
    }
}
