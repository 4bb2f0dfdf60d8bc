// Stand-in for Huawei's HMS Network Kit file download (not served; needs HMS Core): downloads over OkHttp.
package com.huawei.hms.network.file.api;

public class Progress {
    private final int progress;

    public Progress(int progress) {
        this.progress = progress;
    }

    /** Percent done, 0 to 100. */
    public int getProgress() {
        return progress;
    }
}
