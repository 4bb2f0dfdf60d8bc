/*
 * Refreshes the editor hint from mFlagUtils, then shows the keyboard only when draftLazy's value
 * is false.
 */
package app.teenager

import app.util.EditTextUtils

suspend fun hintUpdateCoroutine(fragment: DiaryEditFragment) {
    fragment.binding!!.contentEdit.hint = fragment.mFlagUtils.loadDataOnIo()
    if (!fragment.draftLazy.value){
        EditTextUtils.showKeyboard(fragment.binding!!.contentEdit)
    }
}
