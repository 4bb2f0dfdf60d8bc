/*
 * Receives progress as the total content length and the amount so far.
 */
package com.zhy.qianyan.net;

public interface ProgressListener {

    public void onProgress(long contentLength, long progress);
}
