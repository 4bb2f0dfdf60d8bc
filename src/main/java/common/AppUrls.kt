package common

/**
 * The web pages that the login screens link to.
 */
object AppUrls {
    const val privacyPolicyUrl = "https://app.example/h5/social/lay.html"
    const val userAgreementUrl = "https://app.example/h5/social/agreement.html"
}
