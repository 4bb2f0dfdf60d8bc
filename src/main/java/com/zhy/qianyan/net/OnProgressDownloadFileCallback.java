/*
 * Adds integer progress reports to the download success and failure callbacks.
 */
package com.zhy.qianyan.net;

/**
 * @description: 下载监听接口
 */
public interface OnProgressDownloadFileCallback extends OnDownloadFileCallback {

    public void onProgress(int progress);
}
