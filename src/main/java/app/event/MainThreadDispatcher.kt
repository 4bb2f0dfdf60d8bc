package app.event

import android.os.Handler
import com.zhy.qianyan.QianyanApplication
import java.util.concurrent.CopyOnWriteArrayList

class MainThreadDispatcher(context: QianyanApplication) {
    val listeners = CopyOnWriteArrayList<Any>()
    val handler = Handler(context.mainLooper)
}
