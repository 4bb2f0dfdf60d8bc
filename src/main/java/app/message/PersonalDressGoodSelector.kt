/*
 * Stores the selected Good on the fragment and sends its image to the hosting activity, which must
 * implement PersonalDressCallback.
 */
package app.message

import com.zhy.qianyan.core.data.model.Good
import com.zhy.qianyan.ui.message.callback.PersonalDressCallback

class PersonalDressGoodSelector(private val fragment: ChatSessionFragment) : (Int, Good) -> Unit {
    override fun invoke(
        prevSelected: Int,
        good: Good
    ) {
        fragment.product = good
        // The hosting activity previews the selected good
        (fragment.requireActivity() as PersonalDressCallback).onDressUrlChanged(
            0,
            good.img
        )
    }
}
