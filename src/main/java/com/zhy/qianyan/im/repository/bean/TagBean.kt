/*
 * LitePal-persisted tag holding its id, name and two display strings.
 */
package com.zhy.qianyan.im.repository.bean

import org.litepal.crud.LitePalSupport

class TagBean : LitePalSupport() {
    var tagId = 0
    var tagName = ""
    var tagBg = ""
    var tagFount = ""
}
