/*
 * Base for service methods that hold a RequestTemplate, an OkHttp Call.Factory and a TrackOutput3
 * adapter; subclasses define invoke, which takes a Cancellable call and the argument array.
 */
package unnamed;

import okhttp3.Call;

public abstract class HttpCallMethod extends AbstractServiceMethod {
    public final RequestTemplate converter;
    public final Call.Factory callFactory;
    public final TrackOutput3 callAdapter;

    public HttpCallMethod(RequestTemplate converter, Call.Factory callFactory, TrackOutput3 callAdapter) {
        this.converter = converter;
        this.callFactory = callFactory;
        this.callAdapter = callAdapter;
    }

    public abstract Object invoke(Cancellable call, Object[] args);
}
