/*
 * Stand-in for ShareSDK (cn.sharesdk): PlatformDb, the signed-in account of a platform as
 * key/value pairs (the keys of sharesdk_account.properties); empty when nobody is signed in.
 */
package cn.sharesdk.framework;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

public class PlatformDb {
    private final Map<String, String> mData = new HashMap<>();

    PlatformDb() {
    }

    /** The value stored under key, or null. */
    public String get(String key) {
        return mData.get(key);
    }

    /** The whole account as a JSON object string. */
    public String exportData() {
        return new JSONObject(mData).toString();
    }

    void put(Map<String, String> data) {
        mData.clear();
        mData.putAll(data);
    }

    void clear() {
        mData.clear();
    }

    boolean isEmpty() {
        return mData.isEmpty();
    }
}
