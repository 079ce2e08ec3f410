package unnamed;

import android.os.Handler;
import android.os.Looper;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/** The Retrofit client of the creator and support endpoints; reset() drops it. */
public final class ServiceReset {
    private static volatile Retrofit instance;

    private ServiceReset() {
    }

    public static Retrofit getInstance() {
        if (instance == null) {
            synchronized (ServiceReset.class) {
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

    public static synchronized void reset() {
        instance = null;
    }
}
