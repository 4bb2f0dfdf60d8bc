/*
 * Persists the diary guide state through the activity's diary editor on the IO dispatcher, keeping
 * the write off the main thread; the !! throws if diaryEditor is null.
 */
package app.teenager

import app.flags.saveDiaryGuideState
import com.zhy.qianyan.ui.teenager.TeenagerModeEditDiaryActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun TeenagerModeEditDiaryActivity.closeGuide() {
    withContext(Dispatchers.IO) {
        diaryEditor!!.saveDiaryGuideState()
    }
}
