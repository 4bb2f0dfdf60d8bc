package app.account3

/**
 * Order code with the gold amount and pay unit it was placed for.
 */
data class CheckOrderData(val orderCode: String, val gold: Double, val payUnit: Int)
