// A MagicStreams failure: its kind, a user-facing message, the HTTP status (0 when none) and the
// underlying cause.
package com.belvevio.global.magicstreams;

public final class MagicStreamsRepository$RepositoryError extends Exception {
    public final MagicStreamsRepository$ErrorKind kind;
    public final int httpCode;

    public MagicStreamsRepository$RepositoryError(MagicStreamsRepository$ErrorKind kind, String message,
                                                  int httpCode, Throwable cause) {
        super(message, cause);
        this.kind = kind;
        this.httpCode = httpCode;
    }
}
