/*
 * Mutable holder for one share: text, a link, an optional icon bitmap, a remote or local image, a
 * content type that defaults to WEBSITE, and optional reporting ids.
 */
package app.share

import android.graphics.Bitmap
import com.zhy.qianyan.utils.share.ShareContentType

data class ShareInfo(
    var title: String = "",
    var description: String = "",
    var icon: Bitmap? = null,
    var url: String = "",
    val appName: String = "",
    var imageUrl: String? = null,
    var imageLocalUrl: String? = null,
    var shareContentType: ShareContentType = ShareContentType.WEBSITE,
    var shareObjId: Int? = null,
    var shareReportType: Int? = null
)
