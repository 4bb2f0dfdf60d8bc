/*
 * Builds one shared Gson in a static block that writes nulls, uses a fixed date pattern and skips
 * pretty printing. The instance methods and getGson all use that same object.
 */
package com.zhy.qianyan.net;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

public class GsonSerializer {

    private static final Gson gson;

    private static final String dateFormat = "yyyy-MM-dd HH:mm:ss";

    /** 是否格式化, 默认不格式化 **/
    private static final boolean isPrettyPrinting = false;

    static {
        GsonBuilder builder = new GsonBuilder();
        if (isPrettyPrinting) {
            builder.setPrettyPrinting();
        }
        // Without this, null fields would be left out of the JSON entirely.
        builder.serializeNulls();
        builder.setDateFormat(dateFormat);
        gson = builder.create();
    }

    public static Gson getGson() {
        return gson;
    }

    public String toJSON(Object obj) {
        return gson.toJson(obj);
    }

    public <T> T fromJSON(String json, Class<T> clazz) {
        return gson.fromJson(json, clazz);
    }

    public <T> T fromJSON(String json, TypeToken<T> typeToken) {
        return gson.fromJson(json, typeToken.getType());
    }

}
