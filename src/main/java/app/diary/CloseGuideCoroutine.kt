package app.diary

import com.zhy.qianyan.ui.diary.EditActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class CloseGuideCoroutine(private val activity: EditActivity) {
    suspend operator fun invoke() {
        val flagUtils = activity.viewModel!!
        // closeEditGuide runs on the IO dispatcher, off the caller's thread.
        withContext(Dispatchers.IO) {
            flagUtils.closeEditGuide()
        }
    }
}
