/*
 * A Gson type token that keeps List<ChannelGroup> available at runtime for generic
 * deserialization.
 */
package unnamed;

import com.google.gson.reflect.TypeToken;

import java.util.List;

class EntryListTypeToken extends TypeToken<List<ChannelGroup>> {
    public EntryListTypeToken() {}
}
