/*
 * Wraps a payload into a JSON object and hands it to uni-app JS callbacks, doing nothing for a
 * null callback. The one-shot forms key the result either by a numeric code or by an event type.
 * The keep-alive forms use invokeAndKeepAlive so the same callback can be fired again, and the
 * list form fans one event out to each callback in the list.
 */
package com.velrotor.videocompress.util;

import com.alibaba.fastjson.JSONObject;

import io.dcloud.feature.uniapp.bridge.UniJSCallback;

import java.util.List;

public class CallbackUtil {

    /**
     * 回调
     */
    public static void onCallback(int status, Object data, UniJSCallback callback) {
        if (callback != null) {
            JSONObject ret = new JSONObject();
            ret.put("code", status);
            // Null data omits the "data" key entirely instead of storing null, so JS receives only
            // {"code": status}.
            if (data != null) ret.put("data", data);
            callback.invoke(ret);
        }
    }

    /**
     * 回调
     */
    public static void onCallback(String type, Object data, UniJSCallback callback) {
        if (callback != null) {
            JSONObject ret = new JSONObject();
            ret.put("type", type);
            if (data != null) ret.put("data", data);
            callback.invoke(ret);
        }
    }

    /**
     * 保活回调
     */
    public static void onKeepAliveCallback(String type, Object data, UniJSCallback callback) {
        if (callback != null) {
            JSONObject ret = new JSONObject();
            ret.put("type", type);
            if (data != null) ret.put("data", data);
            callback.invokeAndKeepAlive(ret);
        }
    }

    /**
     * 保活回调
     */
    public static void onKeepAliveCallbacks(String type, Object data, List<UniJSCallback> callbacks) {
        // A null or empty list sends nothing.
        if (callbacks != null && callbacks.size() > 0) {
            for (UniJSCallback callback : callbacks) {
                onKeepAliveCallback(type, data, callback);
            }
        }
    }

}
