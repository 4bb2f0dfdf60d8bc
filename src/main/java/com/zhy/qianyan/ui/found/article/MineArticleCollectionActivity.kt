package com.zhy.qianyan.ui.found.article

import app.article.adapter.ArticleCollectionAdapter
import app.article.adapter.ArticleManageAdapter
import app.article.adapter.CollectionHeaderAdapter
import app.article.adapter.DraftHeaderAdapter
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.GridLayoutManager
import app.article.collection.ArticleTabViewModel
import app.article.collection.DialogResultHandler
import app.article.collection.ResultHandler
import app.article.collection.UiActionHandler
import app.article.collection.MineArticleCollectionViewModel
import app.article.collection.CollectionArticleOpener
import app.article.collection.CollectionDeleteConfirmer
import app.article.collection.fetchDraftList
import app.signing.RequestSigner
import app.toast.showToast
import com.didi.drouter.router.Request
import app.paging2.LoadStateFooterAdapter
import com.didi.drouter.annotation.Router
import com.didi.drouter.api.DRouter
import com.zhy.qianyan.R
import dagger.hilt.android.AndroidEntryPoint
import app.ui.binding.MineArticleCollectionBinding
import kotlinx.coroutines.launch
import app.flags.GridSpanSizeLookup

// 编辑我的文集
@Router(scheme = "qianyan", host = "app", path = "/app/mine_article")
@AndroidEntryPoint
class MineArticleCollectionActivity : Hilt_MineArticleCollectionActivity() {

	// Read only by the helpers that the build generated for this screen.
	companion object {
		const val DEFAULT_VALUE = 0
	}
	lateinit var mBinding: MineArticleCollectionBinding

	val viewModel by viewModels<MineArticleCollectionViewModel>()

	private val articleTabViewModel by viewModels<ArticleTabViewModel>()

	/** 草稿箱数据。 */
	val draftHeaderAdapter by lazy { CollectionHeaderAdapter() }

	/** 草稿箱文章列表。 */
	val articleAdapter by lazy { ArticleManageAdapter() }

	/** 已有的文集列表。 */
	private val collectionHeaderAdapter by lazy { DraftHeaderAdapter() }

	/** 已有文集的文章数据。 */
	val footerAdapter by lazy { ArticleCollectionAdapter() }

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		mBinding = MineArticleCollectionBinding.inflate(layoutInflater)
		setContentView(mBinding.root)
		mBinding.titleBar.setTitle("我的文集")
		mBinding.titleBar.setListeners(backListener = {
			finish()
		})
		// The order of these adapters is relied on by the span lookup below. Drafts and headers
		// come first, and paged collections come last.
		val concatAdapter = ConcatAdapter(
			draftHeaderAdapter,
			articleAdapter,
			collectionHeaderAdapter,
			footerAdapter.withLoadStateFooter(LoadStateFooterAdapter(onRetry = { footerAdapter.retry() }))
		)
		// The drafts header's edit toggle shows or hides the drafts' delete icons.
		collectionHeaderAdapter.onToggleListener = { DialogResultHandler(0, this).invoke(it) }
		// A draft opens its page list; the drafts reload when it comes back changed.
		articleAdapter.itemClickListener = { view, position, data -> CollectionArticleOpener(this).invoke(view, position, data) }
		// The delete icon asks first, then deletes the draft. The list updates through the next
		// stateLiveData state.
		articleAdapter.itemClickListener2 = { position, article -> CollectionDeleteConfirmer(this).invoke(position, article) }
		footerAdapter.adapterTag = { info ->
			val intent = Intent(this, EditArticleCollectionActivity::class.java)
			intent.putExtra("is_edit_mode", true)
			intent.putExtra("article_info", info)
			startActivity(intent)
		}
		mBinding.recyclerView.layoutManager = GridLayoutManager(this, 2).apply {
			// The two headers and every draft fill a whole row of 2 spans. Collections and the
			// load-state footer take 1 span each, so two fit per row. For example, 1 header + 3
			// drafts + 1 header = 5, so positions 0–4 span 2 and position 5 onward span 1.
			spanSizeLookup = GridSpanSizeLookup(2) { position ->
				if (position < draftHeaderAdapter.itemCount + articleAdapter.itemCount + collectionHeaderAdapter.itemCount) 2 else 1
			}
		}
		mBinding.recyclerView.adapter = concatAdapter
		mBinding.addButton.setOnClickListener {
			val intent = Intent(this, EditArticleCollectionActivity::class.java)
			intent.putExtra("is_edit_mode", false)
			startActivity(intent)
		}
		// Every state hides the progress bar. The list becomes visible again once the drafts arrive,
		// so that the published collections below them show whether there are drafts or not; drafts
		// hide the hint, which the collections' count shows when neither is listed.
		viewModel.stateLiveData.observe(this) { state ->
			mBinding.progressBar.visibility = View.GONE
			state.getArticleDraftListSuccess?.getContentIfNotHandled()?.let { list ->
				articleAdapter.replaceAll(list)
				collectionHeaderAdapter.draftCount = list.size
				collectionHeaderAdapter.notifyDataSetChanged()
				if (list.isNotEmpty()) {
					mBinding.hintView.visibility = View.GONE
				}
				mBinding.recyclerView.visibility = View.VISIBLE
			}
			state.deleteArticleCollectionSuccess?.getContentIfNotHandled()?.let { position ->
				articleAdapter.removeAt(position)
				collectionHeaderAdapter.draftCount = articleAdapter.itemCount
				collectionHeaderAdapter.notifyDataSetChanged()
			}
			state.deleteArticleCollectionError?.getContentIfNotHandled()?.let { showToast(it) }
		}
		// The user's published collections page in below the drafts; the count heads them.
		articleTabViewModel.pagingFlow(-2, RequestSigner.currentAccount?.userId ?: 0) { ResultHandler(0, this).invoke(it) }.observe(this) { UiActionHandler(0, this).invoke(it) }
		refreshArticles()
	}

	/**
	 * Hides both the list and the hint until the next state arrives, so stale drafts are not shown
	 * while loading.
	 */
	fun refreshArticles() {
		mBinding.progressBar.visibility = View.VISIBLE
		mBinding.recyclerView.visibility = View.GONE
		mBinding.hintView.visibility = View.GONE
		viewModel.viewModelScope.launch {
			viewModel.fetchDraftList()
		}
	}
}
