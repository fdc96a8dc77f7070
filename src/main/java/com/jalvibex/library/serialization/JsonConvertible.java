package com.jalvibex.library.serialization;

import org.json.JSONObject;

/**
 * An object that writes itself as JSON.
 */
public interface JsonConvertible {
    /**
     * Returns this object's state as an org.json object.
     */
    JSONObject toJsonObject();
}
