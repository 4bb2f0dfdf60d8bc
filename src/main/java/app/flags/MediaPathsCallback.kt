package app.flags

import cn.com.chinatelecom.account.api.d.m
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.listener.OnResultCallbackListener
import com.luck.picture.lib.tools.SdkVersionUtils

class MediaPathsCallback(
    private val callback: (Array<String>) -> Unit
) : OnResultCallbackListener<LocalMedia> {

    override fun onResult(result: MutableList<LocalMedia>?) {
        if (result == null) {
            callback(emptyArray())
            return
        }
        val photoPath = result.map {
            if (SdkVersionUtils.checkedAndroid_Q()) {
                it.androidQToPath
            } else {
                it.path
            }
        }.filter {
            m.a(it)
        }.toTypedArray()
        callback(photoPath)
    }

    override fun onCancel() {
        callback(emptyArray())
    }
}
