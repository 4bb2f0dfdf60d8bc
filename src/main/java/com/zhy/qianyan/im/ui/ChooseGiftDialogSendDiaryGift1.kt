/*
 * Sends a diary gift from the dialog's source to its target through DiaryRepository, then reports
 * the outcome on the main thread. On success it toasts a message built from the gift value, posts
 * RxBus event 4001 and hides the loading dialog. On failure it hides the loading dialog first,
 * then either offers a coin recharge for status 14 or shows a network-failure toast.
 */
package com.zhy.qianyan.im.ui

import com.zhy.qianyan.R
import com.zhy.qianyan.net.Result
import com.zhy.qianyan.net.http.ResponseException
import com.zhy.qianyan.net.repository.DiaryRepository
import com.zhy.qianyan.pay.coin.RechargeCoinDialog
import com.zhy.qianyan.utils.ToastUtil
import com.zhy.qianyan.utils.rxbus.RxBus
import com.zhy.qianyan.utils.rxbus.RxBusEvent

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun ChooseGiftDialog.sendDiaryGiftRequest(
    giftId: Int,
    anonymous: Int,
    value: Int
) {
    // The quantity argument is always 1, and the request runs in whatever context the caller uses.
    when (val result = DiaryRepository.getInstance().sendGift(targetId.toInt(), sourceId, giftId, 1,
        anonymous
    )) {
        is Result.Success -> {
            withContext(Dispatchers.Main) {
                val msg = context.run {
                    getString(
                        R.string.send_gift_success,
                        value
                    )
                }
                ToastUtil.showShort(context, msg)
                RxBus.getDefault().post(RxBusEvent(4001))
                loadingDialog?.hideLoading()
            }
        }
        else -> {
            withContext(Dispatchers.Main) {
                loadingDialog?.hideLoading()
                val exception = (result as Result.Error).exception
                // A ResponseException with any status other than 14 shows nothing beyond closing
                // the loader.
                when (exception) {
                    is ResponseException -> {
                        // status 14: not enough coins, offer a recharge
                        if (exception.statusCode == 14) {
                            ToastUtil.showShort(
                                context,
                                "浅币不足，请充值~"
                            )
                            RechargeCoinDialog(context).show()
                        }
                    }

                    else -> {
                        ToastUtil.showShort(
                            context,
                            R.string.network_fail
                        )
                    }
                }
            }
        }
    }
}
