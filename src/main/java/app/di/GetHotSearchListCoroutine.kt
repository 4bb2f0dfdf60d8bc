package app.di

import app.AppViewModel
import app.signing.WithContextHelper
import converters.date.Result2

/**
 * The hot searches that an empty search result offers (hotSearchItems), one request at a time
 * (isHotSearchOriginRequesting); an error keeps the last list.
 */
suspend fun AppViewModel.getHotSearchList() {
    if (!isHotSearchOriginRequesting.compareAndSet(false, true)) return
    try {
        when (val v = WithContextHelper.safeApiCall { qianyanRepository.store.qianyanService.getHotSearchList(HashMap()) }) {
            is Result2.Success -> hotSearchItems.value = v.data.result
            is Result2.Error -> {}
        }
    } finally {
        isHotSearchOriginRequesting.set(false)
    }
}
