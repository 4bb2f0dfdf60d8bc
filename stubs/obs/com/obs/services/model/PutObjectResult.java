// Stand-in for the Huawei Cloud OBS client (its server can't be had).
package com.obs.services.model;

public class PutObjectResult {
    private final String objectUrl;

    public PutObjectResult(String objectUrl) {
        this.objectUrl = objectUrl;
    }

    public String getObjectUrl() {
        return objectUrl;
    }
}
