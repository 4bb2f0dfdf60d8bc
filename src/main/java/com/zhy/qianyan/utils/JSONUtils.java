package com.zhy.qianyan.utils;

import com.alibaba.fastjson.JSON;

import java.util.List;

/**
 * JSON to and from the React Native version's beans, through fastjson.
 */
public class JSONUtils {

    public static <T> T parseObject(String json, Class<T> clazz) {
        return JSON.parseObject(json, clazz);
    }

    public static <T> List<T> parseArray(String json, Class<T> clazz) {
        return JSON.parseArray(json, clazz);
    }

    public static String toJSONString(Object object) {
        return JSON.toJSONString(object);
    }
}
