/*
 * Joins one success listener and one failure listener into a single object that passes each
 * consent-form load outcome straight to the matching listener.
 */
package unnamed;

// Can be used to listen for both success and failure cases
public final class CombinedConsentListener implements ConsentLoadSuccessListener, ConsentLoadFailureListener {

    /**
     * Both are stored as given, with no null check, and each call is forwarded unchanged.
     */
    public final ConsentLoadSuccessListener successListener;
    public final ConsentLoadFailureListener failureListener;

    public CombinedConsentListener(ConsentLoadSuccessListener successListener, ConsentLoadFailureListener failureListener) {
        this.successListener = successListener;
        this.failureListener = failureListener;
    }

    @Override
    public final void onConsentFormLoadFailure(ConsentError error) {
        failureListener.onConsentFormLoadFailure(error);
    }

    @Override
    public final void onConsentFormLoadSuccess(LoadedConsentForm form) {
        successListener.onConsentFormLoadSuccess(form);
    }
}
