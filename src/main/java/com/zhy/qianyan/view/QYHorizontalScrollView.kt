/*
 * A one-shot horizontal marquee of barrage items. showBarrage rebuilds the inner row from scratch,
 * appending an 80-pixel spacer and a bullet_item view per item. It measures the row at its natural
 * width. It then animates the row's translationX from the screen's right edge until the whole row
 * has passed off the left edge, with a SwitchAnimatorListener attached. The same view is reused
 * across calls; only the row's children are replaced.
 */
package com.zhy.qianyan.view

import app.ui.adapter2.ImageLoadHelper
import android.animation.ObjectAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.LinearInterpolator
import android.widget.HorizontalScrollView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.Group
import coil.Coil
import coil.request.ImageRequest
import com.zhy.qianyan.R
import com.zhy.qianyan.core.data.model.BarrageItem
import com.zhy.qianyan.core.utils.DeviceInfoUtils
import app.ui.binding.HorizontalItemBinding
import app.ui.SwitchAnimatorListener

/**
 * 跑马灯
 */
class QYHorizontalScrollView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?,
) : HorizontalScrollView(context, attrs, 0) {
    private val binding: HorizontalItemBinding
    private val tips: ArrayList<String> = arrayListOf("可在“大盗榜”设置糖豆谁可偷取哦~", "记得及时收取糖豆，才不会被收取哦~")

    /**
     * Read from display metrics at each use, so it follows the current screen width.
     */
    private val screenWidth: Int get() = DeviceInfoUtils.getDisplayMetrics(context).widthPixels

    init {
        // Inflates the item layout with this view as its parent.
        binding = HorizontalItemBinding.inflate(LayoutInflater.from(context), this)
    }

    /**
     * 显示弹幕
     */
    fun showBarrage(data: List<BarrageItem>, useCandy: Boolean) {
        // The marquee runs on its own: touches are taken and do not scroll it. The listener is set
        // again on every call.
        setOnTouchListener { _, _ -> true }
        visibility = View.VISIBLE

        // Items are appended to binding.inflated. Items added by an earlier call are removed first.
        val row = binding.inflated as LinearLayout
        row.removeAllViews()
        for (barrageItem in data) {
            val itemView = View.inflate(context, R.layout.bullet_item, null).apply {
                val iconView = findViewById<ImageView>(R.id.icon)
                val textView = findViewById<TextView>(R.id.barrage_text)
                val countView = findViewById<TextView>(R.id.count)
                val count = findViewById<Group>(R.id.count_group)
                // With candy shown, the count group is visible and the text is nickname and
                // content joined with no separator. Otherwise the gray icon is loaded, the count
                // group is hidden and the text is left as inflated.
                if (useCandy) {
                    count.visibility = View.VISIBLE
                    val imageLoader = Coil.imageLoader(iconView.context)
                    val request = ImageRequest.Builder(iconView.context).data(R.mipmap.ic_candy)
                    ImageLoadHelper.loadImage(request, iconView, R.drawable.bg_img_candy, R.drawable.bg_img_candy, imageLoader)
                    textView.text =
                        barrageItem.userinfo.nickname + barrageItem.content
                    countView.text = barrageItem.candyNum.toString()
                } else {
                    val imageLoader = Coil.imageLoader(iconView.context)
                    val request = ImageRequest.Builder(iconView.context).data(R.mipmap.ic_candy_gray)
                    ImageLoadHelper.loadImage(request, iconView, R.drawable.bg_img_candy, R.drawable.bg_img_candy, imageLoader)
                    count.visibility = View.GONE
                }
            }
            val space = View(context)
            // The width 80 is in raw pixels, not dp. Each spacer precedes its item, so the row
            // starts with a gap.
            val spaceParams = LinearLayout.LayoutParams(
                80,
                LinearLayout.LayoutParams.WRAP_CONTENT
            )
            // A tapped item closes the marquee, as its end does.
            itemView.setOnClickListener { this@QYHorizontalScrollView.visibility = View.GONE }
            row.addView(space, spaceParams)
            row.addView(itemView)
        }

        // 测量宽度
        row.measure(
            View.MeasureSpec.makeMeasureSpec(
                0,
                View.MeasureSpec.UNSPECIFIED
            ),
            View.MeasureSpec.makeMeasureSpec(
                0,
                View.MeasureSpec.UNSPECIFIED
            )
        )
        // UNSPECIFIED lets the row report its full natural width, even beyond this view's width
        // and before any layout pass.
        val width = row.measuredWidth.toFloat()
        // Travel is screenWidth plus width, but duration depends on width alone at 10 ms per
        // pixel: a 2000-pixel row on a 1080-pixel screen moves 3080 pixels in 20 s.
        ObjectAnimator.ofFloat(binding.inflated, "translationX", screenWidth.toFloat(), -width).apply {
            duration = (10 * width).toLong()
            interpolator = LinearInterpolator()
            // Plays once, with no repeat.
            repeatCount = 0
            start()
            addListener(SwitchAnimatorListener(0, this@QYHorizontalScrollView))
        }
    }

    companion object {
        const val DEFAULT_OFFSET = 0
    }
}
