/*
 * Passes each request through the global Signature, if one is set, before sending it. In
 * RobuHttp's default client it runs after the authorisation and logging interceptors, so it signs
 * the authorised request.
 */
package dorrenex.http.okhttp;

import com.squareup.okhttp.Interceptor;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import java.io.IOException;

import dorrenex.http.RobuHttp;
import dorrenex.http.Signature;

/** 签名拦截器 **/

public class SignatureInterceptor implements Interceptor {
    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        Signature signature = RobuHttp.getSignature();
        if(signature != null){
            request = signature.sign(request);
        }
        return chain.proceed(request);
    }
}
