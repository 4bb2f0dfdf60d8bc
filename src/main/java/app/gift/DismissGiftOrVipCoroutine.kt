/*
 * Closes the enclosing gift-or-VIP dialog, but only when that dialog is this fragment's parent.
 */
package app.gift

class DismissGiftOrVipCoroutine(
    private val fragment: GiveGiftFragment
) {
    fun invokeSuspend() {
        (fragment.parentFragment as? GiveGiftOrVipDialogFragment)?.dismiss()
    }
}
