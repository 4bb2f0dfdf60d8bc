/*
 * A font list whose Gson is injected in init before the adapter, which needs it, is first created.
 * setData puts a blank default entry ahead of the given fonts, selects it and stores the activity,
 * downloader and callback. selectFont matches a sticker's material id against font ids.
 * getCurrentFont reads the adapter's selected entry to report family id and name.
 */
package com.zhy.qianyan.view.scrap.panel.text

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import com.google.gson.Gson
import com.zhy.qianyan.R
import com.zhy.qianyan.core.data.bean.ChooseBean
import com.zhy.qianyan.core.data.model.TextFontType
import com.zhy.qianyan.ui.base.BaseActivity
import com.zhy.qianyan.view.scrap.bean.StickerBean
import app.flags.ResourceDownloader
import javax.inject.Inject
import app.scrap.text.FontAdapter
import app.scrap.text.FontSelectedHandler
import app.scrap.text.FontsViewInjector
import app.scrap.text.InjectableConstraintLayout
import app.scrap.text.FontPanelCallback

class ScrapTextFontsView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?
) : InjectableConstraintLayout(context, attrs, 0) {

    companion object {
        const val DEFAULT_INDEX = 0
    }

    /**
     * Assigned only in setData; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var fontHelper: ResourceDownloader

    lateinit var activity: BaseActivity

    @Inject
    lateinit var mGson: Gson

    var callback: FontPanelCallback? = null

    val mAdapter: FontAdapter by lazy { FontAdapter(mGson) }

    init {
        // Injection is skipped in the layout preview, and the injected flag keeps it from running
        // twice.
        if (!isInEditMode) {
            if (!injected) {
                injected = true
                (generatedComponent() as FontsViewInjector).injectFonts(this)
            }
        }
        val root = LayoutInflater.from(context).inflate(R.layout.text_fonts, this, false)
        addView(root)
        val recyclerView = ViewBindings.findChildViewById<RecyclerView>(root, R.id.text_recycler)
            ?: throw NullPointerException(
                "Missing required view with ID: " + root.resources.getResourceName(R.id.text_recycler)
            )
        recyclerView.layoutManager = LinearLayoutManager(context)
        // First read of mAdapter, which creates the FontAdapter with the Gson injected just above.
        recyclerView.adapter = mAdapter
        mAdapter.listener = FontSelectedHandler(this, context)
        // A chosen font's material goes to the text panel.
        mAdapter.callback = { callback?.onMaterialSelected(it) }
    }


    fun setData(
        activity: BaseActivity,
        fontHelper: ResourceDownloader,
        fonts: List<TextFontType>,
        t: FontPanelCallback
    ) {
        this.activity = activity
        this.fontHelper = fontHelper
        val list = arrayListOf<ChooseBean<TextFontType>>().apply {
            // The default entry always sits at index 0, so every given font shifts by one:
            // fonts[n] is at position n+1.
            this.add(ChooseBean(TextFontType(0, "", "", "", "")))
            this.addAll(fonts.map { ChooseBean(it) })
        }
        mAdapter.replaceAll(list)
        if (mAdapter.items.size > 0) {
            mAdapter.items[0].isChoose = !mAdapter.items[0].isChoose
            mAdapter.notifyItemChanged(0)
            mAdapter.selectedPosition = 0
        }
        callback = t
    }

    fun selectFont(stickerBean: StickerBean) {
        // Ids are compared as strings. A material id of "0" matches the default entry, and no
        // match leaves the selection unchanged.
        for (index in 0 until mAdapter.items.size) {
            // The sticker's material id is the font's id.
            if (mAdapter.items[index].data.id.toString() == stickerBean.material.id) {
                mAdapter.selectFont(index)
                break
            }
        }
    }

    /**
     * The chosen font's family id and name; the built-in default (or no choice) gives empty ones.
     */
    fun getCurrentFont(): Pair<String, String> {
        // getOrNull returns null when selectedPosition falls outside the list, which gives two
        // empty strings.
        val font = mAdapter.items.getOrNull(mAdapter.selectedPosition)?.data
        return (font?.familyId ?: "") to (font?.familyName ?: "")
    }
}
