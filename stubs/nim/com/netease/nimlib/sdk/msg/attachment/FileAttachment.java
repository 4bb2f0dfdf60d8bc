// Stand-in for the NetEase Yunxin IM SDK (NIM; its server can't be had): the IM work is done in-process.
// A file sent with a message. "Uploading" keeps the file where it is: its url is the file's own URI.
package com.netease.nimlib.sdk.msg.attachment;

import java.io.File;
import org.json.JSONException;
import org.json.JSONObject;

public class FileAttachment implements MsgAttachment {
    protected String path;
    protected long size;
    protected String url;
    protected String displayName;
    protected String extension;

    public FileAttachment() {
    }

    public FileAttachment(String attach) {
        try {
            fromJson(new JSONObject(attach));
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
    }

    protected void fromJson(JSONObject json) {
        path = json.optString("path", null);
        size = json.optLong("size");
        url = json.optString("url", null);
        displayName = json.optString("name", null);
        extension = json.optString("ext", null);
    }

    protected JSONObject toJsonObject() throws JSONException {
        return new JSONObject().put("path", path).put("size", size).put("url", url).put("name", displayName).put("ext", extension);
    }

    /**
     * The send flag is ignored, so the local path is written into the JSON even when sending; the
     * SDK leaves the local path out when send is true.
     */
    @Override
    public String toJson(boolean send) {
        try {
            return toJsonObject().toString();
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
        File file = path == null ? null : new File(path);
        if (file != null && file.exists()) {
            size = file.length();
            int dot = file.getName().lastIndexOf('.');
            if (extension == null && dot >= 0) extension = file.getName().substring(dot + 1);
        }
    }

    /** The file's own name without its extension: the local copy's, else the url's. */
    public String getFileName() {
        String source = path != null ? path : url;
        if (source == null) return displayName;
        String name = new File(source).getName();
        int dot = name.lastIndexOf('.');
        return dot > 0 ? name.substring(0, dot) : name;
    }

    public String getPathForSave() {
        return path;
    }

    public String getThumbPath() {
        return path;
    }

    public long getSize() {
        return size;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public String getExtension() {
        return extension;
    }

    public void setExtension(String extension) {
        this.extension = extension;
    }
}
