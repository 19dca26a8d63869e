/*
 * Builds a request signature by sorting the parameters by key, joining them as key=value pairs
 * separated by '&', and hashing the UTF-8 bytes with MD5 into 32 lowercase hex digits.
 */
package com.alnolor.shangmen.until;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.util.Map;
import java.util.TreeMap;

public class EncrypePreRequest {

    /** 请求签名：MD5(按键排序的 key=value&...) 的 32 位小写十六进制 */
    public static String encrypePreQuest(Map<String, Object> params) {
        StringBuilder sb = new StringBuilder();
        // The TreeMap sorts keys in natural order, so the map's own order never matters: {b=2,
        // a=1} becomes "a=1&b=2".
        for (Map.Entry<String, Object> e : new TreeMap<>(params).entrySet()) {
            if (sb.length() > 0) {
                sb.append('&');
            }
            sb.append(e.getKey()).append('=').append(e.getValue());
        }
        try {
            byte[] md5 = MessageDigest.getInstance("MD5").digest(sb.toString().getBytes("UTF-8"));
            // %032x pads with leading zeros that the BigInteger drops, so a digest starting 0x0a
            // still gives 32 characters.
            return String.format("%032x", new BigInteger(1, md5));
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
}
