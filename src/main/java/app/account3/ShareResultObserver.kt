package app.account3

import androidx.lifecycle.Observer
import com.zhy.qianyan.core.data.database.entity.AccountEntity

/**
 * VipFragment's account observer: when an account arrives, the first recommended price is bound
 * again, so the candy discount follows the new balance. A null account or no recommended price
 * leaves the view as it is.
 */
class ShareResultObserver(private val fragment: VipFragment) : Observer<AccountEntity?> {
    override fun onChanged(value: AccountEntity?) {
        if (value == null) return
        fragment.priceAdapter.prices.firstOrNull { it.recommend == 1 }?.let { fragment.bindPrice(it) }
    }
}
