package app.gift

import app.util.ToastUtils

class SendGiftFailureToast(
    private val fragment: GiveGiftFragment,
    private val code: Int,
    private val message: String
) {
    fun invokeSuspend() {
        // The toast shows the failure code and message together.
        ToastUtils.show(
            fragment,
            "发送礼物红包失败(${code}:$message"
        )
    }
}
