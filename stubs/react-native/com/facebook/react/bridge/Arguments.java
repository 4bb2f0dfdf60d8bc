// Stand-in for React Native (an engine and host: a plain stand-in by rule; the JS bundle is absent).
// Makes the maps and arrays that cross the bridge; they hold their values in plain Java collections, and a
// number is kept as a double, as JS holds it. A map prints as a JSON object whose "NativeMap" member holds
// its values, an array as a JSON array (ScrapModule parses them so).
package com.facebook.react.bridge;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class Arguments {
    public static WritableMap createMap() {
        return new JavaOnlyMap();
    }

    public static WritableArray createArray() {
        return new JavaOnlyArray();
    }

    public static class JavaOnlyMap implements WritableMap {
        private final Map<String, Object> values = new LinkedHashMap<>();

        @Override public boolean hasKey(String name) { return values.containsKey(name); }
        @Override public String getString(String name) { return (String) values.get(name); }
        @Override public int getInt(String name) { return ((Double) values.get(name)).intValue(); }
        @Override public double getDouble(String name) { return (Double) values.get(name); }
        @Override public boolean getBoolean(String name) { return (Boolean) values.get(name); }
        @Override public ReadableMap getMap(String name) { return (ReadableMap) values.get(name); }
        @Override public ReadableArray getArray(String name) { return (ReadableArray) values.get(name); }
        @Override public void putString(String key, String value) { values.put(key, value); }
        @Override public void putInt(String key, int value) { values.put(key, (double) value); }
        @Override public void putDouble(String key, double value) { values.put(key, value); }
        @Override public void putBoolean(String key, boolean value) { values.put(key, value); }
        @Override public void putMap(String key, ReadableMap value) { values.put(key, value); }
        @Override public void putArray(String key, ReadableArray value) { values.put(key, value); }
        @Override public String toString() {
            try {
                return new JSONObject().put("NativeMap", json(this)).toString();
            } catch (JSONException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    public static class JavaOnlyArray implements WritableArray {
        private final List<Object> values = new ArrayList<>();

        @Override public int size() { return values.size(); }
        @Override public String getString(int index) { return (String) values.get(index); }
        @Override public int getInt(int index) { return ((Double) values.get(index)).intValue(); }
        @Override public ReadableMap getMap(int index) { return (ReadableMap) values.get(index); }
        @Override public void pushString(String value) { values.add(value); }
        @Override public void pushInt(int value) { values.add((double) value); }
        @Override public void pushMap(ReadableMap value) { values.add(value); }
        @Override public String toString() {
            try {
                return json(this).toString();
            } catch (JSONException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /** The value as org.json holds it, its maps and arrays converted, a whole number without a fraction. */
    private static Object json(Object value) throws JSONException {
        if (value instanceof JavaOnlyMap) {
            JSONObject object = new JSONObject();
            for (Map.Entry<String, Object> entry : ((JavaOnlyMap) value).values.entrySet()) object.put(entry.getKey(), json(entry.getValue()));
            return object;
        }
        if (value instanceof JavaOnlyArray) {
            JSONArray array = new JSONArray();
            for (Object item : ((JavaOnlyArray) value).values) array.put(json(item));
            return array;
        }
        return value == null ? JSONObject.NULL : value;
    }
}
