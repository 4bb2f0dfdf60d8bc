// Stand-in for the payment wrapper around the QQ Wallet pay SDK (payment: a plain stand-in by rule).
// No payment runs here: every payment answers "cancelled" (code -1, QQ Wallet's cancel errCode -1), unpaid,
// unless a test sets result.
package pay

object ChannelPay {
    /** The answer to every payment; only a test sets another. */
    var result: Map<String, Any?> = mapOf("code" to -1, "errCode" to -1, "errStr" to null)

    suspend fun pay(payStr: String): Map<String, Any?> = result
}
