package app.userinfo

import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * Loads the region list at [url]: the provinces for level 1, else the cities under the province
 * [name].
 */
class CityDataCoroutine(
    private val url: String,
    private val viewModel: CityViewModel,
    private val level: Int,
    private val name: String?,
    completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.getData(url, level, name ?: "")
    }
}
