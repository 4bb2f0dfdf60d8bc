/*
 * Reads viewModelStore from the owner, resolving the lazy value on its first call.
 */
package app.update

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

internal class ViewModelStoreLookup(private val lazy: Lazy<Any>) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore = (lazy.value as ViewModelStoreOwner).viewModelStore
}
