package com.zhy.qianyan.core.data.database

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import com.zhy.qianyan.core.data.database.entity.AccountEntity
import com.zhy.qianyan.core.data.database.entity.SearchRecordEntity
import com.zhy.qianyan.core.data.database.entity.UserGold
import kotlinx.coroutines.runBlocking
import modules.AppModule
import modules.DatabaseProviders
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.util.Date

/**
 * The app database opened as the program opens it (DatabaseProviders, on a file under Robolectric):
 * its tables pass Room's schema check, an account is written and read back through the account
 * DAO, a new login marks the old account logged out, and a search word is kept once.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class QianyanDatabaseTest {
    private fun account(userId: Int) = AccountEntity(
        userId = userId, avatar = "a.png", sex = 1, sign = "hi", nickname = "user$userId", tags = "", age = 20,
        birthday = "2000-01-01", constellation = "", address = "", level = 3, suffixLevel = 0, sLevel = 0, vip = 1,
        permanentVip = 0, vipExpireDate = Date(1_700_000_000_000), isBindPhone = 1, phoneStatus = 0, diaryNum = 2,
        allDiaryNum = 2, sheetNum = 0, likeNum = 0, focusNum = 0, focusEoNum = 0, balance = 5,
        blackUserIdList = listOf(7, 8), loginSign = "sign$userId", gold = UserGold(1, 2, 3, 4, 5), currentLoggedIn = true,
    )

    @Test
    fun accountAndSearchRecordsRoundTrip() = runBlocking {
        val database = DatabaseProviders.provideQianyanDatabase(AppModule(), ApplicationProvider.getApplicationContext<Application>())
        val accounts = database.accountDao
        accounts.updateAccount(account(1))
        assertEquals(account(1), accounts.fetchAccount())

        accounts.updateAccount(account(2))
        assertEquals(2, accounts.fetchAccount()!!.userId)
        assertFalse(accounts.loadAccountById(1)!!.currentLoggedIn)
        assertNull(accounts.loadAccountById(3))

        val searches = database.redPacketDao
        searches.upsertSearchRecord(SearchRecordEntity(null, "cat", 1))
        searches.upsertSearchRecord(SearchRecordEntity(null, "cat", 2))
        assertEquals(2L, searches.findByWord("cat")!!.ts)
        database.close()
    }
}
