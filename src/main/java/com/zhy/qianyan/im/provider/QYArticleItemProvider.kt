/*
 * Renders chat bubbles that carry an article-collection message and handles taps on them, as a
 * message provider for the IM kit. newView inflates one layout that holds both a sent (right) and
 * a received (left) bubble, and caches their views in a ViewHolder kept in the view tag. bindView
 * shows the side that matches the message direction and fills in the title, image and price badge.
 * The paid state comes from three sources: the message price, the creator id, and a local
 * ArticleChatInfo row keyed by corpus id and current user id. onItemClick either opens the detail
 * screen directly or pays first, then writes that same row so later binds show the badge as paid.
 */
package com.zhy.qianyan.im.provider

import android.content.Context
import android.content.Intent
import android.os.Build
import android.text.Spannable
import android.text.SpannableString
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat

import com.zhy.qianyan.MainApplication
import com.zhy.qianyan.R
import com.zhy.qianyan.articleset.activity.ArticleSetDetailActivity
import com.zhy.qianyan.articleset.net.ArticleRepository
import com.zhy.qianyan.bean.BaseApiBean
import com.zhy.qianyan.bean.UserInfo
import com.zhy.qianyan.greendao.ArticleChatInfoDao
import com.zhy.qianyan.im.bean.ArticleChatInfo
import com.zhy.qianyan.im.bean.QYArticleMessage
import com.zhy.qianyan.net.OnRepositoryCallback
import com.zhy.qianyan.net.http.ResponseException
import com.zhy.qianyan.utils.StringUtils
import com.zhy.qianyan.utils.ToastUtil
import com.zhy.qianyan.utils.ActionUtil
import com.zhy.qianyan.utils.image.GlideImageLoader
import com.zhy.qianyan.view.CustomDialog
import com.zhy.qianyan.view.RoundCornerImageView

import io.rong.imkit.model.ProviderTag
import io.rong.imkit.model.UIMessage
import io.rong.imkit.widget.provider.IContainerItemProvider
import io.rong.imlib.model.Message

/**
 * Binds this provider to QYArticleMessage content and turns off the IM kit's progress and warning
 * indicators for these bubbles.
 */
@ProviderTag(
    messageContent = QYArticleMessage::class,
    showProgress = false,
    showWarning = false
)
class QYArticleItemProvider : IContainerItemProvider.MessageProvider<QYArticleMessage>() {

    /**
     * Set on every bindView and fetched lazily in onItemClick; it is the DAO for the local table
     * of paid records.
     */
    private var mDao: ArticleChatInfoDao? = null
    /**
     * Holds the context from the most recent newView call; bindView reads it to load drawables, so
     * newView must run before any bind.
     */
    private var mContext: Context? = null

    override fun newView(context: Context, viewGroup: ViewGroup): View {
        mContext = context
        val view =
            LayoutInflater.from(context).inflate(R.layout.im_article_message_item, null)
        val holder = ViewHolder()
        holder.clRight = view.findViewById(R.id.clRight)
        holder.ivRight = view.findViewById(R.id.ivRight)
        holder.tvRight = view.findViewById(R.id.tvRight)
        holder.priceRight = view.findViewById(R.id.priceRight)

        holder.clLeft = view.findViewById(R.id.clLeft)
        holder.ivLeft = view.findViewById(R.id.ivLeft)
        holder.tvLeft = view.findViewById(R.id.tvLeft)
        holder.priceLeft = view.findViewById(R.id.priceLeft)
        // Storing the holder in the tag lets bindView and onItemClick cast it back without calling
        // findViewById again.
        view.tag = holder
        return view
    }

    override fun bindView(
        view: View,
        position: Int,
        message: QYArticleMessage,
        uiMessage: UIMessage
    ) {
        // The row view must come from newView, or this cast fails.
        val holder = view.tag as ViewHolder
        mDao = MainApplication.getInstances().greenDaoSession.articleChatInfoDao
        var chatInfo: ArticleChatInfo? = null

        try {
            // Looks up the single paid record for this article and the current user. unique()
            // throws if several rows match, and the catch then leaves chatInfo null, so the badge
            // falls back to the price-based state.
            chatInfo = mDao?.queryBuilder()?.where(
                ArticleChatInfoDao.Properties.CorpusId.eq(message.corpusId),
                ArticleChatInfoDao.Properties.UserId.eq(
                    UserInfo.getUserInfo().userId
                )
            )?.unique()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // Sent messages use the right bubble and everything else uses the left. The other bubble
        // is hidden explicitly because the row view may be recycled from the opposite direction.
        if (uiMessage.messageDirection == Message.MessageDirection.SEND) {
            holder.clRight?.visibility = View.VISIBLE
            holder.clLeft?.visibility = View.GONE
            holder.tvRight?.text = message.title
            GlideImageLoader.create(holder.ivRight)
                .loadImageForColorPlaceholder(message.imageUrl)

            // A price of 0 means the article is free, so the badge is hidden; a recycled row shows
            // it again for a priced one.
            holder.priceRight?.visibility = View.VISIBLE
            if (message.price == 0) {
                holder.priceRight?.visibility = View.GONE
            } else {
                // The current user sent this priced article, so the badge gets the paid label and
                // the paid background.
                holder.priceRight?.text = "已付费"
                // The theme-aware getDrawable overload exists from API 21; older versions load the
                // same drawable through ContextCompat.
                if (Build.VERSION.SDK_INT >= 21) {
                    holder.priceRight?.background = when {
                        mContext != null && mContext?.resources != null -> {
                            mContext?.resources?.getDrawable(
                                R.drawable.shape_article_jelly_bg_chat_payed,
                                mContext?.theme
                            )
                        }
                        else -> null
                    }
                } else {
                    holder.priceRight?.background = ContextCompat.getDrawable(
                        mContext!!, R.drawable.shape_article_jelly_bg_chat_payed
                    )
                }
            }

            // A matching local paid record overrides the badge. The corpusId comparison repeats
            // the query filter, so any non-null result passes it.
            if (chatInfo != null && chatInfo.corpusId == message.corpusId) {
                holder.priceRight?.text = "已付费"
                if (Build.VERSION.SDK_INT >= 21) {
                    holder.priceRight?.background = when {
                        mContext != null -> {
                            mContext?.resources?.getDrawable(
                                R.drawable.shape_article_jelly_bg_chat_payed,
                                mContext?.theme
                            )
                        }
                        else -> null
                    }
                } else {
                    holder.priceRight?.background = ContextCompat.getDrawable(
                        mContext!!,
                        R.drawable.shape_article_jelly_bg_chat_payed
                    )
                }
            }
        } else {
            holder.clRight?.visibility = View.GONE
            holder.clLeft?.visibility = View.VISIBLE
            holder.tvLeft?.text = message.title
            GlideImageLoader.create(holder.ivLeft)
                .loadImageForColorPlaceholder(message.imageUrl)

            // Reset to visible first so a recycled row that showed a free article does not keep
            // the badge hidden for a priced one.
            holder.priceLeft?.visibility = View.VISIBLE
            // Example: price 5 from another user with no local record shows "5" plus the currency
            // label on the unpaid background. The same price with a creator id equal to the
            // current user's id shows the paid label instead.
            if (message.price == 0) {
                holder.priceLeft?.visibility = View.GONE
            } else {
                // A received message whose creator id is the current user's id is treated as
                // already paid, so no price is shown.
                if (message.createUserid == UserInfo.getUserInfo().userId) {
                    holder.priceLeft?.text = "已付费"
                    if (Build.VERSION.SDK_INT >= 21) {
                        holder.priceLeft?.background = when {
                            mContext != null && mContext?.resources != null -> {
                                mContext?.resources?.getDrawable(
                                    R.drawable.shape_article_jelly_bg_chat_payed,
                                    mContext?.theme
                                )
                            }
                            else -> null
                        }
                    } else {
                        holder.priceLeft?.background =
                            ContextCompat.getDrawable(
                                mContext!!,
                                R.drawable.shape_article_jelly_bg_chat_payed
                            )
                    }
                } else {
                    holder.priceLeft?.text = message.price.toString() + "糖豆"
                    if (Build.VERSION.SDK_INT >= 21) {
                        holder.priceLeft?.background = when {
                            mContext != null && mContext?.resources != null -> {
                                mContext?.resources?.getDrawable(
                                    R.drawable.shape_article_jelly_bg_chat, mContext?.theme
                                )
                            }
                            else -> null
                        }
                    } else {
                        holder.priceLeft?.background = ContextCompat.getDrawable(
                            mContext!!, R.drawable.shape_article_jelly_bg_chat
                        )
                    }
                }
            }

            // Runs after the price branch so a local paid record wins over a price label set just
            // above. When price is 0 only the text and background change, and the badge stays
            // hidden.
            if (chatInfo != null && chatInfo.corpusId == message.corpusId) {
                holder.priceLeft?.text = "已付费"
                if (Build.VERSION.SDK_INT >= 21) {
                    holder.priceLeft?.background = when {
                        mContext != null -> {
                            mContext?.resources?.getDrawable(
                                R.drawable.shape_article_jelly_bg_chat_payed,
                                mContext?.theme
                            )
                        }
                        else -> null
                    }
                } else {
                    holder.priceLeft?.background = ContextCompat.getDrawable(
                        mContext!!,
                        R.drawable.shape_article_jelly_bg_chat_payed
                    )
                }
            }
        }
    }

    /**
     * Both summary overloads return the same fixed text, which the IM kit can show as a preview in
     * place of the message body.
     */
    override fun getContentSummary(context: Context?, message: QYArticleMessage): Spannable {
        return SpannableString("[浅言-文集]")
    }

    override fun getContentSummary(message: QYArticleMessage): Spannable {
        return SpannableString("[浅言-文集]")
    }

    override fun onItemClick(
        view: View,
        position: Int,
        message: QYArticleMessage,
        uiMessage: UIMessage
    ) {
        // Only a priced article created by someone else goes through payment; free articles and
        // the user's own open the detail screen immediately. This check does not read the local
        // paid record, so a repeat payment is left to the server's response codes handled in
        // onFailure.
        val context = view.context ?: return
        if (message.price != 0 && message.createUserid != UserInfo.getUserInfo().userId) {
            // Captured so the callback can update this row's badge once the request reports back.
            val holder = view.tag as ViewHolder
            // mDao is otherwise set only in bindView, so it is fetched here if no bind has run on
            // this instance yet.
            if (mDao == null) {
                mDao = MainApplication.getInstances().greenDaoSession.articleChatInfoDao
            }
            // The result arrives through the callback; every outcome that unlocks the article also
            // opens the detail screen.
            ArticleRepository.getInstance().payArticle(
                message.corpusId, object : OnRepositoryCallback<BaseApiBean> {
                    override fun onSuccess(response: BaseApiBean) {
                        holder.priceLeft?.text = "已付费"
                        if (Build.VERSION.SDK_INT >= 21) {
                            holder.priceLeft?.background = when {
                                context.resources != null -> {
                                    context.resources.getDrawable(
                                        R.drawable.shape_article_jelly_bg_chat_payed,
                                        context.theme
                                    )
                                }
                                else -> null
                            }
                        } else {
                            holder.priceLeft?.background = ContextCompat.getDrawable(
                                context,
                                R.drawable.shape_article_jelly_bg_chat_payed
                            )
                        }
                        // The toast reports the deducted amount; for example, price 5 produces a
                        // message ending in "-5" followed by the currency label.
                        ToastUtil.showShort(context, "付费成功，-${message.price}糖豆")
                        // Stores the payment locally with a null id so the database assigns one.
                        // The next bindView finds this row by corpus id and user id and shows the
                        // paid badge.
                        mDao?.insertOrReplace(
                            ArticleChatInfo(
                                null,
                                message.corpusId,
                                UserInfo.getUserInfo().userId
                            )
                        )
                        // The detail screen receives the article set id under the "articleId"
                        // extra, the same way in all three places that open it.
                        val intent = Intent(context, ArticleSetDetailActivity::class.java)
                        intent.putExtra("articleId", message.corpusId)
                        context.startActivity(intent)
                    }

                    // Feedback is driven by the statusCode of a ResponseException; the handled
                    // cases are 200/201, 30 and everything else.
                    override fun onFailure(throwable: Throwable) {
                        if (throwable is ResponseException) {
                            when (throwable.statusCode) {
                                // Already paid: handled like a successful payment
                                200, 201 -> {
                                    holder.priceLeft?.text = "已付费"
                                    if (Build.VERSION.SDK_INT >= 21) {
                                        holder.priceLeft?.background = when {
                                            context.resources != null -> {
                                                context.resources.getDrawable(
                                                    R.drawable.shape_article_jelly_bg_chat_payed,
                                                    context.theme
                                                )
                                            }
                                            else -> null
                                        }
                                    } else {
                                        holder.priceLeft?.background = ContextCompat.getDrawable(
                                            context,
                                            R.drawable.shape_article_jelly_bg_chat_payed
                                        )
                                    }
                                    // Records the purchase just as the success path does, but
                                    // without the deduction toast.
                                    mDao?.insertOrReplace(
                                        ArticleChatInfo(
                                            null,
                                            message.corpusId,
                                            UserInfo.getUserInfo().userId
                                        )
                                    )
                                    val intent =
                                        Intent(context, ArticleSetDetailActivity::class.java)
                                    intent.putExtra("articleId", message.corpusId)
                                    context.startActivity(intent)
                                }
                                // Balance too low: offer to recharge
                                30 -> {
                                    // Shows the server's error text with a recharge button; the
                                    // negative action does nothing beyond the dialog's own
                                    // handling.
                                    CustomDialog.showDialog(
                                        context,
                                        StringUtils.getErrorSpannable(throwable),
                                        R.string.go_recharge,
                                        object : CustomDialog.DialogListener {
                                            override fun onNegativeListener() {

                                            }

                                            override fun onPositiveListener() {
                                                // Opens the recharge flow using the tapped view's
                                                // context.
                                                ActionUtil.startSweetRecharge(context)
                                            }
                                        },
                                        true,
                                        true
                                    )
                                }
                                else -> ToastUtil.showShort(context, throwable.message)
                            }
                        }
                    }
                }
            )
        } else {
            // Free articles and the current user's own articles skip payment and open the detail
            // screen directly.
            val intent = Intent(context, ArticleSetDetailActivity::class.java)
            intent.putExtra("articleId", message.corpusId)
            context.startActivity(intent)
        }
    }

    /**
     * Holds the views of both bubbles for one row. Fields stay null until newView assigns them,
     * and the safe calls in bindView tolerate any that remain null.
     */
    class ViewHolder {
        internal var clRight: ConstraintLayout? = null
        internal var ivRight: RoundCornerImageView? = null
        internal var tvRight: TextView? = null
        internal var priceRight: TextView? = null

        internal var clLeft: ConstraintLayout? = null
        internal var ivLeft: RoundCornerImageView? = null
        internal var tvLeft: TextView? = null
        internal var priceLeft: TextView? = null
    }
}
