package app.chat2

/** Hands the item providers of a message list the panel that shows it. */
class StatusListener(@JvmField val panel: MessageListPanel)
