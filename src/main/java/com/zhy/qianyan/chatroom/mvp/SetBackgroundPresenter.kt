/*
 * Connects the chat-background screen to the repositories for three tasks: buying a background
 * from the market, applying one to a chat, and paging through the background list. Each request
 * reports its result to the view through one success or failure callback and keeps no state
 * between calls.
 */
package com.zhy.qianyan.chatroom.mvp

import android.content.Context
import com.zhy.qianyan.bean.BaseApiBean
import com.zhy.qianyan.bean.GoodData
import com.zhy.qianyan.chatroom.mvp.contract.SetBackgroundContract
import com.zhy.qianyan.net.OnRepositoryCallback
import com.zhy.qianyan.net.repository.ChatRepository
import com.zhy.qianyan.net.repository.CommonRepository
import com.zhy.qianyan.utils.ToastUtil

class SetBackgroundPresenter(var context: Context,
                             var iView: SetBackgroundContract.IView) : SetBackgroundContract.IPresenter {

    override fun buyBackground(goodId: Int, rmb: Int, charge: Int) {
        CommonRepository.getInstance().buyMarketGood(goodId, rmb, charge, context, object : OnRepositoryCallback<BaseApiBean> {
            // After a purchase succeeds, the view is told first and then a toast shows the amount
            // deducted. That amount comes from charge, not rmb, so a charge of 50 shows "浅币-50".
            override fun onSuccess(response: BaseApiBean?) {
                iView.buyChatBackgroundSuccess()
                ToastUtil.showShort(context, "购买成功，浅币-$charge")
            }

            override fun onFailure(throwable: Throwable) {
                iView.buyChatBackgroundFail(throwable)
            }
        })
    }

    override fun useBackground(goodId: Int, type: Int, targetId: Int) {
        ChatRepository.getInstance().setChatBackground(goodId, type, targetId, object : OnRepositoryCallback<BaseApiBean> {
            override fun onSuccess(response: BaseApiBean) {
                iView.setChatBackgroundSuccess()
            }

            override fun onFailure(throwable: Throwable) {
                iView.setChatBackgroundFail(throwable)
            }
        })
    }

    override fun getBackgroundList(p: Int, rn: Int) {
        ChatRepository.getInstance().getChatBackground(p, rn, object : OnRepositoryCallback<GoodData> {
            override fun onSuccess(response: GoodData) {
                // Page 0 is reported through getBackgroundListSuccess and any other page through
                // getMoreBackgroundListSuccess. An empty page sends a new empty list either way.
                if (p == 0) {
                    if (response.goods.isNotEmpty()) {
                        iView.getBackgroundListSuccess(response.goods)
                    } else {
                        iView.getBackgroundListSuccess(ArrayList())
                    }
                } else {
                    if (response.goods.isNotEmpty()) {
                        iView.getMoreBackgroundListSuccess(response.goods)
                    } else {
                        iView.getMoreBackgroundListSuccess(ArrayList())
                    }
                }
            }

            // First and later pages share this one failure callback, so the view cannot tell from
            // the method which kind of load failed.
            override fun onFailure(throwable: Throwable) {
                iView.getBackgroundListFail(throwable)
            }

        })
    }
}
