// Stand-in for the news SDK's optional captcha module (a puzzle or word-click check served by the
// SDK maker's captcha server), which the app does not bundle. confirm() fails as the SDK's probe
// expects of an absent module, so LimitUtils never gates the feed and no captcha is started.
package com.oblevel.sdk.captcha

import android.app.Activity
import com.oblevel.sdk.captcha.widget.CaptchaBaseDialog

object CaptchaUtil {

    fun confirm() {
        throw NoClassDefFoundError("the captcha module is not bundled")
    }

    fun startCaptcha(activity: Activity, captchaType: String, callback: (String?) -> Unit): CaptchaBaseDialog {
        val dialog = CaptchaBaseDialog(activity)
        callback(null)
        return dialog
    }
}
