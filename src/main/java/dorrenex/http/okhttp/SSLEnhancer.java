/*
 * Replaces a client's SSL socket factory with one from a new "SSL" context that uses the default
 * key and trust managers. If the context cannot be created or initialised, the error is logged and
 * the client keeps its existing socket factory.
 */
package dorrenex.http.okhttp;

import android.util.Log;

import com.squareup.okhttp.OkHttpClient;

import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;

import javax.net.ssl.SSLContext;

/** HTTP的SSL增强 **/

public class SSLEnhancer {

    private static final String TAG = "SSLEnhancer";

    public static void enhance(OkHttpClient client) {

        SSLContext sslContext;

        try {
            sslContext = SSLContext.getInstance("SSL");
        } catch (NoSuchAlgorithmException e) {
            Log.e(TAG, "failed to enhance the http client", e);
            return;
        }

        try {
            // null trust managers: use the platform's default certificate validation
            sslContext.init(null, null, new SecureRandom());
        } catch (KeyManagementException e) {
            Log.e(TAG, "failed to enhance the http client", e);
            return;
        }

        // Reached only when both steps above succeed, so the client is either changed fully or
        // left untouched.
        client.setSslSocketFactory(sslContext.getSocketFactory());
    }
}
