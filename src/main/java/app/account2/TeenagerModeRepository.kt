/*
 * Links teenager-mode server calls to local state. The password set and verify calls run through
 * safeApiCall, and only on a Success result do they write the new mode into the cached current
 * account and the account table. Diary durations are saved through the diary DAO, followed by a
 * draft clear when the save returns a positive value.
 */
package app.account2

import app.data.continuation.ServiceLocator
import app.data.continuation.TeenagerModeVerifyPasswordContinuation
import app.data.continuation.teenagerModeSetPasswordContinuation
import app.signing.RequestSigner
import app.signing.WithContextHelper
import com.zhy.qianyan.core.data.database.QianyanDatabase
import com.zhy.qianyan.core.data.database.entity.TeenagerModeDiaryEntity
import converters.date.Result2

class TeenagerModeRepository(
    val api: ServiceLocator,
    val database: QianyanDatabase,
) {

    suspend fun recordDiaryDuration(diaryEntity: TeenagerModeDiaryEntity): Long {
        // The Long from saveDiary is returned unchanged. clearDiaryDraft runs only when that value
        // is above zero, so a result of zero or below leaves the draft in place.
        return database.diaryDao.saveDiary(diaryEntity).also {
            if (it > 0){
                database.groupDao.clearDiaryDraft()
            }
        }
    }

    suspend fun setPassword(password: String, token: String?, enable: Boolean): Result2<*> {
        val result = WithContextHelper.safeApiCall { teenagerModeSetPasswordContinuation(password, token, api) }
        if (result is Result2.Success) {
            // Keep the cached account and the stored account in sync with the new mode
            val mode = if (!enable) 1 else 0
            RequestSigner.currentAccount?.teenagerMode = mode
            database.accountDao.updateCountSuspend(mode)
        }
        return result
    }

    /**
     * Mirrors setPassword. Local state changes only after the server accepts the password.
     */
    suspend fun verifyPassword(password: String, enable: Boolean): Result2<*> {
        val result = WithContextHelper.safeApiCall { TeenagerModeVerifyPasswordContinuation(password, api).invokeSuspend() }
        if (result is Result2.Success) {
            val mode = if (!enable) 1 else 0
            RequestSigner.currentAccount?.teenagerMode = mode
            database.accountDao.updateCountSuspend(mode)
        }
        return result
    }
}
