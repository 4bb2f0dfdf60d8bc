/*
 * Restores the theme saved for the current user: it reads the value from flag storage on the IO
 * dispatcher, parses it with Gson and posts it.
 */
package app.di

import app.AppViewModel

import app.flags.FlagIntReader
import app.signing.RequestSigner
import com.zhy.qianyan.core.data.model.Theme
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun AppViewModel.getThemeFromLocalCoroutine() {
    // Without a current account, nothing is read or posted.
    val userId = RequestSigner.currentAccount?.userId ?: return
    val savedTheme = withContext(Dispatchers.IO) { FlagIntReader(flagUtils, userId).read() }
    val theme = try {
        gson.fromJson(savedTheme, Theme::class.java)
    } catch (e: Exception) {
        null
    } ?: return
    this.theme.postValue(theme)
}
