package com.zhy.qianyan.ui.scrap

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import androidx.activity.viewModels
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.belnelia.ScrapToolListener
import app.data.continuation.ScrapDataSource
import app.diary.ScrapActionSupplier
import app.flags.ResourceDownloader
import app.scrap.sticker.TextStickerView
import app.scrap.text.FontPanelCallback
import app.scrap2.EditScrapMaterialListener
import app.scrap2.EditScrapPanelHelper
import app.scrap2.EditScrapStateHandler
import app.scrap2.ScrapResourceViewModel
import app.scrap2.ZipDownloadLoader
import app.paths.getFolderName
import app.scrap2.ScrapPageChangeListener
import app.scrap2.TitleEditorActionListener
import app.scrap2.ScrapResourceConfigLoader
import app.scrap2.ScrapViewModel
import app.scrap2.pictureStickerJob
import app.scrap2.scrapSaveSuccessJob
import app.flags.ReminderToasts
import app.util.EditTextUtils
import club.ui.ScrapUtil
import com.zhy.qianyan.R
import com.zhy.qianyan.view.scrap.bean.AnimBean
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import app.ui.binding.EditScrapBinding
import com.didi.drouter.annotation.Router
import com.didi.drouter.api.DRouter
import com.didi.drouter.router.RouterCallback
import com.google.gson.Gson
import com.zhy.qianyan.core.data.model.Scrap
import com.zhy.qianyan.core.data.model.ScrapBook
import com.zhy.qianyan.core.data.model.ScrapResourceConfigResponse
import com.zhy.qianyan.view.scrap.bean.MaterialDataBean
import com.zhy.qianyan.view.scrap.bean.ScrapBeans
import com.zhy.qianyan.view.scrap.panel.PanelCallback
import java.io.File

/**
 * The scrap editor: one ScrapFragment canvas a page in the view pager, the panels of edit_scrap
 * around them, and the book (and scrap, when one is edited) that the pages are saved into.
 */
@Router(scheme = "qianyan", host = "app", path = "/app/edit_scrap")
class EditScrapActivity : Hilt_EditScrapActivity(), ScrapToolListener {
    lateinit var mBinding: EditScrapBinding
    @JvmField
    var binding: EditScrapBinding? = null
    lateinit var fileHelper: ResourceDownloader
    lateinit var gson: Gson
    @JvmField
    var scrapBook: ScrapBook? = null
    @JvmField
    var scrap: Scrap? = null
    @JvmField
    var scrapBeans: ScrapBeans? = null
    @JvmField
    var isAddingText = false
    @JvmField
    var dataChange = false
    @JvmField
    var saveNeeded = false
    @JvmField
    var isModified = false
    /** The book's resource set: the types the brush, background and sticker panels page by. */
    @JvmField
    var resourceConfig: ScrapResourceConfigResponse? = null
    /** The editing mode the bottom tools put the editor in (3: brush). */
    @JvmField
    var mode = 0
    /** The page on show, kept by ScrapPageChangeListener. */
    @JvmField
    var currentPage = 0
    /** The sheet's animation, saved with its pages; none until the anim panel picks one. */
    val animBean = MutableStateFlow(AnimBean())
    /** The template the sheet was started from (0: none), saved as its model. */
    @JvmField
    var editMode = 0
    private val viewModel by viewModels<ScrapViewModel>()
    private val resourceViewModel by viewModels<ScrapResourceViewModel>()
    val pagerAdapter by lazy { ScrapActionSupplier(1, this).invoke() as ScrapPageAdapter }

    companion object {
        const val DEFAULT_CODE = 0
        const val INIT_FLAG = 0
        const val REQUEST_FLAG = 0
    }

    /** The pages' canvases, in order. */
    class ScrapPageAdapter(activity: FragmentActivity) : FragmentStateAdapter(activity) {
        @JvmField
        var items = ArrayList<ScrapFragment>()
        val fragments get() = items

        override fun getItemCount() = items.size

        override fun createFragment(position: Int): Fragment = items[position]

        // Each canvas is its own item, so pages set up again replace the old canvases.
        override fun getItemId(position: Int) = System.identityHashCode(items[position]).toLong()

        override fun containsItem(itemId: Long) = items.any { System.identityHashCode(it).toLong() == itemId }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mBinding = EditScrapBinding.inflate(layoutInflater)
        binding = mBinding
        setContentView(mBinding.root)
        @Suppress("DEPRECATION")
        scrapBook = intent.getParcelableExtra<Parcelable>("scrap_book") as? ScrapBook
        // A book's draft, chosen on the scrap home, goes on with its book and pages.
        if (intent.getBooleanExtra("scrap_load_draft", false)) {
            scrapBeans = ScrapBeans.fromJson2(gson, intent.getStringExtra("scrap_draft").orEmpty())
            scrapBeans?.book?.let { scrapBook = it }
        }
        // A saved sheet opened for editing, or a template (its model id and zip), starts from the pages in its zip.
        @Suppress("DEPRECATION")
        scrap = intent.getParcelableExtra<Parcelable>("scrap") as? Scrap
        editMode = scrap?.modelId ?: intent.getIntExtra("model_id", 0)
        mBinding.titleEdit.setText(intent.getStringExtra("title") ?: "")
        mBinding.titleEdit.setOnEditorActionListener(TitleEditorActionListener(this))
        viewModel.mGson = gson
        mBinding.viewPager.adapter = pagerAdapter
        mBinding.bottomPanel.setCallback(ScrapDataSource(this))
        mBinding.materialPanel.setCallback(MaterialPickerCallback(this))
        mBinding.brushPanel.setCallback(EditScrapMaterialListener(this))
        mBinding.stickerPanel.setCallback(StickerPickerCallback(this))
        mBinding.textPanelTool.listener = textToolsCallback
        mBinding.textPanel.setCallback(ScrapTextMaterialListener(this))
        mBinding.menuView.setOnClickListener { publish() }
        mBinding.animPanel.setCallback(animPanelCallback)
        mBinding.animPanel.editActivity = this
        mBinding.toolsView.setListener(this)
        mBinding.viewPager.registerOnPageChangeCallback(ScrapPageChangeListener(this))
        // The panels build their pages once the book's resource set has come.
        viewModel.uiState.observe(this) { state ->
            state.getResourceConfigSuccess?.getContentIfNotHandled()?.let {
                resourceConfig = it
                mBinding.materialPanel.setTypes(this, it.backgroundTypeList)
                mBinding.stickerPanel.setTypes(this, it.stickerTypeList)
            }
            state.saveScrapSuccess?.getContentIfNotHandled()?.let { hideLoading(); scrapSaveSuccessJob(it) }
            state.saveScrapFail?.getContentIfNotHandled()?.let { hideLoading(); ReminderToasts.showShortToast(it) }
        }
        scrapBook?.let { book -> lifecycleScope.launchWhenCreated { ScrapResourceConfigLoader(viewModel, book.bookId).load() } }
        setupScrap()
        // The zip's pages and the materials they use are fetched, then set up in place of the empty page.
        resourceViewModel.uiState.observe(this) { EditScrapStateHandler(this).invoke(it) }
        (scrap?.zipUrl ?: intent.getStringExtra("model_zip"))?.takeIf { it.isNotEmpty() }?.let { zip ->
            val dir = getExternalFilesDir("scrap/sheet")!!
            lifecycleScope.launch { ZipDownloadLoader(resourceViewModel, zip, dir, "$dir/${getFolderName(zip)}").load() }
        }
    }

    /** A paper chosen on the anim panel becomes the sheet's animation, which is saved with its pages. */
    private val animPanelCallback = object : PanelCallback {
        override fun onMaterialSelected(dataBean: MaterialDataBean) {
            dataChange = true
            animBean.value = AnimBean(dataBean)
        }

        override fun onDismiss() {
            mBinding.animPanel.hide()
        }
    }

    /** The text tools edit the selected text sticker; their text button reopens the text input. */
    private val textToolsCallback = object : FontPanelCallback {
        private val textSticker get() = scrapCanvas().selectedSticker as? TextStickerView

        override fun onMaterialSelected(materialDataBean: MaterialDataBean) {
            textSticker?.setTextFont(materialDataBean)
        }

        override fun onTextChanged(text: String) {
            textSticker?.setText(text)
        }

        override fun onFontChanged(fontName: String) {
            textSticker?.bean?.fontId = fontName
        }

        override fun onColorChanged(color: Int) {
            textSticker?.setTextColor(String.format("#%08X", color))
        }

        override fun onDismiss() {
            mBinding.textPanelTool.visibility = View.GONE
        }

        override fun onApply(text: String, color: String, alpha: Int, fontId: String, align: Int) {
            textSticker?.run {
                setText(text)
                // The colour carries its alpha as #AARRGGBB.
                if (color.isNotEmpty()) setTextColor(color)
                setTextAlign(align)
                bean.fontId = fontId
                dataChange = true
            }
            onDismiss()
        }

        override fun showInput(text: String) {
            isAddingText = true
            mBinding.textPanel.visibility = View.VISIBLE
            mBinding.textPanel.setContent(text)
        }
    }

    fun getScrapViewModel() = viewModel

    /** The canvas's edit listener; none before the pages are set up. */
    val editPanel get() = pagerAdapter.items.getOrNull(mBinding.viewPager.currentItem)?.listener

    /**
     * The publish button (as app/crop/ClickHandler kind 2 does it): selections cleared, then a
     * titled sheet is saved to the server; an untitled one only shows a toast.
     */
    private fun publish() {
        EditTextUtils.hideKeyboard(mBinding.titleEdit)
        pagerAdapter.fragments.forEach { it.clearSelection() }
        val title = ScrapUtil.getTrimmedText(mBinding.titleEdit)
        if (title.isEmpty()) {
            ReminderToasts.showShortToast(R.string.missing_title)
        } else {
            lifecycleScope.launch { saveScrapCoroutine(title) }
        }
    }

    fun setMode(mode: Int) {
        this.mode = mode
    }

    /** The canvas of the page on show. */
    fun scrapCanvas(): ScrapFragment = pagerAdapter.items[mBinding.viewPager.currentItem]

    fun getEditorHelper() = scrapCanvas()

    fun brushCanvas() = scrapCanvas()

    /** A photo sticker's photo button crops its picture again; the cropped file replaces it. */
    fun openPhoto(file: File) {
        DRouter.build("qianyan://app/app/image_crop").putExtra("image_path", file.path)
            .start(this, object : RouterCallback.ActivityCallback() {
                override fun onActivityResult(resultCode: Int, data: Intent?) {
                    val path = data?.getStringExtra("image_path")
                    if (resultCode == Activity.RESULT_OK && path != null) pictureStickerJob(arrayOf(path))
                }
            })
    }

    /** A double tap on a sticker opens the sticker panel to pick its replacement. */
    fun showStickerEditPanel() {
        mBinding.stickerPanel.show()
    }

    /** One page a bean of the loaded scrap, or one empty page. */
    fun setupScrap() {
        val beans = scrapBeans?.list.orEmpty()
        scrapBeans?.book?.let { scrapBook = it }
        scrapBeans?.scrap?.let { scrap = it }
        scrapBeans?.let { animBean.value = it.animBean }
        pagerAdapter.items.clear()
        if (beans.isEmpty()) {
            pagerAdapter.items.add(ScrapFragment.newInstance())
        } else {
            beans.forEach { pagerAdapter.items.add(ScrapFragment.newInstance(it)) }
        }
        // Each canvas reports its sticker edits to the editor through the panel helper.
        pagerAdapter.items.forEach { it.listener = EditScrapPanelHelper(this) }
        pagerAdapter.notifyDataSetChanged()
    }

    /** The tool bar's page arrows follow the page on show. */
    fun refreshPage() {
        mBinding.toolsView.maxPage = pagerAdapter.items.size
        mBinding.toolsView.setPageSize(currentPage + 1)
    }

    override fun carryAddAnimPaper() {
        mBinding.animPanel.show()
    }

    override fun carryAddStaticPaper() {
        // The add tool ends the replace mode that a sticker's double tap starts.
        scrapCanvas().isFinishing = false
        mBinding.stickerPanel.show()
    }

    /** Shapes are drawn with the brush: its tools open and the stickers stop taking touches. */
    override fun carryAddShape() {
        setMode(3)
        mBinding.bottomPanel.show()
        scrapCanvas().binding?.brushView?.setTouchEvent(true)
        scrapCanvas().setAllCanTouch(false)
    }

    /** A new text: the text input opens empty, and its confirm adds a text sticker. */
    override fun carryAddText() {
        mBinding.textPanel.visibility = View.VISIBLE
        mBinding.textPanel.setContent("")
    }

    // The canvas keeps no edit history to step through.
    override fun carryUndo() {}

    override fun carryRedo() {}

    override fun carryDelete(clearSelection: () -> Unit) {
        scrapCanvas().selectedSticker?.let { it.operationListener.onStickerRemoved(it) }
        scrapCanvas().clearSelection()
        clearSelection()
    }

    override fun carryNextPage() {
        if (currentPage + 1 < pagerAdapter.items.size) mBinding.viewPager.setCurrentItem(currentPage + 1, true)
    }

    override fun carryPreviousPage() {
        if (currentPage > 0) mBinding.viewPager.setCurrentItem(currentPage - 1, true)
    }
}
