package com.belvevio.global.network.apis;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;
import unnamed.AdConfig3;

/** The server configuration that the start screen downloads. */
public interface ConfigurationApi {
    @GET("config")
    Call<AdConfig3> getConfigurationData(@Query("api_secret_key") String apiKey);

    /** Asked for when the normal configuration answers HTTP 403. */
    @GET("config_blocked")
    Call<AdConfig3> getBlockedConfigurationData(@Query("config_key") String configKey);
}
