/*
 * Runnable that hands a stored GetCredentialException to the error callback returned by g() on the
 * held callback object. The kind value selects a switch branch, but both branches perform the same
 * null checks and the same onError call, so kind has no effect on behaviour.
 */
package unnamed;

import androidx.credentials.exceptions.GetCredentialException;

public final class SignInFailureTask implements Runnable {
    public final int kind;
    public final androidx.credentials.playservices.controllers.BeginSignIn.a callback;
    public final GetCredentialException exception;

    public SignInFailureTask(androidx.credentials.playservices.controllers.BeginSignIn.a callback, GetCredentialException exception, int kind) {
        this.kind = kind;
        this.callback = callback;
        this.exception = exception;
    }

    @Override
    public final void run() {
        int kind = this.kind;
        androidx.credentials.playservices.controllers.BeginSignIn.a utils = this.callback;
        GetCredentialException exception;

        switch (kind) {
            case 0:
                // Both captured values are null-checked before use, with the labels this$0 and $e
                // naming them in any failure message.
                Preconditions.checkNotNull(utils, "this$0");
                exception = this.exception;
                Preconditions.checkNotNull(exception, "$e");
                // onError runs on whichever thread executes this task, not necessarily the one
                // that created it.
                utils.g().onError(exception);
                return;
            default:
                Preconditions.checkNotNull(utils, "this$0");
                exception = this.exception;
                Preconditions.checkNotNull(exception, "$e");
                utils.g().onError(exception);
                return;
        }
    }
}
