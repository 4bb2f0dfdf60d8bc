/*
 * VIP price response on BaseApiBean; first is read-only from outside, and priceList starts empty
 * and mutable.
 */
package com.zhy.qianyan.im.bean

import com.zhy.qianyan.bean.BaseApiBean
import java.util.ArrayList

class VipPriceData : BaseApiBean() {
    var first = 0
        private set
    val priceList: MutableList<VipPriceBean> = ArrayList()
}
