/*
 * Casts the OwnerLookup result to ViewModelStoreOwner, and throws ClassCastException otherwise.
 */
package app.update

import androidx.lifecycle.ViewModelStoreOwner

internal class ViewModelOwnerLookup(private val lookup: OwnerLookup) : () -> ViewModelStoreOwner {
    override fun invoke(): ViewModelStoreOwner = lookup() as ViewModelStoreOwner
}
