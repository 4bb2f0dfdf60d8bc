package com.zhy.qianyan.scrap.view.cropper;

/**
 * Told whether CropImageView.startLoad could read the picture.
 */
public interface ImageSdkLoadCallback {
    void onSuccess();

    void onError();
}
