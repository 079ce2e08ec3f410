package unnamed;

import android.os.Handler;
import android.os.Looper;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/** The shared Retrofit client of the backend at ApiParams.baseUrl. */
public final class ApiClient {
    public static volatile Retrofit instance;

    private ApiClient() {
    }

    public static Retrofit getInstance() {
        if (instance == null) {
            synchronized (ApiClient.class) {
                if (instance == null) {
                    instance = newRetrofit(ApiParams.baseUrl);
                }
            }
        }
        return instance;
    }

    /** A Retrofit client with Gson that answers its callbacks on the main thread. */
    public static Retrofit newRetrofit(String baseUrl) {
        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .addConverterFactory(GsonConverterFactory.create())
                .callbackExecutor(new Handler(Looper.getMainLooper())::post)
                .build();
    }

    public static Retrofit getClient() {
        return getInstance();
    }
}
