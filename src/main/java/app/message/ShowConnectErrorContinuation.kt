/*
 * Stops the refresh spinner and toasts the connection failure code and description.
 */
package app.message

import app.toast.ToastUtils

suspend fun MessageFragment.showConnectError(code: Int, desc: String?) {
    binding!!.refreshLayout.isRefreshing = false
    ToastUtils.showToast(this, "连接失败(${code}):${desc}")
}
