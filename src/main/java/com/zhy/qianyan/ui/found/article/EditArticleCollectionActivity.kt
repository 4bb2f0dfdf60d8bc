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
import androidx.lifecycle.viewModelScope
import app.article.collection.MineArticleCollectionViewModel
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
	lateinit var mBinding: EditArticleCollectionBinding

	private val viewModel by viewModels<MineArticleCollectionViewModel>()

	private val tagAdapter by lazy { ChooseAdapter() }

	private var selectedTag: ArticleTag? = null

	private var isEditMode: Boolean = false

	private var articleInfo: ArticleInfo? = null

	var coverUrl: String = ""

	// 标签数据
	private val tags = ArrayList<ArticleTag>()

	// 收费人数
	private var payNum = -1

	// 收费类型
	private var payType = 0

	private val MAX_ARTICLE_NAME_LENGTH = 199

	fun onTagSelected(tag: ArticleTag) {
		selectedTag = tag
		mBinding.tagText.text = tag.name
	}

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		mBinding = EditArticleCollectionBinding.inflate(layoutInflater)
		setContentView(mBinding.root)
		// Both extras are optional. Without them the screen starts in create mode with no
		// articleInfo.
		isEditMode = intent.getBooleanExtra("is_edit_mode", false)
		articleInfo = intent.getParcelableExtra("article_info")

		// 设置标题栏
		mBinding.titleBar.setTitle(R.string.edit_article_collection)
		mBinding.titleBar.setListeners(backListener = {
			finish()
		})

		// 传递文集信息到界面中
		articleInfo?.let { info ->
			payNum = info.payNum
			// No control on this screen edits the pay fields. They are sent back exactly as read
			// from articleInfo, or stay -1 and 0 when there is none.
			payType = info.payType
			coverUrl = info.coverUrl
			// The cover is kept in coverUrl, not read back from the view, so submit always sends
			// the latest URL picked in the dialog.
			mBinding.coverView.setCover(coverUrl)
			mBinding.nameEdit.setText(info.name)
			mBinding.descEdit.setText(info.desc)
		}

		// 设置封面点击事件
		mBinding.coverView.setOnEditCoverListener { _ ->
			PhotoUrlSelectDialog(back = { url: String ->
				coverUrl = url
				mBinding.coverView.setCover(url)
			}).show(supportFragmentManager, null)
		}

		// "完毕"键时自动隐藏键盘
		val nameEdit = mBinding.nameEdit
		// On the name field both Done and Next hide the keyboard and consume the action. On the
		// description field only Done does.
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
		descEdit.setOnEditorActionListener { _, actionId, _ ->
			if (actionId == EditorInfo.IME_ACTION_DONE) {
				val imm = descEdit.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
				imm.hideSoftInputFromWindow(descEdit.windowToken, 0)
				true
			} else {
				false
			}
		}

		// Tapping the tag text toggles the tag list between shown and hidden. Choosing a tag does
		// not collapse it.
		mBinding.tagText.setOnClickListener {
			mBinding.recyclerView.visibility =
				if (mBinding.recyclerView.visibility == View.VISIBLE) View.GONE else View.VISIBLE
		}

		// 设置标签
		mBinding.recyclerView.layoutManager = FlexboxLayoutManager(this).apply {
			flexDirection = FlexDirection.ROW
			flexWrap = FlexWrap.WRAP
			alignItems = AlignItems.FLEX_START
		}
		mBinding.recyclerView.adapter = tagAdapter
		tagAdapter.onItemClickListener = { tag ->
			onTagSelected(tag)
		}

		// 设置提交按钮
		mBinding.submit.setText(if (isEditMode) R.string.alter_article else R.string.save)
		mBinding.submit.setOnClickListener {
			val name = mBinding.nameEdit.text.toString()
			// A name of only whitespace is rejected, but a valid name is sent untrimmed.
			if (name.isBlank()) {
				Toast.makeText(this, "文集名没有填写呀", Toast.LENGTH_SHORT).show()
			} else if (name.length > MAX_ARTICLE_NAME_LENGTH) {
				// The limit is on UTF-16 length: 199 characters pass and 200 are rejected.
				Toast.makeText(this, "文集名太长啦，长度不要超过${MAX_ARTICLE_NAME_LENGTH}字", Toast.LENGTH_SHORT).show()
			} else if (selectedTag == null && tags.isNotEmpty()) {
				// A tag is required only after a non-empty tag list has loaded. If the list is
				// empty or not yet loaded, submit goes ahead with a null tag.
				Toast.makeText(this, "给文集选择一个标签吧", Toast.LENGTH_SHORT).show()
			} else if (isEditMode) {
				viewModel.alterArticle(
					articleInfo,
					name,
					mBinding.descEdit.text.toString(),
					coverUrl,
					selectedTag,
					payType,
					payNum
				)
			} else {
				viewModel.publishArticle(
					name,
					mBinding.descEdit.text.toString(),
					coverUrl,
					selectedTag,
					payType,
					payNum
				)
			}
		}

		// Tags are copied into the tags field because the submit check reads it. A state with a
		// null tagList keeps the previous tags.
		viewModel.articleLiveData.observe(this) { state ->
			state.tagList?.let { list ->
				tags.clear()
				tags.addAll(list)
				tagAdapter.setData(tags)
			}
			// Any state with isSaved closes the screen, whether it came from publishing or
			// altering.
			if (state.isSaved) {
				finish()
			}
		}

		viewModel.viewModelScope.launch {
			viewModel.fetchArticleTagList()
		}
	}
}
