/*
 * Caches one APIClient per resolved base URL in a static map, which only the synchronized
 * getClient reads and writes, so repeated calls for the same URL reuse a single Retrofit service.
 * Each client converts JSON with Gson and delivers callbacks on the main thread.
 */
package com.elmemex.myapp.retrofit;

import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.Map;

import okhttp3.HttpUrl;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Retrofit clients by base URL. The system property "myapp.server" (scheme, host and port, such
 * as http://127.0.0.1:8080) points every base URL at that server, keeping the URL's path.
 */
public class APIClient {
    public static final String BASE_URL_V3 = "https://members.example/";
    /**
     * The key is the resolved URL, so setting myapp.server after first use creates a new client
     * instead of reusing the old one.
     */
    private static final Map<String, APIClient> clients = new HashMap<>();
    private final APIInterface apiService;

    private APIClient(String baseUrl) {
        Handler mainHandler = new Handler(Looper.getMainLooper());
        apiService = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .addConverterFactory(GsonConverterFactory.create())
                .callbackExecutor(mainHandler::post)
                .build()
                .create(APIInterface.class);
    }

    public static synchronized APIClient getClient(String baseUrl) {
        String url = resolve(baseUrl);
        APIClient client = clients.get(url);
        if (client == null) {
            client = new APIClient(url);
            clients.put(url, client);
        }
        return client;
    }

    public static APIClient getClientV3() {
        return getClient(BASE_URL_V3);
    }

    public static String memberUrl(String route) {
        // Plain concatenation: route api/x is appended right after the base URL's trailing slash,
        // so routes should not start with a slash.
        return resolve(BASE_URL_V3) + route;
    }

    private static String resolve(String baseUrl) {
        String server = System.getProperty("myapp.server");
        if (server == null || server.isEmpty()) {
            return baseUrl;
        }
        // The server value must end at its port, because the base path, here /, supplies the
        // trailing slash that Retrofit requires of base URLs.
        return server + HttpUrl.get(baseUrl).encodedPath();
    }

    public APIInterface getApiService() {
        return apiService;
    }
}
