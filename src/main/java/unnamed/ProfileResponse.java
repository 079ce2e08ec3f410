/*
 * Gson model of the live events feed (written from CallbackDispatcher, which fills AdManager from
 * it): the events, the ad domains the player may allow, and how long the feed stays fresh.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ProfileResponse {
    @SerializedName("events")
    private List<MatchInfo> events;
    @SerializedName("allow_ads_domains")
    private List<String> allowAdsDomains;
    /** Seconds the feed stays fresh; 0 or less means the default. */
    @SerializedName("ttl")
    private int ttl;

    public List<MatchInfo> items() {
        return events;
    }

    public List<String> list() {
        return allowAdsDomains;
    }

    public int ttl() {
        return ttl;
    }

    /** A feed without an events list is not taken into the cache. */
    public boolean isValid() {
        return events != null;
    }
}
