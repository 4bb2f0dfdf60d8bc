package textutil

/** The part of [text] from [start] that is at most [length] characters long. */
fun cutOut(start: Int, text: String, length: Int): String =
    text.substring(start, minOf(text.length, start + length))
