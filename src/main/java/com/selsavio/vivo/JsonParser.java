/*
 * Reads one JSON field as a string with a plain fallback, so callers need no null or missing-key
 * checks.
 */
package com.selsavio.vivo;

import org.json.JSONObject;

public class JsonParser {

    // 取字段的字符串值；对象为空或没有该字段时返回 ""
    public static String getString(JSONObject jsonObject, String key) {
        if (jsonObject == null) {
            return "";
        }
        return jsonObject.optString(key, "");
    }

}
