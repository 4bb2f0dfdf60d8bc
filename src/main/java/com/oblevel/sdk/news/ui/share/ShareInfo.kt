/*
 * Mutable payload that ShareUtils fills from website or image info and reads per target. It
 * defaults to the WEBSITE type with empty text fields.
 */
package com.oblevel.sdk.news.ui.share

import android.graphics.Bitmap

class ShareInfo {
    var icon: Bitmap? = null
    var imgUrl: String? = null
    var imgLocalUrl: String? = null
    var title: String = ""
    var description: String = ""
    var url: String = ""
    var appName: String = ""
    var shareContentType: ShareContentType = ShareContentType.WEBSITE
}
