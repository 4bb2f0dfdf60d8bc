/*
 * LitePal-persisted record of a red packet's status and error message, keyed by user id.
 */
package com.zhy.qianyan.im.repository.bean

import org.litepal.crud.LitePalSupport

class CashRedPacketInfo : LitePalSupport() {
    var redPacketId = ""
    var redPacketStatus = 0
    var errMsg = ""
    var userId = 0
}
