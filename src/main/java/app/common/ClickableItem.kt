package app.common

/**
 * An item together with the listener that a click hands it to (app.message.ClickHandler3's
 * default kind).
 */
class ClickableItem<T>(@JvmField val item: T, @JvmField val listener: (T) -> Unit)
