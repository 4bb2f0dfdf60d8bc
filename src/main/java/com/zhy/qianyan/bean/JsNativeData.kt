/*
 * Serializable holder for a source string and a nested Data payload of page, id, modal and share
 * fields; every field starts with a default value.
 */
package com.zhy.qianyan.bean

import java.io.Serializable

class JsNativeData : Serializable {
    var source: String? = ""
    /**
     * Eagerly initialized and non-null, so callers can read Data fields without a null check.
     */
    var data: Data = Data()

    class Data : Serializable {
        var pageName: String? = ""
        var pageType: Int = 0
        var goods_id: Int = 0
        var diary_id: Int = 0
        var showModal: Int = 0

        var share_type: Int = 0

        //分享参数
        var shareInfo = ShareInfo()

        class ShareInfo : Serializable {
            var title: String? = ""
            var description: String? = ""
            var thumbImage: String? = ""
            var webpageUrl: String? = ""
        }
    }
}
