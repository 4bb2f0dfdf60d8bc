package common

/** A WeChat request's transaction id: the content tag followed by this time in milliseconds. */
fun Long.buildTransaction(type: String): String = type + this
