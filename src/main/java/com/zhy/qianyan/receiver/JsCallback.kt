/*
 * Callback that hands a single string result from H5–native interaction to its implementer.
 */
package com.zhy.qianyan.receiver

interface JsCallback {
    /**
     * h5和原生交互
     */
    fun nativeH5InteractionMethod(result: String);
}
