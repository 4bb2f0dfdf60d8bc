/*
 * Supplies CreationExtras by resolving the lazy owner only when invoked. An owner that has a
 * default factory gives its default extras; any other owner gives CreationExtras.Empty.
 */
package app.update

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

internal class DefaultCreationExtrasLookup(private val lazy: Lazy<Any>) : () -> CreationExtras {
    override fun invoke(): CreationExtras {
        // Throws ClassCastException if the lazy value is not a ViewModelStoreOwner.
        val owner = lazy.value as ViewModelStoreOwner
        return when (owner) {
            is HasDefaultViewModelProviderFactory -> {
                owner.defaultViewModelCreationExtras
            }
            else -> {
                CreationExtras.Empty
            }
        }
    }
}
