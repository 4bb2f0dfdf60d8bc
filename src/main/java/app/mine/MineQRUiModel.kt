package app.mine

import app.event.Event
import com.zhy.qianyan.core.data.model.GetInviteCodeData

/** The QR-code screen's state: the user's invite code, taken once. */
data class MineQRUiModel(@JvmField val inviteCodeResponse: Event<GetInviteCodeData>?)
