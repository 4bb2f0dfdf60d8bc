package com.zhy.qianyan.scrap.view.cropper;

import app.crop.CropCallback;

/**
 * The React Native version's name for the crop view's load callback: told whether
 * CropImageView.startLoad could read the picture.
 */
public interface ImageSdkLoadCallback extends CropCallback {
}
