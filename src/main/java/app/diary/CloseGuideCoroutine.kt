package app.diary

import app.flags.saveDiaryGuideState
import com.zhy.qianyan.ui.diary.EditActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class CloseGuideCoroutine(private val activity: EditActivity) {
    suspend operator fun invoke() {
        val flagUtils = activity.viewModel!!
        // saveDiaryGuideState runs on the IO dispatcher, off the caller's thread.
        withContext(Dispatchers.IO) {
            flagUtils.saveDiaryGuideState()
        }
    }
}
