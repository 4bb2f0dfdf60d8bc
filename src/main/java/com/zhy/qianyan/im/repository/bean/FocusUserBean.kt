/*
 * LitePal-persisted pairing of two user strings with text content and a sayHello count.
 */
package com.zhy.qianyan.im.repository.bean

import org.litepal.crud.LitePalSupport

class FocusUserBean : LitePalSupport() {
    var user = ""
    var other = ""
    var content = ""
    var sayHello = 0
}
