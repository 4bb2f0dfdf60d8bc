/*
 * Registers one observer for the IM SDK's login sync data status when constructed. Each status is
 * reposted to the main looper, where every entry in listeners that is a LoginSyncListener gets
 * onSyncStatus and other entries are skipped.
 */
package app.event

import android.os.Handler
import app.chat.observer.LoginSyncListener
import com.netease.nimlib.sdk.NIMClient
import com.netease.nimlib.sdk.Observer
import com.netease.nimlib.sdk.auth.AuthServiceObserver
import com.netease.nimlib.sdk.auth.constant.LoginSyncStatus
import com.zhy.qianyan.QianyanApplication
import java.util.concurrent.CopyOnWriteArrayList

/**
 * Hands the IM login's data sync status to its listeners on the main thread.
 */
class MainThreadDispatcher(context: QianyanApplication) {
    /**
     * CopyOnWriteArrayList lets listeners be added or removed while a posted dispatch is
     * iterating.
     */
    val listeners = CopyOnWriteArrayList<Any>()
    val handler = Handler(context.mainLooper)

    init {
        NIMClient.getService(AuthServiceObserver::class.java).observeLoginSyncDataStatus(Observer<LoginSyncStatus> { status ->
            handler.post { listeners.forEach { (it as? LoginSyncListener)?.onSyncStatus(status) } }
        }, true)
    }
}
