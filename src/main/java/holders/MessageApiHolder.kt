package holders

import app.api.ClubChatApi

/** The club chat API as the message repository reaches it. */
class MessageApiHolder(val clubChatApi: ClubChatApi)
