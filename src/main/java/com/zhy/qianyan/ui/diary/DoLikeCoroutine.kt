/*
 * Sends a like request through the view model's repository and reports the outcome to the
 * callback. A success with a like count passes true and that count. Any failure or missing count
 * passes false and 0.
 */
package com.zhy.qianyan.ui.diary

import app.data.continuation.LikeCall
import app.diary.LikeUiModel
import app.event.Event
import app.signing.safeApiCall
import converters.date.Result2
import com.zhy.qianyan.core.data.model.LikeData
import com.zhy.qianyan.core.data.model.QianyanV2Response

internal suspend fun doLikeCoroutine(
    viewModel: BaseDiaryViewModel,
    businessId: Int,
    target: BaseDiaryViewModel.LikeTarget,
    targetId: Int?,
    type: Int?,
    callback: Function2<Boolean, Int?, *>
) {
    when (val result: Result2<QianyanV2Response<LikeData>> = viewModel.repository.run {
        safeApiCall { LikeCall(businessId, target.id, targetId, type, store) }
    }) {
        is Result2.Success -> {
            val likeNum = result.data.data?.likeNum
            if (likeNum != null) {
                // Only a positive count is posted to the LiveData, and it is wrapped in an Event
                // so it is shown once.
                if (likeNum > 0) viewModel.likeLiveData.value = LikeUiModel(Event(likeNum))
                callback(true, likeNum)
            } else {
                callback(false, 0)
            }
        }
        is Result2.Error -> callback(false, 0)
    }
}
