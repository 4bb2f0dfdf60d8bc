/*
 * Draws a sticker's card (a themed background, a title and a list of schedules) into an off-screen
 * layout, captures it as a bitmap and shows that bitmap in a stretched ImageView.
 * createContentView stores the bean and calls initViews. initViews fills the layout, measures it
 * at its natural size, lays it out, captures the bitmap and writes that size to the bean if the
 * bean had none. createContentView and getMainView each build their own ImageView from the same
 * cached bitmap. refreshContent drops that bitmap reference, so getBitmap returns null until
 * initViews runs again.
 */
package app.scrap.sticker

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.flags.BitmapUtils
import app.material.MaterialLoader
import app.scrap.card.ScheduleAdapter
import app.signing.DensityUtils
import app.ui.binding.ListContainerBinding
import views.ViewLookup
import app.util.EditTextUtils
import com.zhy.qianyan.R
import com.zhy.qianyan.view.scrap.bean.StickerBean

class ImageStickerView(context: Context, bean: StickerBean) : StickerView(context, bean) {
    /**
     * Assigned from createContentView's argument; initViews reads it, so initViews must not run
     * before that assignment.
     */
    lateinit var bean: StickerBean
    private lateinit var binding: ListContainerBinding
    private var imageView: ImageView? = null
    private var bitmap: Bitmap? = null
    override fun createContentView(stickerBean: StickerBean): View {
        this.bean = stickerBean
        val view = ImageView(context)
        initViews()
        // Second fallback from the laid-out root; initViews has already filled an unset size
        // unless the layout measured zero.
        if (this.bean.width == 0.0f || this.bean.height == 0.0f) {
            this.bean.width = binding.root.width.toFloat()
            this.bean.height = binding.root.height.toFloat()
        }

        if (bitmap != null) {
            view.setImageBitmap(bitmap)
        }
        // FIT_XY stretches the captured bitmap to the sticker's bounds, ignoring its aspect ratio.
        view.scaleType = ImageView.ScaleType.FIT_XY
        return view
    }

    override fun getBitmap(): Bitmap? {
        return bitmap
    }

    override fun refreshContent() {
        // Only the reference is cleared; the bitmap is not recycled here.
        if (bitmap != null && !bitmap!!.isRecycled) bitmap = null
    }

    override fun getMainView(): View {
        // Created once and reused, so it keeps showing the bitmap that existed at its first call.
        if (imageView == null) {
            imageView = ImageView(context)
            if (bitmap != null) {
                imageView!!.setImageBitmap(bitmap)
            }
            imageView!!.scaleType = ImageView.ScaleType.FIT_XY
        }
        return imageView!!
    }

    override fun getNewNode(): StickerBean {
        return bean
    }

    fun initViews() {
        // Inflated with attachToRoot false, so the layout is never added to this view and exists
        // only to be drawn into the bitmap.
        val rootView = LayoutInflater.from(context).inflate(R.layout.list_container, this, false)
        // 逐个查找子视图，缺失时抛出异常
        val container = ViewLookup.findChildView(R.id.container, rootView) as RelativeLayout?
            ?: throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(R.id.container))
        val list = ViewLookup.findChildView(R.id.list, rootView) as RecyclerView?
            ?: throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(R.id.list))
        val emptyText = ViewLookup.findChildView(R.id.empty_text, rootView) as TextView?
            ?: throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(R.id.empty_text))
        binding = ListContainerBinding(rootView as FrameLayout, container, list, emptyText)

        //绑定卡片资源
        val edge = MaterialLoader.parseEdges(bean.material.edge)
        val key: String =
            MaterialLoader.path(bean.material.id, bean.material.name)
        binding.root.setBackground(MaterialLoader.drawable(context, key, edge))
        // setPadding takes left, top, right, bottom, so edge is read as top, left, bottom, right:
        // edge [4, 8, 6, 10] gives left 8, top 4, right 10, bottom 6.
        binding.container.setPadding(edge[1], edge[0], edge[3], edge[2])
        val textColor = bean.material.color
        var color = Color.BLACK
        // Strings under seven characters, such as "red", stay black without parsing; "#FF0000" is
        // parsed, and an unparseable value also falls back to black.
        if (textColor.isNotEmpty() && textColor.length >= 7) {
            try {
                color = Color.parseColor(textColor)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        binding.emptyText.setTextColor(color)
        binding.emptyText.setText(bean.card.title)

        val planList = binding.list
        planList.setLayoutManager(LinearLayoutManager(planList.context))
        val schedules = ArrayList(bean.card.schedules)
        planList.setAdapter(ScheduleAdapter(bean.material.color, schedules))
        // Fixes the list height at 30 dp per schedule, e.g. 3 schedules give dp2px(90), so the
        // unconstrained measure below gets a definite list height.
        EditTextUtils.setSize(planList, height = DensityUtils.dp2px(bean.card.schedules.size * 30))

        binding.root.setDrawingCacheEnabled(true)

        // 计算视图大小
        binding.root.measure(
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        )

        // 获取计算后的实际宽高
        val finalWidth = binding.root.measuredWidth
        // The first, UNSPECIFIED pass gives the content's natural size; the EXACTLY pass and
        // layout below pin the root to that size.
        val finalHeight = binding.root.measuredHeight

        // 测量视图用于绘制
        binding.root.measure(
            View.MeasureSpec.makeMeasureSpec(finalWidth, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(finalHeight, View.MeasureSpec.EXACTLY)
        )

        // 刷新视图布局
        binding.root.layout(0, 0, finalWidth, finalHeight)

        // Capture has to follow measure and layout, otherwise the root has no size to draw.
        bitmap = BitmapUtils.captureView(binding.root)
        // Only fills an unset size, so a sticker that already has a width and height keeps them.
        if (bean.width == 0.0f || bean.height == 0.0f) {
            bean.width = finalWidth.toFloat()
            bean.height = finalHeight.toFloat()
        }
    }
}
