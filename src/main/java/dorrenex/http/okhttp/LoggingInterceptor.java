/*
 * When RobuHttp.DEBUG is set, logs method, URL and headers before a request, and status, elapsed
 * time and headers after it; otherwise it only forwards the request.
 */
package dorrenex.http.okhttp;

import android.util.Log;

import com.squareup.okhttp.Interceptor;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import java.io.IOException;

import dorrenex.http.RobuHttp;

/** HTTP请求日志 **/

public class LoggingInterceptor implements Interceptor {
    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();

        if(!RobuHttp.DEBUG){
            return chain.proceed(request);
        }

        long t1 = System.currentTimeMillis();
        Log.i("OkHttp", String.format("<%s> request %s %n%s", request.method(), request.url(), request.headers()));
        Response response = chain.proceed(request);
        long t2 = System.currentTimeMillis();
        // OkHttp stamps OkHttp-Received-Millis when a network response arrives, and a cached
        // response keeps its old stamp. With t1 = 1000 and a stamp of 400, the response is marked
        // (cache).
        boolean isCache = getReceivedMillis(response, t2) < t1;
        Log.i("OkHttp", String.format("[%d%s], Received response for %s in %dms%n%s", response.code(), isCache ? "(cache)" :"", response.request().url(), (t2 - t1), response.headers()));

        return response;
    }

    /**
     * A missing header makes parseLong(null) throw NumberFormatException, so def is returned. The
     * caller passes t2, which is normally not below t1, so such responses are not marked as
     * cached.
     */
    private long getReceivedMillis(Response response, long def) {
        try {
            return Long.parseLong(response.header("OkHttp-Received-Millis"));
        } catch (NumberFormatException e) {
            return def;
        }
    }
}
