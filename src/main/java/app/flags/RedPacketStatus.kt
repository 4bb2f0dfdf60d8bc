package app.flags

/**
 * The state of a red packet as the chat shows it; value is the status code the server sends.
 */
enum class RedPacketStatus(val value: Int) {
    CAN_OPEN(0),
    GET_FINISH(1),
    TIME_OUT(2),
    IS_OPEN(3), // 是否已经领取成功了
}
