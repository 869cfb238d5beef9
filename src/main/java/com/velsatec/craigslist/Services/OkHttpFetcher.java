/*
 * Performs HTTP GET and multipart form POST requests with OkHttp and exposes each one as a Bolts
 * Task that completes from OkHttp's asynchronous callback. Every instance builds its own
 * OkHttpClient, but all of them share one persistent cookie jar kept in SharedPreferences, so
 * cookies set through one fetcher are sent by every other. Before sending, each request copies the
 * instance's header map onto itself. A response with a success code completes the task with an
 * HttpResult holding the final URL, status code, body text and raw response. Any other code faults
 * the task with an HttpClientException that carries the same kind of result.
 */
package com.velsatec.craigslist.Services;

import android.support.v4.util.Pair;

import bolts.CancellationToken;
import bolts.Task;
import bolts.TaskCompletionSource;

import com.franmontiel.persistentcookiejar.ClearableCookieJar;
import com.franmontiel.persistentcookiejar.PersistentCookieJar;
import com.franmontiel.persistentcookiejar.cache.SetCookieCache;
import com.franmontiel.persistentcookiejar.persistence.SharedPrefsCookiePersistor;
import com.velsatec.craigslist.Common.HttpClientException;
import com.velsatec.craigslist.Common.SessionHolder;
import com.velsatec.craigslist.Interfaces.AppSettings;
import com.velsatec.craigslist.Interfaces.HttpClient;
import com.velsatec.craigslist.Interfaces.HttpResult;
import com.velsatec.craigslist.MainApplication;

import java.io.IOException;
import java.net.URL;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class OkHttpFetcher implements HttpClient {

    /**
     * Built once when the class loads, using MainApplication's context. Every OkHttpFetcher and
     * every caller of getCookieJar gets this same jar.
     */
    private static ClearableCookieJar sharedCookieJar = new PersistentCookieJar(new SetCookieCache(),
            new SharedPrefsCookiePersistor(MainApplication.getAppContext()));

    public static ClearableCookieJar getCookieJar() {
        return sharedCookieJar;
    }

    private AppSettings settings;
    private final OkHttpClient httpClient;
    public OkHttpClient getHttpClient() {
        return httpClient;
    }

    /**
     * The map passed in is kept by reference, not copied, so later changes to it affect the
     * headers of the next requests.
     */
    private Map<String, String> headers;

    public Map<String, String> getHeaders() {
        return headers;
    }

    /**
     * Takes the settings from the session container and starts with an empty header map.
     */
    public OkHttpFetcher() {
        this(SessionHolder.getInstance().getContainer().getAppSettings(), new HashMap<>());
    }

    public OkHttpFetcher(AppSettings settings, Map<String, String> headers) {

        this.settings = settings;
        this.headers = headers;
        // Connects and writes time out after 10 seconds and reads after 30. A timeout reaches
        // onFailure as an IOException and faults the task.
        this.httpClient = new OkHttpClient.Builder()
                .cookieJar(getCookieJar())
                        .connectTimeout(10L, TimeUnit.SECONDS)
                        .writeTimeout(10L, TimeUnit.SECONDS)
                        .readTimeout(30L, TimeUnit.SECONDS)
                .build();
    }

    @Override
    public FormSubmitter getFormSubmitter() {
        return new FormSubmitter(this);
    }

    @Override
    public Task<HttpResult> get(URL url, CancellationToken cancellationToken) {
        final Request.Builder builder = new Request.Builder();
        for (final Map.Entry<String, String> pair : getHeaders().entrySet())
            builder.addHeader(pair.getKey(), pair.getValue());
        builder.url(url);
        final Request request = builder.build();

        final TaskCompletionSource<HttpResult> tcs = new TaskCompletionSource<>();
        // enqueue runs the call on OkHttp's dispatcher threads, so the returned task completes off
        // the caller's thread.
        getHttpClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                tcs.setError(e);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // isSuccessful covers status codes 200 to 299. For example, a 404 still has its
                // body read into the same HttpResult, but that result travels inside the exception
                // rather than as the task's result.
                if (response.isSuccessful()) {
                    // The response's request URL is the one that produced this response, so after
                    // redirects it is the final address rather than the one passed in. string()
                    // reads the whole body into memory.
                    final HttpResult result = new HttpResult(
                            response.request().url().url(),
                            response.code(), response.body().string(),
                            response
                    );
                    tcs.setResult(result);
                }
                else {
                    final HttpResult result = new HttpResult(
                            response.request().url().url(),
                            response.code(), response.body().string(),
                            response
                    );
                    tcs.setError(new HttpClientException(result, response.message()));
                }
            }
        });
        return tcs.getTask();
    }

    @Override
    public Task<HttpResult> post2(URL url, List<Pair<String, Object>> params, CancellationToken cancellationToken) {
        // Every value is sent as a text field through toString(), so each pair needs a non-null
        // second element.
        MultipartBody.Builder multipartBuilderP = new MultipartBody.Builder()
                .setType(MultipartBody.FORM);

        for (Pair<String, Object> pair : params)
            multipartBuilderP.addFormDataPart(pair.first, pair.second.toString());

        final MultipartBody requestBody = multipartBuilderP.build();

        final Request.Builder builder = new Request.Builder();
        for (final Map.Entry<String, String> pair : getHeaders().entrySet())
            builder.addHeader(pair.getKey(), pair.getValue());

        // Headers are added first, then the URL and the POST body. The multipart content type and
        // its boundary come from the body itself.
        final Request request = builder.url(url).post(requestBody).build();

        final TaskCompletionSource<HttpResult> tcs = new TaskCompletionSource<>();
        getHttpClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                tcs.setError(e);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // Uses the same success and error split as get.
                if (response.isSuccessful()) {
                    final HttpResult result = new HttpResult(
                            response.request().url().url(),
                            response.code(), response.body().string(),
                            response
                    );
                    tcs.setResult(result);
                }
                else {
                    final HttpResult result = new HttpResult(
                            response.request().url().url(),
                            response.code(), response.body().string(),
                            response
                    );
                    tcs.setError(new HttpClientException(result, response.message()));
                }
            }
        });
        return tcs.getTask();
    }
}
