/*
 * Handles the two buttons of the microphone activation dialog. The positive button sets the module
 * proxy's microphone VIP flag and opens the VIP purchase page. The negative button asks
 * ChatRepository to activate voice for the panel's account by paying coins. On success the panel
 * is marked as paid and as needing the microphone, then publishes its default stream. Each click
 * and each outcome records an event under id 723 when the panel is a club and 733 otherwise.
 */
package com.zhy.qianyan.im.module.microphone

import com.zhy.qianyan.bean.BaseApiBean
import com.zhy.qianyan.net.OnRepositoryCallback
import com.zhy.qianyan.net.http.ResponseException
import com.zhy.qianyan.net.repository.ChatRepository
import com.zhy.qianyan.pay.coin.RechargeCoinDialog
import com.zhy.qianyan.utils.ActionUtil
import com.zhy.qianyan.utils.MobClickAgentUtil
import com.zhy.qianyan.utils.ToastUtil
import com.zhy.qianyan.view.CustomDialog

class PayMicDialogListener(private val panel: MicrophonePanel): CustomDialog.DialogListener {
    override fun onPositiveListener() {
        if (panel.isClub) {
            MobClickAgentUtil.onEvent(panel.container.activity, "723", "点击-VIP激活")
        } else {
            MobClickAgentUtil.onEvent(panel.container.activity, "733", "点击-VIP激活")
        }
        // The VIP flag is set before the purchase page opens, so it is already in place when that
        // page starts.
        panel.container.moduleProxy.setMicrophoneOpenVip(true)
        ActionUtil.startBuyVipPage(panel.container.activity, 1, "714")
    }

    override fun onNegativeListener() {
        if (panel.isClub) {
            MobClickAgentUtil.onEvent(panel.container.activity, "723", "点击-99浅币/次激活")
        } else {
            MobClickAgentUtil.onEvent(panel.container.activity, "733", "点击-99浅币/次激活")
        }
        ChatRepository.getInstance().voiceActivate(panel.container.account,
            object: OnRepositoryCallback<BaseApiBean> {
                override fun onSuccess(response: BaseApiBean?) {
                    // Both flags are updated before publishDefaultStream runs, so anything that
                    // reads them during publishing sees the paid state.
                    panel.isPay = true
                    if (panel.isClub) {
                        MobClickAgentUtil.onEvent(panel.container.activity, "723", "浅币激活成功")
                    } else {
                        MobClickAgentUtil.onEvent(panel.container.activity, "733", "浅币激活成功")
                    }
                    ToastUtil.showShort(panel.container.activity, "成功激活喊麦，扣除浅币-99")
                    panel.isNeedAtMicrophone = true
                    panel.publishDefaultStream()
                }

                override fun onFailure(throwable: Throwable) {
                    // Only a ResponseException with status code 14 gets user feedback, which is a
                    // toast plus a RechargeCoinDialog. Any other exception type or status code
                    // ends here with no event, toast or state change.
                    if (throwable is ResponseException) {
                        if (throwable.statusCode == 14) {
                            if (panel.isClub) {
                                MobClickAgentUtil.onEvent(panel.container.activity, "723", "浅币激活失败-浅币不足")
                            } else {
                                MobClickAgentUtil.onEvent(panel.container.activity, "733", "浅币激活失败-浅币不足")
                            }
                            if (panel.isClub) {
                                MobClickAgentUtil.onEvent(panel.container.activity, "723", "浅币不足弹窗-去充值")
                            } else {
                                MobClickAgentUtil.onEvent(panel.container.activity, "733", "浅币不足弹窗-去充值")
                            }
                            ToastUtil.showShort(panel.container.activity, "浅币不足，请充值~")
                            RechargeCoinDialog(panel.container.activity).show()
                        }
                    }
                }
            }
        )
    }
}
