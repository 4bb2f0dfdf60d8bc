package app.device

import android.content.Context
import android.content.pm.PackageManager
import com.zhy.qianyan.core.utils.UUIDUtils

/**
 * The id the V2 requests and payments name this device by: the app's own UUID, kept across runs.
 */
object DeviceIdProvider {
    @JvmStatic
    fun getDeviceId(context: Context): String = UUIDUtils.getUUID()

    /** The install channel that the manifest's UMENG_CHANNEL meta-data names, else empty. */
    @JvmStatic
    fun getChannel(context: Context): String = context.packageManager
        .getApplicationInfo(context.packageName, PackageManager.GET_META_DATA)
        .metaData?.getString("UMENG_CHANNEL") ?: ""
}
