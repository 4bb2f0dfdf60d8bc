package app.teenager

import app.flags.SaveDiaryGuideState
import com.zhy.qianyan.ui.teenager.TeenagerModeEditDiaryActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun TeenagerModeEditDiaryActivity.closeGuide() {
    withContext(Dispatchers.IO) {
        app.flags.SaveDiaryGuideState()
    }
}
