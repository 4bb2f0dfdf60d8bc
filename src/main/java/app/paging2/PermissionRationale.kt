package app.paging2

import android.Manifest

/** The text of the permission rationale dialog: what each ungranted permission is for, one a line. */
object PermissionRationale {
    private val labels = mapOf(
        Manifest.permission.CAMERA to "相机",
        Manifest.permission.RECORD_AUDIO to "麦克风",
        Manifest.permission.READ_EXTERNAL_STORAGE to "存储",
        Manifest.permission.WRITE_EXTERNAL_STORAGE to "存储",
        Manifest.permission.ACCESS_FINE_LOCATION to "位置",
        Manifest.permission.ACCESS_COARSE_LOCATION to "位置",
        Manifest.permission.READ_PHONE_STATE to "电话",
    )

    @JvmStatic
    fun buildPermissionMessage(permissions: Array<String>): String =
        permissions.map { labels[it] ?: it.substringAfterLast('.') }.distinct().joinToString("\n")
}
