/*
 * Runs ClearFlagSync against the activity's flag store on the IO dispatcher and suspends the
 * caller until it finishes.
 */
package app.intent

import app.flags.ClearFlagSync
import com.zhy.qianyan.ui.main.MainActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class MainLoadTask(
    private val activity: MainActivity
) {
    suspend operator fun invoke() {
        val flagStore = activity.flagUtils
        withContext(Dispatchers.IO) {
            ClearFlagSync(flagStore).invoke(this)
        }
    }
}
