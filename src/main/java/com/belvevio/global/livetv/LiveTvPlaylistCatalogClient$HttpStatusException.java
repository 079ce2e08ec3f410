/*
 * IOException raised for an HTTP status; the code lives in a private field that is readable only
 * through the static getHttpCode.
 */
package com.belvevio.global.livetv;

import java.io.IOException;

final class LiveTvPlaylistCatalogClient$HttpStatusException extends IOException {
    private final int httpCode;

    public LiveTvPlaylistCatalogClient$HttpStatusException(int httpCode) {
        // The message is built by ExtractorUtil.concat from the status code and the text "HTTP ".
        super("HTTP " + httpCode);
        this.httpCode = httpCode;
    }

    public static int getHttpCode(LiveTvPlaylistCatalogClient$HttpStatusException exception) {
        return exception.httpCode;
    }
}
