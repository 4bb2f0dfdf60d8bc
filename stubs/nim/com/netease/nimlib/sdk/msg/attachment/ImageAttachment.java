// Stand-in for the NetEase Yunxin IM SDK (NIM; its server can't be had): the IM work is done in-process.
package com.netease.nimlib.sdk.msg.attachment;

import android.graphics.BitmapFactory;
import org.json.JSONException;
import org.json.JSONObject;

public class ImageAttachment extends FileAttachment {
    private int width;
    private int height;

    public ImageAttachment() {
    }

    public ImageAttachment(String attach) {
        super(attach);
    }

    @Override
    protected void fromJson(JSONObject json) {
        super.fromJson(json);
        width = json.optInt("w");
        height = json.optInt("h");
    }

    @Override
    protected JSONObject toJsonObject() throws JSONException {
        return super.toJsonObject().put("w", width).put("h", height);
    }

    @Override
    public void setPath(String path) {
        super.setPath(path);
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        if (path != null) BitmapFactory.decodeFile(path, bounds);
        width = Math.max(bounds.outWidth, 0);
        height = Math.max(bounds.outHeight, 0);
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    /**
     * This gives back the full-size url unchanged, while the SDK's version gives a url for a
     * scaled-down thumbnail of the image.
     */
    public String getThumbUrl() {
        return url;
    }
}
