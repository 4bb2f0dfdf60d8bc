/*
 * Shows the red-packet rules in a dialog with the custom_dialog style. onCreate fills tvContent
 * with fixed rule text that ends with the daily total limit limitAmount. It fills tvBottom with
 * the refund notice built from timeOut, and the close icon dismisses the dialog.
 */
package com.zhy.qianyan.im.ui

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView
import com.zhy.qianyan.R

class RedPacketRuleDialog(
    context: Context,
    private val limitAmount: Int,
    private val timeOut: String
) :
    Dialog(context, R.style.custom_dialog) {


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_red_packet_rule)
        var tvContent = findViewById<TextView>(R.id.tvContent)
        tvContent.setText("所有注册浅言的正常用户账号使用红包功能前必须先绑定支付宝账号，且绑定支付宝账号支付功能正常。\n" +
                "\n" +
                "同一个支付宝账号只能绑定一个浅言账号。\n" +
                "\n" +
                "解除绑定后7天内无法更换新的支付宝账号。\n" +
                "\n" +
                "发送红包单次金额最高200元，每天收取红包最多10次机会，每天累计发放红包金额不得超过${limitAmount}元。")
        var tvBottom = findViewById<TextView>(R.id.tvBottom)
        // timeOut is inserted as given; for example, "24" makes the notice say unclaimed packets
        // are refunded after 24 hours.
        tvBottom.setText("发放的红包${timeOut}小时未被领取将自动退还你的原支付宝账号，收到的现金红包会自动存入你的支付宝账户。")
        findViewById<ImageView>(R.id.ivClose).setOnClickListener {
            dismiss()
        }
    }
}
