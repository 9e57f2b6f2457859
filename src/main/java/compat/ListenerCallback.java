/*
 * Turns Retrofit's callback into the Listener callbacks. Every outcome ends in exactly one call to
 * either onResponse(body) or onErrorResponse with an ErrorType. Successful HTTP replies whose body
 * is a compat.json.Response are checked again for status and error code. Failures are sorted first
 * by connectivity and then by exception type.
 */
package compat;

import compat.http.ErrorType;
import compat.http.InvocationError;
import compat.http.Listener;

import java.io.IOException;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import retrofit.Callback;
import retrofit.Response;
import retrofit.Retrofit;

import dorrenex.http.RobuHttp;
import dorrenex.util.PhoneStateUtils;

public abstract class ListenerCallback<T> implements Callback<T>, Listener<T> {
    @Override
    public void onResponse(Response<T> response, Retrofit retrofit) {
        if (response.isSuccess()) {
            // Only bodies of the wrapper type are checked. Any other body type on a successful
            // reply goes straight to onResponse.
            if (response.body() instanceof compat.json.Response) {
                compat.json.Response r = (compat.json.Response) response.body();
                // Only status 200 or 0 can reach onResponse; any other status is reported
                // through onErrorResponse.
                if (r.getStatus() == 200 || r.getStatus() == 0) {
                    // A status of 200 or 0 is not enough on its own. A non-null error code still
                    // sends CODE_ERROR with the body's message.
                    if(r.getErrorCode()==null){
                        onResponse(response.body());
                    }else {
                        onErrorResponse(new InvocationError(ErrorType.CODE_ERROR, r.getMsg()));
                    }
                } else {
                    onErrorResponse(new InvocationError(ErrorType.CODE_ERROR, r.getMsg()));
                }
            }else{
                onResponse(response.body());
            }
        } else {
            // Non-success HTTP codes are reported with a composed text, for example "http code :
            // 404, message : Not Found".
            onErrorResponse(new InvocationError(ErrorType.HTTP_ERROR, "http code : " + response.code() + ", message : " + response.message()));
        }
    }

    @Override
    public void onFailure(Throwable e) {
        // Connectivity is checked first. While offline, every failure is reported as
        // NO_CONNECTION_ERROR, whatever exception caused it.
        if (!PhoneStateUtils.checkNetwork(RobuHttp.getContext())) {
            onErrorResponse(new InvocationError(ErrorType.NO_CONNECTION_ERROR, "当前无网络"));
        } else if (e instanceof SocketException || e instanceof UnknownHostException) {
            onErrorResponse(new InvocationError(ErrorType.NETWORK_ERROR, e));
        } else if (e instanceof SocketTimeoutException) {
            // SocketTimeoutException is not a SocketException, so it is not caught by the branch
            // above and reaches this one.
            onErrorResponse(new InvocationError(ErrorType.TIMEOUT_ERROR, e));
        } else if (e instanceof IOException && "Canceled".equals(e.getMessage())) {
            // A cancelled call is recognised only by an IOException whose message is exactly
            // "Canceled". Any other IOException falls through to UNKNOWN_ERROR.
            onErrorResponse(new InvocationError(ErrorType.USER_CANCELED, e));
        } else {
            onErrorResponse(new InvocationError(ErrorType.UNKNOWN_ERROR, e));
        }
    }
}
