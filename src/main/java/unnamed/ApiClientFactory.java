/*
 * Lazily builds one shared Retrofit instance that uses Gson conversion and an OkHttp client
 * carrying a BasicAuthInterceptor, then returns that instance on every later call. Only the client
 * built during the first successful initialisation is kept; each later call still builds its own
 * client and never uses it.
 */
package unnamed;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public abstract class ApiClientFactory {
    /**
     * Because the field is volatile, a thread that reads it without taking the lock still sees a
     * fully built instance.
     */
    public static volatile Retrofit sharedService;

    public static Retrofit createService() {
        // The logging interceptor is configured but never added to the client
        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor();
        loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BASIC);
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.addInterceptor(new BasicAuthInterceptor("API_USER_NAME", "API_PASSWORD"));
        OkHttpClient client = builder.build();
        // The outer check skips locking once the instance exists. The inner check, made under the
        // class lock, stops two threads that both passed the outer check from each building an
        // instance.
        if (sharedService == null) {
            synchronized (ApiClientFactory.class) {
                if (sharedService == null) {
                    Retrofit.Builder serviceBuilder = new Retrofit.Builder();
                    serviceBuilder.baseUrl(DialogUtils.searchApiBaseUrl);
                    GsonConverterFactory converterFactory = GsonConverterFactory.create();
                    serviceBuilder.addConverterFactory(converterFactory);
                    serviceBuilder.client(client);
                    // Replies on the main thread, where Retrofit delivers them on a device.
                    serviceBuilder.callbackExecutor(new android.os.Handler(android.os.Looper.getMainLooper())::post);
                    sharedService = serviceBuilder.build();
                }
            }
        }
        return sharedService;
    }
}
