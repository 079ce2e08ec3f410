package unnamed;

import android.os.Handler;
import android.os.Looper;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/** The Retrofit client of the adult content endpoints, on the same backend. */
public final class ConfigCache2 {
    public static volatile Retrofit instance;

    private ConfigCache2() {
    }

    public static Retrofit getInstance() {
        if (instance == null) {
            synchronized (ConfigCache2.class) {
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
}
