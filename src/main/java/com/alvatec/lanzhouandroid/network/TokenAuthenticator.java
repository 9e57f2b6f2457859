/*
 * Supplies token handling for the HTTP layer's Authenticator. requireAuth decides from a 403
 * status or the error code AUTH_1007 that a response needs authentication. login refreshes the
 * tokens synchronously, auth stamps the current access token into the request headers, and
 * onLoginFailed falls back to AccountCenter's login.
 */
package com.alvatec.lanzhouandroid.network;

import android.text.TextUtils;

import com.alvatec.lanzhouandroid.data.preference.AccountCenter;
import com.squareup.okhttp.Request;

import compat.json.Response;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.util.Map;

import zenvavik.bean.LoginToken;
import zenvavik.network.BusinessConstants;
import zenvavik.service.Services;

import retrofit.Call;

import dorrenex.http.Authenticator;

public class TokenAuthenticator implements Authenticator {
    /**
     * Blocks the calling thread on execute. It returns true only when an access token exists, the
     * HTTP call succeeds and the body status is 200, and in that case it saves the new token
     * first. An IOException yields false.
     */
    @Override
    public boolean login() {
        String accessToken = AccountCenter.getInstance().getAccessToken();
        if (TextUtils.isEmpty(accessToken)) {
            return false;
        }
        LoginToken token = new LoginToken();
        token.setRefreshToken(AccountCenter.getInstance().getRefreshToken());
        Call<Response<LoginToken>> loginTokenCall = Services.userService
                .refreshLogin(token);
        try {
            retrofit.Response<Response<LoginToken>> response = loginTokenCall
                    .execute();
            if (response.isSuccess() && response.body().getStatus() == 200) {
                LoginToken loginToken = response.body().getPayload();
                AccountCenter.getInstance().saveUserIdentityInfo(loginToken);
                return true;
            }
        } catch (IOException ignore) {
        }
        return false;
    }

    @Override
    public void onLoginFailed() {
        AccountCenter.getInstance().login();
    }

    /**
     * Checks the parsed body rather than the HTTP status; any other body type gives false.
     */
    @Override
    public boolean requireAuth(retrofit.Response<?> response) {
        Object body = response.body();
        return body instanceof Response && "AUTH_1007".equals(((Response)body).getErrorCode());
    }

    @Override
    public boolean requireAuth(com.squareup.okhttp.Response response) {
        return response.code() == HttpURLConnection.HTTP_FORBIDDEN;
    }

    /**
     * The token is read at call time, so a token saved by login is used by later calls;
     * builder.header replaces any existing value for each header name.
     */
    @Override
    public Request auth(Request request) {
        Map<String, String> headerMap = BusinessConstants
                .getBusinessHeaders(AccountCenter.getInstance().getAccessToken(), "","");
        Request.Builder builder = request.newBuilder();
        for (Map.Entry<String, String> entry : headerMap.entrySet()) {
            builder.header(entry.getKey(), entry.getValue());
        }
        return builder.build();
    }
}
