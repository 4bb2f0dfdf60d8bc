// Stand-in for Huawei's HMS GRS (route service) GrsApp (not served; needs HMS Core). No Huawei brand here: the prefix is empty.
package com.huawei.hms.framework.network.grs;

public class GrsApp {
    private static final GrsApp INSTANCE = new GrsApp();

    public static GrsApp getInstance() {
        return INSTANCE;
    }

    /** The brand's asset folder prefix, ending in the separator; empty when there is no Huawei brand. */
    public String getBrand(String separator) {
        return "";
    }
}
