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
     * A user took the mic on a paid seat (the seat's notice, status 0 and seat role 3) in the room
     * of this team session: they hold it by right.
     */
    fun applyUserMicrophone(userId: Int, sessionId: String) {
        addSeatUser(userId, sessionId)
        addVipUser(userId, sessionId)
    }

    /**
     * The user was taken off the seats of the room of this team session.
     */
    fun applyRemoveMicrophone(userId: Int, sessionId: String) {
        removeSeatUser(userId, sessionId)
    }

    /**
     * The users on the seats of the room of this team session, in the order they took them; none
     * for another session.
     */
    fun seatUsers(sessionId: String): Set<Int> =
        if (sessionId == roomId) orderedMemberIds[channelId] ?: emptySet() else emptySet()

    /**
     * The users on the seats of the room of this team session who hold it by right (a paid or
     * granted seat).
     */
    fun vipUsers(sessionId: String): Set<Int> =
        if (sessionId == roomId) memberIds[channelId] ?: emptySet() else emptySet()

    fun addSeatUser(userId: Int, sessionId: String) {
        if (sessionId != roomId) return
        orderedMemberIds.getOrPut(channelId) { LinkedHashSet() }.add(userId)
    }

    fun addVipUser(userId: Int, sessionId: String) {
        if (sessionId != roomId) return
        memberIds.getOrPut(channelId) { HashSet() }.add(userId)
    }

    /**
     * The user ids of a comma-separated list, such as a gift's seat users; what is not a number is
     * skipped.
     */
    fun parseUserIds(userIds: String): List<Int> = userIds.split(",").mapNotNull { it.trim().toIntOrNull() }

    fun removeSeatUser(userId: Int, sessionId: String) {
        if (sessionId != roomId) return
        memberIds[channelId]?.remove(userId)
        orderedMemberIds[channelId]?.remove(userId)
    }
}
