/*
 * Bridges fetch callbacks to a CancellableFuture. Errors complete the future exceptionally in
 * every mode. On success, mode 0 completes with the body or with an HttpException, and other modes
 * complete with the whole response.
 */
package unnamed;

import retrofit2.HttpException;

public final class CompletableFutureCallback implements FetchCallback {

    public final int mode;
    public final CancellableFuture future;

    public CompletableFutureCallback(CancellableFuture future, int mode) {
        this.mode = mode;
        this.future = future;
    }

    @Override
    public final void onFetchError(Call2 call, Throwable error) {
        switch (this.mode) {
            case 0:
                this.future.completeExceptionally(error);
                return;
            default:
                this.future.completeExceptionally(error);
                return;
        }
    }

    @Override
    public final void onFetchSuccess(Call2 call, Response2 response) {
        switch (this.mode) {
            case 0:
                // Mode 0 checks the raw response's successful flag, so a non-success status
                // becomes an HttpException that carries the response.
                if (response.rawResponse.successful) {
                    this.future.complete(response.body);
                    return;
                } else {
                    this.future.completeExceptionally(new HttpException(response));
                    return;
                }
            default:
                this.future.complete(response);
                return;
        }
    }
}
