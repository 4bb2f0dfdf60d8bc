/*
 * Upload response fields, namely bucket, key, ETag, version, storage class and URL, with a
 * toString that lists them.
 */
package app.upload;

import app.upload.model.BaseResponse;
import app.upload.model.StorageClass;

import app.util.TextFormatter;

public final class UploadResult extends BaseResponse {

    public String bucketName;

    public String objectKey;

    public String etag;

    public String versionId;

    public StorageClass storageClass;

    public String objectUrl;

    @Override
    public final String toString() {
        StringBuilder sb2 = new StringBuilder();
        sb2.append("PutObjectResult [bucketName=");
        sb2.append(this.bucketName);
        sb2.append(", objectKey=");
        sb2.append(this.objectKey);
        sb2.append(", etag=");
        sb2.append(this.etag);
        sb2.append(", versionId=");
        sb2.append(this.versionId);
        sb2.append(", storageClass=");
        sb2.append(this.storageClass);
        sb2.append(", objectUrl=");
        // Null fields print as null; TextFormatter.appendAndBuild receives the URL and the closing
        // bracket and produces the returned text, e.g. with only bucketName set to b the text
        // starts PutObjectResult [bucketName=b, objectKey=null.
        return TextFormatter.appendAndBuild(sb2, this.objectUrl, "]");
    }
}
