package com.zhy.qianyan.ui.found.talk

import android.os.Bundle
import androidx.activity.viewModels
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.AppViewModel
import app.comment.CommentViewModel
import app.diary.FunctionObserver
import app.talk.TalkDetailViewModel
import app.talk.TalkUiHandler
import app.talk.getTalkDetail
import app.data.continuation.deleteTalkFocus
import app.data.continuation.talkFocusSuspend
import app.signing.WithContextHelper
import app.toast.ToastUtils
import app.ui.binding.TalkDetailBinding
import converters.date.Result2
import com.zhy.qianyan.core.data.model.TalkInfo
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.launch

/**
 * A talk's page: loads the talk named by the "talk" or "talk_id" extra and shows it; a failed load
 * offers a retry (FollowClickListener).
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

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = TalkDetailBinding.inflate(layoutInflater)
        this.binding = binding
        setContentView(binding.root)
        val talk = intent.getParcelableExtra<TalkInfo>("talk")
        talkId = talk?.talkId ?: intent.getIntExtra("talk_id", 0)
        viewModel.talkLiveData.observe(this, FunctionObserver(TalkUiHandler(0, this)))
        if (talk != null) bindTalkInfo(talk)
        viewModel.viewModelScope.launch { viewModel.getTalkDetail(talkId) }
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
        viewModel.talk = talkInfo
        talkLiveData.value = talkInfo
    }
}
