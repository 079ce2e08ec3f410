/*
 * Holds a request's label, URL and insertion-ordered parameter map in final fields, keeping the
 * map reference it was given.
 */
package unnamed;

import java.util.LinkedHashMap;

public final class RequestConfig {
    public final String label;
    public final LinkedHashMap params;
    public final String url;

    public RequestConfig(String label, String url, LinkedHashMap params) {
        this.label = label;
        this.params = params;
        this.url = url;
    }
}
