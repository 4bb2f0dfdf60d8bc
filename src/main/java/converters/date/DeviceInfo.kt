/*
 * Holds shared, mutable not-interested state for the current user, plus two device helpers. One
 * helper measures external storage with StatFs. The other picks a pure-picture notification layout
 * name from the Flyme version or, on other versions, the screen density, and resolves that name to
 * an id through ResourceHelper. NotInterestListCoroutine fills the four fields, and no
 * synchronization guards them.
 */
package converters.date

import android.content.Context
import android.os.Environment
import android.os.StatFs
import app.resource.ResourceHelper
import app.stream.StorageInfo
import com.meizu.cloud.pushsdk.util.MzSystemUtils
import com.zhy.qianyan.core.data.database.entity.NotInterestEntity

object DeviceInfo {
    /**
     * Stays null until the first load; once it is non-null, a non-refresh call to
     * NotInterestListCoroutine returns early.
     */
    var notInterestEntities: List<NotInterestEntity>? = null
    var notInterestIds: ArrayList<Int>? = null
    var notInterestTopicIds: ArrayList<Int>? = null
    var currentUserId: Int? = null

    /**
     * 获取存储卡大小
     *
     * @return StorageInfo，存储卡未挂载时为 null
     */
    fun getStorageStats(): StorageInfo? {
        val state = Environment.getExternalStorageState()
        // Read-only media is accepted too, because only sizes are read here.
        if (Environment.MEDIA_MOUNTED == state || Environment.MEDIA_MOUNTED_READ_ONLY == state) {
            val file = Environment.getExternalStorageDirectory()
            val stats = StorageInfo()
            stats.directory = file
            val sf = StatFs(file.absolutePath)
            // Block values are widened to Long before multiplying so large cards can't overflow
            // Int; e.g. 4096-byte blocks × 1,000,000 blocks = 4,096,000,000 bytes.
            val bs = sf.blockSize.toLong()
            val bc = sf.blockCount.toLong()
            val al = sf.availableBlocks.toLong()
            stats.totalSize = bs * bc
            stats.availableSize = bs * al
            return stats
        }
        return null
    }

    /**
     * 根据 Flyme 版本和屏幕密度获取纯图通知的布局资源 id
     *
     * @param inContext Context
     * @return 布局资源 id
     */
    fun getLayoutResId(inContext: Context): Int {
        val h = ResourceHelper.getInstance(inContext)
        val systemVersion = MzSystemUtils.getFlymeVersion()
        val layoutName: String
        // Versions 1 to 8 choose by version alone; 0, negative values and 9 or higher fall through
        // to the density branch.
        if (systemVersion in 1..6) {
            layoutName = "push_pure_pic_notification_f6"
        } else if (systemVersion == 7) {
            layoutName = "push_pure_pic_notification_f7"
        } else if (systemVersion == 8) {
            layoutName = "push_pure_pic_notification_f8"
        } else {
            // Density is compared as text cut to three characters: 2.75 becomes "2.7" and falls to
            // the _275 layout, while 3.375 becomes "3.3" and selects _337.
            var density = inContext.resources.displayMetrics.density.toString()
            if (density.length > 3) {
                density = density.substring(0, 3)
            }
            layoutName = if (density == "2.0" || density == "3.0" || density == "4.0" || density == "6.0") {
                "push_pure_pic_notification_f9"
            } else if (density == "3.3" || density == "2.2") {
                "push_pure_pic_notification_f9_337"
            } else {
                "push_pure_pic_notification_f9_275"
            }
        }
        return ResourceHelper.getResourceId(inContext, layoutName, "layout")
    }
}
