package com.zhy.qianyan

import androidx.lifecycle.ProcessLifecycleOwner
import app.AppViewModel
import app.chat.manager.ServiceLocator
import app.di.AppContext
import app.di.BaseApplication
import app.di.ImageLoaderProvider
import app.flags.ActivityStack
import app.flags.AppInitializer
import app.flags.CrashHandler
import app.flags.FlagStore
import app.flags.getGestureUnlockPassword
import app.flags.getGestureUnlockSwitch
import app.image.ImageUtils
import app.signing.RequestSigner
import coil.ImageLoader
import coil.ImageLoaderFactory
import com.didi.drouter.api.DRouter
import com.zhy.qianyan.core.data.database.QianyanDatabase
import com.zhy.qianyan.utils.LifecycleChecker
import dagger.hilt.android.HiltAndroidApp
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking

/**
 * The application: BaseApplication builds the app component and injects the fields below before
 * onCreate runs here.
 */
@HiltAndroidApp
class QianyanApplication : BaseApplication(), ImageLoaderFactory {

    @Inject
    lateinit var thirdPartyUtils: AppInitializer

    @Inject
    lateinit var flagUtils: FlagStore

    @Inject
    lateinit var appViewModel: AppViewModel

    @Inject
    lateinit var qianyanDatabase: QianyanDatabase

    override fun onCreate() {
        super.onCreate()
        AppContext.applicationContext = this
        ImageUtils.application = this
        ServiceLocator.getInstance().context = this
        Thread.setDefaultUncaughtExceptionHandler(CrashHandler(this))
        DRouter.init(this)
        registerActivityLifecycleCallbacks(ActivityStack)
        // The splash screen and the foreground check read the gesture lock, and the splash screen, the
        // route interceptor and init2 the account signed in on the last run, without waiting.
        runBlocking(Dispatchers.IO) {
            AppContext.initialized = flagUtils.getGestureUnlockSwitch()
            AppContext.currentKey = flagUtils.getGestureUnlockPassword()
            RequestSigner.currentAccount = qianyanDatabase.accountDao.getAccount()
        }
        ProcessLifecycleOwner.get().lifecycle.addObserver(LifecycleChecker(appViewModel))
    }

    override fun newImageLoader(): ImageLoader = ImageLoaderProvider(this, this).newImageLoader()

    companion object {
        const val INITIAL_INDEX = 0
    }
}
