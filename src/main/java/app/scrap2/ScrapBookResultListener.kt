package app.scrap2

import activityresult.ActivityResultHelper
import android.app.Activity
import android.content.Intent
import android.os.Parcelable
import com.zhy.qianyan.core.data.model.ScrapBook
import com.zhy.qianyan.ui.scrap.ScrapBookDetailActivity

/**
 * Handles the result returned to the scrap book detail activity.
 * If RESULT_OK:
 *   - "delete" extra -> finish activity
 *   - "scrap_book" extra -> update book field and toolbar title
 */
class ScrapBookResultListener(
    private val activity: ScrapBookDetailActivity
) : ActivityResultHelper.Callback() {
    override fun onActivityResult(resultCode: Int, data: Intent?) {
        val isOk = resultCode == Activity.RESULT_OK
        if (isOk) {
            // OK is forwarded before the extras are checked, so the caller sees OK even with no
            // data.
            activity.setResult(Activity.RESULT_OK)
            if (data != null) {
                // "delete" wins when both extras are present.
                if (data.hasExtra("delete")) {
                    activity.finish()
                } else if (data.hasExtra("scrap_book")) {
                    // Throws if the extra holds null or a Parcelable that is not a ScrapBook.
                    val bookFromIntent = data.getParcelableExtra<Parcelable>("scrap_book")!! as ScrapBook
                    activity.mBook = bookFromIntent
                    activity.mBinding.toolbar.title = bookFromIntent.name
                }
            }
        }
    }
}
