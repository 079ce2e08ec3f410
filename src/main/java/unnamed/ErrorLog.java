package unnamed;

public final class ErrorLog {
    private ErrorLog() {
    }

    /** Logs the message prefix followed by the error, under tag. */
    public static void log(StringBuilder message, Throwable error, String tag) {
        LogUtils.logError(message, error, tag);
    }
}
