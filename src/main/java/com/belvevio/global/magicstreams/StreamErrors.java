// Turns the play service's error text into a RepositoryError, with a fallback message when the
// service gave none.
package com.belvevio.global.magicstreams;

public final class StreamErrors {
    private StreamErrors() {}

    public static MagicStreamsRepository$RepositoryError create(String serverMessage, String fallback) {
        String message = serverMessage == null || serverMessage.trim().isEmpty() ? fallback : serverMessage.trim();
        return new MagicStreamsRepository$RepositoryError(MagicStreamsRepository$ErrorKind.SERVER, message, 0, null);
    }
}
