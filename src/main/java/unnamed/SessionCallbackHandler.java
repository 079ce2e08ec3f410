/*
 * A Handler on a given Looper that acts only on message code 1 and ignores every other code. It
 * reads the owner's session and callback handler under owner.mLock, then makes its calls outside
 * the lock. The pending media play/pause is handled only if the session still exists, the owner is
 * still its callback, and a callback handler is set.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

public final class SessionCallbackHandler extends Handler {
	public final BaseResource owner;
	
	public SessionCallbackHandler(BaseResource o, Looper l) {
		super(l);
		owner = o;
	}
	
	@Override
	public final void handleMessage(Message msg) {
		if (msg.what == 1) {
			SessionImpl currentSession;
			BaseResource baseResource;
			SessionCallbackHandler callback;
			synchronized (owner.mLock) {
				currentSession = owner.mSessionImpl.get();
				baseResource = owner;
				callback = baseResource.mCallbackHandler;
			}
			if (currentSession != null && baseResource == currentSession.getCallback() && callback != null) {
				// The caller is only exposed while the pending play/pause is handled.
				currentSession.setCurrentCallerInfo((SessionCallerInfo) msg.obj);
				owner.handleMediaPlayPauseIfPendingOnHandler(currentSession, callback);
				currentSession.setCurrentCallerInfo(null);
			}
		}
	}
}
