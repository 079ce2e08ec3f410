/*
 * Exception describing why a catalog load failed: whether the failure concerned categories, the
 * HTTP status, and whether the load was cancelled, alongside the message and underlying cause.
 */
package com.belvevio.global.livetv;

final class LiveTvPlaylistCatalogClient$CatalogFailure extends Exception {
    private final boolean categories;
    private final int httpCode;
    private final boolean cancelled;

    /**
     * All three values are fixed at construction and are exposed only through getters.
     */
    public LiveTvPlaylistCatalogClient$CatalogFailure(String message, boolean categories, int httpCode, boolean cancelled, Exception cause) {
        super(message, cause);
        this.categories = categories;
        this.httpCode = httpCode;
        this.cancelled = cancelled;
    }

    public final int getHttpCode() {
        return httpCode;
    }

    public final boolean getCancelled() {
        return cancelled;
    }

    public final boolean getCategories() {
        return categories;
    }
}
