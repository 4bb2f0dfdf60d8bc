/*
 * Reports an upload result: the attachment URL on success, and nothing on failure.
 */
package com.zhy.qianyan.constant;

public interface UploadAttachmentCallBack {
    void onSuccess(String attachmentUrl);
    void onFail();
}
