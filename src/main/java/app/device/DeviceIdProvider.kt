package app.device

import android.content.Context
import com.zhy.qianyan.core.utils.UUIDUtils

/**
 * The id the V2 requests and payments name this device by: the app's own UUID, kept across runs.
 */
object DeviceIdProvider {
    @JvmStatic
    fun getDeviceId(context: Context): String = UUIDUtils.getUUID()
}
