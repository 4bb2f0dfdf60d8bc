// Stand-in for Huawei's HMS Network Kit file download (not served; needs HMS Core): downloads over OkHttp.
package com.huawei.hms.network.file.api;

public class Result {
    public static final int SUCCESS = 0;
    public static final int FAIL = -1;
    private final int code;

    public Result(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
