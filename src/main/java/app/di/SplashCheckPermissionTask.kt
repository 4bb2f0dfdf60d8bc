package app.di

import app.flags.PrivacyAgreeSync
import com.zhy.qianyan.SplashActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

 /**
  * Records privacy agreement on Dispatchers.IO; the dialog's accept button calls this.
  */
 suspend fun SplashActivity.checkPermission() {
    val flagStore = flagUtils
    withContext(Dispatchers.IO) { PrivacyAgreeSync(flagStore)(this) }
    manager.init2(application)
}
