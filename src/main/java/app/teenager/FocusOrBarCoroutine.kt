/*
 * Shows the loading view while a save runs; otherwise focuses the editor.
 */
package app.teenager

import android.view.View

fun focusOrBarCoroutine(fragment: DiaryEditFragment) {
    if (fragment.viewModel.saveInProgress) {
        fragment.binding!!.loadingView.visibility = View.VISIBLE
    } else {
        fragment.binding!!.contentEdit.requestFocus()
    }
}
