/*
 * Builds the MD5 signature for vivo order parameters; getVivoSign calls the private md5 twice,
 * first on the app key and then on the joined parameter string.
 */
package com.selsavio.vivo;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Map;
import java.util.TreeMap;

public class VivoSignUtils {

    // vivo 订单签名：去掉 signature、signMethod 和空值，按 key 排序拼成 key=value&...，再接 & 和 appKey 的 MD5，整体取 MD5
    public static String getVivoSign(Map<String, String> params, String appKey) {
        StringBuilder content = new StringBuilder();
        // The TreeMap copy puts keys in natural order, so a HashMap input signs the same every
        // time; a null key makes this copy throw NullPointerException.
        for (Map.Entry<String, String> entry : new TreeMap<String, String>(params).entrySet()) {
            String key = entry.getKey();
            String value = entry.getValue();
            if (key.equals("signature") || key.equals("signMethod") || value == null || value.isEmpty()) {
                continue;
            }
            // Each kept pair ends in &, so the app key hash follows the last pair directly; with
            // no kept pairs the content is just that hash.
            content.append(key).append('=').append(value).append('&');
        }
        content.append(md5(appKey));
        return md5(content.toString());
    }

    private static String md5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                // For a byte, %02x prints its unsigned value in two lowercase digits, so the 16
                // digest bytes give a 32-character hex string.
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

}
