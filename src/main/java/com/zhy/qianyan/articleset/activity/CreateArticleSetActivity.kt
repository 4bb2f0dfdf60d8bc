/*
 * Lets the user fill in a new article set or edit an existing one passed in the "articleData"
 * extra, then submits it through ArticleSetModel. initView fills the form in edit mode before any
 * server config exists. initData then requests the create config, and its observer in startObserve
 * loads the tags, the price presets and the maximum price, and reconciles the saved edit values
 * against them. The chosen price lives in jellyPrice, which the preset grid, the custom price
 * field's touch and text listeners, and next() all share. A cover goes from the gallery picker
 * through ImageCropActivity into coverUrl and mMedia, and a successful create or edit response
 * closes the screen.
 */
package com.zhy.qianyan.articleset.activity

import app.flags.ImageLoaderEngine
import android.app.Activity
import android.content.Intent
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View

import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager

import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureConfig
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.entity.LocalMedia
import com.zhy.qianyan.R
import com.zhy.qianyan.activity.BaseVMActivity
import com.zhy.qianyan.adapter.BaseAdapterKt
import com.zhy.qianyan.articleset.adapter.ArticleTagAdapter
import com.zhy.qianyan.articleset.adapter.JellyAdapter
import com.zhy.qianyan.articleset.data.ArticleData
import com.zhy.qianyan.articleset.data.CreateConfigData
import com.zhy.qianyan.articleset.data.JellyPrice
import com.zhy.qianyan.articleset.data.TagData
import com.zhy.qianyan.articleset.viewmodel.ArticleSetModel
import com.zhy.qianyan.scrap.activity.ImageCropActivity
import com.zhy.qianyan.view.cropper.CropImageView
import com.zhy.qianyan.utils.KeyBoardUtils
import com.zhy.qianyan.utils.MobClickAgentUtil
import com.zhy.qianyan.utils.StringUtils
import com.zhy.qianyan.utils.SystemUtil
import com.zhy.qianyan.utils.ToastUtil
import com.zhy.qianyan.utils.image.GlideImageLoader
import com.zhy.qianyan.utils.livedatabus.LiveDataBus
import com.zhy.qianyan.view.CustomDialog
import com.zhy.qianyan.view.CustomTitleBar
import android.widget.ScrollView
import android.widget.ImageView
import android.widget.EditText
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView


class CreateArticleSetActivity : BaseVMActivity<ArticleSetModel>() {
    /**
     * Each of these getters calls findViewById on every access rather than caching the view.
     */
    private val titleBar: CustomTitleBar get() = findViewById(R.id.titleBar)
    private val mScrollView: ScrollView get() = findViewById(R.id.mScrollView)
    private val ivCover: ImageView get() = findViewById(R.id.ivCover)
    private val edtName: EditText get() = findViewById(R.id.edtName)
    private val edtDesc: EditText get() = findViewById(R.id.edtDesc)
    private val tvDescCounter: TextView get() = findViewById(R.id.tvDescCounter)
    private val clTag: ConstraintLayout get() = findViewById(R.id.clTag)
    private val tvTag: TextView get() = findViewById(R.id.tvTag)
    private val ivTagArrow: ImageView get() = findViewById(R.id.ivTagArrow)
    private val rvTag: RecyclerView get() = findViewById(R.id.rvTag)
    private val edtJellyBean: EditText get() = findViewById(R.id.edtJellyBean)
    private val tvPriceTip: TextView get() = findViewById(R.id.tvPriceTip)
    private val ivAdSwitch: ImageView get() = findViewById(R.id.ivAdSwitch)
    private val mRecyclerView: RecyclerView get() = findViewById(R.id.mRecyclerView)


    private lateinit var mArticleTagAdapter: ArticleTagAdapter

    /**
     * Stays null until the config observer picks a default tag; next() refuses to submit while it
     * is null.
     */
    private var selectTag: TagData? = null

    /**
     * 0 means ad recommendation off and 1 means on; it drives the switch icon and is sent with
     * both create and edit requests.
     */
    var isAdvert = 0
    /**
     * Only edit mode assigns this, from the saved article, and only the create request sends it,
     * so a new set always sends 0.
     */
    private var payType = 0
    /**
     * -1 is the "no price chosen" marker that next() rejects; clearing the custom price field
     * resets it to -1.
     */
    private var jellyPrice = -1

    private var priceList = mutableListOf<JellyPrice>()
    private var tags = mutableListOf<TagData>()

    /**
     * Default cap until the config observer replaces it with maxNum; custom prices above it are
     * clamped down in the price text watcher.
     */
    private var maxPrice = 999

    /**
     * Must be non-empty for next() to submit. In create mode it is preset from the config's
     * cover_url, in edit mode it comes from the article, and in both modes a cropped image path
     * replaces it.
     */
    private var coverUrl = ""
    private var iconUrl = ""

    /**
     * The gallery item picked for the cover, whose path is later replaced by the cropped file; it
     * stays null if the user never picks an image and is passed to both submit calls.
     */
    private var mMedia: LocalMedia? = null

    /**
     * Set only when the "articleData" extra is present; mArticleData is initialized only in that
     * case, so every read of it must sit behind this flag or the lateinit access throws.
     */
    private var isEditMode = false

    private lateinit var mArticleData: ArticleData

    override fun providerVMClass() = ArticleSetModel::class.java

    private lateinit var mCreateConfigData: CreateConfigData

    /**
     * Both adapters are lateinit, so they must exist before initView attaches them and setListener
     * registers their click listeners.
     */
    override fun initOperate() {
        mAdapter = JellyAdapter(this)
        mArticleTagAdapter = ArticleTagAdapter(this)
    }

    private lateinit var mAdapter: JellyAdapter

    /**
     * Picks the analytics event id by mode; the price, ad switch and next-button events all report
     * under this key.
     */
    fun getMKey() = if (isEditMode) "655" else "658"

    override fun initView() {
        titleBar.setTitle("创建文集")
        titleBar.setMenuName("下一步")
        titleBar.setMenuNameColor(R.color.text_color3)
        mRecyclerView.setHasFixedSize(true)
        // Preset prices are shown in a three-column grid.
        mRecyclerView.layoutManager = GridLayoutManager(this@CreateArticleSetActivity, 3)
        mRecyclerView.adapter = mAdapter

        rvTag.layoutManager = LinearLayoutManager(this)
        rvTag.adapter = mArticleTagAdapter

        // Edit mode copies the saved article into the form and the state fields before the config
        // arrives; the config observer later matches its price and tag against the loaded lists.
        if (intent.hasExtra("articleData")) {
            isEditMode = true
            // The cast throws if the extra is present but is not an ArticleData.
            mArticleData = intent.getSerializableExtra("articleData") as ArticleData
            edtDesc.setText(mArticleData.descn)
            payType = mArticleData.pay_type
            jellyPrice = mArticleData.pay_num
            coverUrl = mArticleData.cover_url
            iconUrl = mArticleData.icon_url
            // The preview shows the article's icon_url, while coverUrl holds its cover_url.
            GlideImageLoader.loadImage(ivCover, iconUrl, true)
            edtName.setText(mArticleData.name)
            // Places the cursor after the last character of the prefilled name.
            edtName.setSelection(mArticleData.name.length)

            isAdvert = mArticleData.is_advert

            if (isAdvert == 0) {
                ivAdSwitch.setImageResource(R.mipmap.switch_off_icon)
            } else {
                ivAdSwitch.setImageResource(R.mipmap.switch_on_icon)
            }

            titleBar.setTitle("编辑文集")
            titleBar.setMenuName("保存")
        }
    }

    override fun initData() {
        // Either the config observer or the exception observer dismisses this dialog.
        showDialogLoading()
        mViewModel.createConfig()
    }

    override fun setListener() {
        mArticleTagAdapter.setOnClickListener(object : BaseAdapterKt.OnClickListener {
            override fun onClick(view: View, position: Int) {
                MobClickAgentUtil.onEvent(this@CreateArticleSetActivity, "704", "选择文集标签")
                // The position indexes the tags list that the config observer replaced, which is
                // the same list the tag adapter was given.
                selectTag = tags!![position]
                tvTag.text = selectTag?.name
                hideTagView()
            }
        })

        mAdapter.setOnClickListener(object : BaseAdapterKt.OnClickListener {
            override fun onClick(view: View, position: Int) {
                MobClickAgentUtil.onEvent(this@CreateArticleSetActivity, "704", "选择付费价格")

                // Picking a preset makes the custom field look inactive again: the keyboard
                // closes, the background and text color revert and the cursor is hidden.
                KeyBoardUtils.closeKeyboard(this@CreateArticleSetActivity, edtJellyBean)
                edtJellyBean.setBackgroundResource(R.drawable.shape_articleset_edit_bg)
                edtJellyBean.isCursorVisible = false
                edtJellyBean.setTextColor(ContextCompat.getColor(this@CreateArticleSetActivity, R.color.text_color5))

                jellyPrice = priceList!![position].value

                MobClickAgentUtil.onEvent(
                        this@CreateArticleSetActivity, getMKey(), "选择付费-" + jellyPrice + "糖豆"
                )

                // Keeps the grid single-select by clearing every flag before marking the tapped
                // one; the loop variable shadows the jellyPrice field, so the field keeps the
                // value set just above.
                for (jellyPrice in priceList!!) {
                    jellyPrice.select = false
                }
                priceList!![position].select = true
                mAdapter.updateData(priceList)
            }
        })

        titleBar.setOnTitleBarClickListener(object : CustomTitleBar.OnCustomTitleBarClickListener {
            override fun onBackClicked(v: View) {
                finish()
            }

            override fun onSettingClicked(v: View?) {

            }

            override fun onMenuClicked(v: View) {
                next()
            }
        })

        // Any touch on the scroll area hides the keyboard and collapses the tag list; returning
        // false lets the scroll view still handle the touch.
        mScrollView.setOnTouchListener { _, _ ->
            KeyBoardUtils.hideInputMethod(this@CreateArticleSetActivity)
            hideTagView()
            false
        }

        edtDesc.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Shows the current length over 30, e.g. 12 characters gives "12/30"; nothing here
                // stops input past 30.
                tvDescCounter.text =
                    StringBuilder(edtDesc.text.length.toString()).append("/30")
            }

            override fun afterTextChanged(p0: Editable?) {
            }
        })

        ivAdSwitch.setOnClickListener {
            // Turning ads on takes effect at once, while turning them off goes through a
            // confirmation dialog and only changes state on the positive button.
            if (isAdvert == 0) {
                MobClickAgentUtil.onEvent(this@CreateArticleSetActivity, "704", "广告推荐-开启成功")

                MobClickAgentUtil.onEvent(this@CreateArticleSetActivity, getMKey(), "开启广告推荐")

                isAdvert = 1
                ivAdSwitch.setImageResource(R.mipmap.switch_on_icon)
            } else {
                CustomDialog.showDialog(this@CreateArticleSetActivity,
                        StringUtils.getDialogSpannable(getString(R.string.article_close_ad_tip), 8, 12),
                        R.string.article_confirm_close,
                        R.string.article_think_again,
                        object : CustomDialog.DialogListener {
                            override fun onPositiveListener() {
                                MobClickAgentUtil.onEvent(this@CreateArticleSetActivity, "704", "广告关闭-二次提示-确认")
                                MobClickAgentUtil.onEvent(this@CreateArticleSetActivity, "704", "广告推荐-关闭成功")

                                isAdvert = 0
                                ivAdSwitch.setImageResource(R.mipmap.switch_off_icon)
                            }

                            override fun onNegativeListener() {
                                MobClickAgentUtil.onEvent(this@CreateArticleSetActivity, "704", "广告关闭-二次提示-再想想")
                            }
                        }
                )
            }
        }

        // Touching a non-empty custom field makes its number the active price and deselects all
        // presets; an empty field returns early and leaves jellyPrice unchanged.
        edtJellyBean.setOnTouchListener { _, _ ->
            edtJellyBean.isCursorVisible = true

            if (TextUtils.isEmpty(edtJellyBean.text.toString())) {
                return@setOnTouchListener false
            }

            edtJellyBean.setBackgroundResource(R.drawable.shape_pay_button_bg)
            edtJellyBean.setTextColor(ContextCompat.getColor(this@CreateArticleSetActivity, R.color.white))

            for (jellyPrice in priceList!!) {
                jellyPrice.select = false
            }
            mAdapter.updateData(priceList)

            val tempPrice = Integer.valueOf(edtJellyBean.text.toString())
            jellyPrice = tempPrice

            MobClickAgentUtil.onEvent(this@CreateArticleSetActivity, "704", "自定义付费价格")
            MobClickAgentUtil.onEvent(this@CreateArticleSetActivity, getMKey(), "选择付费-自定义价格")

            // Returning false lets the EditText still take focus and place the cursor.
            return@setOnTouchListener false
        }

        edtJellyBean.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Emptying the field restores the inactive look and unsets the price, so next()
                // will ask for a price again.
                if (TextUtils.isEmpty(s)) {
                    edtJellyBean.setBackgroundResource(R.drawable.shape_articleset_edit_bg)
                    edtJellyBean.setTextColor(ContextCompat.getColor(this@CreateArticleSetActivity, R.color.text_color5))
                    jellyPrice = -1
                    return
                }

                edtJellyBean.setBackgroundResource(R.drawable.shape_pay_button_bg)
                edtJellyBean.setTextColor(ContextCompat.getColor(this@CreateArticleSetActivity, R.color.white))

                // Any typed digit takes over from the presets, so all preset flags are cleared.
                for (jellyPrice in priceList!!) {
                    jellyPrice.select = false
                }
                mAdapter.updateData(priceList)

                // Parsing through BigInteger and clamping to Int.MAX_VALUE keeps very long digit
                // strings from overflowing, e.g. "99999999999" becomes 2147483647 and is then cut
                // down by the max check below.
                val tempPrice = s.toString().toBigInteger().min(Int.MAX_VALUE.toBigInteger()).toInt()

                jellyPrice = tempPrice

                // With maxPrice 999, typing "1500" shows the toast and rewrites the text to "999".
                // That setText fires onTextChanged again with 999, which passes this check.
                if (jellyPrice > maxPrice) {
                    ToastUtil.showShort(this@CreateArticleSetActivity, "付费最高可设置$maxPrice")

                    edtJellyBean.setText(maxPrice.toString())
                    // Moves the cursor after the replaced text so typing continues at the end.
                    edtJellyBean.setSelection(edtJellyBean.text.length)

                    jellyPrice = maxPrice
                }
            }

            override fun afterTextChanged(s: Editable?) {
            }

        })

        ivCover.setOnClickListener {
            chooseCover()
        }

        // The header toggles the tag list; each helper returns early when the list is already in
        // the target state.
        clTag.setOnClickListener {
            if (rvTag.visibility == View.VISIBLE) {
                hideTagView()
            } else {
                showTagView()
            }
        }
    }

    private fun showTagView() {
        if (rvTag.visibility == View.VISIBLE) {
            return
        }

        KeyBoardUtils.hideInputMethod(this@CreateArticleSetActivity)
        rvTag.visibility = View.VISIBLE
        // A rotation of 0 marks the expanded list and 180 the collapsed one.
        ivTagArrow.rotation = 0F
    }

    private fun hideTagView() {
        if (rvTag.visibility == View.GONE) {
            return
        }

        rvTag.visibility = View.GONE
        ivTagArrow.rotation = 180F
    }

    /**
     * Opens a single-image gallery picker without camera or GIFs, compressing the image into the
     * cache folder; the pick comes back in onActivityResult under CHOOSE_REQUEST.
     */
    private fun chooseCover() {
        PictureSelector.create(this)
            .openGallery(PictureMimeType.ofImage())//全部.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
            .imageEngine(ImageLoaderEngine.getInstance())
            .theme(R.style.picture_number_style)//主题样式设置 R.style.picture.white.style
            .imageSpanCount(4)// 每行显示个数 int
            .selectionMode(PictureConfig.SINGLE)// 多选 or 单选 PictureConfig.MULTIPLE or PictureConfig.SINGLE
            .previewImage(true)// 是否可预览图片 true or false
            .isCamera(false)// 是否显示拍照按钮 true or false
            .isZoomAnim(true)// 图片列表点击 缩放效果
            .compress(true)// 是否压缩 true or false
            .minSelectNum(1)// 最小选择数量 int
            .compressSavePath(SystemUtil.getCacheFolder())//压缩图片保存地址
            .synOrAsy(false)//同步true或异步false 压缩
            .isGif(false)// 是否显示gif图片 true or false (gif图片不会被压缩)
            .selectionMedia(mutableListOf())
            .minimumCompressSize(50)// 小于50kb的图片不压缩
            .forResult(PictureConfig.CHOOSE_REQUEST)//结果回调onActivityResult code
    }

    private fun next () {
        MobClickAgentUtil.onEvent(this@CreateArticleSetActivity, getMKey(), "下一步")

        // Checks run in order (name, description, cover, tag, price), and the first failure shows
        // a toast and stops the submit; name and description are trimmed only for the check and
        // sent untrimmed.
        if (TextUtils.isEmpty(edtName.text.toString().trim())) {
            ToastUtil.showShort(this@CreateArticleSetActivity, "请记得创建文集名称~")
            return
        }

        if (TextUtils.isEmpty(edtDesc.text.toString().trim())) {
            ToastUtil.showShort(this@CreateArticleSetActivity, "请记得创建文集描述~")
            return
        }

        if (TextUtils.isEmpty(coverUrl)) {
            ToastUtil.showShort(this@CreateArticleSetActivity, "请记得上传文集列表封面~")
            return
        }

        if (selectTag == null) {
            ToastUtil.showShort(this@CreateArticleSetActivity, "请记得设置标签~")
            return
        }

        if (jellyPrice == -1) {
            ToastUtil.showShort(this@CreateArticleSetActivity, "请记得设置付费价格~")
            return
        }

        // The response observers or the exception observer dismiss this dialog.
        showDialogLoading()
        if (isEditMode) {
            MobClickAgentUtil.onEvent(this@CreateArticleSetActivity, "652","编辑详情-提交")
            // The edit request sends the original article and mMedia but neither coverUrl nor
            // payType, so a new cover reaches it only through mMedia.
            mViewModel.editArticleSet(this@CreateArticleSetActivity,
                mArticleData,
                edtName.text.toString(),
                edtDesc.text.toString(),
                selectTag!!.tag_id,
                isAdvert,
                jellyPrice,
                mMedia
            )
        } else {
            // The create request sends coverUrl, which may still be the config's default cover
            // when the user never picked one.
            mViewModel.createArticleSet(this@CreateArticleSetActivity,
                edtName.text.toString(),
                edtDesc.text.toString(),
                coverUrl,
                selectTag!!.tag_id,
                isAdvert,
                payType,
                jellyPrice,
                mMedia
            )
        }
    }

    override fun startObserve() {
        mViewModel.mCreateConfigData.observe(this, Observer {
            mCreateConfigData = it

            tags = mCreateConfigData.tags
            // The first tag is the default selection, so an empty tag list from the config throws
            // here.
            selectTag = tags[0]
            tvTag.text = selectTag?.name

            this@CreateArticleSetActivity.maxPrice = mCreateConfigData.maxNum
            tvPriceTip.text = StringBuilder("*最高可设置").append(maxPrice).append("糖豆")
            val tPriceList = mCreateConfigData.priceList
            // Each configured price value is wrapped in a JellyPrice and appended to the shared
            // priceList that the grid and the listeners read.
            for (price in tPriceList) {
                priceList.add(JellyPrice(price))
            }

            mAdapter.updateData(priceList)
            mArticleTagAdapter.updateData(tags)

            if (isEditMode) {
                // 编辑状态
                var editPrice = false
                // Marks the preset that equals the saved price, e.g. a saved 50 with presets 10,
                // 50, 100 selects the second one; with no match the value goes into the custom
                // field instead.
                for ((index, price) in priceList.withIndex()) {
                    if (jellyPrice == price.value) {
                        priceList[index].select = true
                        editPrice = true
                        break
                    }
                }

                if (!editPrice) {
                    // This setText fires the price text watcher, which clears the preset flags,
                    // styles the field and clamps the value to the maxPrice just loaded.
                    edtJellyBean.setText(jellyPrice.toString())
                    edtJellyBean.setBackgroundResource(R.drawable.shape_pay_button_bg)
                    edtJellyBean.setTextColor(ContextCompat.getColor(this@CreateArticleSetActivity, R.color.white))
                }

                for (tag in tags) {
                    // Replaces the default first tag with the article's saved tag; if no tag id
                    // matches, the first tag stays selected.
                    if (mArticleData.tag_id == tag.tag_id) {
                        selectTag = tag
                        tvTag.text = selectTag?.name
                        break
                    }
                }
            } else {
                // 新建状态
                this.coverUrl = mCreateConfigData.cover_url
                // coverUrl now holds the config's default cover, so a new set passes the cover
                // check in next() without a pick.
                GlideImageLoader.loadImage(ivCover, coverUrl, true)
            }
            hideDialogLoading()
        })
        mViewModel.mException.observe(this, Observer {
            // Errors only dismiss the loading dialog here and leave the form as it is.
            hideDialogLoading()
        })
        mViewModel.mCreateArticleResponse.observe(this, Observer {
            hideDialogLoading()
            // After a create, the list screen opens with the new set's coll_id and event 659, and
            // this screen finishes.
            val intent = Intent(this@CreateArticleSetActivity, ArticleSetListActivity::class.java)
            intent.putExtra("articleId", it.coll_id)
            intent.putExtra("event", 659)
            startActivity(intent)

            finish()
        })
        mViewModel.mEditArticleResponse.observe(this, Observer {
            hideDialogLoading()

            MobClickAgentUtil.onEvent(this@CreateArticleSetActivity, "704", "保存成功")
            MobClickAgentUtil.onEvent(this@CreateArticleSetActivity, "652", "编辑详情-提交成功")
            // Posts the updated article on the "edit_article_set_result" bus channel so observers
            // elsewhere can refresh, then closes.
            LiveDataBus.get().with("edit_article_set_result", ArticleData::class.java).postValue(it)
            finish()
        })
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Choosing a cover takes two results: the gallery pick under CHOOSE_REQUEST starts the
        // crop screen, and its result comes back under request code 1003.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == PictureConfig.CHOOSE_REQUEST) {
                // A null or empty selection leaves the current cover untouched.
                val selectList = PictureSelector.obtainMultipleResult(data) ?: return

                if (selectList.isEmpty()) {
                    return
                }

                mMedia = selectList[0]
                if (mMedia != null) {
                    val intent = Intent(this@CreateArticleSetActivity, ImageCropActivity::class.java)
                    intent.putExtra("object", mMedia!!.path)
                    // The crop screen gets the picked path, a fixed-ratio mode and the values 100
                    // and 160 as its "x" and "y" extras.
                    intent.putExtra("cropMode", CropImageView.CropMode.FIXED_RATIO)
                    intent.putExtra("x", 100)
                    intent.putExtra("y", 160)
                    startActivityForResult(intent, 1003)
                }
            } else if (requestCode == 1003) {
                data?.let {
                    // The cropped file's path becomes the cover and also replaces mMedia's path,
                    // so both submit calls send the cropped image.
                    coverUrl = data.getStringExtra("object")
                    mMedia?.path = coverUrl
                    GlideImageLoader.loadImage(ivCover, coverUrl, true)
                }
            }
        }
    }

    override fun getLayoutId() = R.layout.create_articleset_layout
}
