/*
 * Adapts a VIP purchase fragment into a suspend function that starts loading the VIP price list in
 * the fragment's view model scope.
 */
package app.gift

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import mireren.LoadVipPriceListCoroutine

class GiveVipRequest(private val fragment: VipPurchaseFragment) :
    suspend (CoroutineScope) -> Unit {
    /**
     * The passed scope is ignored and the load runs in viewModelScope. It is therefore cancelled
     * when the view model is cleared, not with the caller's scope, and invoke returns without
     * waiting for it.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        with(fragment) {
            val model = viewModel
            model.viewModelScope.launch { LoadVipPriceListCoroutine(false, model, 1)() }
        }
    }
}
