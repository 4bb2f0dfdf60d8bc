package rtc

/**
 * A listener of a voice room's seats: the room connection's result, users taking or leaving the
 * seats, and the panel showing again. It registers on the RtcEventBus.
 */
abstract class SeatCallback {
    open fun onConnectResult(status: Int) {}

    open fun onUserOnSeat(userId: Long) {}

    open fun onUserOffSeat(userId: Long) {}

    open fun onUserLeftSeat(userId: Long) {}

    open fun onPanelResumed() {}
}
