/*
 * Wraps one nullable value of any type in a read-only payload property.
 */
package app.chat.sticker

class ValueHolder(val payload: Any?)
