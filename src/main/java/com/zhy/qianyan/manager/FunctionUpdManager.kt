/*
 * Holds per-feature version rules fetched from the server and uses them to gate features.
 * request() replaces result and adverts on success and leaves them unchanged on failure.
 * checkEntrance scans result for a function code. Until a request succeeds, result stays empty and
 * every feature is allowed.
 */
package com.zhy.qianyan.manager

import android.content.Context

import com.zhy.qianyan.R
import com.zhy.qianyan.bean.FunctionUpdData
import com.zhy.qianyan.net.OnRepositoryCallback
import com.zhy.qianyan.net.repository.CommonRepository
import com.zhy.qianyan.utils.ApkUtils
import com.zhy.qianyan.utils.StringUtils
import com.zhy.qianyan.view.CustomDialog

object FunctionUpdManager {
    var result: List<FunctionUpdData.Result> = ArrayList()
    var adverts: List<FunctionUpdData.Advert> = ArrayList()
    fun request() {
        val repository = CommonRepository.getInstance()
        repository.listFunctionUpd(object : OnRepositoryCallback<FunctionUpdData> {
            override fun onSuccess(response: FunctionUpdData) {
                result = response.result
                adverts = response.adverts
            }

            override fun onFailure(throwable: Throwable) {}
        })
    }

    /**
     * Lets Java callers pass only context and code, with isTip defaulting to true.
     */
    @JvmOverloads
    fun checkEntrance(context: Context, code: Int, isTip: Boolean = true): Boolean {
        // With no rules known, every entrance is allowed.
        if (result.isEmpty()) return true
        for (res in result) {
            if (res.function_code == code) {
                //功能版本高于当前版本143时需要升级app
                if (res.version > "143".toInt()) {
                    if (isTip) {
                        showUpdateDialog(context)
                    }
                    return false
                }
            }
        }
        return true
    }

    /**
     * The positive button opens the app's detail page through ApkUtils.launchAppDetail, and the
     * negative button only closes the dialog.
     */
    private fun showUpdateDialog(context: Context) {
        CustomDialog.showDialog(context,
                StringUtils.getDialogSpannable("当前功能服务升级啦，\n更新版本即可使用哦~", 11, 15), R.string.goto_update,
                object : CustomDialog.DialogListener {
                    override fun onPositiveListener() {
                        ApkUtils.launchAppDetail(context)
                    }

                    override fun onNegativeListener() {

                    }
                }, false, true)
    }
}
