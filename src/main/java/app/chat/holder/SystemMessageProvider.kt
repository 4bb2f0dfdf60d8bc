package app.chat.holder

import app.chat.provider.MessageItemProvider

/** A message shown centred, with neither avatar nor bubble: notices and tips. */
abstract class SystemMessageProvider : MessageItemProvider()
