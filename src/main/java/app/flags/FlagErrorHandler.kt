package app.flags

import kotlinx.coroutines.flow.FlowCollector

class FlagErrorHandler {
    suspend operator fun invoke(collector: FlowCollector<*>, e: Throwable) {
        // Errors from the upstream flow are ignored.
    }
}
