/*
 * Shows app toasts: plain text messages go through one shared Toast, while reward and status
 * toasts use custom views built fresh on each call. showReminder maps a ReminderResponse type to a
 * RewardType icon and a "+count" title, drops zero or negative rewards, and hands a
 * ReminderMessage to showRewardToast. Nothing is shown for an account in teenager mode. Every
 * toast passes through patchToastHandler before show, so on API 24–25 its internal handler is
 * wrapped to swallow exceptions.
 */
package app.flags

import android.graphics.Color
import android.os.Build
import android.os.Handler
import android.os.Message
import android.text.Spannable
import android.text.SpannableString
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import app.di.AppContext
import app.signing.DensityUtils
import app.signing.RequestSigner
import app.util.NumberFormatUtil
import com.zhy.qianyan.R
import com.zhy.qianyan.core.data.model.ReminderResponse
import java.text.DecimalFormat

object ReminderToasts {
    /**
     * Content of a reward toast: the icon type, the title text, the description line and an
     * optional gift extra that enlarges the toast.
     */
    data class ReminderMessage(
        val type: RewardType,
        val rewardCount: CharSequence,
        val description: String,
        val extra: Extra?,
    ) {
        /**
         * Prints as "Message(...)" rather than with the class name.
         */
        override fun toString(): String =
            "Message(type=$type, rewardCount=$rewardCount, description=$description, extra=$extra)"
    }

    /**
     * unit 1 selects the string-resource gift text with the reward truncated to an integer; any
     * other unit builds a composed amount text.
     */
    data class Extra(val unit: Int, val reward: Double)

    /**
     * Each subtype only binds a drawable, and its companion instance is the single value
     * showReminder uses, so no new objects are created per reminder.
     */
    sealed class RewardType(@DrawableRes val iconRes: Int) {
        class SandClock(iconRes: Int) : RewardType(iconRes) {
            companion object {
                val instance = SandClock(R.drawable.reminder_editor_gold_sandclock_icon)
            }
        }

        class RedDiamond(iconRes: Int) : RewardType(iconRes) {
            companion object {
                val instance = RedDiamond(R.drawable.reminder_edtior_gold_red_diamond_icon)
            }
        }

        class Coin(iconRes: Int) : RewardType(iconRes) {
            companion object {
                val instance = Coin(R.drawable.reminder_editor_qiancoin_icon)
            }
        }

        class Salary(iconRes: Int) : RewardType(iconRes) {
            companion object {
                val instance = Salary(R.drawable.reminder_editor_salary_fa_icon)
            }
        }

        class Gift(iconRes: Int) : RewardType(iconRes) {
            companion object {
                val instance = Gift(R.drawable.reminder_editor_gift_icon)
            }
        }

        class GiftV(iconRes: Int) : RewardType(iconRes) {
            companion object {
                val instance = GiftV(R.drawable.reminder_editor_gift_v_icon)
            }
        }

        class GossipLamp(iconRes: Int) : RewardType(iconRes) {
            companion object {
                val instance = GossipLamp(R.drawable.reminder_editor_gossip_lamp_icon)
            }
        }

        class MayorSalary(iconRes: Int) : RewardType(iconRes) {
            companion object {
                val instance = MayorSalary(R.drawable.reminder_editor_mayor_salary_icon)
            }
        }
    }

    /**
     * Created on first use with an empty text and reused by all four plain show methods, so a new
     * call replaces the previous toast's text, duration and gravity.
     */
    @JvmField
    val toastHolder = lazy { Toast.makeText(AppContext.context, "", Toast.LENGTH_SHORT) }
    /**
     * Drops trailing zeros and keeps at most two decimals: 2.50 shows as 2.5, 3.0 as 3 and 1.257
     * as 1.26.
     */
    private val decimalFormatHolder = lazy { DecimalFormat("0.##") }

    val toast: Toast
        get() = toastHolder.value

    /**
     * True only for types 0, 1, 2, 3 and 10; showReminder also has a branch for 20, which this
     * reports as unsupported.
     */
    @JvmStatic
    fun isSupportedReminder(response: ReminderResponse): Boolean {
        return when (response.reminderType) {
            0 -> true
            1 -> true
            2 -> true
            3 -> true
            10 -> true
            else -> false
        }
    }

    @JvmStatic
    fun showReminder(response: ReminderResponse) {
        val currentAccount = RequestSigner.currentAccount
        if (currentAccount != null && currentAccount.teenagerMode == 1) {
            return
        }
        when (response.reminderType) {
            0 -> {
                // Types 0 to 3 share one shape: valAdd must be positive and becomes the "+value"
                // title, and only the icon differs.
                val coins = response.valAdd
                if (coins <= 0) {
                    return
                }
                val message = ReminderMessage(
                    RewardType.Salary.instance,
                    rewardCount = "+$coins",
                    description = response.reminderMsg,
                    null,
                )
                showRewardToast(message)
            }

            1 -> {
                val diamonds = response.valAdd
                if (diamonds <= 0) {
                    return
                }
                val message = ReminderMessage(
                    RewardType.Coin.instance,
                    rewardCount = "+${decimalFormatHolder.value.format(diamonds)}",
                    description = response.reminderMsg,
                    null,
                )
                showRewardToast(message)
            }

            2 -> {
                val rmb = response.valAdd
                if (rmb <= 0) {
                    return
                }
                val message = ReminderMessage(
                    RewardType.RedDiamond.instance,
                    rewardCount = "+$rmb",
                    description = response.reminderMsg,
                    null,
                )
                showRewardToast(message)
            }

            3 -> {
                val fa = response.valAdd
                if (fa <= 0) {
                    return
                }
                val message = ReminderMessage(
                    RewardType.SandClock.instance,
                    rewardCount = "+$fa",
                    description = response.reminderMsg,
                    null,
                )
                showRewardToast(message)
            }

            10 -> {
                try {
                    // valArray is read as "words,reward", so "5,0.5" gives "+5/0.5". "5,0" returns
                    // early, and a non-number or a missing field throws into the catch, so nothing
                    // is shown.
                    val parts = response.valArray.split(",").toTypedArray()
                    val words = parts[0].toInt()
                    val reward = parts[1].toFloat()
                    // The negated comparison also rejects a NaN reward.
                    if (words <= 0 || !(reward > 0F)) {
                        return
                    }
                    val message = ReminderMessage(
                        RewardType.GiftV.instance,
                        rewardCount = "+${words}/${decimalFormatHolder.value.format(reward)}",
                        description = response.reminderMsg,
                        null,
                    )
                    showRewardToast(message)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            20 -> {
                try {
                    // Reads the first and third fields and ignores the second. "3,x,0" still shows
                    // "+3/0" because the branch returns only when both counts are non-positive.
                    val parts = response.valArray.split(",").toTypedArray()
                    val qianCount = parts[0].toInt()
                    val flashCount = parts[2].toInt()
                    if (qianCount <= 0 && flashCount <= 0) {
                        return
                    }
                    val message = ReminderMessage(
                        RewardType.Gift.instance,
                        rewardCount = "+${qianCount}/${flashCount}",
                        description = response.reminderMsg,
                        null,
                    )
                    showRewardToast(message)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }

    @JvmStatic
    fun showShortToast(text: CharSequence) {
        toast.duration = Toast.LENGTH_SHORT
        toast.setGravity(Gravity.CENTER, 0, 0)
        toast.setText(text)
        toast.patchToastHandler()
        toast.show()
    }

    @JvmStatic
    fun showShortToast(@StringRes resId: Int) {
        toast.duration = Toast.LENGTH_SHORT
        toast.setGravity(Gravity.CENTER, 0, 0)
        toast.setText(resId)
        toast.patchToastHandler()
        toast.show()
    }

    @JvmStatic
    fun showLongToast(text: String) {
        toast.duration = Toast.LENGTH_LONG
        toast.setGravity(Gravity.CENTER, 0, 0)
        toast.setText(text)
        toast.patchToastHandler()
        toast.show()
    }

    @JvmStatic
    fun showLongToast(@StringRes resId: Int) {
        toast.duration = Toast.LENGTH_LONG
        toast.setGravity(Gravity.CENTER, 0, 0)
        toast.setText(resId)
        toast.patchToastHandler()
        toast.show()
    }

    @JvmStatic
    fun showRewardToast(message: ReminderMessage) {
        val context = AppContext.context
        val view = LayoutInflater.from(context).inflate(R.layout.layout_custom_toast, null)

        val extra = message.extra
        if (extra == null || !(extra.reward > 0)) {
            val toastLayoutGiftInfo = view.findViewById<View>(R.id.toastLayoutGiftInfo)
            toastLayoutGiftInfo.visibility = View.GONE
        } else {
            val reward = extra.reward
            view.findViewById<ConstraintLayout>(R.id.toastRoot).layoutParams.height =
                DensityUtils.dp2px(250)

            val toastLayoutGiftInfo = view.findViewById<View>(R.id.toastLayoutGiftInfo)
            toastLayoutGiftInfo.visibility = View.VISIBLE
            val content = if (extra.unit == 1) {
                // With unit 1 the reward is truncated, so 2.9 is formatted as 2.
                String.format(context.getString(R.string.recharge_send_gift_1), reward.toInt())
            } else {
                "送" + NumberFormatUtil.format(reward) + "浅币"
            }
            // Both spans stop before the last two characters because setSpan's end is exclusive:
            // for a 6-character text the colour covers indices 0–3 and the 26dp size covers 1–3.
            val spannableString = SpannableString(content)
            spannableString.setSpan(
                ForegroundColorSpan(Color.parseColor("#FFC841")),
                0,
                content.length - 2,
                Spannable.SPAN_INCLUSIVE_INCLUSIVE,
            )
            spannableString.setSpan(
                AbsoluteSizeSpan(26, true),
                1,
                content.length - 2,
                Spannable.SPAN_INCLUSIVE_INCLUSIVE,
            )
            val toastTxtGiftInfo = view.findViewById<TextView>(R.id.toastTxtGiftInfo)
            toastTxtGiftInfo.text = spannableString
        }
        // Icon, title and description are filled for every reward toast, with or without the gift
        // row.
        view.findViewById<ImageView>(R.id.toastImgIcon).setImageResource(message.type.iconRes)
        view.findViewById<TextView>(R.id.toastTxtTitle).text = message.rewardCount
        view.findViewById<TextView>(R.id.toastTxtDesc).text = message.description

        val toast = Toast(context)
        toast.view = view
        toast.duration = Toast.LENGTH_SHORT
        toast.setGravity(Gravity.CENTER, 0, 0)
        toast.patchToastHandler()
        toast.show()
    }

    @JvmStatic
    fun showStatusToast(isOn: Boolean) {
        val context = AppContext.context
        val view = LayoutInflater.from(context).inflate(R.layout.lay_simple_status_toast, null)

        // Every required child view must be present, otherwise the missing id is reported
        var missingId = R.id.simple_status_toast_txt_desc
        val txtDesc = ViewBindings.findChildViewById<TextView>(view, missingId)
        if (txtDesc != null) {
            missingId = R.id.toastImgIcon
            val imgIcon = ViewBindings.findChildViewById<ImageView>(view, missingId)
            if (imgIcon != null) {
                missingId = R.id.toastRoot
                if (ViewBindings.findChildViewById<ConstraintLayout>(view, missingId) != null) {
                    val root = view as ConstraintLayout

                    imgIcon.setImageResource(
                        if (isOn) R.drawable.lay_simple_status_toast_on_icon
                        else R.drawable.lay_simple_status_toast_off_icon,
                    )

                    txtDesc.setText(
                        if (isOn) R.string.lay_simple_status_toast_on
                        else R.string.lay_simple_status_toast_off,
                    )

                    txtDesc.setTextColor(
                        Color.parseColor(
                            if (isOn) "#E4DCFF" else "#B89AFF",
                        ),
                    )

                    // As in showRewardToast, a new Toast carries the inflated view, and the shared
                    // text toast is left untouched.
                    val toast = Toast(context)
                    toast.view = view
                    toast.duration = Toast.LENGTH_SHORT
                    toast.setGravity(Gravity.CENTER, 0, 0)
                    toast.patchToastHandler()
                    toast.show()
                    return
                }
            }
        }
        // Reached only when a lookup failed; missingId then holds the first absent id, because it
        // is advanced just before each check.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    // On API 24-25, wrap the toast's internal handler so that exceptions it throws are swallowed
    fun Toast.patchToastHandler() {
        if (Build.VERSION.SDK_INT in Build.VERSION_CODES.N..Build.VERSION_CODES.N_MR1) {
            try {
                // mTN and its mHandler are private platform fields reached by reflection. If
                // either is absent, the exception is printed and the toast shows unwrapped.
                val field = Toast::class.java.getDeclaredField("mTN")
                field.isAccessible = true
                val tn = field[this]
                val mHandlerField = tn.javaClass.getDeclaredField("mHandler")
                mHandlerField.isAccessible = true
                val handler = mHandlerField[tn] as Handler
                // The shared toast is patched on every call, so this check keeps it from being
                // wrapped again around an earlier wrapper.
                if (handler !is ToastHandler) {
                    mHandlerField[tn] = ToastHandler(handler)
                }
            } catch (e: NoSuchFieldException) {
                e.printStackTrace()
            } catch (e: IllegalAccessException) {
                e.printStackTrace()
            }
        }
    }

    /**
     * super.dispatchMessage routes plain messages to the overridden handleMessage, which forwards
     * them to the original handler. An exception at either level is dropped.
     */
    class ToastHandler(val mDelegate: Handler) : Handler() {
        override fun dispatchMessage(msg: Message) {
            try {
                super.dispatchMessage(msg)
            } catch (e: Exception) {
            }
        }

        override fun handleMessage(msg: Message) {
            try {
                mDelegate.handleMessage(msg)
            } catch (e: Exception) {
            }
        }
    }
}
