package team

/**
 * A club or group chat as ClubCache keeps it: its group id and its owner's user id.
 */
class TeamInfo(
    var id: String,
    var ownerId: String,
    var mute: Boolean = false,
    var name: String = "",
)
