package app.diary

import app.event.Event

/**
 * A list's page position, handed once to the host activity (IndexCallback).
 */
class ResultHolder(@JvmField val event: Event<Int>)
