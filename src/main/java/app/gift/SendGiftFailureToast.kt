/*
 * Shows a toast reporting a failed gift red-packet send, with its error code and message.
 */
package app.gift

import app.toast.ToastUtils

class SendGiftFailureToast(
    private val fragment: GiveGiftFragment,
    private val code: Int,
    private val message: String
) {
    fun invokeSuspend() {
        ToastUtils.showToast(
            fragment,
            "发送礼物红包失败(${code}:$message"
        )
    }
}
