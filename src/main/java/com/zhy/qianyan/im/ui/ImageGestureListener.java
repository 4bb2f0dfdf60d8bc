/*
 * Callbacks for a long press, a confirmed single tap and a downward fling on an image.
 */
package com.zhy.qianyan.im.ui;

public interface ImageGestureListener {
    void onImageGestureLongPress();
    void onImageGestureSingleTapConfirmed();
    void onImageGestureFlingDown();
}
