/*
 * Declares the chat-background presenter's three requests (buy, apply and list a page) and the
 * view callbacks that answer them. Each request has one success and one failure callback, and list
 * success is split into first and later pages.
 */
package com.zhy.qianyan.chatroom.mvp.contract

import com.zhy.qianyan.bean.GoodData

interface SetBackgroundContract {

    interface IPresenter {

        fun buyBackground(goodId: Int, rmb: Int, charge: Int)

        fun useBackground(goodId: Int, type: Int, targetId: Int)

        fun getBackgroundList(p: Int, rn: Int)

    }

    interface IView {

        fun buyChatBackgroundSuccess()

        fun buyChatBackgroundFail(throwable: Throwable)

        fun setChatBackgroundSuccess()

        fun setChatBackgroundFail(throwable: Throwable)

        fun getBackgroundListSuccess(goods: List<GoodData.Good>)

        fun getMoreBackgroundListSuccess(goods: List<GoodData.Good>)

        fun getBackgroundListFail(throwable: Throwable)

    }

}
