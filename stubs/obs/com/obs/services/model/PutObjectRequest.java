// Stand-in for the Huawei Cloud OBS client (its server can't be had).
package com.obs.services.model;

import java.io.File;

/**
 * ObsClient's stub ignores the ACL; real OBS applies it to the uploaded object.
 */
public class PutObjectRequest {
    private final String bucketName;
    private final String objectKey;
    private final File file;
    private AccessControlList acl;

    public PutObjectRequest(String bucketName, String objectKey, File file) {
        this.bucketName = bucketName;
        this.objectKey = objectKey;
        this.file = file;
    }

    public String getBucketName() {
        return bucketName;
    }

    public String getObjectKey() {
        return objectKey;
    }

    public File getFile() {
        return file;
    }

    public AccessControlList getAcl() {
        return acl;
    }

    public void setAcl(AccessControlList acl) {
        this.acl = acl;
    }
}
