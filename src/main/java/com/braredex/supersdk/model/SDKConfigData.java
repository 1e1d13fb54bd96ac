/*
 * Wraps a parsed JSONObject for reading. contains uses has, and getString uses optString, so a
 * missing key gives an empty string, not null.
 */
package com.braredex.supersdk.model;

import org.json.JSONObject;

/**
 * assets/braredex_game_config.json 的内容
 */
public class SDKConfigData {

    private final JSONObject data;

    public SDKConfigData(JSONObject data) {
        this.data = data;
    }

    public boolean contains(String key) {
        return data.has(key);
    }

    public String getString(String key) {
        return data.optString(key);
    }
}
