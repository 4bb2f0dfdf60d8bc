/*
 * Saves today's signed mark for a task through the activity's flagUtils on the IO dispatcher, with
 * the id passed as a string.
 */
package app.web

import com.zhy.qianyan.ui.web.WebViewActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun WebViewActivity.updateTodaySignedCoroutine(taskId: Int, date: String, tag: Int) {
    val flags = flagUtils
    val id = taskId.toString()
    withContext(Dispatchers.IO) {
        flags.saveTodaySigned(id, date, tag)
    }
}
