/*
 * Retrofit interface of the live events feed that AdManager loads (its address is a setting:
 * DialogUtils.snTvBase + "live_events.json").
 */
package unnamed;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Url;

public interface EventsApi {
    @GET
    Call<ProfileResponse> getEvents(@Url String url);
}
