/*
 * Callback that receives a download's output path or its failure Throwable.
 */
package com.zhy.qianyan.net;

public interface OnDownloadFileCallback {

    public void onSuccess(String outputPath);

    public void onFailure(Throwable throwable);
}
