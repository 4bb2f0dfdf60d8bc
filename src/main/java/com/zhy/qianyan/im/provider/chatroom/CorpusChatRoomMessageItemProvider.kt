/*
 * Renders a chat-room message whose attachment is a QYArticleMessage as an article-set card, and
 * handles taps on that card. inflateContentView binds the recycled holder's views and looks up a
 * local ArticleChatInfo purchase row for the corpus and the current user through the greenDAO
 * session. It then picks the right-hand card for sent messages or the left-hand card for received
 * ones, and sets a price badge on it. onItemClick either opens ArticleSetDetailActivity directly,
 * or first calls ArticleRepository.payArticle and stores a purchase row before opening the reader.
 * Both paths share mDao, so a tap that comes before any bind fills it on demand.
 */
package com.zhy.qianyan.im.provider.chatroom

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Build
import android.view.View
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat

import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMessage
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

class CorpusChatRoomMessageItemProvider : ChatRoomMessageBaseItemProvider() {
    /**
     * Computed once from the runtime class's simple name; used only for the click log.
     */
    private val TAG by lazy { javaClass.simpleName }
    /**
     * The eight lateinit view fields are reassigned on every bind; reading one before the first
     * inflateContentView throws UninitializedPropertyAccessException.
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
     * Purchase-record DAO; null until the first bind or the first paid tap.
     */
    private var mDao: ArticleChatInfoDao? = null

    /**
     * Binds this provider to the CorpusMessage attachment type; both methods cast the attachment
     * to QYArticleMessage and rely on this mapping.
     */
    override val itemViewType: Int get() {
        return CustomAttachmentType.CorpusMessage.value
    }

    @SuppressLint("SetTextI18n")
    override fun inflateContentView() {
        //右边消息内容
        clRight = holder.getView(R.id.clRight)
        ivRight = holder.getView(R.id.ivRight)
        tvRight = holder.getView(R.id.tvRight)
        priceRight = holder.getView(R.id.priceRight)
        //左边消息内容
        clLeft = holder.getView(R.id.clLeft)
        ivLeft = holder.getView(R.id.ivLeft)
        tvLeft = holder.getView(R.id.tvLeft)
        priceLeft = holder.getView(R.id.priceLeft)

        // This local shadows the inherited message; the cast throws ClassCastException if the
        // attachment is of another type.
        val message: QYArticleMessage = message.attachment as QYArticleMessage
        val instances = MainApplication.getInstances()
        val greenDaoSession = instances.getGreenDaoSession()
        // The !! throws NullPointerException if the application has no greenDAO session yet.
        mDao = greenDaoSession!!.articleChatInfoDao

        var unique: ArticleChatInfo? = null
        try {
            // Matches on both the corpus id and the current user's id, so a row stored for another
            // account is ignored; if more than one row matches, unique() throws, the catch below
            // handles it and unique stays null.
            unique = mDao?.queryBuilder()
                    ?.where(ArticleChatInfoDao.Properties.CorpusId.eq(message.corpusId), ArticleChatInfoDao.Properties.UserId.eq(UserInfo.getUserInfo().userId))?.unique()
        } catch (e: Exception) {
            // A failed query is only logged; the card then renders as if nothing was bought.
            e.printStackTrace()
        }

        //发送的和接收的显示逻辑
        if (!isReceivedMessage) {//发送消息
            // Both containers are set on every bind because the holder is recycled; a stale
            // visibility would otherwise show both cards.
            clRight.visibility = View.VISIBLE
            clLeft.visibility = View.GONE
            tvRight.text = message.title
            GlideImageLoader.loadImage(ivRight, message.imageUrl, true)

            // A price of 0 hides the badge; any other price on a sent card is shown as paid
            // whatever the local record says.
            if(message.price == 0){
                priceRight.visibility = View.GONE
            }else{
                priceRight.visibility = View.VISIBLE
                priceRight.text = "已付费"
                // API 21+ uses the theme-aware Resources.getDrawable; older devices go through
                // ContextCompat.
                if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    priceRight.background = context.resources.getDrawable(R.drawable.shape_article_jelly_bg_chat_payed, context.theme)
                }else{
                    priceRight.background = ContextCompat.getDrawable(context, R.drawable.shape_article_jelly_bg_chat_payed)
                }
            }

            // Changes only text and background, not visibility, so for a free set the badge stays
            // hidden even when a row exists.
            unique?. let {
                if(it.corpusId == message.corpusId){//已购买
                    priceRight.text = "已付费"
                    if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        priceRight.background = context.resources.getDrawable(R.drawable.shape_article_jelly_bg_chat_payed, context.theme)
                    }else{
                        priceRight.background = ContextCompat.getDrawable(context, R.drawable.shape_article_jelly_bg_chat_payed)
                    }
                }
            }
        } else {//接收消息
            clRight.visibility = View.GONE
            clLeft.visibility = View.VISIBLE
            tvLeft.text = message.title
            GlideImageLoader.loadImage(ivLeft, message.imageUrl, true)
            if(message.price == 0){
                priceLeft.visibility = View.GONE
            }else{
                priceLeft.visibility = View.VISIBLE
                // Example: price 5 from another creator shows the unpaid badge; price 5 from the
                // current user shows "已付费".
                if(message.createUserId == UserInfo.getUserInfo().userId){ //自己创建的文集，不用再付一次了
                    priceLeft.text = "已付费"
                    if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        priceLeft.background = context.resources.getDrawable(R.drawable.shape_article_jelly_bg_chat_payed, context.theme)
                    }else{
                        priceLeft.background = ContextCompat.getDrawable(context, R.drawable.shape_article_jelly_bg_chat_payed)
                    }
                }else{                 //他人创建的文集，需要付费
                    // Int price plus the candy unit, e.g. 5 becomes "5糖豆".
                    priceLeft.text = message.price.toString() + "糖豆"
                    if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        priceLeft.background = context.resources.getDrawable(R.drawable.shape_article_jelly_bg_chat, context.theme)
                    }else{
                        priceLeft.background = ContextCompat.getDrawable(context, R.drawable.shape_article_jelly_bg_chat)
                    }
                }
            }

            // A stored purchase row overrides the unpaid badge, so a rebound card still shows as
            // paid after payment.
            unique?. let {
                if(it.corpusId == message.corpusId){//已购买
                    priceLeft.text = "已付费"
                    if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        priceLeft.background = context.resources.getDrawable(R.drawable.shape_article_jelly_bg_chat_payed, context.theme)
                    }else{
                        priceLeft.background = ContextCompat.getDrawable(context, R.drawable.shape_article_jelly_bg_chat_payed)
                    }
                }
            }
        }
    }

    override fun onItemClick(helper: BaseViewHolder, data: ChatRoomMessage) {
        LogUtil.d(TAG, "点击文集:" + data.uuid)
        // The view fields are overwritten on every inflateContentView call, so they point at the
        // last bound row. priceLeft is taken from the clicked holder, so the payment callbacks
        // update the row that was tapped.
        val priceLeft: TextView = helper.getView(R.id.priceLeft)
        //付费文集且不是自己创建的，需要先付费
        val msg = data.attachment as QYArticleMessage
        // Same condition that gives the left card an unpaid badge; sent cards whose creator is
        // someone else also take this path when tapped.
        if (msg.price != 0 && msg.createUserId != UserInfo.getUserInfo().userId) {
            // Covers a tap that arrives before any bind has set the DAO.
            if(mDao == null){
                val instances = MainApplication.getInstances()
                val greenDaoSession = instances.getGreenDaoSession()
                mDao = greenDaoSession!!.articleChatInfoDao
            }
            // The call is asynchronous; both callbacks change the tapped row's priceLeft captured
            // above and use the provider's context.
            ArticleRepository.getInstance().payArticle(msg.corpusId, object: OnRepositoryCallback<BaseApiBean>{
                override fun onSuccess(response: BaseApiBean) {
                    //设置按钮为已付费
                    priceLeft.text = "已付费"
                    if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
                        priceLeft.background = context.resources?.getDrawable(R.drawable.shape_article_jelly_bg_chat_payed, context.theme)
                    }else{
                        priceLeft.background = ContextCompat.getDrawable(context, R.drawable.shape_article_jelly_bg_chat_payed)
                    }
                    // Shows the deducted amount, e.g. price 5 gives "付费成功，-5糖豆".
                    ToastUtil.showShort(context, "付费成功，-${msg.price}糖豆")

                    //存入本地数据库
                    mDao?.let {
                        // The null id lets greenDAO assign the key; this row is what makes later
                        // binds show the card as paid. It does not skip payArticle on later taps,
                        // because the check above does not read the DAO.
                        it.insertOrReplace(ArticleChatInfo(null, msg.corpusId, UserInfo.getUserInfo().userId))
                    }
                    //进入阅读页面
                    val intent = Intent(context, ArticleSetDetailActivity::class.java)
                    // The reader gets the corpus id under the "articleId" extra; all three launch
                    // sites use the same key.
                    intent.putExtra("articleId", msg.corpusId)
                    context.startActivity(intent)
                }

                override fun onFailure(throwable: Throwable) {
                    if(throwable is ResponseException){
                        when(throwable.statusCode){
                            // Handled like success except for the toast: mark the badge paid,
                            // store the row, open the reader.
                            200, 201 -> {// 已经支付过了
                                //设置按钮为已付费
                                priceLeft.text = "已付费"
                                if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                                    priceLeft.background = context.resources.getDrawable(R.drawable.shape_article_jelly_bg_chat_payed, context.theme)
                                }else{
                                    priceLeft.background = ContextCompat.getDrawable(context, R.drawable.shape_article_jelly_bg_chat_payed)
                                }
                                //存入本地数据库
                                mDao?.let {
                                    it.insertOrReplace(ArticleChatInfo(null, msg.corpusId, UserInfo.getUserInfo().userId))
                                }
                                //进入阅读页面
                                val intent = Intent(context, ArticleSetDetailActivity::class.java)
                                intent.putExtra("articleId", msg.corpusId)
                                context.startActivity(intent)
                            }
                            // Shows a toast and opens RechargeCandyDialog; nothing is stored and
                            // the badge is left as it was.
                            30 -> {
                                ToastUtil.showShort(context, "糖豆不足，请充值~")
                                RechargeCandyDialog(context).show()
                            }
                            else -> {
                                // Any other status code only shows the exception message.
                                ToastUtil.showShort(context, throwable.message)
                            }
                        }
                    }else{
                        // Failures that are not ResponseException are treated the same, with a
                        // toast of the message only.
                        ToastUtil.showShort(context, throwable.message)
                    }
                }

            })
        }else{
            //免费或自己创建的文集，直接进入阅读页面
            val intent = Intent(context, ArticleSetDetailActivity::class.java)
            // Free sets and sets the user created skip the repository call entirely.
            intent.putExtra("articleId", msg.corpusId)
            context.startActivity(intent)
        }
    }

    /**
     * This layout must contain all eight view ids looked up in inflateContentView.
     */
    override fun getContentLayoutId(): Int {
        return R.layout.im_item_msg_article
    }

    /**
     * Turns off the base provider's bubble for this item type.
     */
    override fun isShowBubble(): Boolean {
        return false;
    }
}
