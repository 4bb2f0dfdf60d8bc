/*
 * Holds the state of a star post's detail screen: it loads the post through the star repository
 * and lets the viewer like, unlike, comment on or delete it. Loading, success and failure of the
 * load go into postState. Likes and comments call the service directly through safeApiCall, change
 * the StarPost object in place and publish it again as a new postDetail. Only their failures go to
 * actionState, while every delete result goes there.
 */
package com.zhy.qianyan.ui.found.star

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import app.account2.QianyanRepository
import app.account2.StarRepository
import app.event.Event
import app.signing.WithContextHelper
import com.zhy.qianyan.core.data.model.CommentRequest2
import com.zhy.qianyan.core.data.model.QianyanResponse
import com.zhy.qianyan.core.data.model.StarPost
import com.zhy.qianyan.core.data.model.StarPostResponse
import converters.date.Result2 as FetchResult
import kotlinx.coroutines.launch

class StarPostDetailViewModel(
  val qianyanRepository: QianyanRepository,
  private val starRepository: StarRepository
) : ViewModel() {
  val postState = MutableLiveData<PostDetailState>()
  /**
   * Builds the whole state from the arguments alone, so any argument left out goes back to not
   * loading or null; a successful load therefore also clears an earlier error.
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
    postState.value = stateValue
  }

  /**
   * Emits a loading state first, then exactly one of detail or error; the error event carries the
   * whole failed result, not just its message.
   */
  suspend fun getStarPostDetail(postId: Int) {
    updateState(isPostLoading = true)
    when (val postDetailRst = starRepository.getStarPostDetail(postId)) {
      is FetchResult.Success -> {
        updateState(postDetail = Event(postDetailRst.data))
      }
      is FetchResult.Error -> {
        updateState(postDetailError = Event(postDetailRst))
      }
    }
  }

  /**
   * A delete's answer, or a like's or comment's refusal: each handled once.
   */
  val actionState = MutableLiveData<Event<FetchResult<QianyanResponse>>>()

  /**
   * Calls the same request as cancelLikeStarPost; the server's answer, not which function was
   * called, decides the new like state.
   */
  fun likeStarPost(starPost: StarPost) = toggleLike(starPost)

  fun cancelLikeStarPost(starPost: StarPost) = toggleLike(starPost)

  /**
   * The like toggles the viewer's like; the post takes the viewer's new mark and count and shows
   * again.
   */
  private fun toggleLike(starPost: StarPost) {
    viewModelScope.launch {
      val service = qianyanRepository.store.qianyanService
      when (val result = WithContextHelper.safeApiCall { service.doStarPostLike(hashMapOf("post_id" to starPost.id)) }) {
        is FetchResult.Success -> {
          // A result of 1 means the viewer now likes the post, so a count of 5 becomes 6; any
          // other value counts as unliked, so 5 becomes 4.
          starPost.likeNum += if (result.data.result == 1) 1 else -1
          starPost.myLike = result.data.result
          // Wraps the changed post in a fresh response so observers redraw it without a reload.
          updateState(postDetail = Event(StarPostResponse(starPost)))
        }
        is FetchResult.Error -> actionState.value = Event(FetchResult.Error(result.errorMessage, result.code))
      }
    }
  }

  /** A comment on the post; once taken, the post's comment count grows and it shows again. */
  fun commentStarPost(starPost: StarPost, content: String) {
    viewModelScope.launch {
      val service = qianyanRepository.store.qianyanService
      val request = CommentRequest2(starPost.id, starPost.userId, null, content, 0, 0)
      when (val result = WithContextHelper.safeApiCall { service.doStarPostComment(request) }) {
        is FetchResult.Success -> {
          // The count is raised locally by one instead of being fetched again.
          starPost.commentNum += 1
          updateState(postDetail = Event(StarPostResponse(starPost)))
        }
        is FetchResult.Error -> actionState.value = Event(FetchResult.Error(result.errorMessage, result.code))
      }
    }
  }

  /** Deletes the viewer's own post. */
  fun deleteStarPost(starPost: StarPost) {
    viewModelScope.launch {
      // The repository's result goes to actionState whether it succeeded or failed.
      actionState.value = Event(starRepository.deleteStarPost(starPost.id))
    }
  }
}
