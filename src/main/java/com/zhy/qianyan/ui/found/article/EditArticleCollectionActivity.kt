/*
 * Creates a new article collection or edits an existing one, switched by the "is_edit_mode" extra,
 * with "article_info" prefilling the cover, name, description, price type and pay count. The cover
 * picker, the tag picker and the price list write their results into this activity's public fields
 * (coverUrl, selectedTag, payNum). The submit button reads those fields, checks the name and the
 * tag, then starts the edit or create request in the view model's scope.
 */
package com.zhy.qianyan.ui.found.article

import app.article.adapter.ChooseAdapter
import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.Toast
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import app.article.collection.CollectionEditObserver
import app.article.collection.PriceChooseHandler
import app.article.collection.TagPickerClickListener
import com.zhy.qianyan.core.data.bean.ChooseBean
import app.article.collection.MineArticleCollectionViewModel
import app.article.collection.chooseCover
import app.article.collection.createArticleCollectionCoroutine
import app.article.collection.editArticleCollectionCoroutine
import app.article.collection.fetchArticleList
import app.flags.PermissionRequester
import com.didi.drouter.annotation.Router
import com.google.android.flexbox.AlignItems
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayoutManager
import com.zhy.qianyan.R
import com.zhy.qianyan.core.data.model.ArticleInfo
import com.zhy.qianyan.core.data.model.ArticleTag
import dagger.hilt.android.AndroidEntryPoint
import app.ui.binding.EditArticleCollectionBinding
import kotlinx.coroutines.launch

@Router(scheme = "qianyan", host = "app", path = "/app/edit_article")
@AndroidEntryPoint
class EditArticleCollectionActivity : Hilt_EditArticleCollectionActivity() {

	// Read only by the helpers that the build generated for this screen.
	companion object {
		const val ZERO = 0
	}
	lateinit var mBinding: EditArticleCollectionBinding

	val viewModel by viewModels<MineArticleCollectionViewModel>()

	val tagAdapter by lazy { ChooseAdapter() }

	/**
	 * Stays null until onTagSelected runs; with no tag, submit sends tag id 0.
	 */
	var selectedTag: ArticleTag? = null

	/**
	 * When true, articleInfo must be non-null, because the edit branch of submit reads
	 * articleInfo!!.collId.
	 */
	var isEditMode: Boolean = false

	var articleInfo: ArticleInfo? = null

	/**
	 * Stays empty for a new collection until a cropped cover is set, and is sent as it is.
	 */
	var coverUrl: String = ""

	// 标签数据
	val tags = ArrayList<ArticleTag>()

	// 收费人数
	var payNum = -1

	// 自定义价格的上限
	@JvmField
	val maxNumber = 199

	// 收费类型
	var payType = 0

	/**
	 * Compared against String.length, which counts UTF-16 chars: a 199-char name passes and a
	 * 200-char name is rejected.
	 */
	private val MAX_ARTICLE_NAME_LENGTH = 199

	/**
	 * Only records the choice and shows its name; the tags list is left unchanged.
	 */
	fun onTagSelected(tag: ArticleTag) {
		selectedTag = tag
		mBinding.tagText.text = tag.name
	}

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		mBinding = EditArticleCollectionBinding.inflate(layoutInflater)
		setContentView(mBinding.root)
		// A missing extra means create mode, so the submit button shows the save label.
		isEditMode = intent.getBooleanExtra("is_edit_mode", false)
		// Null in create mode, so the block below is skipped and payNum -1, payType 0 and the
		// empty coverUrl stay as sent values.
		articleInfo = intent.getParcelableExtra("article_info")

		// 设置标题栏
		mBinding.titleBar.setTitle(R.string.edit_article_collection)
		mBinding.titleBar.setListeners(backListener = {
			finish()
		})

		// 传递文集信息到界面中
		articleInfo?.let { info ->
			payNum = info.payNum
			// The price list below edits payNum. payType is sent back exactly as read from
			// articleInfo, or as the config's price type for a new collection.
			payType = info.payType
			coverUrl = info.coverUrl
			mBinding.coverView.setCover(coverUrl)
			mBinding.nameEdit.setText(info.name)
			mBinding.descEdit.setText(info.desc)
		}

		// 设置封面点击事件
		mBinding.coverView.setOnEditCoverListener {
			// The picked picture is cropped first; CoverCropResultCallback then sets coverUrl.
			PermissionRequester.requestPermissions(this, 1, false, false) { path ->
				lifecycleScope.launchWhenStarted { chooseCover(arrayOf(path)) }
			}
		}

		// "完毕"键时自动隐藏键盘
		val nameEdit = mBinding.nameEdit
		// Returning true consumes the action, so with NEXT the keyboard is hidden instead of focus
		// moving on to the description.
		nameEdit.setOnEditorActionListener { _, actionId, _ ->
			if (actionId == EditorInfo.IME_ACTION_DONE || actionId == EditorInfo.IME_ACTION_NEXT) {
				val imm = nameEdit.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
				imm.hideSoftInputFromWindow(nameEdit.windowToken, 0)
				true
			} else {
				false
			}
		}
		val descEdit = mBinding.descEdit
		// Only DONE is handled here; other actions return false and keep their default behaviour.
		descEdit.setOnEditorActionListener { _, actionId, _ ->
			if (actionId == EditorInfo.IME_ACTION_DONE) {
				val imm = descEdit.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
				imm.hideSoftInputFromWindow(descEdit.windowToken, 0)
				true
			} else {
				false
			}
		}

		// Tapping the tag text opens the tag picker.
		mBinding.tagText.setOnClickListener(TagPickerClickListener(this, 0))

		// 设置标签
		mBinding.recyclerView.layoutManager = FlexboxLayoutManager(this).apply {
			flexDirection = FlexDirection.ROW
			flexWrap = FlexWrap.WRAP
			alignItems = AlignItems.FLEX_START
		}
		mBinding.recyclerView.adapter = tagAdapter
		// A price is taken as it is; the last one opens the sheet for a price of one's own.
		tagAdapter.itemClickListener = PriceChooseHandler(this) as (View, Int, ChooseBean<Int>) -> Unit

		// 设置提交按钮
		mBinding.submit.setText(if (isEditMode) R.string.alter_article else R.string.save)
		mBinding.submit.setOnClickListener {
			val name = mBinding.nameEdit.text.toString()
			// Checks run in order and only the first failure is shown, so a name of only spaces is
			// reported as empty before any length or tag check.
			if (name.isBlank()) {
				Toast.makeText(this, "文集名没有填写呀", Toast.LENGTH_SHORT).show()
			} else if (name.length > MAX_ARTICLE_NAME_LENGTH) {
				Toast.makeText(this, "文集名太长啦，长度不要超过${MAX_ARTICLE_NAME_LENGTH}字", Toast.LENGTH_SHORT).show()
			} else if (selectedTag == null && tags.isNotEmpty()) {
				Toast.makeText(this, "给文集选择一个标签吧", Toast.LENGTH_SHORT).show()
			} else if (isEditMode) {
				// The request runs in the view model's scope, so rotating the screen does not
				// cancel it.
				viewModel.viewModelScope.launch {
					viewModel.editArticleCollectionCoroutine(
						coverUrl,
						articleInfo!!.collId,
						name,
						mBinding.descEdit.text.toString(),
						selectedTag?.tagId ?: 0,
						payType,
						payNum
					)
				}
			} else {
				viewModel.viewModelScope.launch {
					viewModel.createArticleCollectionCoroutine(
						coverUrl,
						name,
						mBinding.descEdit.text.toString(),
						selectedTag?.tagId ?: 0,
						payType,
						payNum
					)
				}
			}
		}

		// The config fills the tags and the price list; a create opens the new collection's page
		// list and an edit closes the screen.
		viewModel.stateLiveData.observe(this) { CollectionEditObserver(0, this).invoke(it) }

		// Runs on every onCreate, so a recreated activity loads its data again.
		viewModel.viewModelScope.launch {
			viewModel.fetchArticleList()
		}
	}
}
