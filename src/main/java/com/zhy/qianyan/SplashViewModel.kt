/*
 * Handles startup: it lazily gets the shared AppPreferences instance, exposes dialog state that
 * the companion helper posts, and moves accounts saved as JSON in preferences into the database.
 * Migration reads the privacy flag and the saved account list in one batch, converts each account
 * to an AccountEntity, inserts them through the repository's DAO, and then marks migration done.
 * The result pairs the privacy flag with the account that was online in the old storage, if there
 * was one.
 */
package com.zhy.qianyan

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import com.google.gson.Gson
import com.zhy.qianyan.core.data.database.entity.AccountEntity
import com.zhy.qianyan.core.data.model.LegacyAccount
import com.zhy.qianyan.core.data.model.LegacyAccountStorage
import eh.DialogState
import lh.AppPreferences
import app.account2.AccountRepository as UserRepository
import app.event.Event

/**
 * 应用启动相关
 */
class SplashViewModel(
    application: Application,
    private val gson: Gson,
    private val userRepository: UserRepository
) : AndroidViewModel(application) {

    // 双重检查加锁获取 AppPreferences 单例
    private val preferencesLazy = lazy {
        // This is double-checked locking on the AppPreferences companion. The outer check skips
        // the lock once an instance exists, and the inner check stops two threads that both saw
        // null from each creating one.
        val app = getApplication<Application>()
        AppPreferences.instance ?: synchronized(AppPreferences) {
            AppPreferences.instance ?: AppPreferences(app).also {
                AppPreferences.instance = it
            }
        }
    }

    // 弹窗状态
    val dialogState = MutableLiveData<DialogState>()

    companion object {
        /**
         * 发送弹窗状态
         */
        fun postDialogState(
            splashViewModel: SplashViewModel,
            showLoading: Boolean = false,
            eventOne: Event<*>? = null,
            eventTwo: Event<*>? = null,
        ) {
            // postValue allows calls from background coroutines. Each call replaces the whole
            // DialogState, so any event not passed becomes null.
            splashViewModel.dialogState.postValue(
                DialogState(
                    showLoading = showLoading,
                    eventOne = eventOne,
                    eventTwo = eventTwo,
                )
            )
        }
    }

    /**
     * 迁移旧账号至数据库
     */
    suspend fun migrateLegacyAccounts(): Pair<Boolean, LegacyAccount?> {
        var legacyAccount: LegacyAccount? = null
        val sharedPreferences = preferencesLazy.value
        val keysToRead = arrayOf(
            "first_time_private_dialog",
            "LOGIN_ACCOUNT_LIST"
        )
        // 批量读取偏好设置中的数据
        val resultMap = sharedPreferences.readPreferences(*keysToRead)

        // Only the exact string "showed" counts as agreed. A missing key or any other value skips
        // the migration, but migration is still marked done below.
        val hasPrivacyAgreed =
            resultMap["first_time_private_dialog"] == "showed"

        // 检查用户是否同意过隐私政策（“showed”），如果是，则尝试过渡旧的账户数据
        if (hasPrivacyAgreed) {
            val accountListJson = resultMap["LOGIN_ACCOUNT_LIST"]

            // 使用 Gson 将 JSON 字符串反序列化为旧版本的账户存储对象
            val oldAccounts = try {
                gson.fromJson(
                    accountListJson,
                    LegacyAccountStorage::class.java
                )
            } catch (e: Exception) {
                // Malformed JSON is treated the same as absent data. Gson also returns null for a
                // null JSON string, so a missing LOGIN_ACCOUNT_LIST ends up here as well.
                null
            }

            // 如果没有找到旧的账户数据，则直接结束函数
            if (oldAccounts == null) {
                // This return comes before markMigrationDone, so the done mark is not written on
                // this path.
                return hasPrivacyAgreed to null
            }

            val affectedAccounts = oldAccounts.list.mapIndexed { i, account ->
                if (i == oldAccounts.onlineIndex) {
                    // Records the account at onlineIndex. For example, with three saved accounts
                    // and onlineIndex 1, the second account is returned. An index outside the list
                    // leaves the value null.
                    legacyAccount = account
                }
                // 将 LegacyAccount 转换为 AccountEntity 对象，以便将其存储到数据库中
                AccountEntity(
                    account.userId, account.avatar, 0, "", account.nickname, "", 18, "", "", "",
                    null, 0, 0, 0, 0, 0, null, null, 0, 0,
                    null, null, 0, 0, 0, 0, 0, 0, 0, null,
                    0, account.loginSign, false, null, false, null, false, null, 0, 0,
                    null, null, null, 0, 0, 0, 0, 0, 0, 0,
                    0, "", false
                )
            }

            // 只保留第一个已登录账号的登录状态
            var loggedInFound = false
            // Changes the entities inside affectedAccounts in place, so the insert below sees the
            // result. For example, flags true, true, false become true, false, false.
            affectedAccounts.map { accountEntity ->
                if (loggedInFound) {
                    accountEntity.currentLoggedIn = false
                } else if (accountEntity.currentLoggedIn) {
                    loggedInFound = true
                }
                accountEntity
            }

            // 将这些账号写入数据库
            userRepository.database.messageDao().insertAccounts(affectedAccounts)
        }

        sharedPreferences.markMigrationDone()
        return hasPrivacyAgreed to legacyAccount
    }
}
