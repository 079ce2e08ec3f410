/*
 * A live TV provider failure: its kind, a user-facing message, the HTTP status (0 when none) and
 * the underlying cause.
 */
package com.belvevio.global.livetv;

public final class LiveTvProviderRepository$RepositoryError extends Exception {
    public final LiveTvProviderRepository$ErrorKind kind;
    public final int httpCode;

    public LiveTvProviderRepository$RepositoryError(LiveTvProviderRepository$ErrorKind kind, String message) {
        this(kind, message, 0, null);
    }

    public LiveTvProviderRepository$RepositoryError(LiveTvProviderRepository$ErrorKind kind, String message,
                                                    int httpCode, Throwable cause) {
        super(message, cause);
        this.kind = kind;
        this.httpCode = httpCode;
    }
}
