package app.flags

import android.app.Activity
import com.zhy.qianyan.ui.base.BaseActivity
import providers.StoragePermissionsProvider

object PermissionRequester {

    val storagePermissions by lazy(StoragePermissionsProvider(2))

    fun requestPermissions(
        activity: Activity,
        requestCode: Int,
        forResult: Boolean,
        hasCamera: Boolean,
        callback: ((String) -> Unit)
    ) {
        (activity as BaseActivity).checkPermissions(
            OtherClickListener(activity, requestCode, forResult, hasCamera, callback),
            *BaseActivity.mediaPermissions.value
        )
    }
}
