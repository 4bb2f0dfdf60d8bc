/*
 * Turns server messages into styled dialogs that lead the user to recharging or to the
 * MireRenDialog. loadMessageLines parses a message string as MessageV1 JSON, and buildSpannedText
 * joins and colours its lines into one SpannableString. The show* methods then choose the dialog's
 * texts and button actions from a type or code and from whether the current account has vip equal
 * to 0. When parsing fails, the raw message is toasted instead, and any type or code without a
 * branch also falls back to a toast. Some branches log a MobclickAgent event before showing.
 */
package app.flags

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import androidx.fragment.app.FragmentActivity
import com.umeng.analytics.MobclickAgent
import com.zhy.qianyan.core.data.model.MessageLine
import com.zhy.qianyan.core.data.model.MessageV1
import app.dialog2.AlertDialogBuilder
import app.diary.ActivityFinishAction
import app.diary.CommentActionSupplier
import app.emoticon.panel.FactoryAction
import app.push.PushState
import com.didi.drouter.api.DRouter
import com.didi.drouter.router.Request
import app.signing.RequestSigner
import app.teenager.TeenagerActivityHandler
import app.toast.ToastUtils
import mireren.CoinChargeDialog
import mireren.MireRenDialog
import com.google.gson.Gson

object ChargeDialogHelper {

    /**
     * Created on first use and shared by every parse in this object.
     */
    val gsonLazy: Lazy<Gson> = lazy { Gson() }

    // Shows the raw message instead when it can't be parsed into lines
    fun loadMessageLines(context: Context, message: String?): List<MessageLine>? {
        // Any exception while parsing, such as malformed JSON, yields null instead of propagating.
        val lines = try {
            val messageV1 = gsonLazy.value.fromJson(message, MessageV1::class.java)
            messageV1.message
        } catch (e: Exception) {
            null
        }
        // Because the toast is shown here, callers that get null can simply return without showing
        // anything else.
        if (lines == null) {
            ToastUtils.showToast(context, message)
        }
        return lines
    }

    /**
     * Returns null if any step throws, for example when a part's color is a string
     * Color.parseColor rejects, so one bad colour drops the whole text.
     */
    fun buildSpannedText(lines: List<MessageLine>): SpannableString? {
        return try {
            var builder = StringBuilder()
            // First pass: concatenates every part's text, with a newline between lines but none
            // between the parts of one line.
            lines.forEachIndexed { index, messageLine ->
                if (index != 0) {
                    builder.append("\n")
                }
                messageLine.line.forEach { part ->
                    builder.append(part.text)
                }
            }

            var str = SpannableString(builder)
            // Walk the lines again to colour (and embolden) each part's range
            val start = StringBuilder()
            lines.forEachIndexed { index, messageLine ->
                if (index != 0) {
                    start.append("\n")
                }
                messageLine.line.forEach { part ->
                    val startLen = start.length
                    val endLen = startLen + part.text.length
                    // Parts with empty text fail this check, because startLen is then equal to
                    // endLen and outside 0..<endLen; the upper bound keeps every span inside the
                    // built text.
                    if (startLen in 0..<endLen && endLen <= builder.length) {
                        // Appending only inside the check keeps start's length equal to the offset
                        // in builder, and the skipped parts are empty, so no offset is lost.
                        start.append(part.text)
                        str.setSpan(
                            ForegroundColorSpan(Color.parseColor(part.color)),
                            startLen,
                            endLen,
                            Spannable.SPAN_INCLUSIVE_INCLUSIVE
                        )
                        if (part.bold) {
                            str.setSpan(
                                StyleSpan(Typeface.BOLD),
                                startLen,
                                endLen,
                                Spannable.SPAN_INCLUSIVE_INCLUSIVE
                            )
                        }
                    }
                }
            }
            str
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    @JvmStatic
    fun openRechargeUrl() {
        // Starts the web route with AvatarList.rechargeUrl as its url extra; both start arguments
        // are null.
        DRouter.build("qianyan://app/app/web")
            .putExtra("url", AvatarList.rechargeUrl)
            .start(null, null)
    }

    /** A VIP member charges coins; anyone else is offered the VIP purchase. */
    private fun openChargeOrVip(activity: FragmentActivity, isVip: Boolean) {
        // Every caller passes its cancelable flag here, which is true when there is no current
        // account as well as when vip isn't 0.
        if (isVip) showCoinChargeDialog(activity, null) else showMireRenDialog(activity)
    }

    @JvmStatic
    fun showCoinChargeDialog(activity: FragmentActivity, source: String?) {
        // No first argument is given, and source is passed through unchanged.
        CoinChargeDialog.newInstance(null, source)
            .show(activity.supportFragmentManager, "CoinChargeDialogFragment")
    }

    @JvmStatic
    fun showMireRenDialog(
        activity: FragmentActivity,
        isCoinExchangeToast: Boolean = false,
        source: String? = null
    ) {
        // Only the coin-exchange case sets month to 12; otherwise no month key is put, and source
        // is always stored, even when null.
        val month = if (isCoinExchangeToast) 12 else null
        val bundle = Bundle()
        if (month != null) {
            bundle.putInt("month", month)
        }
        bundle.putString("source", source)
        MireRenDialog().apply { arguments = bundle }
            .show(activity.supportFragmentManager, "MireRenDialogFragment")
    }

    fun showChargeTipDialog(activity: FragmentActivity, type: Int, message: String) {
        // A parse failure has already toasted the message, so both early returns just stop.
        val lines = loadMessageLines(activity, message) ?: return
        val spanned = buildSpannedText(lines) ?: return

        // Types 10 and 11 show only a positive button; 12, 13 and 15 add a recharge action to the
        // positive button; 12, 14 and 15 also log vip_charge_8 and attach a negative action; any
        // other type only toasts the raw message.
        when (type) {
            10 -> {
                AlertDialogBuilder(activity).apply {
                    setMessage(spanned)
                    setPositiveText(2131952201)
                }.show()
            }
            11 -> {
                AlertDialogBuilder(activity).apply {
                    setMessage(spanned)
                    setPositiveText(2131952161)
                }.show()
            }
            12 -> {
                MobclickAgent.onEvent(PushState.appContext, "vip_charge_8", "")
                AlertDialogBuilder(activity).apply {
                    setMessage(spanned)
                    setCancelable(true)
                    setPositiveText(2131952163)
                    positiveListener = { openRechargeUrl() }
                    setNegativeText(2131952888)
                    negativeListener = ActivityFinishAction(3, activity)
                }.show()
            }
            13 -> {
                AlertDialogBuilder(activity).apply {
                    setMessage(spanned)
                    setCancelable(true)
                    setPositiveText(2131952163)
                    positiveListener = { openRechargeUrl() }
                    setNegativeText(2131952161)
                }.show()
            }
            14 -> {
                MobclickAgent.onEvent(PushState.appContext, "vip_charge_8", "")
                AlertDialogBuilder(activity).apply {
                    setMessage(spanned)
                    setCancelable(true)
                    setPositiveText(2131952161)
                    setNegativeText(2131952888)
                    negativeListener = CommentActionSupplier(2, activity)
                }.show()
            }
            15 -> {
                MobclickAgent.onEvent(PushState.appContext, "vip_charge_8", "")
                AlertDialogBuilder(activity).apply {
                    setMessage(spanned)
                    setCancelable(true)
                    setPositiveText(2131952163)
                    positiveListener = { openRechargeUrl() }
                    setNegativeText(2131952896)
                    negativeListener = TeenagerActivityHandler(activity, 1)
                }.show()
            }
            else -> ToastUtils.showToast(activity, message)
        }
    }

    /**
     * Shows the same dialog as showVipStatusDialog, but parses it from a raw message string
     * instead of taking lines that are already parsed.
     */
    fun showMessageDialog(activity: FragmentActivity, message: String?) {
        val lines = loadMessageLines(activity, message) ?: return
        val account = RequestSigner.currentAccount
        // A missing account doesn't count as non-VIP, so isNoVip is true only for a known account
        // whose vip is 0.
        val isNoVip = account != null && account.vip == 0
        val cancelable = !isNoVip
        val spanned = buildSpannedText(lines) ?: return

        AlertDialogBuilder(activity).apply {
            setMessage(spanned)
            setPositiveText(2131952786)
            // The negative button's label and target both follow VIP status: vip 0 makes
            // cancelable false, so openChargeOrVip opens showMireRenDialog.
            setNegativeText(if (isNoVip) 2131952896 else 2131952163)
            negativeListener = { openChargeOrVip(activity, cancelable) }
        }.show()
    }

    /**
     * Takes lines that are already parsed, so a null list returns silently, with no toast.
     */
    fun showVipStatusDialog(activity: FragmentActivity, lines: List<MessageLine>?) {
        lines ?: return
        val account = RequestSigner.currentAccount
        val isNoVip = account != null && account.vip == 0
        val cancelable = !isNoVip
        val spanned = buildSpannedText(lines) ?: return

        AlertDialogBuilder(activity).apply {
            setMessage(spanned)
            setPositiveText(2131952786)
            setNegativeText(if (isNoVip) 2131952896 else 2131952163)
            negativeListener = { openChargeOrVip(activity, cancelable) }
        }.show()
    }

    /**
     * Parsing happens before the code check, so an unparseable message is toasted once and the
     * method returns, whatever the code.
     */
    fun showChargeDialogByCode(activity: FragmentActivity, code: Int?, message: String) {
        val lines = loadMessageLines(activity, message) ?: return
        val spanned = buildSpannedText(lines) ?: return
        val account = RequestSigner.currentAccount
        val isNoVip = account != null && account.vip == 0
        val cancelable = !isNoVip

        // Code 35 always offers showMireRenDialog with its defaults, code 36 routes by VIP status,
        // and any other or null code toasts the message.
        if (code != null && code == 35) {
            MobclickAgent.onEvent(PushState.appContext, "vip_charge_3", "")
            AlertDialogBuilder(activity).apply {
                setMessage(spanned)
                setPositiveText(2131952786)
                setNegativeText(2131951803)
                negativeListener = { showMireRenDialog(activity) }
            }.show()
        } else if (code != null && code == 36) {
            MobclickAgent.onEvent(PushState.appContext, "vip_charge_1", "")
            AlertDialogBuilder(activity).apply {
                setMessage(spanned)
                setPositiveText(2131952786)
                setNegativeText(if (isNoVip) 2131952896 else 2131952163)
                negativeListener = { openChargeOrVip(activity, cancelable) }
            }.show()
        } else {
            ToastUtils.showToast(activity, message)
        }
    }

    /**
     * Unlike showChargeDialogByCode, only the branches that need spanned text parse the message,
     * so code 30 and the fallback use the raw message.
     */
    fun showChargeOptionsDialog(activity: FragmentActivity, code: Int?, message: String) {
        val account = RequestSigner.currentAccount
        val isNoVip = account != null && account.vip == 0
        val cancelable = !isNoVip
        // Codes 36 and 38 make the dialog non-cancelable and give the positive button no action;
        // 35 and 37 keep it cancelable with a recharge action.
        val isExpired = code == 36 || code == 38

        when (code) {
            35, 36, 37, 38 -> {
                val lines = loadMessageLines(activity, message) ?: return
                val spanned = buildSpannedText(lines) ?: return
                MobclickAgent.onEvent(PushState.appContext, "vip_charge_7", "")
                AlertDialogBuilder(activity).apply {
                    setMessage(spanned)
                    setCancelable(!isExpired)
                    setPositiveText(if (isExpired) 2131952786 else 2131952163)
                    positiveListener = { if (!isExpired) openRechargeUrl() }
                    setNegativeText(if (isNoVip) 2131952870 else 2131952740)
                    negativeListener = { openChargeOrVip(activity, cancelable) }
                }.show()
            }
            // Inside this branch the code is 30, so isExpired is false: the dialog is cancelable
            // and the positive button opens the recharge page.
            30 -> {
                MobclickAgent.onEvent(PushState.appContext, "vip_charge_7", "")
                AlertDialogBuilder(activity).apply {
                    setMessage(message)
                    setCancelable(!isExpired)
                    setPositiveText(if (isExpired) 2131952786 else 2131952163)
                    positiveListener = { if (!isExpired) openRechargeUrl() }
                    setNegativeText(2131952896)
                    negativeListener = { openChargeOrVip(activity, cancelable) }
                }.show()
            }
            39 -> {
                val lines = loadMessageLines(activity, message) ?: return
                val spanned = buildSpannedText(lines) ?: return
                AlertDialogBuilder(activity).apply {
                    setMessage(spanned)
                    setPositiveText(2131952786)
                    // The positive listener is an empty lambda, so only the negative button runs
                    // an action, FactoryAction(1).
                    positiveListener = {}
                    setNegativeText(2131952163)
                    negativeListener = FactoryAction(1)
                }.show()
            }
            else -> ToastUtils.showToast(activity, message)
        }
    }
}
