/*
 * Bundles four replaceable callbacks for a result's stages, each a no-op by default.
 */
package com.zhy.qianyan.mvvm.state

class ViewModelResult<T> {
    var onSuccess: (T) -> Unit = {}

    var onError: (Exception) -> Unit = {}

    var onLoading: () -> Unit = {}

    var onComplete: () -> Unit = {}

}
