// Stand-in for the news SDK's captcha module: its dialog, which never shows (see CaptchaUtil).
package com.oblevel.sdk.captcha.widget

import android.app.Dialog
import android.content.Context

open class CaptchaBaseDialog(context: Context) : Dialog(context)
