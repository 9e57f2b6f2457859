/*
 * Signs outgoing OkHttp requests that carry the need_sign header with the value yes. It adds a
 * timestamp query parameter and an HMAC of the path plus the sorted parameters. Requests without
 * that header, or whose URL already has both timestamp and sign, pass through unchanged.
 */
package com.alvatec.lanzhouandroid.network;

import android.text.TextUtils;

import com.alvatec.lanzhouandroid.util.MathUtils;
import com.squareup.okhttp.HttpUrl;
import com.squareup.okhttp.Request;

import java.util.TreeMap;

import dorrenex.http.Signature;

public class ServiceSignature implements Signature {
    private static final String PARAM_NAME_TIMESTAMP = "timestamp";
    private static final String PARAM_NAME_SIGN = "sign";
    private static final String SIGN_HEAD_NAME = "need_sign";
    private static final String SIGN_HEAD_VALUE = "yes";
    @Override
    public Request sign(Request request) {
        String needSign = request.header(SIGN_HEAD_NAME);
        if(TextUtils.equals(SIGN_HEAD_VALUE, needSign)){
        // One timestamp value goes both into the signed text and into the appended parameter, so
        // the two always match.
        long timestamp = System.currentTimeMillis();
        HttpUrl oldUrl = request.httpUrl();
        //如果已经被签名过了，就直接返回
        if (oldUrl.queryParameter(PARAM_NAME_TIMESTAMP) != null &&
                oldUrl.queryParameter(PARAM_NAME_SIGN) != null) {
            return request;
        }
        //如果没有签名，就先给URL添加时间戳参数，然后再计算签名，并添加

            HttpUrl.Builder newUrlBuild = oldUrl.newBuilder();
            int filedCount = oldUrl.querySize();
            // TreeMap orders parameters by name, and a repeated name keeps only its last value.
            // For example, path /a with b=2&a=1 at timestamp 5 signs "/a?a=1&b=2&timestamp=5".
            TreeMap<String, String> treeMap = new TreeMap<>();
            for (int i = 0; i < filedCount; i++) {
                treeMap.put(oldUrl.queryParameterName(i), oldUrl.queryParameterValue(i));
            }
            treeMap.put(PARAM_NAME_TIMESTAMP, String.valueOf(timestamp));
            StringBuilder urlBuilder = new StringBuilder();
            // Only the path goes into the signed text; scheme, host and port are left out.
            urlBuilder.append(oldUrl.url().getPath()).append("?");
            for (String key : treeMap.keySet()) {
                urlBuilder.append(key).append("=").append(treeMap.get(key)).append("&");
            }
            // Drops the trailing ampersand. The map always holds at least the timestamp, so the
            // text never ends in the question mark.
            urlBuilder.deleteCharAt(urlBuilder.length() - 1);
            String sign = MathUtils.getHmacString(urlBuilder.toString());
            // The new parameters are appended after the existing ones, which keep their original
            // order; only the signed text is sorted.
            newUrlBuild.addQueryParameter(PARAM_NAME_TIMESTAMP, String.valueOf(timestamp));
            newUrlBuild.addQueryParameter(PARAM_NAME_SIGN, sign);
            HttpUrl newUrl = newUrlBuild.build();
            request = request.newBuilder().url(newUrl).build();
        }
        return request;
    }
}
