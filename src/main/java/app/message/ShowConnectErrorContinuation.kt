package app.message

import app.toast.showToast

suspend fun MessageFragment.showConnectError(code: Int, desc: String?) {
    // Stops the spinner before the toast. A null desc is printed as "null".
    binding!!.swipeRefresh.isRefreshing = false
    showToast("连接失败(${code}):${desc}")
}
