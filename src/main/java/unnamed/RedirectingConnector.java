/*
 * Opens GET connections to a URL and follows HTTP redirects by hand. openConnection turns off
 * automatic redirects and caching, applies the stored headers, and, when the status is a redirect
 * code whose Location is non-empty and valid, closes the current connection and calls itself with
 * that location. Otherwise it returns the open connection for the caller to read and close.
 */
package unnamed;

import android.text.TextUtils;

import io.bidmachine.rendering.utils.NetworkRequest$Method;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public final class RedirectingConnector {
   public static final RequestClient DEFAULT_CLIENT = new RequestClient();
   public final ConnectorConfig config;
   public final HashMap headers;
   public final HashMap params;
   public final io.bidmachine.rendering.internal.repository.a repository;
   public final String baseUrl;
   public ConnectionListener listener;
   public ConnectionCallback callback;

   public RedirectingConnector(String baseUrl, HashMap headers, HashMap params, ConnectorConfig config, ResourceRepository repository) {
      this.baseUrl = baseUrl;
      this.config = config;
      this.headers = headers;
      this.params = params;
      this.repository = repository;
   }

   public final HttpURLConnection openConnection(String nextUrl) throws IOException {
      URL url = new URL(nextUrl);
      HttpURLConnection connection = null;

      HttpURLConnection result;
      try {
         connection = (HttpURLConnection)url.openConnection();
         // Redirects are handled in the switch below instead of by HttpURLConnection, so every hop
         // is sent the stored headers again.
         connection.setInstanceFollowRedirects(false);
         connection.setUseCaches(false);
         connection.setRequestMethod(NetworkRequest$Method.Get.a());
         Iterator iterator = this.headers.entrySet().iterator();

         while(iterator.hasNext()) {
            Map.Entry entry = (Map.Entry)iterator.next();
            connection.setRequestProperty((String)entry.getKey(), (String)entry.getValue());
         }

         // getResponseCode sends the request, so the method and headers must be set before this
         // point.
         switch(connection.getResponseCode()) {
         case 301:
         case 302:
         case 303:
         case 305:
         case 307:
         case 308:
            String axeOnLinkClicked = connection.getHeaderField("Location");
            // An empty or invalid Location falls through to the default branch, and the redirect
            // response itself is returned.
            if (!TextUtils.isEmpty(axeOnLinkClicked) && UrlUtils.isValidUrl(axeOnLinkClicked)) {
               ErrorReporter3.closeQuietly(connection);
               return this.openConnection(axeOnLinkClicked);
            }
         default:
            result = connection;
            return result;
         }
      } catch (Throwable e) {
         ErrorReporter3.closeQuietly(connection);
         throw e;
      }

   }
}
