/*
 * Hosts an editable scrap canvas made of a brush layer, a paper background and a frame of sticker
 * views. In onViewCreated it sizes the brush bitmaps to the display and loads the background. It
 * then replays stored brush strokes whose materials still load and rebuilds stickers from the
 * argument ScrapBean through addSticker. addSticker builds a view for each bean type, lays out its
 * content, border, handles and hint, wires its callbacks and selects it. stickerViews keeps the
 * frame order and selectedSticker the current pick, and getScrapBean reads everything back into a
 * new ScrapBean.
 */
package com.zhy.qianyan.ui.scrap

import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import app.di.AppContext
import app.paging2.PermissionFragment
import brush.BrushCallBack
import app.material.MaterialLoader
import app.callback.StickerEditCallback
import app.callback.StickerTextEditCallback
import com.zhy.qianyan.R
import com.zhy.qianyan.core.utils.DeviceInfoUtils
import com.zhy.qianyan.view.scrap.ScrapBrushView
import com.zhy.qianyan.view.scrap.ScrapPaperView
import com.zhy.qianyan.view.scrap.bean.BackgroundBean
import com.zhy.qianyan.view.scrap.bean.BrushPointBeans
import com.zhy.qianyan.view.scrap.bean.MaterialDataBean
import com.zhy.qianyan.view.scrap.bean.ScrapBean
import com.zhy.qianyan.view.scrap.bean.StickerBean
import com.zhy.qianyan.view.scrap.bean.StickerBeans
import app.ui.binding.ScrapCanvasBinding
import app.scrap2.EditScrapPanelHelper
import app.scrap.sticker.AddressStickerView
import app.scrap.sticker.DateStickerView
import stickers.HintTextView
import app.scrap.sticker.ImageStickerView
import app.scrap.sticker.MaterialStickerView
import app.scrap.sticker.PhotoStickerView
import app.scrap.sticker.ControlsView
import app.scrap.sticker.StickerEnlargeListener
import app.scrap.sticker.StickerEditListener
import app.scrap.sticker.StickerMirrorListener
import app.scrap.sticker.StickerRemoveListener
import app.scrap.sticker.StickerView
import app.scrap.sticker.TextStickerView
import app.di.ViewInjector
import app.flags.BitmapUtils
import java.io.File
import androidx.viewbinding.ViewBindings
import coil.imageLoader
import coil.request.ImageRequest

class ScrapFragment : PermissionFragment(), StickerEditCallback, StickerTextEditCallback {
    /**
     * Set in onCreateView and cleared in onDestroyView; the many !! uses assume callers only act
     * while the view exists.
     */
    var binding: ScrapCanvasBinding? = null
    /**
     * Every call goes through ?., so with no helper set, panel updates and save marking are
     * skipped silently.
     */
    var listener: EditScrapPanelHelper? = null
    /**
     * Read from the arguments in onViewCreated; its strokes and stickers are replayed onto the
     * canvas.
     */
    private var scrapBean: ScrapBean? = null
    /**
     * Paper material; getScrapBean wraps it in a BackgroundBean, and a stored scrap's background
     * with a non-empty id replaces the argument one.
     */
    var backgroundBean: MaterialDataBean? = null
    /**
     * The sticker whose controls are shown; null after clearSelection and at the start of
     * onViewCreated.
     */
    var selectedSticker: StickerView? = null
    /**
     * Set to the new sticker's index on add and to the tapped sticker's index on tap.
     */
    var selectedIndex = 0
    /**
     * Set to true only by onLeave.
     */
    var isFinishing = false
    /**
     * Kept in the same order as the stickers in contentFrame, so getScrapBean saves them in
     * stacking order.
     */
    val stickerViews by lazy { mutableListOf<StickerView>() }

    /**
     * A touch on the brush layer drops the sticker selection and hides the text panel.
     */
    private val touchCallback = object : BrushCallBack {
        override fun onBrushTouch() {
            clearSelection()
            listener?.hideTextPanel()
        }
    }

    companion object {
        private const val ARGUMENT_BEAN = "argument_bean"
        private const val ARGUMENT_BACKGROUND = "argument_background"

        /**
         * Both values may be null; they travel as parcelables in the fragment arguments and are
         * read back in onViewCreated.
         */
        fun newInstance(scrapBean: ScrapBean? = null, background: MaterialDataBean? = null) = ScrapFragment().apply {
            arguments = Bundle().apply {
                putParcelable(ARGUMENT_BEAN, scrapBean)
                putParcelable(ARGUMENT_BACKGROUND, background)
            }
        }
    }

    /**
     * If a sticker is selected, resets the editor and clears its edit-layer flag, then shows the
     * text panel filled with the bean's text; nothing happens without a listener.
     */
    override fun showEditPanel(bean: StickerBean) { selectedSticker?.let { listener?.resetEditor(); it.setIsEditStickerLayer(false) }; listener?.run { activity.mBinding.textPanel.visibility = View.VISIBLE; activity.mBinding.textPanel.setContent(bean.text) } }

    /**
     * Returns without adding anything for unknown types, card subtypes other than plan, location
     * and date, and material stickers with an empty id. A photo bean arriving while the selected
     * sticker has openedPhoto set only updates that sticker's path and size, then returns.
     */
    fun addSticker(bean: StickerBean) {
        val sticker: StickerView = when (bean.type) {
            "texts" -> {
                val viewContext = requireContext()
                TextStickerView(viewContext, bean).apply {
                    // Injection runs once per view, guarded by injected, and is skipped in the
                    // layout editor preview.
                    if (!isInEditMode && !injected) {
                        injected = true
                        (generatedComponent() as ViewInjector).inject(this)
                    }
                    this.bean = bean
                    initTextView()
                    setEditTextStickerCallback(this@ScrapFragment)
                }
            }
            "photos" -> {
                val existingSticker = selectedSticker
                // Default size, so a missing file parses to width 0 and height 0 below.
                var dimensions = "0,0"
                // A photo sticker opened for replacing its picture only takes the new path and size
                if (existingSticker != null && existingSticker.openedPhoto) {
                    val imagePath = bean.photoPath
                    existingSticker.bean.photoPath = imagePath
                    // Bounds-only decoding fills outWidth and outHeight without loading pixels; a
                    // 1200x800 file gives "1200,800".
                    if (File(imagePath).exists()) {
                        val options = BitmapFactory.Options()
                        options.inJustDecodeBounds = true
                        BitmapFactory.decodeFile(imagePath, options)
                        dimensions = "${options.outWidth},${options.outHeight}"
                    }
                    // Index 0 is the width and index 1 the height, read back as floats onto the
                    // existing sticker's bean.
                    val strings = dimensions.split(",")
                    existingSticker.bean.width = strings[0].toInt().toFloat()
                    existingSticker.bean.height = strings[1].toInt().toFloat()
                    existingSticker.refreshStickerView()
                    return
                }
                val viewContext = requireContext()
                PhotoStickerView(viewContext, bean).apply {
                    this.bean = bean
                    imageView = ImageView(viewContext)
                    val imagePath = this.bean.photoPath
                    val imageFile = File(imagePath)
                    // Only a bean without a stored size gets one derived from the file; otherwise
                    // the stored size is kept.
                    if (this.bean.width == 0f || this.bean.height == 0f) {
                        if (File(this.bean.photoPath).exists()) {
                            val options = BitmapFactory.Options().apply { inJustDecodeBounds = true }
                            BitmapFactory.decodeFile(this.bean.photoPath, options)
                            dimensions = "${options.outWidth},${options.outHeight}"
                        }
                        val parts = dimensions.split(",")
                        val outWidth = parts[0].toInt()
                        val outHeight = parts[1].toInt()
                        val screenSize = intArrayOf(DeviceInfoUtils.screenWidthInPx, DeviceInfoUtils.screenHeightInPx)
                        // Width becomes half the screen and height keeps the image's ratio: on a
                        // 1080 px screen a 1200x800 image gives width 540 and height 540 / 1200 *
                        // 800 = 360. A 0x0 result leaves the bean's size at zero.
                        if (outWidth > 0 && outHeight > 0) {
                            this.bean.width = (screenSize[0] / 2).toFloat()
                            this.bean.height = this.bean.width / outWidth * outHeight
                        }
                        // An existing file is loaded as a File; otherwise the raw path string is
                        // handed to Coil as the request data.
                        if (imageFile.exists()) {
                            val imageLoader = imageView!!.context.imageLoader
                            val requestBuilder = ImageRequest.Builder(imageView!!.context)
                            requestBuilder.data(imageFile)
                            requestBuilder.target(imageView!!)
                            // Disabling hardware bitmaps keeps the decoded image in normal memory,
                            // so it can be drawn where hardware bitmaps cannot, such as software
                            // canvases.
                            requestBuilder.allowHardware(false)
                            // The target size is set only when both sides are positive; otherwise
                            // Coil picks the size itself.
                            if (this.bean.width > 0f && this.bean.height > 0f) {
                                requestBuilder.size(this.bean.width.toInt(), this.bean.height.toInt())
                            }
                            // The same default image shows while loading and on failure.
                            requestBuilder.placeholder(R.drawable.image_default)
                            requestBuilder.error(R.drawable.image_default)
                            imageLoader.enqueue(requestBuilder.build())
                        } else {
                            val photoPath = this.bean.photoPath
                            val imageLoader = imageView!!.context.imageLoader
                            val requestBuilder = ImageRequest.Builder(imageView!!.context)
                            requestBuilder.data(photoPath)
                            requestBuilder.target(imageView!!)
                            requestBuilder.allowHardware(false)
                            if (this.bean.width > 0f && this.bean.height > 0f) {
                                requestBuilder.size(this.bean.width.toInt(), this.bean.height.toInt())
                            }
                            requestBuilder.placeholder(R.drawable.image_default)
                            requestBuilder.error(R.drawable.image_default)
                            imageLoader.enqueue(requestBuilder.build())
                        }
                    } else if (imageFile.exists()) {
                        val imageLoader = imageView!!.context.imageLoader
                        val requestBuilder = ImageRequest.Builder(imageView!!.context)
                        requestBuilder.data(imageFile)
                        requestBuilder.target(imageView!!)
                        requestBuilder.allowHardware(false)
                        if (this.bean.width > 0f && this.bean.height > 0f) {
                            requestBuilder.size(this.bean.width.toInt(), this.bean.height.toInt())
                        }
                        requestBuilder.placeholder(R.drawable.image_default)
                        requestBuilder.error(R.drawable.image_default)
                        imageLoader.enqueue(requestBuilder.build())
                    } else {
                        val photoPath = this.bean.photoPath
                        val imageLoader = imageView!!.context.imageLoader
                        val requestBuilder = ImageRequest.Builder(imageView!!.context)
                        requestBuilder.data(photoPath)
                        requestBuilder.target(imageView!!)
                        requestBuilder.allowHardware(false)
                        if (this.bean.width > 0f && this.bean.height > 0f) {
                            requestBuilder.size(this.bean.width.toInt(), this.bean.height.toInt())
                        }
                        requestBuilder.placeholder(R.drawable.image_default)
                        requestBuilder.error(R.drawable.image_default)
                        imageLoader.enqueue(requestBuilder.build())
                    }
                }
            }

            "stickers" -> {
                // A material sticker without an id is dropped and no view is added.
                if (bean.material.id.isEmpty()) return
                val viewContext = requireContext()
                MaterialStickerView(viewContext, bean).apply {
                    this.bean = bean
                    imageView = ImageView(viewContext)
                    // Each missing side falls back to the material's own size separately, so a
                    // stored width is kept even if the height is taken from the material.
                    if (this.bean.width == 0f) {
                        this.bean.width = this.bean.material.width.toFloat()
                    }
                    if (this.bean.height == 0f) {
                        this.bean.height = this.bean.material.height.toFloat()
                    }
                    val materialId = this.bean.material.id
                    val materialName = this.bean.material.name
                    // The path is "<base>/<id>/<name>.png", where base is the app's external files folder
                    // for "scrap/sticker".
                    val stickerPath = AppContext.context.getExternalFilesDir("scrap/sticker").toString() + "/" + materialId + "/" + materialName + ".png"
                    val imageFile = File(stickerPath)
                    val imageLoader = imageView!!.context.imageLoader
                    val requestBuilder = ImageRequest.Builder(imageView!!.context)
                    requestBuilder.data(imageFile)
                    requestBuilder.target(imageView!!)
                    requestBuilder.allowHardware(false)
                    if (this.bean.width > 0f && this.bean.height > 0f) {
                        requestBuilder.size(this.bean.width.toInt(), this.bean.height.toInt())
                    }
                    requestBuilder.placeholder(R.drawable.image_default)
                    requestBuilder.error(R.drawable.image_default)
                    imageLoader.enqueue(requestBuilder.build())
                    // Lets the sticker call back into this fragment's StickerEditCallback methods.
                    setEditStickerCallBack(this@ScrapFragment)
                }
            }

            "card" -> when (bean.subType) {
                "plan" -> ImageStickerView(requireContext(), bean).apply { this.bean = bean; initViews() }
                "location" -> AddressStickerView(requireContext(), bean).apply { this.bean = bean; bindViews() }
                "date" -> DateStickerView(requireContext(), bean).apply { this.bean = bean; bindViews() }
                else -> return
            }

            else -> return
        }

        // Lay out the sticker: content, frame, corner controls and the double-tap hint
        val doubleTapText =
            if ("photos" == sticker.bean.type) "双击更换图片" else "双击编辑"
        val stickerContext = sticker.context
        val hintView = HintTextView(stickerContext, null, 0)
        sticker.hintView = hintView
        hintView.text = doubleTapText
        hintView.textSize = 12f
        // Unspecified specs measure the hint at its natural text size, which then fixes the hint
        // row height used in every margin below.
        val widthSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        val heightSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        hintView.measure(widthSpec, heightSpec)
        sticker.hintWidth = hintView.measuredWidth
        sticker.hintHeight = hintView.measuredHeight
        sticker.hintLayoutParams = FrameLayout.LayoutParams(sticker.hintWidth, sticker.hintHeight).apply {
            gravity = Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL
        }
        sticker.stickerView = sticker.getMainView()
        // A bean without a size gets replaced by the node the view produces.
        if (sticker.bean.width == 0f || sticker.bean.height == 0f) {
            sticker.bean = sticker.getNewNode()
        }
        sticker.contentWidth = sticker.bean.width.toInt()
        sticker.contentHeight = sticker.bean.height.toInt()
        // padding is half a handle plus the hint height, and the outer size is the content plus
        // twice the padding: with handleSize 60 and hintHeight 40, padding is 70 and 300x200
        // content gives a 440x340 sticker.
        sticker.padding = sticker.handleSize / 2 + sticker.hintHeight
        val doublePadding = sticker.padding * 2
        sticker.handleLayoutParams = FrameLayout.LayoutParams(sticker.contentWidth + doublePadding, doublePadding + sticker.contentHeight)
        // A bean with no position is centered at half the screen width and half the available
        // height.
        if (sticker.bean.xRate == 0f && sticker.bean.yRate == 0f) {
            sticker.bean.xRate = (sticker.screenWidth / 2).toFloat()
            sticker.bean.yRate = (sticker.availableHeight / 2).toFloat()
        }
        // xRate and yRate hold the content center, so the left edge is center - content/2 -
        // padding: center 540, width 300 and padding 70 give x = 320.
        sticker.x = sticker.bean.xRate - sticker.contentWidth / 2 - sticker.padding
        sticker.y = sticker.bean.yRate - sticker.contentHeight / 2 - sticker.padding
        val contentParams = FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        contentParams.setMargins(sticker.padding, sticker.padding, sticker.padding, sticker.padding)
        sticker.lp = contentParams
        val frameParams = FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        frameParams.setMargins(sticker.padding, sticker.padding, sticker.padding, sticker.padding)
        // Each handle sits hintHeight in from its corner, so its center lands at hintHeight +
        // handleSize/2 = padding, which is exactly the content corner.
        val scaleParams = FrameLayout.LayoutParams(sticker.handleSize, sticker.handleSize)
        scaleParams.gravity = Gravity.BOTTOM or Gravity.RIGHT
        scaleParams.rightMargin = sticker.hintHeight
        scaleParams.bottomMargin = sticker.hintHeight
        val removeParams = FrameLayout.LayoutParams(sticker.handleSize, sticker.handleSize)
        removeParams.gravity = Gravity.TOP or Gravity.LEFT
        removeParams.topMargin = sticker.hintHeight
        removeParams.leftMargin = sticker.hintHeight
        val topRightParams = FrameLayout.LayoutParams(sticker.handleSize, sticker.handleSize)
        topRightParams.gravity = Gravity.TOP or Gravity.RIGHT
        topRightParams.topMargin = sticker.hintHeight
        topRightParams.rightMargin = sticker.hintHeight
        val editParams = FrameLayout.LayoutParams(sticker.handleSize, sticker.handleSize)
        editParams.gravity = Gravity.BOTTOM or Gravity.LEFT
        editParams.bottomMargin = sticker.hintHeight
        editParams.leftMargin = sticker.hintHeight
        // Children are added in draw order: content, edit handle, border, delete handle, corner
        // handle, hint, controls layer, then the scale handle on top.
        sticker.setLayoutParams(sticker.handleLayoutParams)
        sticker.addView(sticker.stickerView, contentParams)
        // Only material and text stickers get the bottom-left edit handle.
        if ("stickers" == sticker.bean.type || "texts" == sticker.bean.type) {
            sticker.addView(sticker.editHandle, editParams)
            sticker.editHandle.setOnClickListener(StickerEnlargeListener(sticker))
        }
        sticker.addView(sticker.borderView, frameParams)
        sticker.addView(sticker.deleteHandle, removeParams)
        if ("stickers" == sticker.bean.type) {
            sticker.addView(sticker.flipHandle, topRightParams)
            // mirror 0 shows the image unflipped and 1 flips it by -180 degrees on the Y axis;
            // other values leave the rotation as it is.
            if (sticker.bean.mirror == 0) {
                sticker.stickerView.rotationY = 0f
            } else if (sticker.bean.mirror == 1) {
                sticker.stickerView.rotationY = -180f
            }
            sticker.stickerView.invalidate()
            sticker.requestLayout()
        }
        if ("photos" == sticker.bean.type) {
            // Photos use the top-right slot for the photo handle, since only material stickers add
            // the flip handle there.
            sticker.addView(sticker.photoHandle, topRightParams)
            sticker.photoHandle.setOnClickListener(StickerEditListener(sticker))
        }
        sticker.hintLayoutParams?.let { sticker.addView(sticker.hintView, it) }
        // The controls layer over the border is shown and hidden with the handles.
        sticker.controlsView = ControlsView(requireContext()).also { sticker.addView(it, FrameLayout.LayoutParams(frameParams)) }
        sticker.addView(sticker.scaleHandle, scaleParams)
        // Content and scale handle share one touch listener, so dragging the body and dragging the
        // corner are handled together.
        val touchListener = sticker.touchListener
        sticker.stickerView.setOnTouchListener(touchListener)
        sticker.stickerView.id = 2131297463
        sticker.scaleHandle.setOnTouchListener(touchListener)
        sticker.deleteHandle.setOnClickListener(StickerRemoveListener(sticker))
        sticker.flipHandle.setOnClickListener(StickerMirrorListener(sticker))
        // The bean stores the rotation in radians
        sticker.rotation = (sticker.bean.degree * -180.0f / Math.PI).toFloat()
        sticker.setRotation(sticker.rotation)
        sticker.setOperationListener(
            object : StickerView.OperationListener {
                // Adds a fresh sticker from a copy of the updated bean and marks the scrap as
                // needing a save; the old view is not removed here.
                override fun onBeanUpdated(bean: StickerBean) {
                    addSticker(bean.copy())
                    listener?.setSaveNeeded()
                }

                // Hides the previous selection's controls, selects the tapped sticker and clears
                // the edit-layer flag on every sticker before setting it on the new one.
                override fun onStickerTapped(baseStickerView: StickerView) {
                    selectedSticker?.setControlsVisibility(false)
                    selectedSticker = baseStickerView
                    baseStickerView.setControlsVisibility(true)
                    selectedIndex = stickerViews.indexOf(baseStickerView)
                    stickerViews.forEach { it.setIsEditStickerLayer(false) }
                    selectedSticker?.let { currentSelectedSticker ->
                        listener?.apply {
                            // If the activity's selected sticker is a text sticker and the text
                            // panel is open, the panel is refilled with its text and the editor
                            // reset; in every other case the bottom panel is hidden.
                            if (!(activity.scrapCanvas().selectedSticker?.run { getStickerType() == "texts" && activity.mBinding.textPanel.visibility == View.VISIBLE } == true)) activity.mBinding.bottomPanel.hide() else {
                                activity.mBinding.textPanel.setContent(activity.scrapCanvas().selectedSticker!!.getStickerBean().text)
                                resetEditor()
                            }
                        }
                        currentSelectedSticker.setIsEditStickerLayer(true)
                    }
                }

                // Removes the sticker from both the list and the frame so the two stay aligned,
                // then hides the text panel and marks a save; selectedSticker is left as it is.
                override fun onStickerRemoved(sticker: StickerView) {
                    selectedSticker?.let {
                        listener?.resetEditor()
                        it.setIsEditStickerLayer(false)
                    }
                    stickerViews.remove(sticker)
                    binding!!.contentFrame.removeView(sticker)
                    listener?.hideTextPanel()
                    listener?.setSaveNeeded()
                }
            }
        )
        // A new sticker goes on top of the frame and the end of the list, then takes over the
        // selection from the previous one.
        binding!!.contentFrame.addView(sticker)
        stickerViews.add(sticker)
        selectedIndex = stickerViews.size - 1
        selectedSticker?.setControlsVisibility(false)
        selectedSticker = sticker
        sticker.setControlsVisibility(true)
    }

    /**
     * Brush data is read only while the binding exists and the background only when one is set;
     * the sticker beans are rebuilt from each view in list order.
     */
    fun getScrapBean() = ScrapBean().apply {
        binding?.let { brushBean = it.brushView.getBrushData() }
        this@ScrapFragment.backgroundBean?.let { backgroundBean = BackgroundBean(it) }
        stickerBeans = StickerBeans().apply {
            list = stickerViews.map { it.updateBeanFromView() }
        }
    }

    /**
     * Hides the controls and resets the editor before dropping the reference, so no sticker keeps
     * its handles showing.
     */
    fun clearSelection() {
        selectedSticker?.setControlsVisibility(false)
        listener?.resetEditor()
        selectedSticker = null
    }

    /**
     * The same index is used for the frame and the list, so they stay aligned only while the frame
     * holds exactly the stickers in list order; a position past the end of the list throws.
     */
    fun moveSelectedTo(position: Int) {
        selectedSticker ?: return
        binding!!.contentFrame.removeView(selectedSticker)
        binding!!.contentFrame.addView(selectedSticker, position)
        stickerViews.remove(selectedSticker)
        stickerViews.add(position, selectedSticker!!)
        listener?.setSaveNeeded()
    }

    /**
     * Turns touch handling on or off for every sticker at once.
     */
    fun setAllCanTouch(canTouch: Boolean) { stickerViews.forEach { it.setCanTouch(canTouch) } }

    /**
     * Looks up each required child by id in turn; missingId holds the id of the lookup in
     * progress, so a failure reports the exact missing view.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.scrap_canvas, container, false)
        var missingId = 2131297843
        val brushView = ViewBindings.findChildViewById(view, missingId) as ScrapBrushView?
        if (brushView != null) {
            missingId = 2131297847
            val paperView = ViewBindings.findChildViewById(view, missingId) as ScrapPaperView?
            if (paperView != null) {
                missingId = 2131298028
                val contentFrame = ViewBindings.findChildViewById(view, missingId) as FrameLayout?
                if (contentFrame != null) {
                    val root = view as FrameLayout
                    binding = ScrapCanvasBinding(root, brushView, paperView, contentFrame)
                    return root
                }
            }
        }
        // Reaching this point means one of the three lookups returned null.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    /**
     * Each sticker gets refreshContent called when the fragment itself is destroyed, not only when
     * its view is.
     */
    override fun onDestroy() { super.onDestroy(); stickerViews.forEach { it.refreshContent() } }
    /**
     * Drops the binding so the destroyed view hierarchy is not held after the view is gone.
     */
    override fun onDestroyView() { super.onDestroyView(); binding = null }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // stickerViews lives on the fragment instance, so it is cleared here in case the fragment
        // outlives an earlier view.
        stickerViews.clear()
        selectedSticker = null
        scrapBean = arguments?.getParcelable(ARGUMENT_BEAN)
        backgroundBean = arguments?.getParcelable(ARGUMENT_BACKGROUND)

        binding!!.brushView.apply {
            // The base and stroke bitmaps are both display-sized, so strokes line up one to one
            // with the canvas.
            val screenWidth = DeviceInfoUtils.getDisplayMetrics(requireContext()).widthPixels
            val screenHeight = DeviceInfoUtils.getDisplayMetrics(requireContext()).heightPixels
            canvasWidth = screenWidth
            canvasHeight = screenHeight
            baseBitmap = BitmapUtils.createBitmapSafe(screenWidth, screenHeight)
            drawCanvas = Canvas().apply { setBitmap(baseBitmap) }
            strokeBitmap = BitmapUtils.createBitmapSafe(canvasWidth, canvasHeight)
            strokeCanvas = Canvas().apply { setBitmap(strokeBitmap) }
            setCallBack(touchCallback)
            setTouchEvent(false)
        }

        // The argument background loads first and can be replaced by the stored scrap's own
        // background below.
        backgroundBean?.let { binding!!.paperView.loadMaterialImage(it) }

        scrapBean?.apply {
            val brushBeans = brushBean.list
            if (brushBeans.isNotEmpty()) {
                binding!!.brushView.apply {
                    // Keep only brush strokes whose material can still be loaded
                    val availableBeans = brushBeans.filterTo(ArrayList<BrushPointBeans>()) {
                        // lace strokes need at least one loaded bitmap, tape strokes a non-null
                        // bitmap, and nitepen strokes are always kept; any other type is dropped.
                        when (it.type) {
                            "lace" -> MaterialLoader.loadBitmaps(it.material).isNotEmpty()
                            "tape" -> MaterialLoader.loadBitmap(it.material) != null
                            "nitepen" -> true
                            else -> false
                        }
                    }
                    // The filtered list replaces the view's strokes and is redrawn, so dropped
                    // strokes are also gone from the next getScrapBean.
                    this.brushBeans = availableBeans
                    drawBrushBeans(availableBeans)
                    invalidate()
                }
            }
            // Inside apply this is the ScrapBean's backgroundBean, not the fragment field, which
            // is set through this@ScrapFragment.
            val backgroundMaterial = backgroundBean.material
            if (backgroundMaterial.id.isNotEmpty()) {
                this@ScrapFragment.backgroundBean = backgroundMaterial
                binding!!.paperView.loadMaterialImage(backgroundMaterial)
            }
            // Stickers are added in saved order, which restores their stacking; the last one ends
            // up selected.
            stickerBeans.list.forEach { addSticker(it) }
        }
    }

    /**
     * Marks the fragment as finishing, then resets the editor and shows the sticker edit panel
     * through the listener.
     */
    override fun onLeave() { isFinishing = true; listener?.run { resetEditor(); activity.showStickerEditPanel() } }
}
