package im

import android.util.Log

/** A failed local message query: logged, the screen keeps what it shows. */
class QueryFailureHandler : (Int, Throwable?) -> Unit {
    override fun invoke(code: Int, exception: Throwable?) {
        Log.w("QueryFailureHandler", "message query failed: $code", exception)
    }
}
