package app.flags

import kotlinx.coroutines.flow.first

suspend fun FlagUtils.getHomePageGuideState(): Boolean {
    val t = dataStore.data.first()[homePageGuideStateKey]
    // Unlike the other flags read here, an unset key defaults to true.
    return t ?: true
}
