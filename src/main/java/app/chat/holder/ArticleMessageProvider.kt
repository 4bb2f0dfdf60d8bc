/*
 * Shows an article card in chat and handles taps on it. bindContent picks the outbound or inbound
 * half of one layout with isInbound, then fills the title, image and price label. It then tags the
 * label with the corpus id and asks ArticleViewModel for the article info, so the callback can
 * refresh the label later. onContentClick either routes straight to the article page or, for a
 * priced article made by someone else, opens a MainViewModelFragment dialog whose result goes to
 * ArticlePaidCollectCallback.
 */
package app.chat.holder

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import app.chat.attachment.CorpusMessage
import app.chat.provider.MessageItemProvider
import app.message.ArticleViewModel
import app.signing.RequestSigner
import com.didi.drouter.api.DRouter
import com.didi.drouter.router.Request
import app.ui.adapter2.ImageLoadHelper
import app.ui.sheet.MainViewModelFragment
import coil.Coil
import coil.request.ImageRequest
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.netease.nimlib.sdk.msg.model.IMMessage
import com.zhy.qianyan.R

class ArticleMessageProvider(
    val activity: FragmentActivity,
    val viewModel: ArticleViewModel
) :
    MessageItemProvider() {
    override val itemViewType: Int get() {
        return 9914
    }

    override fun getContentLayoutId(): Int {
        return R.layout.item_chat_content_article
    }

    @SuppressLint("SetTextI18n")
    override fun bindContent(helper: BaseViewHolder, item: IMMessage) {
        val owner = helper.getView<ConstraintLayout>(R.id.owner)
        val avatar = helper.getView<ImageView>(R.id.avatar)
        val nameTv = helper.getView<TextView>(R.id.name)
        val priceTv = helper.getView<TextView>(R.id.price)
        val otherOwner = helper.getView<ConstraintLayout>(R.id.other_owner)
        val avatar2 = helper.getView<ImageView>(R.id.avatar2)
        val nameTv2 = helper.getView<TextView>(R.id.name2)
        val priceTv2 = helper.getView<TextView>(R.id.price2)
        // The cast throws when the attachment is null or of another type.
        val attachment = item.attachment as CorpusMessage
        // With no signed-in account the id falls back to 0. That 0 is still sent to
        // getChatArticleInfo and compared against createUserId.
        val userId = RequestSigner.currentAccount?.userId ?: 0
        val inboundMsgSet = isInbound(item)
        if (!inboundMsgSet) {
            // Both halves live in one layout, and each bind sets both visibilities, because a
            // reused holder may still be showing the other half from an earlier message.
            owner.visibility = View.VISIBLE
            otherOwner.visibility = View.GONE
            nameTv.text = attachment.title
            val loader = Coil.imageLoader(avatar.context)
            // The same logo1 drawable is passed for both fallback slots, so a missing or failed
            // image shows the app logo.
            ImageLoadHelper.loadImage(
                ImageRequest.Builder(avatar.context).data(attachment.imageUrl),
                avatar,
                R.drawable.logo1,
                R.drawable.logo1,
                loader
            )
            // Outbound cards mark any priced article as paid straight away. A price of 0 hides the
            // label. The label is then handed to ArticlePaidStatusCallback with the request result.
            if (attachment.price == 0) {
                priceTv.visibility = View.GONE
            } else {
                priceTv.visibility = View.VISIBLE
                priceTv.text = "已付费"
                priceTv.background =
                    ContextCompat.getDrawable(
                        context,
                        R.drawable.right_bottom_btn_bg2
                    )
            }
            // The tag is set before the request so the async result can check that this label
            // still shows the same corpus. For example, a holder bound to corpus 5 and then
            // rebound to corpus 8 before the reply arrives ends up tagged 8, so the reply for 5 is
            // dropped.
            priceTv.tag = attachment.corpusId
            val paidCallback = ArticlePaidStatusCallback(priceTv, this@ArticleMessageProvider)
            viewModel.getChatArticleInfo(
                attachment.corpusId,
                userId
            ) { entity -> if (priceTv.tag == attachment.corpusId) paidCallback.invoke(entity) }
        } else {
            owner.visibility = View.GONE
            otherOwner.visibility = View.VISIBLE
            nameTv2.text = attachment.title
            val loader = Coil.imageLoader(avatar2.context)
            ImageLoadHelper.loadImage(
                ImageRequest.Builder(avatar2.context).data(attachment.imageUrl),
                avatar2,
                R.drawable.logo1,
                R.drawable.logo1,
                loader
            )
            val price = attachment.price
            if (price == 0) {
                priceTv2.visibility = View.GONE
            } else {
                priceTv2.visibility = View.VISIBLE
                // On inbound cards only the article's creator sees the paid style. Anyone else
                // sees the price followed by a unit suffix on the other background: a price of 30
                // renders as "30" plus that suffix.
                if (attachment.createUserId == userId) {
                    priceTv2.text = "已付费"
                    priceTv2.background =
                        ContextCompat.getDrawable(
                            context,
                            R.drawable.right_bottom_btn_bg2
                        )
                } else {
                    priceTv2.text = "${price}糖豆"
                    priceTv2.background =
                        ContextCompat.getDrawable(
                            context,
                            R.drawable.right_bottom_btn_bg
                        )
                }
            }
            // The inbound label is handed to the same ArticlePaidStatusCallback.
            priceTv2.tag = attachment.corpusId
            // Inside bindContent a plain this is also the provider, so both branches give the
            // callback the same host.
            val paidCallback2 = ArticlePaidStatusCallback(priceTv2, this)
            viewModel.getChatArticleInfo(
                attachment.corpusId,
                userId
            ) { entity -> if (priceTv2.tag == attachment.corpusId) paidCallback2.invoke(entity) }
        }
    }

    override fun onContentClick(helper: BaseViewHolder, item: IMMessage) {
        val priceTv = helper.getView<TextView>(R.id.price2)

        val userId = RequestSigner.currentAccount?.userId ?: 0
        val attachment = item.attachment as CorpusMessage
        // A free article, or one the current user created, opens directly. For example, price 0
        // opens at once, while price 20 from another user shows the dialog.
        if (attachment.price == 0 || attachment.createUserId == userId) {
            DRouter.build("qianyan://app/app/article")
                .putExtra("coll_id", attachment.corpusId)
                .start(null, null)
        } else {

            val dialog = MainViewModelFragment()
            val bundle = Bundle()
            bundle.putInt("coll_id", attachment.corpusId)

            dialog.arguments = bundle
            // Each selection builds a new ArticlePaidCollectCallback from the price2 label, the
            // dialog, this provider, the attachment and the user id, then passes it the selected
            // value.
            dialog.onValueSelected = { ArticlePaidCollectCallback(priceTv, dialog,this,attachment,userId).invoke(it) }
            dialog.show(activity.supportFragmentManager, "OpenArticleDialogFragment")
        }


    }
}
