package app.action

/** A deferred piece of work. */
interface Action {
    fun execute()
}
