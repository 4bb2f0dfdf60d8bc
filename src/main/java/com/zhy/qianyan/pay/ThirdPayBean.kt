/*
 * Mutable payment parameter holder; im_type starts at 1, the rest at zero or empty.
 */
package com.zhy.qianyan.pay

class ThirdPayBean {
    var im_id = 0
    var rmb = 0 // 充值金额
    var good_id = "" // 商品ID
    var im_type = 1
    var umKeyEvent = "" // 友盟统计码
}
