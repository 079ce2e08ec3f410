/*
 * Contract for handing out a Gson TypeAdapter for classes the implementation says it supports.
 */
package unnamed;

import com.google.gson.TypeAdapter;

public interface ClassAdapterFactory {
    boolean supports(Class cls);

    TypeAdapter getAdapter(Class cls);
}
