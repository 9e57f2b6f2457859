/*
 * Adds credentials from the global Authenticator and sends the request. If the response asks for
 * authorisation, it logs in and resends once. A failed login, or a second rejection, returns the
 * response as it is.
 */
package dorrenex.http.okhttp;

import com.squareup.okhttp.Interceptor;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import java.io.IOException;

import dorrenex.http.Authenticator;
import dorrenex.http.RobuHttp;

/** 授权拦截器 **/

public class AuthenticationInterceptor implements Interceptor {
    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        Authenticator authenticator = RobuHttp.getAuthenticator();

        if(authenticator != null){
            request = authenticator.auth(request);
        }

        Response response = chain.proceed(request);

        if(authenticator != null && authenticator.requireAuth(response)){
            if(authenticator.login()){
                // Closes the rejected body before resending so its connection is freed. The retry
                // passes the already authorised request through auth again, so the credentials
                // from login apply.
                response.body().close();
                response = chain.proceed(authenticator.auth(request));
            }else{
                authenticator.onLoginFailed();
            }
        }

        return response;
    }
}
