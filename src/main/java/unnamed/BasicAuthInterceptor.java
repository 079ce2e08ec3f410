/*
 * Rewrites each request passing through the chain so it carries a precomputed basic Authorization
 * header plus user agent and referer values taken from Headers.
 */
package unnamed;

import okhttp3.Credentials;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

import java.io.IOException;

/**
 * An {@linkplain Interceptor interceptor} for adding basic authentication, user agent and referer headers.
 *
 */
public final class BasicAuthInterceptor implements Interceptor {
  public final String authorization;

  public BasicAuthInterceptor(String username, String password) {
    // Encoded once here, so every interception reuses the same header value.
    this.authorization = Credentials.basic(username, password);
  }

  @Override
  public Response intercept(Chain chain) throws IOException {
    Request.Builder builder = chain.request().newBuilder();
    // header() replaces any same-named header rather than appending a duplicate.
    builder.header("Authorization", authorization);
    builder.header("User-Agent", Headers.userAgent);
    builder.header("referer", Headers.referer);
    return chain.proceed(builder.build());
  }
}
