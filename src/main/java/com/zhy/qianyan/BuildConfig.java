package com.zhy.qianyan;

/**
 * The build's constants, as the Android build would generate them: the object storage the
 * uploads go to.
 */
public final class BuildConfig {
    public static final String OSS_ENDPOINT = "obs.cn-east-3.myhuaweicloud.com";
    public static final String OSS_ACCESS_KEY = "YOUR_ACCESS_KEY";
    public static final String OSS_SECRET_KEY = "YOUR_SECRET_KEY";
}
