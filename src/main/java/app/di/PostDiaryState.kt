package app.di

/**
 * Only state is required; code stays null and message empty unless given.
 */
data class PostDiaryState(
    @JvmField val state: Int,
    @JvmField val message: String = "",
    @JvmField val code: Int? = null
)
