package app.group

/** A group row's click action (app.message.MultiActionClickListener kind 1 runs it). */
class GroupItemHolder(@JvmField val clickAction: () -> Unit)
