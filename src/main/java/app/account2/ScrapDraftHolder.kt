package app.account2

import app.data.continuation.EditScrapCallbacks

/**
 * This only holds the callbacks and has no logic of its own.
 */
class ScrapDraftHolder(val store: EditScrapCallbacks)
