package unnamed;

// Hands a failed Cast load (code, message, whether it went through the header proxy) to the remote screen.
public final class LoadFailureRunnable implements Runnable {
    public final CastSessionCallbacks callbacks;
    public final int code;
    public final String message;
    public final boolean usedProxy;

    public LoadFailureRunnable(CastSessionCallbacks callbacks, int code, String message, boolean usedProxy) {
        this.callbacks = callbacks;
        this.code = code;
        this.message = message;
        this.usedProxy = usedProxy;
    }

    @Override
    public void run() {
        callbacks.activity.handleLoadFailure(code, message, usedProxy);
    }
}
