/*
 * Callbacks that MCPanel makes on its host's module proxy, cast to this type, for seat changes,
 * panel lifecycle, gift sending and saving reminder records.
 */
package app.mc

import com.zhy.qianyan.core.data.database.entity.ChatGroupRemindJoinMCEntity
import com.zhy.qianyan.core.data.model.GiftInfo

interface MCPanelListener {
    fun closeSeatSwitch()
    fun joinSeat(seat: Int)
    fun clearSeats()
    fun changeSeatMode(seat: Int, mode: Int)
    fun onPanelCreated()
    fun onSeatClosed()
    fun showGiftPanel(target: GiftInfo)
    fun sendGift(ids: List<Int>, gift: GiftInfo)
    fun saveRemindRecord(entity: ChatGroupRemindJoinMCEntity)
}
