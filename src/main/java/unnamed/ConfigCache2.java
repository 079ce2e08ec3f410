package unnamed;

import retrofit2.Retrofit;

/** The Retrofit client of the adult content endpoints, on the same backend. */
public final class ConfigCache2 {
    public static volatile Retrofit instance;

    private ConfigCache2() {
    }

    public static Retrofit getInstance() {
        if (instance == null) {
            synchronized (ConfigCache2.class) {
                if (instance == null) {
                    instance = ApiClient.newRetrofit(ApiParams.baseUrl);
                }
            }
        }
        return instance;
    }
}
