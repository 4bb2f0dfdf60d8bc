package app.teenager

/**
 * 获取天气位置信息失败
 */
fun locationFailureToastCoroutine(fragment: DiaryEditFragment) {
    // No toast is shown once the fragment is no longer attached.
    if (fragment.isAdded) {
        ToastUtils.show(fragment, "获取天气位置信息失败")
    }
}
