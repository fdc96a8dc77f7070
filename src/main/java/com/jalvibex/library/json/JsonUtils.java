/*
 * Small helpers that turn a JSON object into text and a string map into a JSON object.
 */
package com.jalvibex.library.json;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Map;

public class JsonUtils {
    public static String stringify(JSONObject json) {
        return json.toString();
    }

    /** Null attributes give null; a null name fails. */
    public static JSONObject toJson(Map<String, String> attributes) throws JSONException {
        // A null map gives null, while an empty map gives an empty object.
        if (attributes == null) {
            return null;
        }
        JSONObject json = new JSONObject();
        for (Map.Entry<String, String> attribute : attributes.entrySet()) {
            // A null value makes put remove the key, so that attribute is absent from the result.
            json.put(attribute.getKey(), attribute.getValue());
        }
        return json;
    }
}
