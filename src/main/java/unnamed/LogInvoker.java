/*
 * Deferred logging call that holds a message and a kind code. invoke passes the message to one of
 * six BaseLogger helpers, or to another helper for any other code, and returns that helper's
 * result.
 */
package unnamed;

import com.zenvovel.ads.logging.BaseLogger;

public final class LogInvoker implements BackInvokedListener {
    public final int kind;
    public final String message;

    public LogInvoker(String message, int kind) {
        this.kind = kind;
        this.message = message;
    }

    @Override
    public final Object invoke() {
        // Codes 0 to 5 go to BaseLogger; anything else, such as 6 or -1, takes the default branch.
        switch (this.kind) {
            case 0:
                return BaseLogger.f(this.message);
            case 1:
                return BaseLogger.a(this.message);
            case 2:
                return BaseLogger.c(this.message);
            case 3:
                return BaseLogger.g(this.message);
            case 4:
                return BaseLogger.b(this.message);
            case 5:
                return BaseLogger.h(this.message);
            default:
                return com.inmobi.media.xi.m(this.message);
        }
    }
}
