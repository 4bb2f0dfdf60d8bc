/*
 * After a scrap is saved, marks the activity result as OK and opens a share dialog with the book
 * id, sheet id, cover and title.
 */
package app.scrap2

import android.app.Activity
import android.os.Bundle
import com.zhy.qianyan.ui.scrap.EditScrapActivity
import app.scrap5.ShareDialogFragment

fun EditScrapActivity.scrapSaveSuccessJob(entity: SaveScrapSuccessEntity) {
    setResult(Activity.RESULT_OK)
    ShareDialogFragment().apply {
        arguments = Bundle().apply {
            putInt("book_id", entity.bookId)
            putInt("sheet_id", entity.sheetId)
            putString("cover", entity.cover)
            putString("title", entity.title)
        }
    }.show(supportFragmentManager, "ScrapSaveSuccessDialogFragment")
}
