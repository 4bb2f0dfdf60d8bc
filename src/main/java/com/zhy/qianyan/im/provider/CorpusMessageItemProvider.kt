/*
 * Renders a chat message that carries a paid corpus (article set) card and handles its purchase on
 * tap. When the row is bound, inflateContentView shows either the right-hand (sent) or left-hand
 * (received) card, then sets the price label from the attachment's price and creator and from a
 * local greenDAO record of purchases. onItemClick opens the detail screen directly for free or
 * self-created corpora. For any other corpus it calls the pay endpoint first. A successful or
 * already-paid result flips the label, stores a purchase record, and opens the detail screen. The
 * DAO handle is shared by both paths and is created by whichever runs first.
 */
package com.zhy.qianyan.im.provider

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Build
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.netease.nimlib.sdk.msg.model.IMMessage
import com.zhy.qianyan.MainApplication
import com.zhy.qianyan.R
import com.zhy.qianyan.articleset.activity.ArticleSetDetailActivity
import com.zhy.qianyan.articleset.net.ArticleRepository
import com.zhy.qianyan.bean.BaseApiBean
import com.zhy.qianyan.bean.UserInfo
import com.zhy.qianyan.greendao.ArticleChatInfoDao
import com.zhy.qianyan.im.bean.ArticleChatInfo
import com.zhy.qianyan.im.extension.CustomAttachmentType
import com.zhy.qianyan.im.extension.QYArticleMessage
import com.zhy.qianyan.net.OnRepositoryCallback
import com.zhy.qianyan.net.http.ResponseException
import com.zhy.qianyan.pay.candy.RechargeCandyDialog
import com.zhy.qianyan.utils.LogUtil
import com.zhy.qianyan.utils.ToastUtil
import com.zhy.qianyan.utils.image.GlideImageLoader
import com.zhy.qianyan.view.RoundCornerImageView

class CorpusMessageItemProvider : MessageBaseItemProvider() {

    private val TAG: String by lazy { javaClass.simpleName }

    /**
     * Returning the CorpusMessage attachment type is what routes corpus messages to this provider,
     * which the unchecked attachment casts below depend on.
     */
    override val itemViewType: Int get() {
        return CustomAttachmentType.CorpusMessage.value
    }

    /**
     * These view references are reassigned on every bind, so they always point at the most
     * recently bound row, not at any particular message.
     */
    private lateinit var clRight: ConstraintLayout
    private lateinit var ivRight: RoundCornerImageView
    private lateinit var tvRight: TextView
    private lateinit var priceRight: TextView
    private lateinit var clLeft: ConstraintLayout
    private lateinit var ivLeft: RoundCornerImageView
    private lateinit var tvLeft: TextView
    private lateinit var priceLeft: TextView
    /**
     * Nullable because it is only obtained in inflateContentView or lazily in onItemClick; both
     * use the safe-call operator on it.
     */
    private var mDao: ArticleChatInfoDao? = null

    @SuppressLint("SetTextI18n")
    override fun inflateContentView() {
        clRight = holder.getView(R.id.clRight)
        ivRight = holder.getView(R.id.ivRight)
        tvRight = holder.getView(R.id.tvRight)
        priceRight = holder.getView(R.id.priceRight)

        clLeft = holder.getView(R.id.clLeft)
        ivLeft = holder.getView(R.id.ivLeft)
        tvLeft = holder.getView(R.id.tvLeft)
        priceLeft = holder.getView(R.id.priceLeft)

        // A message whose attachment is not a QYArticleMessage would throw ClassCastException
        // here.
        val msg = message.attachment as QYArticleMessage
        mDao = MainApplication.getInstances().greenDaoSession.getArticleChatInfoDao()
        // Local record of a corpus the current user has already paid for
        val articleNote: ArticleChatInfo? = try {
            // Any exception from the query, including greenDAO's error when more than one row
            // matches the corpus and user pair, is turned into null, so the card then falls back
            // to the price-based label.
            mDao?.queryBuilder()?.where(
                ArticleChatInfoDao.Properties.CorpusId.eq(msg.corpusId),
                ArticleChatInfoDao.Properties.UserId.eq(UserInfo.getUserInfo().userId)
            )?.unique()
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }

        // A message not received was sent by the current user, so only the right-hand card is
        // shown and filled in.
        if (!isReceivedMessage) {
            clRight.visibility = View.VISIBLE
            clLeft.visibility = View.GONE

            tvRight.text = msg.title
            GlideImageLoader.loadImage(ivRight, msg.imageUrl, true)
            priceRight.visibility = View.VISIBLE
            // On the sent side any nonzero price gets the paid label at once; a price of 0 hides
            // the label entirely.
            if (msg.price == 0) {
                priceRight.visibility = View.GONE
            } else {
                priceRight.text = "已付费"
                // Resources.getDrawable with a theme argument exists from API 21; older devices go
                // through ContextCompat, which resolves the same drawable.
                if (Build.VERSION.SDK_INT >= 21) {
                    priceRight.background = context.resources!!.getDrawable(R.drawable.shape_article_jelly_bg_chat_payed, context.theme)
                } else {
                    priceRight.background = ContextCompat.getDrawable(context, R.drawable.shape_article_jelly_bg_chat_payed)
                }
            }
            // Reapplies the paid styling when a local purchase record exists for this corpus.
            if (articleNote != null && articleNote.corpusId == msg.corpusId) {
                priceRight.text = "已付费"
                if (Build.VERSION.SDK_INT >= 21) {
                    priceRight.background =
                        context.resources!!.getDrawable(R.drawable.shape_article_jelly_bg_chat_payed, context.theme)
                } else {
                    priceRight.background = ContextCompat.getDrawable(context, R.drawable.shape_article_jelly_bg_chat_payed)
                }
            }
        } else {
            clRight.visibility = View.GONE
            clLeft.visibility = View.VISIBLE

            tvLeft.text = msg.title
            GlideImageLoader.loadImage(ivLeft, msg.imageUrl, true)
            priceLeft.visibility = View.VISIBLE
            // Received cards have three cases, for example price 0 hides the label, the current
            // user being the creator shows it as paid, and price 5 from another user shows "5糖豆"
            // on the unpaid background.
            if (msg.price == 0) {
                priceLeft.visibility = View.GONE
            } else if (msg.createUserId == UserInfo.getUserInfo().userId) {
                priceLeft.text = "已付费"
                if (Build.VERSION.SDK_INT >= 21) {
                    priceLeft.background =
                        context.resources!!.getDrawable(R.drawable.shape_article_jelly_bg_chat_payed, context.theme)
                } else {
                    priceLeft.background = ContextCompat.getDrawable(context, R.drawable.shape_article_jelly_bg_chat_payed)
                }
            } else {
                priceLeft.text = "${msg.price}糖豆"
                if (Build.VERSION.SDK_INT >= 21) {
                    priceLeft.background =
                        context.resources!!.getDrawable(R.drawable.shape_article_jelly_bg_chat, context.theme)
                } else {
                    priceLeft.background = ContextCompat.getDrawable(context, R.drawable.shape_article_jelly_bg_chat)
                }
            }
            // Runs after the price branches, so a stored purchase record overrides the candy price
            // label set just above, keeping a bought corpus marked paid when the row is rebound.
            if (articleNote != null && articleNote.corpusId == msg.corpusId) {
                priceLeft.text = "已付费"
                if (Build.VERSION.SDK_INT >= 21) {
                    priceLeft.background =
                        context.resources!!.getDrawable(R.drawable.shape_article_jelly_bg_chat_payed, context.theme)
                } else {
                    priceLeft.background = ContextCompat.getDrawable(context, R.drawable.shape_article_jelly_bg_chat_payed)
                }
            }
        }
    }

    /**
     * The single layout contains both the left and right card groups; inflateContentView hides one
     * of them per message.
     */
    override fun getContentLayoutId(): Int {
        return R.layout.im_item_msg_article
    }

    /**
     * No chat bubble is drawn, since the card supplies its own look.
     */
    override fun isShowBubble(): Boolean {
        return false
    }

    override fun onItemClick(helper: BaseViewHolder, data: IMMessage) {
        LogUtil.d(TAG, "点击文集:" + data.uuid)
        // The label is fetched from the clicked holder rather than the cached field, so the
        // callback updates the row that was actually tapped.
        val priceLeft: TextView = helper.getView(R.id.priceLeft)
        val msg = data.attachment as QYArticleMessage
        // Free corpora and ones the current user created open directly, with no payment call.
        if (msg.price == 0 || msg.createUserId == UserInfo.getUserInfo().userId) {
            context.startActivity(Intent(context, ArticleSetDetailActivity::class.java).putExtra("articleId", msg.corpusId))
            return
        }

        // Covers a click that arrives before any bind has created the DAO handle.
        if (mDao == null) {
            mDao = MainApplication.getInstances().greenDaoSession.getArticleChatInfoDao()
        }
        // Every other click goes through payArticle, whether or not a local purchase record
        // exists, and the detail screen only opens from the callbacks.
        ArticleRepository.getInstance().payArticle(msg.corpusId, object : OnRepositoryCallback<BaseApiBean> {
            override fun onSuccess(response: BaseApiBean) {
                priceLeft.text = "已付费"
                if (Build.VERSION.SDK_INT >= 21) {
                    priceLeft.background =
                        context.resources?.getDrawable(R.drawable.shape_article_jelly_bg_chat_payed, context.theme)
                } else {
                    priceLeft.background = ContextCompat.getDrawable(context, R.drawable.shape_article_jelly_bg_chat_payed)
                }
                ToastUtil.showShort(context, "付费成功，-${msg.price}糖豆")
                // A null id lets greenDAO assign the key, and insertOrReplace keeps repeated
                // purchases from failing on a conflicting row.
                mDao?.insertOrReplace(ArticleChatInfo(null, msg.corpusId,UserInfo.getUserInfo().userId))
                context.startActivity(Intent(context, ArticleSetDetailActivity::class.java).putExtra("articleId", msg.corpusId))
            }

            override fun onFailure(throwable: Throwable) {
                // A ResponseException is handled by its status; any other throwable shows its
                // message, with no label change.
                if (throwable is ResponseException) {
                    when (throwable.statusCode) {
                        // Treated as already paid
                        200, 201 -> {
                            priceLeft.text = "已付费"
                            if (Build.VERSION.SDK_INT >= 21) {
                                priceLeft.background =
                                    context.resources!!.getDrawable(
                                        R.drawable.shape_article_jelly_bg_chat_payed,
                                        context.theme
                                    )
                            } else {
                                priceLeft.background =
                                    ContextCompat.getDrawable(context, R.drawable.shape_article_jelly_bg_chat_payed)
                            }
                            // Same bookkeeping as the success path, so this corpus also shows as
                            // paid on later binds.
                            mDao?.insertOrReplace(ArticleChatInfo(null, msg.corpusId,UserInfo.getUserInfo().userId))
                            context.startActivity(
                                Intent(context, ArticleSetDetailActivity::class.java).putExtra("articleId", msg.corpusId)
                            )
                        }
                        // Not enough balance
                        30 -> {
                            ToastUtil.showShort(context, "糖豆不足，请充值~")
                            // After the insufficient-balance toast, the recharge dialog is opened
                            // so the user can top up and tap again.
                            RechargeCandyDialog(context).show()
                        }
                        else -> {
                            // Other status codes only show the server's message; the label stays
                            // unchanged and nothing is stored.
                            ToastUtil.showShort(context, throwable.message)
                        }
                    }
                } else {
                    ToastUtil.showShort(context, throwable.message)
                }
            }
        })
    }

}
