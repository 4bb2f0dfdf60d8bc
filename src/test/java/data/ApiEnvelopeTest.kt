package data

import apiserver.ApiServer
import app.api.ClubChatApi
import app.signing.AESSecretKey
import app.signing.WithContextHelper
import com.zhy.qianyan.core.data.api.QianyanService
import converters.date.Result2
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * The V1 envelope through the app's Retrofit interfaces and WithContextHelper, against the API
 * stand-in: return_code 1 gives the payload, any other code its message and code, and a server
 * that can't be reached the network message.
 */
class ApiEnvelopeTest {
    private lateinit var server: ApiServer
    private lateinit var retrofit: Retrofit

    @Before
    fun setUp() {
        server = ApiServer(AESSecretKey("PLACEHOLDER_SECRET").toSecretKey().encoded).start()
        retrofit = Retrofit.Builder().baseUrl(server.baseUrl())
            .addConverterFactory(GsonConverterFactory.create()).build()
    }

    @After
    fun tearDown() {
        server.stop()
    }

    @Test
    fun v1SuccessAndRefusal() = runBlocking {
        val base = WithContextHelper.safeApiCall { retrofit.create(QianyanService::class.java).getBaseConfig() }
        assertTrue(base is Result2.Success)
        assertEquals(server.state.welcome, (base as Result2.Success).data.welcome)

        // im/getToken without a signed-in user is refused with return_code 401.
        val token = WithContextHelper.safeApiCall { retrofit.create(ClubChatApi::class.java).getImToken(hashMapOf()) }
        assertTrue(token is Result2.Error)
        assertEquals(401, (token as Result2.Error).code)
        assertEquals("请先登录", token.errorMessage)
    }

    @Test
    fun unreachableServerGivesTheNetworkMessage() = runBlocking {
        server.stop()
        val result = WithContextHelper.safeApiCall { retrofit.create(QianyanService::class.java).getBaseConfig() }
        assertEquals(WithContextHelper.NETWORK_ERROR, (result as Result2.Error).errorMessage)
    }
}
