/*
 * Shows a weather location failure toast only while the fragment is attached.
 */
package app.teenager

import app.toast.ToastUtils

/**
 * 获取天气位置信息失败
 */
fun locationFailureToastCoroutine(fragment: DiaryEditFragment) {
    if (fragment.isAdded) {
        ToastUtils.showToast(fragment, "获取天气位置信息失败")
    }
}
