/*
 * Migrates accounts from the legacy key-value store into the account database and publishes splash
 * UI state. migrateLegacyAccounts parses the stored account list only when the privacy dialog was
 * already shown. It persists one entity per legacy account, then clears the legacy store and
 * returns the dialog flag with the account at the stored online index.
 */
package app.di

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import app.account2.AccountRepository
import app.event.Event
import app.legacy.LegacyDatabase
import app.legacy.clearLegacyDatabaseCoroutine
import app.legacy.multiGetLegacyDatabaseCoroutine
import com.google.gson.Gson
import com.zhy.qianyan.core.data.database.entity.AccountEntity
import com.zhy.qianyan.core.data.model.LegacyAccount
import com.zhy.qianyan.core.data.model.LegacyAccountStorage

class AccountMigrationViewModel(
    app: Application,
    val gson: Gson,
    val userRepository: AccountRepository,
) : AndroidViewModel(app) {
    /**
     * Opened lazily on the first migration call, so creating the view model does not touch the
     * legacy store.
     */
    private val accountStatus by lazy {
        LegacyDatabase(getApplication())
    }
    val uiState = MutableLiveData<SplashUiModel>()

    suspend fun migrateLegacyAccounts(): Pair<Boolean, LegacyAccount?> {
        val status = multiGetLegacyDatabaseCoroutine(accountStatus, arrayOf("first_time_private_dialog", "LOGIN_ACCOUNT_LIST"))

        // Any stored value other than exactly "showed", including a missing key, counts as not
        // shown and skips the migration.
        val showed = status["first_time_private_dialog"] == "showed"
        var onlineAccount: LegacyAccount? = null

        if (showed) {
            val dataStr = status["LOGIN_ACCOUNT_LIST"]
            val entitiesLive = try {
                gson.fromJson(dataStr, LegacyAccountStorage::class.java)
            } catch (e: Exception) {
                null
            }
            // Malformed JSON or a missing list key returns here before the legacy store is
            // cleared, so the legacy data stays for the next call.
            if (entitiesLive == null) {
                return Pair(showed, onlineAccount)
            }

            // If onlineIndex matches no position, for example -1 or past the end, the online
            // account stays null.
            val users = entitiesLive.list.mapIndexed { index, legacyUser ->
                if (index == entitiesLive.onlineIndex) {
                    onlineAccount = legacyUser
                }
                // Only userId, nickname, avatar and loginSign come from the legacy record; every
                // other field gets a fixed default, and the account starts logged out.
                AccountEntity(
                    userId = legacyUser.userId,
                    nickname = legacyUser.nickname,
                    sex = 0,
                    phone = "",
                    avatar = legacyUser.avatar,
                    birthday = "",
                    age = 18,
                    loginSign = legacyUser.loginSign,
                    currentLoggedIn = false,
                    sign = "", tags = "", constellation = "", address = "",
                    level = 0, suffixLevel = 0, sLevel = 0, vip = 0, permanentVip = 0, vipExpireDate = null,
                    isBindPhone = 0, phoneStatus = 0, diaryNum = 0, allDiaryNum = 0, sheetNum = 0,
                    likeNum = 0, focusNum = 0, focusEoNum = 0, balance = 0,
                )
            }

            // Only the first account flagged as logged in keeps the flag
            var hasLoggedIn = false
            users.map { accountEntity ->
                if (hasLoggedIn) {
                    accountEntity.currentLoggedIn = false
                } else if (accountEntity.currentLoggedIn) {
                    hasLoggedIn = true
                }
                accountEntity
            }
            users.forEach { userRepository.database.accountDao.persistAccount(it) }
        }
        // Also reached when the dialog was not shown, so the legacy keys are cleared in both
        // cases.
        clearLegacyDatabaseCoroutine(accountStatus)
        return Pair(showed, onlineAccount)
    }


    companion object {
        fun emitState(
            viewModel: AccountMigrationViewModel,
            showProgress: Boolean = false,
            updateTokenError: Event<String>? = null,
            updateTokenSuccess: Event<Unit>? = null,
        ) {
            // Assigns the LiveData value directly, so callers must be on the main thread.
            viewModel.uiState.value =
                SplashUiModel(showProgress, updateTokenError, updateTokenSuccess)
        }

    }
}
