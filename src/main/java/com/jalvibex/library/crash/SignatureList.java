/*
 * Holds a set of crash signature strings and converts it to and from a JSON object with a
 * Signatures array; duplicates collapse because the set is a HashSet.
 */
package com.jalvibex.library.crash;

import com.jalvibex.library.serialization.JsonConvertible;
import com.jalvibex.library.util.Logger;

import java.util.HashSet;

import org.json.JSONArray;
import org.json.JSONObject;

public class SignatureList implements JsonConvertible {
    private static final String logTag = "e";

    public final HashSet<String> signatures = new HashSet<>();

    @Override
    public JSONObject toJsonObject() {
        final JSONObject result = new JSONObject();

        // On failure, the error is logged and the possibly empty object is still returned.
        try {
            result.put("Signatures", new JSONArray(signatures));
        }
        catch (Exception ex) {
            Logger.error(logTag, "Failed to convert to json." ,ex);
        }

        return result;
    }

    public static SignatureList fromJson(String json) {
        // Null input or any parse error returns null, while JSON without the Signatures key yields
        // an empty list.
        if (json == null) {
            return null;
        }

        final SignatureList result = new SignatureList();

        try {
            final JSONObject jsonObject = new JSONObject(json);

            if (jsonObject.has("Signatures")) {
                JSONArray jsonArray = jsonObject.getJSONArray("Signatures");
                for (int i = 0; i < jsonArray.length(); ++i) {
                    result.signatures.add(jsonArray.getString(i));
                }
            }
        } catch (Exception ex) {
            Logger.error(logTag, "Failed to parse json for: " + json ,ex);
            return null;
        }

        return result;
    }

}
