/*
 * Local broadcast "com.belvevio.global.CAST_REMOTE_ENDED" sent when the cast remote screen ends;
 * kind 8 returns PlayerActivity to local playback.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.belvevio.global.PlayerActivity;

public final class CastEndedReceiver extends BroadcastReceiver {
    public final Object owner;
    public final int kind;

    public CastEndedReceiver(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        PlayerActivity a = (PlayerActivity) owner;
        if (a.isFinishing() || a.isDestroyed()) return;
        a.endCastSession();
    }
}
