/*
 * Shows one Diary as a text, audio and translation block plus an auto-scrolling image banner.
 * setDiary passes the text part to DiaryContentWithoutImageView, then either sets up the banner
 * with the diary's image URLs or hides it. Banner taps and taps on the whole view both end in
 * itemClick.
 */
package com.zhy.qianyan.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import app.diary.adapter.BannerImageAdapter
import app.ui.CounterIndicator
import com.youth.banner.Banner
import com.youth.banner.config.IndicatorConfig
import com.zhy.qianyan.R
import com.zhy.qianyan.core.data.model.Diary
import app.signing.dp
import app.signing.getImageUrl

class DiaryContentView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet?, defaultStyleAttr: Int = 0
) : FrameLayout(context, attrs, defaultStyleAttr) {

    private val contentWithoutImageView: DiaryContentWithoutImageView
    private val imageBanner: Banner<String,BannerImageAdapter>
    fun setDiary(diary: Diary, onMoreClick: Function0<Unit>, itemClick: Function0<Unit>) {
        contentWithoutImageView.updateContent(diary, onMoreClick = onMoreClick, itemClick = itemClick)
        if (diary.images.isNotEmpty()) {
            // Each image's imageUrl is passed through getImageUrl before it reaches the adapter.
            val list = diary.images.map { it.imageUrl.getImageUrl() }
            // A new adapter is built on every call, so rebinding replaces the previous images.
            val adapter = BannerImageAdapter(list)
            imageBanner.run {
                setAdapter(adapter)
                setIndicator(CounterIndicator(this@DiaryContentView.context, null, 0))
                // Swiping is turned off, so the banner moves only on its 2000 ms loop and taps go
                // to itemClick.
                setUserInputEnabled(false)
                setLoopTime(2000)
                setBannerRound2(8.dp.toFloat())
                setIndicatorGravity(IndicatorConfig.Direction.RIGHT)
                setIndicatorMargins(IndicatorConfig.Margins(0, 0, 8.dp, 8.dp))
                visibility = VISIBLE
                setOnBannerListener { _, _ -> itemClick() }
            }
        } else {
            imageBanner.visibility = GONE
        }
        // Set on every call, so the most recent itemClick wins.
        setOnClickListener { itemClick() }
    }

    init {
        LayoutInflater.from(context).inflate(R.layout.view_diary_content_info, this)
        contentWithoutImageView = findViewById(R.id.diary_without_image)
        imageBanner = findViewById(R.id.image_banner)
    }

    companion object {
        private const val DEFAULT_FLAG = 0
    }
}
