package extras

import android.app.Activity
import app.flags.RedPacketStatus

/** The red packet's status that the detail screen was opened with (kind 1: "red_packet_status"). */
class RedPacketExtraSupplier(private val kind: Int, private val activity: Activity) : () -> RedPacketStatus? {
    override fun invoke(): RedPacketStatus? =
        activity.intent.getSerializableExtra("red_packet_status") as RedPacketStatus?
}
