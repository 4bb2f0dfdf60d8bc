/*
 * Takes h5Privacy from the startup response and runs SaveAgreementVersionJob with it and the
 * activity's flag store on the IO dispatcher, returning once the job completes.
 */
package app.intent

import app.flags.SaveAgreementVersionJob
import com.zhy.qianyan.core.data.model.StartupResponse
import com.zhy.qianyan.ui.main.MainActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class MainPrivacyTask(
    private val activity: MainActivity,
    private val response: StartupResponse
) {
    suspend operator fun invoke() {
        val flagStore = activity.flagUtils
        val h5Privacy = response.h5Privacy
        withContext(Dispatchers.IO) {
            SaveAgreementVersionJob(flagStore, h5Privacy).run()
        }
    }
}
