// Stand-in for Fast Android Networking (not served): a failed request: no connection (code 0,
// "connectionError"), a server answer of 400 or more (its code and body, "responseFromServerError"),
// an unparsable body ("parseError") or a cancelled request ("requestCancelledError").
package com.androidnetworking.error;

import okhttp3.Response;

public class ANError extends Exception {
    public static final String CONNECTION_ERROR = "connectionError";
    public static final String RESPONSE_FROM_SERVER_ERROR = "responseFromServerError";
    public static final String PARSE_ERROR = "parseError";
    public static final String REQUEST_CANCELLED_ERROR = "requestCancelledError";

    private String errorBody;
    private int errorCode;
    private String errorDetail;
    private Response response;

    public ANError() {
    }

    public ANError(String message) {
        super(message);
    }

    public ANError(Throwable cause) {
        super(cause);
    }

    public ANError(Response response) {
        this.response = response;
    }

    public String getErrorBody() { return errorBody; }
    public void setErrorBody(String errorBody) { this.errorBody = errorBody; }
    public int getErrorCode() { return errorCode; }
    public void setErrorCode(int errorCode) { this.errorCode = errorCode; }
    public String getErrorDetail() { return errorDetail; }
    public void setErrorDetail(String errorDetail) { this.errorDetail = errorDetail; }
    public Response getResponse() { return response; }
}
