package unnamed;

import retrofit2.Retrofit;

/** The Retrofit client of the creator and support endpoints; reset() drops it. */
public final class ServiceReset {
    private static volatile Retrofit instance;

    private ServiceReset() {
    }

    public static Retrofit getInstance() {
        if (instance == null) {
            synchronized (ServiceReset.class) {
                if (instance == null) {
                    instance = ApiClient.newRetrofit(ApiParams.baseUrl);
                }
            }
        }
        return instance;
    }

    public static synchronized void reset() {
        instance = null;
    }
}
