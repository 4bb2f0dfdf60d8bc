/*
 * LitePal-persisted click count, grouped by sender, group, type and owner.
 */
package com.zhy.qianyan.im.repository.bean

import org.litepal.crud.LitePalSupport

class IMInteractClickBean : LitePalSupport() {
    var fromAccount = ""
    var groupId = ""
    var type = ""
    var count = 0
    var owner = ""
}
