/*
 * Shows a dialog in SimpleDialogStyle with the amount as its subtitle and the timeout text
 * followed by a fixed Chinese sentence as its title. Icon taps go to a VipDialogClickListener
 * built with 0 and this dialog.
 */
package app.dialog

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import app.ui.binding.TextImageBinding
import com.zhy.qianyan.R
import androidx.appcompat.app.AppCompatDialog

class RedPacketTimeoutDialog(context: Context, private val amount: Int, private val timeOut: String) :
    AppCompatDialog(context, R.style.SimpleDialogStyle) {

    private lateinit var mBinding: app.ui.binding.TextImageBinding

    @SuppressLint("SetTextI18n")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Inflated in onCreate, so mBinding is usable only after the dialog has been created.
        mBinding = app.ui.binding.TextImageBinding.inflate(layoutInflater)
        setContentView(mBinding.root)
        mBinding.subtitleView.text = "$amount"
        mBinding.titleView.text = timeOut
            .plus("小时未被领取将自动退还你的原支付宝账号，收到的现金红包会自动存入你的支付宝账户。")
        mBinding.iconView.setOnClickListener(VipDialogClickListener(0, this))
    }
}
