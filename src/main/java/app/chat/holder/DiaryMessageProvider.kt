/*
 * Shows a diary share card in chat and opens the diary when it is tapped. bindContent chooses the
 * outbound or inbound half of one layout with isInbound. It formats the attachment text through
 * NumberFormatUtil.parse and format, and shows the image only when a URL is present. A tap on
 * either side routes by diaryId.
 */
package app.chat.holder

import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.chat.attachment.DiaryMessage
import app.chat.provider.MessageItemProvider
import app.ui.adapter2.ImageLoadHelper
import com.didi.drouter.api.DRouter
import com.didi.drouter.router.Request
import app.util.NumberFormatUtil
import coil.Coil
import coil.request.ImageRequest
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.netease.nimlib.sdk.msg.model.IMMessage
import com.zhy.qianyan.R

class DiaryMessageProvider : MessageItemProvider() {
    override val itemViewType: Int get() {
        return 9917
    }

    override fun getContentLayoutId(): Int {
        return 2131493155
    }

    /**
     * The card is drawn without the usual chat bubble.
     */
    override fun isBubbleEnabled(): Boolean {
        return false
    }

    override fun bindContent(helper: BaseViewHolder, item: IMMessage) {
        val owner = helper.getView<ConstraintLayout>(R.id.owner)
        val avatar = helper.getView<ImageView>(R.id.avatar)
        val nameTv = helper.getView<TextView>(R.id.name)
        val otherOwner = helper.getView<ConstraintLayout>(R.id.other_owner)
        val avatar2 = helper.getView<ImageView>(R.id.avatar2)
        val nameTv2 = helper.getView<TextView>(R.id.name2)

        // The cast throws when the attachment is null or not a DiaryMessage.
        val attachment = item.attachment as DiaryMessage
        val inboundMsgSet = isInbound(item)
        // Both halves live in one layout, and each bind sets both visibilities because a reused
        // holder may still show the other half.
        if (!inboundMsgSet) {
            owner.visibility = View.VISIBLE
            otherOwner.visibility = View.GONE

            // A trailing space is added to content before parsing. parse returns a pair whose two
            // parts feed format along with a null third argument.
            val j = NumberFormatUtil.parse(attachment.content + " ")
            nameTv.text =  NumberFormatUtil.format(j.first,j.second, null)

            // TextUtils.isEmpty treats null and "" alike, so a diary with no image hides the
            // avatar rather than showing the logo placeholder. Visibility is set in both branches
            // so a recycled view does not keep the old state.
            if (TextUtils.isEmpty(attachment.imageUrl)) {
                avatar.visibility = View.GONE
            } else {
                avatar.visibility = View.VISIBLE
                val loader = Coil.imageLoader(avatar.context)
                ImageLoadHelper.loadImage(
                    ImageRequest.Builder(avatar.context).data(attachment.imageUrl),
                    avatar,
                    R.drawable.logo1,
                    R.drawable.logo1,
                    loader
                )
            }
        } else {
            owner.visibility = View.GONE
            otherOwner.visibility = View.VISIBLE
            val j = NumberFormatUtil.parse(attachment.content + " ")
            nameTv2.text =  NumberFormatUtil.format(j.first,j.second, null)
            if (TextUtils.isEmpty(attachment.imageUrl)) {
                avatar2.visibility = View.GONE
            } else {
                avatar2.visibility = View.VISIBLE
                val loader = Coil.imageLoader(avatar2.context)
                ImageLoadHelper.loadImage(
                    ImageRequest.Builder(avatar2.context).data(attachment.imageUrl),
                    avatar2,
                    R.drawable.logo1,
                    R.drawable.logo1,
                    loader
                )
            }
        }
    }

    /**
     * The click does not depend on which half is visible, since both open the same diary route
     * with diary_id.
     */
    override fun onContentClick(helper: BaseViewHolder, item: IMMessage) {
        val attachment = item.attachment as DiaryMessage
        val diaryId = attachment.diaryId
        DRouter.build("qianyan://app/app/diary")
            .putExtra("diary_id", diaryId)
            .start(null, null)
    }
}
