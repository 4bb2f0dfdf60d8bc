package app.flags

/**
 * The ID card number that AuthenticationActivity checks: 15 digits (old cards) or 18 characters.
 */
class IdCardValidator {
    var number: String? = null

    fun isFifteenDigit(): Boolean = number?.length == 15

    fun isValidFormat(): Boolean = isFifteenDigit() || number?.length == 18
}
