package app.di

import com.zhy.qianyan.SplashActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

 /**
  * Records privacy agreement on Dispatchers.IO; the dialog's accept button calls this.
  */
 suspend fun SplashActivity.checkPermission() {
    val flagStore = flagStore
    withContext(Dispatchers.IO) { flagStore.agreePrivacy() }
}
