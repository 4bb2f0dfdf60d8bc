/*
 * Coroutine body that asks for the adverts of the MINE_INFO position through safeApiCall. On
 * success it publishes the first advert to the view model's regionData.
 */
package app.mine

import app.data.continuation.AdverCall
import app.signing.WithContextHelper
import com.zhy.qianyan.ui.mine.MineViewModel
import converters.date.Result2
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/** Loads the mine tab's advert region; a failure leaves the region unset. */
class GetBottomAdverCoroutine(
    private val viewModel: MineViewModel,
    completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val result = WithContextHelper.safeApiCall { AdverCall(listOf("MINE_INFO"), viewModel.qianyanRepository.store) }
        if (result is Result2.Success) {
            // An empty result list also leaves regionData untouched, so any region set earlier
            // stays in place.
            result.data.result.firstOrNull()?.let { viewModel.regionData.value = it }
        }
    }
}
