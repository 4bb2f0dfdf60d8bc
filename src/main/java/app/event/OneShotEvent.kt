package app.event

/**
 * The Event under the name that the message and club screens use.
 */
class OneShotEvent<out T>(content: T) : Event<T>(content)
