// Stand-in for PictureSelector 2: a picked picture, a file on the device (kept as picked: its
// compressed path is the same file).
package com.luck.picture.lib.entity;

public class LocalMedia {
    private String path;

    public LocalMedia() {
    }

    public LocalMedia(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getCompressPath() {
        return path;
    }
}
