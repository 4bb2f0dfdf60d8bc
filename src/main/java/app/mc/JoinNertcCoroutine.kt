package app.mc

import kotlinx.coroutines.withContext
import kotlinx.coroutines.Dispatchers

internal suspend fun joinNertc(panel: MCPanel, token: String?) {
    // Initialization finishes before the join starts; both run on Dispatchers.IO.
    withContext(Dispatchers.IO) {
        initRtc()
    }

    withContext(Dispatchers.IO) {
        joinChannel(panel, token)
    }
}
