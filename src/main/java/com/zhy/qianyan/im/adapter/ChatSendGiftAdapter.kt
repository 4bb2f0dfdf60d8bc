/*
 * Shows a gift strip that repeats its gift list many times over. The item count is the list size
 * multiplied by 20000, and each position is folded back onto a real gift with modulo.
 */
package com.zhy.qianyan.im.adapter

import android.content.Context
import android.widget.ImageView
import android.widget.TextView

import com.zhy.qianyan.R
import com.zhy.qianyan.adapter.BaseAdapterKt
import com.zhy.qianyan.adapter.BaseViewHolder
import com.zhy.qianyan.bean.GiftBean
import com.zhy.qianyan.utils.image.GlideImageLoader

// 聊天输入框礼物 adapter
class ChatSendGiftAdapter(val context: Context) :
    BaseAdapterKt<GiftBean>(context) {
    override fun getItemCount(): Int {
        // An empty list gives 0, so onBindView is never reached with a zero divisor.
        return getMDatas().size * 20000
    }

    override fun onBindView(holder: BaseViewHolder, position: Int) {
        // With 5 gifts, position 12 maps to gift index 2.
        val item = getMDatas()[position % getMDatas().size]
        val icon = holder.getView<ImageView>(R.id.iv_icon)
        val name = holder.getView<TextView>(R.id.tv_name)
        val price = holder.getView<TextView>(R.id.tv_money)
        // The tag on the name view holds the folded gift index, not the adapter position.
        name.setTag(position % getMDatas().size)
        GlideImageLoader.loadCirClaImage(icon, item.icon)
        name.setText(item.name)
        price.text = context.getString(R.string.qianbi, item.`val`)
    }

    override fun getItemLayoutId(): Int {
        return R.layout.chat_send_gift_item
    }
}
