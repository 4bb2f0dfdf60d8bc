package app.message

import converters.date.Result2
import app.event.OneShotEvent
import app.signing.safeApiCall

suspend fun MessageViewModel.UserInfoListCoroutine(userIdList: List<Int>) {
    val service = messageRepository.apiService
    when (val result = safeApiCall { service.getUserInfoList(userIdList) }) {
        is Result2.Success -> update(getUserInfoListSuccess = OneShotEvent(result.data.list))
        is Result2.Error -> update(getUserInfoListFail = OneShotEvent(result.errorMessage))
    }
}
