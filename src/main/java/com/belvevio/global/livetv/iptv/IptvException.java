/*
 * A checked exception carrying a failure Kind and an optional HTTP code, plus the rule for which
 * failures a caller may retry.
 */
package com.belvevio.global.livetv.iptv;

/**
 * Custom exception defining the specific categories of failure for playlist loading.
 */
public final class IptvException extends Exception {

    /**
     * Categorizes the exact failure modes for load operations.
     */
    public enum Kind {
        OFFLINE,
        NETWORK,
        TIMEOUT,
        HTTP,
        TOO_LARGE,
        NOT_A_PLAYLIST,
        SINGLE_STREAM,
        EMPTY,
        STORAGE,
        CANCELLED
    }

    private final Kind kind;
    private final int httpCode;

    public IptvException(Kind kind, int httpCode) {
        // The code is appended only when positive, so HTTP with code 0 gives a message of just the
        // kind name.
        super(kind.name() + (httpCode > 0 ? (" " + httpCode) : ""));
        this.kind = kind;
        this.httpCode = httpCode;
    }

    public int getHttpCode() { return httpCode; }

    public Kind getKind() { return kind; }

    public Kind kind() { return kind; }

    /**
     * Connectivity failures, timeouts, HTTP 5xx, 408 and 429 are retryable; for example, HTTP 503
     * returns true while HTTP 404 or TOO_LARGE return false.
     */
    public boolean isRetryable() {
        if (kind == Kind.OFFLINE || kind == Kind.NETWORK || kind == Kind.TIMEOUT) {
            return true;
        }
        if (kind == Kind.HTTP && (httpCode >= 500 || httpCode == 408 || httpCode == 429)) {
            return true;
        }
        return false;
    }
}
