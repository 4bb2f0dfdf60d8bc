/*
 * Turns API error codes and follow errors into user feedback. disposeErrorCode maps a
 * BaseApiBean's return_code to one of three outcomes: an analytics event plus a toast, a toast
 * alone, or silence. disposeFollowError shows the throwable's message as a toast unless that
 * message parses as JSON. In the JSON case it shows an upgrade dialog, and the user's vip value
 * decides which one.
 */
package com.zhy.qianyan.net

import android.content.Context
import com.zhy.qianyan.R
import com.zhy.qianyan.bean.BaseApiBean
import com.zhy.qianyan.bean.UserInfo
import com.zhy.qianyan.utils.ActionUtil
import com.zhy.qianyan.utils.MobClickAgentUtil
import com.zhy.qianyan.utils.StringUtils
import com.zhy.qianyan.utils.ToastUtil
import com.zhy.qianyan.view.CustomDialog
import org.json.JSONObject

/**
 * 记录错误码 方便统一
 */
object ErrorCodeUtil {
    fun disposeErrorCode(context: Context, baseApiBean: BaseApiBean) {
        val code = baseApiBean.return_code
        val errMsg = baseApiBean.return_msg

        when (code) {
            10001 -> {//创建手帐本达上线
                MobClickAgentUtil.onEvent(context, "125", "创建手帐本-达到创建手帐本上限")
                ToastUtil.showShort(context, errMsg)
            }
            // Codes in these empty branches, and those that return below, give no feedback at all.
            3, -1, 14 -> {
            }
            16 -> ToastUtil.showShort(context, "写手才可以发私信哦~")
            30, 25 -> {
            }
            35, 36, 37, 38, 39 -> {
            }
            560300,146031-> return
            else -> ToastUtil.showShort(context, errMsg)
        }
    }

    fun disposeFollowError(context: Context,throwable: Throwable){
        val errMS = throwable.message
        // A null message gives no feedback.
        if (errMS != null) {
            // A message that parses as a JSON object selects the dialog path; anything else, such
            // as plain text, is shown as a toast unchanged.
            kotlin.runCatching {
                JSONObject(errMS)
            }.getOrNull().also {
                if (it == null){
                    ToastUtil.showShort(context,errMS)
                }else{
                    val userInfo = UserInfo.getUserInfo()
                    // A vip value of 1 makes the positive button open the privilege page. Any
                    // other value opens the buy-VIP page with argument 2.
                    if (userInfo.vip == 1) {
                        CustomDialog.showDialog(context,StringUtils.getErrorSpannable(throwable),R.string.goto_upgrade,R.string.stroll_again
                            ,false,object :CustomDialog.DialogListener{
                                override fun onPositiveListener() {
                                    ActionUtil.startRnPrivilegePage(context)
                                }

                                override fun onNegativeListener() {
                                }
                            })
                    }else{
                        CustomDialog.showDialog(context,StringUtils.getErrorSpannable(throwable),R.string.vip_speed_upgrade,R.string.stroll_again
                            ,false,object :CustomDialog.DialogListener{
                                override fun onPositiveListener() {
                                    ActionUtil.startBuyVipPage(context, 2)
                                }

                                override fun onNegativeListener() {
                                }
                            })
                    }
                }
            }
        }
    }
}
