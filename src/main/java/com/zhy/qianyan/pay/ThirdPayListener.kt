package com.zhy.qianyan.pay

/** Told when ThirdPayDialog's payment has gone through. */
interface ThirdPayListener {
    fun onPaySuccess()
}
