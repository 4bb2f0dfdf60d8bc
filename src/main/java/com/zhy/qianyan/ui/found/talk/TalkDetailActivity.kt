package com.zhy.qianyan.ui.found.talk

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import app.AppViewModel
import app.comment.CommentViewModel
import app.diary.FunctionObserver
import app.diary.adapter.DiaryListAdapter
import app.paging.TalkDiaryPagingSource
import app.talk.AdapterFactory
import app.talk.AppBarOffsetListener
import app.talk.EmptyAdapterFactory
import app.talk.ScrapListener
import app.talk.ShareClickListener
import app.talk.SwitchAdapterHandler
import app.talk.TalkActionClickListener
import app.talk.TalkClickListener
import app.talk.TalkDetailStateObserver
import app.talk.TalkDetailViewModel
import app.talk.TalkOwnerClickListener
import app.talk.TalkUiHandler
import app.talk.UserIdProvider
import app.talk.getTalkDetail
import app.talk.showDiary
import app.data.continuation.deleteTalkFocus
import app.data.continuation.talkFocusSuspend
import app.signing.WithContextHelper
import app.signing.resolveImageUrl
import app.toast.ToastUtils
import app.ui.binding.TalkDetailBinding
import coil.load
import com.didi.drouter.router.RouterCallback
import converters.date.Result2
import com.zhy.qianyan.R
import com.zhy.qianyan.core.data.model.TalkInfo
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import ui.comment.CommentAdapter

/**
 * A talk's page: loads the talk named by the "talk" or "talk_id" extra and shows it with its
 * diaries; a failed load offers a retry (FollowClickListener).
 */
@AndroidEntryPoint
class TalkDetailActivity : Hilt_TalkDetailActivity() {
    @Inject
    lateinit var appViewModel: AppViewModel

    @JvmField
    var binding: TalkDetailBinding? = null

    val viewModel by viewModels<TalkDetailViewModel>()

    val commentViewModel by viewModels<CommentViewModel>()

    /** The id to load while no talk has loaded yet. */
    @JvmField
    var talkId = 0

    /** The talk shown, once loaded. */
    @JvmField
    val talkLiveData = MutableLiveData<TalkInfo>()

    /** The list: the talk's diaries with their footer, added before commentSection and removed by
     * SwitchAdapterHandler. */
    @Suppress("UNCHECKED_CAST")
    val concatAdapter by lazy(EmptyAdapterFactory() as () -> ConcatAdapter)

    /** The part of the list after the diaries, the list's first part until they load. */
    @Suppress("UNCHECKED_CAST")
    val commentSection by lazy(UserIdProvider(1) as () -> ConcatAdapter)

    /** The signed-in user's id, or null. */
    @JvmField
    @Suppress("UNCHECKED_CAST")
    val currentUserId = lazy(UserIdProvider(0) as () -> Int?)

    /** The app bar's offset: 0 while fully expanded; pull-to-refresh only then. */
    @JvmField
    var verticalOffset = 0

    /** Whether a page of comments held any that CommentFilter set aside. */
    @JvmField
    var hasFilter = false

    /** Whether this activity has set up its list for a talk. */
    private var listBound = false

    /** Handed back to the opener: the talk's new comment count ("commentNum"). */
    val resultIntent = Intent()

    /** The talk's diaries. */
    @Suppress("UNCHECKED_CAST")
    val footerHelper by lazy(AdapterFactory(0, this) as () -> DiaryListAdapter)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = TalkDetailBinding.inflate(layoutInflater)
        this.binding = binding
        setContentView(binding.root)
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        concatAdapter.addAdapter(commentSection)
        binding.recyclerView.adapter = concatAdapter
        binding.backButton.setOnClickListener { ScrapListener(0, this).invoke(it) }
        val talk = intent.getParcelableExtra<TalkInfo>("talk")
        talkId = talk?.talkId ?: intent.getIntExtra("talk_id", 0)
        // the talk's comments: comment type 5, the talk's id
        commentViewModel.userId = 5
        commentViewModel.diaryId = talkId
        viewModel.talkLiveData.observe(this, FunctionObserver(TalkUiHandler(0, this)))
        if (talk != null) bindTalkInfo(talk)
        viewModel.viewModelScope.launch { viewModel.getTalkDetail(talkId) }
        lifecycleScope.launch { showDiary() }
    }

    /** Follows the talk, or unfollows it when already followed, and shows the new state. */
    suspend fun focusTalk(talkInfo: TalkInfo) {
        val store = viewModel.talkRepository.store
        val result = if (talkInfo.myFocus != 0) {
            WithContextHelper.safeApiCall { store.deleteTalkFocus(talkInfo.talkId) }
        } else {
            WithContextHelper.safeApiCall { talkFocusSuspend(talkInfo.talkId, store) }
        }
        when (result) {
            is Result2.Success -> {
                talkInfo.myFocus = if (talkInfo.myFocus == 0) 1 else 0
                bindTalkInfo(talkInfo)
            }
            is Result2.Error -> ToastUtils.showToast(this, result.errorMessage)
        }
    }

    fun bindTalkInfo(talkInfo: TalkInfo) {
        val started = listBound
        listBound = true
        viewModel.talk = talkInfo
        talkLiveData.value = talkInfo
        val binding = binding!!
        binding.nameText.text = "#${talkInfo.name}#"
        binding.contentText.text = talkInfo.content
        binding.talkIcon.load(resolveImageUrl(talkInfo.iconUrl)) { error(R.drawable.icon_talk) }
        binding.talkIcon.setOnClickListener(TalkClickListener(0, talkInfo))
        binding.focusText.setText(if (talkInfo.myFocus != 0) R.string.button_cancel_focus else R.string.button_focus)
        binding.focusText.setOnClickListener(TalkOwnerClickListener(this, 0, talkInfo))
        binding.shareButton.setOnClickListener(ShareClickListener(talkInfo, this))
        binding.actionButton.setOnClickListener(TalkActionClickListener(talkInfo, this))
        if (started) return
        binding.appBarLayout.addOnOffsetChangedListener(AppBarOffsetListener(talkInfo, this))
        // the talk's diaries, page by page, from the first talk shown
        val commentAdapter = CommentAdapter(this, commentViewModel, 5, talkInfo.userId, lifecycleScope, true)
        commentSection.addAdapter(commentAdapter)
        commentViewModel.uiState.observe(this, FunctionObserver(TalkDetailStateObserver(this, commentAdapter, talkInfo)))
        val pager = Pager(PagingConfig(10)) { TalkDiaryPagingSource(viewModel.talkRepository, talkInfo.talkId, SwitchAdapterHandler(talkInfo, this)) }
        lifecycleScope.launch { pager.flow.collectLatest { footerHelper.submitData(it) } }
    }

    /** The editor's answer: the saved talk ("talk") shows in place of the old one. */
    class EditResultCallback(private val activity: TalkDetailActivity) : RouterCallback.ActivityCallback() {
        override fun onActivityResult(resultCode: Int, data: Intent?) {
            data?.getParcelableExtra<TalkInfo>("talk")?.let { activity.bindTalkInfo(it) }
        }
    }

    override fun finish() {
        setResult(Activity.RESULT_OK, resultIntent)
        super.finish()
    }
}
