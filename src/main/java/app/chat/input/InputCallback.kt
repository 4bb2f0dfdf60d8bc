package app.chat.input

/** Edits made to the message input from outside it, such as the @-member picker's. */
interface InputCallback {
    fun insertText(start: Int, text: String)

    fun deleteText(start: Int, end: Int)
}
