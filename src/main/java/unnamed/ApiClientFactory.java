package unnamed;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

public abstract class ApiClientFactory {
    public static volatile s63 sharedService;

    public static s63 createService() {
        // The logging interceptor is configured but never added to the client
        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor();
        loggingInterceptor.d = HttpLoggingInterceptor.Level.BASIC;
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.a(new BasicAuthInterceptor("API_USER_NAME", "API_PASSWORD"));
        OkHttpClient client = new OkHttpClient(builder);
        // Double-checked locking on the volatile field. Only the client built on the first call
        // ends up in the service.
        if (sharedService == null) {
            synchronized (ApiClientFactory.class) {
                if (sharedService == null) {
                    r63 serviceBuilder = new r63();
                    serviceBuilder.a(DialogUtils.searchApiBaseUrl);
                    tb1 converterFactory = tb1.c();
                    // The converter factory has to be registered before b() builds the service.
                    serviceBuilder.c.add(converterFactory);
                    serviceBuilder.a = client;
                    sharedService = serviceBuilder.b();
                }
            }
        }
        return sharedService;
    }
}
