/*
 * A Picasso request transformer that returns each request as the same object, unmodified.
 */
package unnamed;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.Request;

public final class RequestLoggingTransformer implements Picasso.RequestTransformer {
    @Override
    public Request transformRequest(Request request) {
        request.toString();
        return request;
    }
}
