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
                    instance = new Retrofit.Builder()
                            .baseUrl(ApiParams.baseUrl)
                            .addConverterFactory(GsonConverterFactory.create())
                            .callbackExecutor(new Handler(Looper.getMainLooper())::post)
                            .build();
                }
            }
        }
        return instance;
    }

    public static Retrofit getClient() {
        return getInstance();
    }
}
