package com.zhy.qianyan.wxapi

import com.tencent.mm.opensdk.modelbase.BaseResp
import com.zhy.qianyan.constant.WhatConstants
import com.zhy.qianyan.utils.rxbus.RxBus
import com.zhy.qianyan.utils.rxbus.RxBusEvent

/**
 * The screen WeChat returns to after a payment: it hands the intent to the WeChat API as
 * WXEntryActivity does, and the response goes to the pay dialogs as RxBus event 2030; then it closes.
 */
class WXPayEntryActivity : WXEntryActivity() {

    override fun onResp(resp: BaseResp) {
        RxBus.getDefault().post(RxBusEvent(WhatConstants.BusEvent.WECHAT_PAY_RESULT, resp))
        finish()
    }
}
