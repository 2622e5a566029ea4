package com.brinerex.amulamcs.api.client;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class ApiClient {

    public static final String BASE_URL = "https://api.dairy-service.example/";


    private static Retrofit retrofit = null;


    /**
     * Builds the Retrofit instance on the first call and returns that same instance afterwards, so
     * the timeouts below apply to every call made through it.
     */
    public static Retrofit getClient() {

        if (retrofit == null) {
            // increase timeout to 2 minutes
             OkHttpClient.Builder httpClient = new OkHttpClient.Builder();
             // Only the read and write timeouts are raised; the connect timeout keeps the OkHttp
             // default.
             httpClient.readTimeout(2, TimeUnit.MINUTES);
             httpClient.writeTimeout(2, TimeUnit.MINUTES);



            retrofit = new Retrofit.Builder()
                    // The setting api.base.url points the client at another server, e.g. a stand-in.
                    .baseUrl(System.getProperty("api.base.url", BASE_URL))
                    .client(httpClient.build())
                    // Answers reach the main thread, as Retrofit does by itself only on Dalvik.
                    .callbackExecutor(new Handler(Looper.getMainLooper())::post)
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();
        }
        return retrofit;
    }

}
