package com.zhy.qianyan.core.data.database

import android.app.Application
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import com.zhy.qianyan.core.data.database.entity.UserInfoEntity
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.util.Date

/**
 * The IM database opened with the builder the app component uses ("im-app-db"): its fourteen
 * tables pass Room's schema check, a user's info is kept in one row across updates, and a VIP red
 * packet is recorded once per user.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class IMDatabaseTest {
    private fun user(nickname: String) = UserInfoEntity(
        null, 9, nickname, 1, 20, "2000-01-01", "", "", "a.png", "", 1, 0, 0, 0, 0, 0, Date(1_700_000_000_000), "", 1,
    )

    @Test
    fun userInfoAndRedPacketRoundTrip() = runBlocking {
        val database = Room.databaseBuilder(ApplicationProvider.getApplicationContext<Application>(), IMDatabase::class.java, "im-app-db").build()
        val users = database.messageDao
        val first = users.updateUserInfo(user("first"))
        val second = users.updateUserInfo(user("second"))
        assertEquals(first.id, second.id)
        assertEquals(second, users.findUserInfoId(9))

        val chats = database.chatDao
        chats.insertVipRedPacket(9, 100, 1)
        chats.insertVipRedPacket(9, 100, 2)
        assertEquals(1, chats.queryVipRedPacket(9, 100)!!.redPacketStatus)
        database.close()
    }
}
