package app.account2

import androidx.test.core.app.ApplicationProvider
import apiserver.ApiServer
import app.data.continuation.getStartupContinuation
import app.di.getPopupCoroutine
import app.signing.RequestSigner
import app.signing.WithContextHelper
import com.zhy.qianyan.AppStart
import com.zhy.qianyan.QianyanApplication
import converters.date.Result2
import java.util.concurrent.CountDownLatch
import kotlin.concurrent.thread
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.yield
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The data layer as the application builds it (the app component's OkHttp client with its signing
 * interceptor, Retrofit, Gson and Room), against the API stand-in: a V2 token update signed with the
 * account's login sign stores the account, a V1 call then goes out signed for it, and a spent sign
 * or a call with no user comes back as the server's code and message.
 */
@RunWith(RobolectricTestRunner::class)
class AccountRepositoryTest {
    companion object {
        lateinit var server: ApiServer

        @BeforeClass
        @JvmStatic
        fun serve() {
            server = AppStart.serve()
        }
    }

    private val app get() = ApplicationProvider.getApplicationContext<QianyanApplication>()

    @Test
    fun tokenUpdateStoresTheAccountAndSignsItsCalls() = runBlocking {
        val user = server.state.addUser("reader")
        user.popupTickets = 2
        val spentSign = user.loginSign
        val repository = app.appViewModel.userRepository

        assertTrue(repository.fetchRecord(user.userId, spentSign) is Result2.Success)
        val stored = repository.database.accountDao.fetchAccount()!!
        assertEquals(user.userId, stored.userId)
        assertEquals(user.loginSign, stored.loginSign)
        assertNotEquals(spentSign, stored.loginSign)

        app.appViewModel.getPopupCoroutine()
        assertEquals(2, app.appViewModel.popupResponse.value!!.getContentIfNotHandled()!!.ticketNum)
        assertEquals(0, user.popupTickets)

        val refused = repository.fetchRecord(user.userId, spentSign) as Result2.Error
        assertEquals(0, refused.code)
        assertEquals("登录已失效，请重新登录", refused.errorMessage)
        assertEquals(user.loginSign, repository.database.accountDao.fetchAccount()!!.loginSign)
    }

    @Test
    fun aRefreshAnsweredAfterTheLogoutLeavesTheAccountSignedOut() = runBlocking {
        val user = server.state.addUser("leaver")
        val repository = app.appViewModel.userRepository
        assertTrue(repository.fetchRecord(user.userId, user.loginSign) is Result2.Success)
        val check = "POST v2/qianyan/login/check"
        val checks = server.state.requests.count { it == check }
        // the refresh is answered first, but its answer waits on this thread until the logout has ended on another
        val refresh = launch { repository.checkLoginStatus(user.userId) }
        yield()
        while (server.state.requests.count { it == check } == checks) Thread.sleep(10)
        thread { runBlocking { repository.logout() } }.join()
        refresh.join()
        assertNull(RequestSigner.currentAccount)
        assertNull(repository.database.accountDao.fetchAccount())
    }

    @Test
    fun aRefreshAnsweredWhileTheLogoutIsSavingLeavesTheAccountSignedOut() = runBlocking {
        val user = server.state.addUser("slow leaver")
        val repository = app.appViewModel.userRepository
        assertTrue(repository.fetchRecord(user.userId, user.loginSign) is Result2.Success)
        val check = "POST v2/qianyan/login/check"
        val logouts = server.state.requests.count { it == "POST v2/qianyan/login/userloginout" }
        val checks = server.state.requests.count { it == check }
        // the refresh is answered, but its answer waits on this thread while the logout's write is held
        val refresh = launch { repository.checkLoginStatus(user.userId) }
        yield()
        while (server.state.requests.count { it == check } == checks) Thread.sleep(10)
        val held = CountDownLatch(1)
        repository.database.transactionExecutor.execute { held.await() }
        val logout = thread { runBlocking { repository.logout() } }
        while (server.state.requests.count { it == "POST v2/qianyan/login/userloginout" } == logouts) Thread.sleep(10)
        // the logout's answer comes back and its write waits behind the held one; the refresh's answer is read meanwhile
        Thread.sleep(500)
        repeat(3) { yield() }
        held.countDown()
        refresh.join()
        logout.join()
        assertNull(RequestSigner.currentAccount)
        assertNull(repository.database.accountDao.fetchAccount())
    }

    @Test
    fun callWithNoUserIsRefused() = runBlocking {
        RequestSigner.currentAccount = null
        val result = WithContextHelper.safeApiCall { getStartupContinuation(app.appViewModel.qianyanRepository.store) }
        assertEquals(401, (result as Result2.Error).code)
        assertEquals("请先登录", result.errorMessage)
    }
}
