package unnamed;

import okhttp3.Credentials;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.internal.http.RealInterceptorChain;

/**
 * An {@linkplain Interceptor interceptor} for adding basic authentication, user agent and referer headers.
 *
 */
public final class BasicAuthInterceptor implements Interceptor {
  public final String authorization;

  public BasicAuthInterceptor(String username, String password) {
    // Computed once here and sent unchanged with every request.
    this.authorization = Credentials.a(username, password, Charsets.credentialsCharset);
  }

  @Override
  public Response intercept(Chain chain) {
    // Any chain other than a RealInterceptorChain fails here with ClassCastException.
    RealInterceptorChain realChain = (RealInterceptorChain) chain;
    Request.Builder builder = realChain.e.a();
    builder.c("Authorization", authorization);
    builder.c("User-Agent", Headers.userAgent);
    builder.c("referer", Headers.referer);
    return realChain.a(new Request(builder));
  }
}
