/*
 * Builds the app-wide HTTP stack once, as static state: an OkHttp client with logging, a Retrofit
 * instance on that client, and the KangrooService proxy that callers reach through the static
 * kangrooService field. The static fields are initialized in declaration order, and each one uses
 * the field before it.
 */
package top.melmevex.kangaroofit.network;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class RetrofitManager {
    /**
     * The base URL can be overridden with the kangaroofit.baseUrl system property; if it is unset,
     * the built-in default is used.
     */
    public static final String baseUrl = System.getProperty("kangaroofit.baseUrl", "http://www.fitness-api.example:8080/ems_manage/");

    // Request bodies carry passwords and verification codes, so only request and response lines are logged
    public static OkHttpClient okHttpClient = new OkHttpClient.Builder()
            .addNetworkInterceptor(new HttpLoggingInterceptor().setLevel(HttpLoggingInterceptor.Level.BASIC))
            .build();

    /**
     * The Gson converter turns JSON responses into entity classes, and the RxJava adapter is what
     * lets the service methods return Observable.
     */
    public static Retrofit retrofit = new Retrofit.Builder()
            .client(okHttpClient)
            .baseUrl(baseUrl)
            .addConverterFactory(GsonConverterFactory.create())
            .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
            .build();

    public static KangrooService kangrooService = retrofit.create(KangrooService.class);

    /**
     * Returns the shared instance built above, not a new one.
     */
    public static Retrofit build() {
        return retrofit;
    }
}
