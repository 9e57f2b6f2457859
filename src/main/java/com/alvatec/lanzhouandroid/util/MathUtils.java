/*
 * Signs a string with HMAC-SHA1 under the fixed key in getHmacString, encodes the digest with
 * Base64Utils and appends ":8". Any encoding or crypto failure in hmacSha1 is rethrown as an
 * unchecked RuntimeException.
 */
package com.alvatec.lanzhouandroid.util;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public class MathUtils {

    public static String getHmacString(String string) {
        String secretKey = "YOUR_HMAC_SECRET_KEY";
        return hmacSha1(string, secretKey) + ":8";
    }

    private static String hmacSha1(String value, String key) {
        try {
            byte[] keyBytes = key.getBytes("utf-8");
            SecretKeySpec signingKey = new SecretKeySpec(keyBytes, "HmacSHA1");

            Mac mac = Mac.getInstance("HmacSHA1");
            mac.init(signingKey);

            byte[] rawHmac = mac.doFinal(value.getBytes("utf-8"));
            return Base64Utils.encode(rawHmac);
        } catch (Exception ex) {
            throw new RuntimeException(ex);
        }
    }

}
