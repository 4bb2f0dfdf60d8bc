package app.signing

import com.google.gson.JsonParser
import com.zhy.qianyan.core.data.model.QianyanResponse
import com.zhy.qianyan.core.data.model.QianyanV2Response
import converters.date.Result2
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import retrofit2.Response

/**
 * Runs one API call on the IO dispatcher and unwraps its reply into a Result2: Success with the
 * body when the HTTP call succeeds and the envelope's code is 1 (return_code for V1 replies, code
 * for V2), else Error with the server's message and code, and the body where there is one. A call
 * that throws (no network, unreadable reply) gives Error with errorMessage.
 */
object WithContextHelper {
    const val NETWORK_ERROR = "似乎网络开小差了哦~"

    suspend fun <T : Any> safeApiCall(
        errorMessage: String = NETWORK_ERROR,
        call: suspend () -> Response<T>,
    ): Result2<T> = withContext(Dispatchers.IO) {
        try {
            unwrap(call(), errorMessage)
        } catch (e: Exception) {
            Result2.Error(errorMessage)
        }
    }

    private fun <T : Any> unwrap(response: Response<T>, errorMessage: String): Result2<T> {
        val body = response.body()
        if (!response.isSuccessful || body == null) {
            // An error reply may still carry an envelope; its message and code are passed on.
            val error = try {
                JsonParser.parseString(response.errorBody()?.string() ?: "").asJsonObject
            } catch (e: Exception) {
                null
            }
            val message = error?.get("return_msg") ?: error?.get("message")
            val code = error?.get("return_code") ?: error?.get("code")
            return Result2.Error(
                message?.takeIf { it.isJsonPrimitive }?.asString ?: errorMessage,
                code?.takeIf { it.isJsonPrimitive }?.asInt ?: response.code(),
            )
        }
        return when {
            body is QianyanResponse && body.code != 1 -> Result2.Error(body.msg, body.code, body)
            body is QianyanV2Response<*> && body.code != 1 -> Result2.Error(body.message, body.code, body)
            else -> Result2.Success(body)
        }
    }
}

suspend fun <T : Any> safeApiCall(
    errorMessage: String = WithContextHelper.NETWORK_ERROR,
    call: suspend () -> Response<T>,
): Result2<T> = WithContextHelper.safeApiCall(errorMessage, call)
