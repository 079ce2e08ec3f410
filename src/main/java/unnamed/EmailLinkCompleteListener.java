/*
 * Adapts a Task's completion and failure callbacks to static methods of EmailLinkSignInHandler, so
 * one object can be registered for both. Each callback passes the handler, persistence manager and
 * credential captured at construction, adding the finished task when calling b or the exception
 * when calling d.
 */
package unnamed;

import com.firebase.ui.auth.util.data.EmailLinkPersistenceManager;
import com.firebase.ui.auth.viewmodel.email.EmailLinkSignInHandler;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.AuthCredential;

public final class EmailLinkCompleteListener implements OnFailureListener, OnCompleteListener {
    /**
     * All three fields are set once in the constructor and reach both callbacks unchanged.
     */
    public final EmailLinkSignInHandler handler;
    public final EmailLinkPersistenceManager persistenceManager;
    public final AuthCredential credential;

    public EmailLinkCompleteListener(EmailLinkSignInHandler handler, EmailLinkPersistenceManager persistenceManager, AuthCredential credential) {
        this.handler = handler;
        this.persistenceManager = persistenceManager;
        this.credential = credential;
    }

    @Override
    public void onComplete(Task task) {
        EmailLinkPersistenceManager persistenceManager = this.persistenceManager;
        AuthCredential credential = this.credential;
        EmailLinkSignInHandler.b(handler, persistenceManager, credential, task);
    }

    @Override
    public void onFailure(Exception e) {
        EmailLinkPersistenceManager persistenceManager = this.persistenceManager;
        AuthCredential credential = this.credential;
        EmailLinkSignInHandler.d(handler, persistenceManager, credential, e);
    }
}
