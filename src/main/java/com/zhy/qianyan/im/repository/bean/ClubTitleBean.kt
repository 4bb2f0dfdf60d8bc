/*
 * LitePal-persisted club title with min and max bounds and a color, stored per group id.
 */
package com.zhy.qianyan.im.repository.bean

import org.litepal.crud.LitePalSupport

class ClubTitleBean : LitePalSupport() {
    var titleId = 0
    var min = 0
    var max = 0
    var title = ""
    var color = ""
    var groupId = ""
}
