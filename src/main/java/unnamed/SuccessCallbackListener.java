/*
 * Adapts a Play services Task success to a StartedCallback, with kind choosing how the result is
 * delivered. Kind 0 passes the callback and the result to a static method of
 * CredentialProviderPlayServicesImpl. Any other kind reads a static field of HiddenActivity,
 * checks the callback for null and invokes it directly with the result.
 */
package unnamed;

import androidx.credentials.playservices.CredentialProviderPlayServicesImpl;
import androidx.credentials.playservices.HiddenActivity;

import com.google.android.gms.tasks.OnSuccessListener;

public final class SuccessCallbackListener implements OnSuccessListener {
    /**
     * Set once by the creator. Only 0 takes a different path from the others.
     */
    public final int kind;
    public final StartedCallback callback;

    public SuccessCallbackListener(int kind, StartedCallback callback) {
        this.kind = kind;
        this.callback = callback;
    }

    @Override // com.google.android.gms.tasks.OnSuccessListener
    public final void onSuccess(Object obj) {
        int i = this.kind;
        StartedCallback startedCallback = this.callback;
        switch (i) {
            case 0:
                CredentialProviderPlayServicesImpl.$r8$lambda$KkkjfkO_ppPgKkxx_IfBnKmqAeg(startedCallback, obj);
                return;
            // Cases 1, 2 and 3 and the default branch run the same statements, so every kind other
            // than 0 behaves the same way.
            case 1: {
                int i2 = HiddenActivity.c;
                // The null check runs before invoke, so a missing callback fails here.
                Preconditions.checkNotNull(startedCallback, "$tmp0");
                startedCallback.invoke(obj);
                return;
            }
            case 2: {
                int i2 = HiddenActivity.c;
                Preconditions.checkNotNull(startedCallback, "$tmp0");
                startedCallback.invoke(obj);
                return;
            }
            case 3: {
                int i2 = HiddenActivity.c;
                Preconditions.checkNotNull(startedCallback, "$tmp0");
                startedCallback.invoke(obj);
                return;
            }
            default: {
                int i2 = HiddenActivity.c;
                Preconditions.checkNotNull(startedCallback, "$tmp0");
                startedCallback.invoke(obj);
                return;
            }
        }
    }
}
