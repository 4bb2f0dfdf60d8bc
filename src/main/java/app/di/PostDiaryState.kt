package app.di

/**
 * Only state is required; code stays null and msg empty unless given.
 */
data class PostDiaryState(
    val state: Int,
    val code: Int? = null,
    val msg: String = ""
)
