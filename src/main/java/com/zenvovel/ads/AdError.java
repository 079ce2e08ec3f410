// Zenvovel SDK core written from its callers (the SDK's own AdError is missing from the tree): why
// an ad could not load or show.
package com.zenvovel.ads;

public enum AdError {
    NO_FILL("No ad to show"),
    TIMEOUT("The request timed out"),
    NO_NETWORK("No network connection"),
    SERVER_ERROR("The ad server answered with an error"),
    INVALID_PARAMS("Invalid ad request parameters"),
    SDK_NOT_INITIALIZED("The SDK is not initialized"),
    ADAPTER_MISSING("No adapter for the ad network"),
    RENDER_ERROR("The ad could not be rendered"),
    RENDER_PROCESS_GONE("The ad's render process is gone"),
    UNSPECIFIED("Unspecified error");

    private final String message;

    AdError(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
