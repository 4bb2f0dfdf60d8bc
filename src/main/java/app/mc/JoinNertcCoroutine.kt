package app.mc

import Wc.W_2
import kotlinx.coroutines.withContext

internal suspend fun joinNertc(panel: MCPanel, token: String?) {
    // Initialization finishes before the join starts; both run on W_2.b.
    withContext(W_2.b) {
        initRtc()
    }

    withContext(W_2.b) {
        joinChannel(panel, token)
    }
}
