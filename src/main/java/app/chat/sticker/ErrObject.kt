/*
 * Immutable data class pairing an integer code with an error string.
 */
package app.chat.sticker

data class ErrObject(val code:Int, val err: String)
