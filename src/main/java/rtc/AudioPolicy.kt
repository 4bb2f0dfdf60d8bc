package rtc

/**
 * The voice room the user is in: its channel, room and the members on its seats, by channel id.
 */
object AudioPolicy {
    var channelId = ""
    var roomId = ""
    var roomName = ""
    var joined = false
    var state = 0
    val memberIds = HashMap<String, HashSet<Int>>()
    val orderedMemberIds = HashMap<String, LinkedHashSet<Int>>()

    /**
     * A user left the seats of the room of this team session.
     */
    fun applyUserMicrophone(userId: Int, sessionId: String) {
        removeSeatUser(userId, sessionId)
    }

    /**
     * The user was taken off the seats of the room of this team session.
     */
    fun applyRemoveMicrophone(userId: Int, sessionId: String) {
        removeSeatUser(userId, sessionId)
    }

    private fun removeSeatUser(userId: Int, sessionId: String) {
        if (sessionId != roomId) return
        memberIds[channelId]?.remove(userId)
        orderedMemberIds[channelId]?.remove(userId)
    }
}
