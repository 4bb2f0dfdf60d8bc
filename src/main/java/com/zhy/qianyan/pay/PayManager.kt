package com.zhy.qianyan.pay

/**
 * Where the payment under way was started: true for the React Native pay modules (WXPayModule,
 * QQWalletPayModule), false for the native pay dialogs.
 */
object PayManager {
    @JvmField
    var fromRn = false

    fun setFromRn(fromRn: Boolean) {
        this.fromRn = fromRn
    }
}
