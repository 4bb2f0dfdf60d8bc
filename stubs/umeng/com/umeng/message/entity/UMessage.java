// Stand-in for Umeng push (U-Push) message (push: a plain stand-in by rule): reads the title, text, custom text, what a tap
// does (after_open) and the extras of a message's JSON.
package com.umeng.message.entity;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import org.json.JSONObject;

public class UMessage {
    public String title;
    public String text;
    public String custom;
    public String after_open;
    public Map<String, String> extra = new HashMap<>();
    private final JSONObject raw;

    public UMessage(JSONObject json) {
        raw = json;
        JSONObject body = json.optJSONObject("body");
        JSONObject content = body != null ? body : json;
        title = content.optString("title");
        text = content.optString("text");
        custom = content.optString("custom");
        after_open = content.optString("after_open");
        JSONObject extras = json.optJSONObject("extra");
        if (extras != null) {
            for (Iterator<String> keys = extras.keys(); keys.hasNext(); ) {
                String key = keys.next();
                extra.put(key, extras.optString(key));
            }
        }
    }

    public JSONObject getRaw() {
        return raw;
    }
}
