package com.zhy.qianyan.ui.found.star

import androidx.lifecycle.MutableLiveData

import b.b.a.a.b.r.PostDetailState
import b.b.a.a.f.BaseViewModel
import b.b.a.c.q3.Event
import b.b.a.u0.b.FetchResult
import b.b.a.u0.b.k.StarPostDetailRequest
import app.account2.QianyanRepository
import b.b.a.u0.b.n.StarRepository
import b.b.b.c.SuspendRunner

class StarPostDetailViewModel(
  qianyanRepository: QianyanRepository,
  private val starRepository: StarRepository
) : BaseViewModel(qianyanRepository) {
  val postState = MutableLiveData<PostDetailState>()
  /**
   * Each call replaces the whole state, so arguments left out reset to false or null; the success
   * or error update therefore also clears the loading flag.
   */
  fun updateState(
    isPostLoading: Boolean = false,
    postDetail: Event<Any>? = null,
    postDetailError: Event<Any>? = null
  ) {
    val stateValue = PostDetailState(
      isPostLoading = isPostLoading,
      postDetail = postDetail,
      postDetailError = postDetailError
    )
    // LiveData.setValue must run on the main thread, so callers of this method must too.
    postState.value = stateValue
  }

  suspend fun getStarPostDetail(postId: Int) {
    updateState(isPostLoading = true)
    when (val postDetailRst = SuspendRunner.safeCall(
      StarPostDetailRequest(postId, starRepository.remoteSource, null)
    )) {
      is FetchResult.Success -> {
        updateState(postDetail = Event(postDetailRst.data))
      }
      is FetchResult.Error -> {
        updateState(postDetailError = Event(postDetailRst))
      }
    }
  }
}
