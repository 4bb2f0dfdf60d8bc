/*
 * Fetches the recommended-user list for AddTalkViewModel and posts the outcome through
 * requestTalk. A non-null result becomes a success event, and anything else becomes an error
 * event.
 */
package app.diary.selectfriend

import app.event.Event
import converters.date.Result2 as Result
import app.signing.WithContextHelper

/**
 * 拉取推荐列表
 */
internal suspend fun AddTalkViewModel.userRecommendListCoroutine() {
    when (val result = WithContextHelper.safeApiCall { dataSource.store.qianyanService.getUserRecommendByNewList() }) {
        is Result.Success -> {
            val body = result.data
            val recommendList = body.result
            // A successful call with a null result is still reported as an error, using a fixed
            // fallback message.
            if (recommendList != null) {
                requestTalk(userRecommendListSuccess = Event(recommendList))
            } else {
                requestTalk(userRecommendListError = Event("似乎网络开小差了哦~"))
            }
        }
        is Result.Error -> {
            requestTalk(userRecommendListError = Event(result.errorMessage))
        }
    }
}
