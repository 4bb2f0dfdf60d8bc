// Stand-in for the Huawei Cloud OBS client (its server can't be had).
// putObject stores the file's bytes as <stub.upload.dir>/<bucket>/<key> (a system property; the temp folder's
// "obs" by default) and answers the object's URL, <stub.upload.url>/<bucket>/<key> (the stand-in API server's
// files address; the folder's file: URI when the setting is absent).
package com.obs.services;

import com.obs.services.exception.ObsException;
import com.obs.services.model.PutObjectRequest;
import com.obs.services.model.PutObjectResult;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

public class ObsClient {
    public ObsClient(String accessKey, String secretKey, String endPoint) {
    }

    public PutObjectResult putObject(PutObjectRequest request) {
        File root = new File(System.getProperty("stub.upload.dir", new File(System.getProperty("java.io.tmpdir"), "obs").getPath()));
        File target = new File(new File(root, request.getBucketName()), request.getObjectKey());
        try {
            target.getParentFile().mkdirs();
            Files.copy(request.getFile().toPath(), target.toPath(), StandardCopyOption.REPLACE_EXISTING);
        } catch (IOException e) {
            throw new ObsException("upload failed: " + e.getMessage(), e);
        }
        String base = System.getProperty("stub.upload.url");
        String url = base != null ? base.replaceAll("/+$", "") + "/" + request.getBucketName() + "/" + request.getObjectKey() : target.toURI().toString();
        return new PutObjectResult(url);
    }
}
