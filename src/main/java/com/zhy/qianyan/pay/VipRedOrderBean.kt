/*
 * Order request response bean; result is null unless set, so readers must check it before use.
 */
package com.zhy.qianyan.pay

import com.zhy.qianyan.bean.BaseApiBean

/**
 * 订单信息网络请求返回
 */
class VipRedOrderBean : BaseApiBean() {
    var result: Result? = null

    class Result {
        var id = 0
        var tp_type = 0
        var good_id = ""
        var order_code = ""
        var prepay_json = "" //  订单信息
    }
}
