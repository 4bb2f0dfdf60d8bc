/*
 * Shows an advert card inside a scrap's comment detail list and handles its clicks. The view
 * inflates its layout and sizes the banner once, at construction. setAdvertData then fills every
 * field and only afterwards attaches the click listeners, so the stored advert is already set when
 * any click handler reads it. Tapping the card logs an event and opens the advert's link. The more
 * icon opens a two-option picker, and each choice posts an RxBus event and sends a hide request to
 * ScrapRepository.
 */
package com.zhy.qianyan.scrap.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import com.zhy.qianyan.R
import com.zhy.qianyan.bean.AdvertData
import com.zhy.qianyan.bean.BaseApiBean
import com.zhy.qianyan.net.OnRepositoryCallback
import com.zhy.qianyan.net.repository.ScrapRepository
import com.zhy.qianyan.utils.ActionUtil
import com.zhy.qianyan.utils.CalendarUtil
import app.signing.DensityUtils
import com.zhy.qianyan.utils.MobClickAgentUtil
import com.zhy.qianyan.utils.QYBitmapUtil
import com.zhy.qianyan.utils.ScreenUtils
import com.zhy.qianyan.utils.StringUtils
import com.zhy.qianyan.utils.image.GlideImageLoader
import com.zhy.qianyan.utils.rxbus.RxBus
import com.zhy.qianyan.utils.rxbus.RxBusEvent
import com.zhy.qianyan.view.CustomBottomPicker
import kotlinx.android.synthetic.main.comment_advert_view.view.*

/**
 * 碎片评论详情的广告
 */

class ScrapCommentAdvertView : RelativeLayout, View.OnClickListener {

    constructor(context: Context) : super(context) {
        initView()
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        initView()
    }

    // Set only by setAdvertData and read by every click handler. Listeners are attached in that
    // same method, so clicks cannot reach this field before it is set.
    private lateinit var advertData: AdvertData

    private fun initView() {
        val inflater =
            context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        inflater.inflate(R.layout.comment_advert_view, this)

        //图片部分按照比例来，图片是364:100
        val height = (ScreenUtils.getScreenWidth(context) - DensityUtils.dp2px(context, 15f)) / 3.64f
        QYBitmapUtil.setViewHeight(ivImg, height.toInt())
    }

    fun setAdvertData(advertData: AdvertData, commentCount: Int) {
        this.advertData = advertData
        GlideImageLoader.loadCirClaImage(ivPortrait, advertData.advertLogo)
        tvName.text = advertData.advertName
        tvTime.text = CalendarUtil.getTimeSpan(advertData.start_time)
        tvContent.text = advertData.advertContent

        GlideImageLoader.loadImage(ivImg, advertData.banner, true)

        // The tag label is made visible only when tags are non-empty; otherwise its visibility
        // from the layout is left unchanged.
        if (!StringUtils.isEmpty(advertData.advertTags)) {
            tvTag.visibility = View.VISIBLE
            tvTag.text = advertData.advertTags
        }

        // The floor shown is the comment count minus 5, so 12 comments display floor 7.
        tvFloor.text = context.getString(R.string.comment_floor, commentCount - 5)

        rlAdvert.setOnClickListener(this)
        ivMore.setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        // Dispatches on view id; a null view or any other id does nothing.
        when (v?.id) {
            R.id.rlAdvert -> clickAdvert()
            R.id.ivMore -> clickMore()
        }
    }

    private fun clickAdvert() {
        MobClickAgentUtil.onEvent(context, "456", advertData.advertId.toString())
        ActionUtil.toRNWebView(context, advertData.urlType, advertData.url, advertData.title)
    }

    private fun clickMore() {
        MobClickAgentUtil.onEvent(context, "457")
        // The second label names the tags when they are present and uses a generic label
        // otherwise. The array order matters because onSelectItem maps index 0 and index 1 to
        // these two entries.
        val types = arrayOf(context.getString(R.string.hide_all_advert), if (StringUtils.isEmpty(advertData.advertTags)) {
            context.getString(R.string.reduce_this_type_advert)
        } else {
            context.getString(R.string.reduce_advert, advertData.advertTags)
        })

        CustomBottomPicker(context).showAlert(types, object : CustomBottomPicker.OnPickerSelectListener {
            override fun onSelectItem(position: Int) {
                // Any position other than 0 or 1 is ignored.
                when (position) {
                    0 -> {
                        hideAllAdvert()
                    }

                    1 -> {
                        reduceAdvert()
                    }
                }
            }

            override fun onCancel() {

            }
        })
    }

    /**
     * 不再展示广告
     */
    private fun hideAllAdvert() {
        MobClickAgentUtil.onEvent(context, "458")
        // The bus event is posted before the request is sent, so listeners react without waiting
        // for the server reply.
        RxBus.getDefault().post(RxBusEvent(2026))
        // Sends hide type 1 for this advert id; reduceAdvert sends type 2 for the same id.
        ScrapRepository.getInstance().hideAdvert(advertData.advertId, "304", 1, object : OnRepositoryCallback<BaseApiBean> {
            override fun onSuccess(response: BaseApiBean?) {
            }

            override fun onFailure(throwable: Throwable?) {
            }
        })
    }

    /**
     * 减少此类广告
     */
    private fun reduceAdvert() {
        MobClickAgentUtil.onEvent(context, "459")
        RxBus.getDefault().post(RxBusEvent(2026))
        // Same call as hideAllAdvert except for type 2 and a different analytics event.
        ScrapRepository.getInstance().hideAdvert(advertData.advertId, "304", 2, object : OnRepositoryCallback<BaseApiBean> {
            override fun onSuccess(response: BaseApiBean?) {
            }

            override fun onFailure(throwable: Throwable?) {
            }
        })
    }
}
