package app.data.room

import android.util.Log
import com.chuanglan.shanyan_sdk.listener.InitListener

/** Logs the Shanyan SDK's init result (AppInitializer hands it to OneKeyLoginManager.init). */
class OneKeyLoginListener : InitListener {
    override fun getInitStatus(code: Int, result: String) {
        Log.e("Shanyan", "init code==$code result==$result")
    }
}
