/*
 * Lets the user pick one reason from a set of radio buttons and submit it for the object given by
 * objType and objId, either as a report or, in guard mode, as a guardian action. The constructors
 * fix the target and mode, and onCreate builds the views. onClick records the chosen reason in
 * reportNumber and ticks only that button, and the confirm button passes reportNumber to report().
 * Guard mode sends through CommonRepository.guardianOperation with operate, and the other mode
 * sends through ScrapRepository.report. Analytics events depend on objType.
 */
package com.zhy.qianyan.view

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.RadioButton
import android.widget.TextView
import com.zhy.qianyan.R
import com.zhy.qianyan.bean.BaseApiBean
import com.zhy.qianyan.net.OnRepositoryCallback
import com.zhy.qianyan.net.repository.CommonRepository
import com.zhy.qianyan.net.repository.ScrapRepository
import com.zhy.qianyan.utils.MobClickAgentUtil
import com.zhy.qianyan.utils.NetUtil
import com.zhy.qianyan.utils.ToastUtil

class QYReportDialog : Dialog, View.OnClickListener {
    private var radioButtons: MutableList<RadioButton> = java.util.ArrayList()
    /**
     * 0 means no reason has been chosen yet and makes report() refuse to submit; onClick sets a
     * fixed value from 1 to 6 for each button.
     */
    private var reportNumber = 0
    private var objType //举报类型
            : Int
    private var objId //举报对象Id
            : String
    /**
     * The first two constructors set 999, which matches none of the 0, 1 or 2 branches, so any
     * events for it fall into the else branches.
     */
    private var operate: Int
    /**
     * Chooses the repository used by report() and whether the tips line and the action-specific
     * title are shown.
     */
    private var guard = false

    /**
     * The Int id is turned into a String so every constructor stores objId the same way.
     */
    constructor(context: Context, objType: Int, objId: Int) : super(context, R.style.custom_scrap_dialog) {
        this.objType = objType
        this.objId = objId.toString()
        operate = 999
    }

    constructor(context: Context, objType: Int, objId: String) : super(context, R.style.custom_scrap_dialog) {
        this.objType = objType
        this.objId = objId
        operate = 999
    }

    /**
     * The only constructor that enables guard mode and takes a caller-supplied operate value.
     */
    constructor(context: Context, guard: Boolean, objType: Int, objId: String, operate: Int) : super(context, R.style.custom_scrap_dialog) {
        this.objType = objType
        this.objId = objId
        this.guard = guard
        this.operate = operate
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.report_screen)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            val window = window
            window?.statusBarColor = Color.TRANSPARENT

            // 反射去掉状态栏的半透明底色
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                try {
                    // Any failure here, such as the field not existing on a given system, is
                    // caught and printed, and the dialog still opens.
                    val decorViewClazz = Class.forName("com.android.internal.policy.DecorView")
                    val field = decorViewClazz.getDeclaredField("mSemiTransparentStatusBarColor")
                    field.isAccessible = true
                    field.setInt(window?.decorView, Color.TRANSPARENT) //改为透明
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
        // Runs after setContentView because initUI looks up views from report_screen.
        initUI()
    }

    private fun initUI() {
        radioButtons = java.util.ArrayList()
        radioButtons.add(findViewById(R.id.adverts))
        radioButtons.add(findViewById(R.id.pornographic))
        radioButtons.add(findViewById(R.id.turmoil))
        // For objType 8 the imitate and waterStick buttons are hidden and left out of
        // radioButtons, so the list holds four buttons instead of six and the values 4 and 6
        // cannot be chosen.
        if (objType != 8) {
            radioButtons.add(findViewById(R.id.imitate))
        } else {
            val imitate = findViewById<View>(R.id.imitate)
            imitate.visibility = View.GONE
        }
        radioButtons.add(findViewById(R.id.other))
        if (objType != 8) {
            radioButtons.add(findViewById(R.id.waterStick))
        } else {
            val waterStick = findViewById<View>(R.id.waterStick)
            waterStick.visibility = View.GONE
        }
        // Only buttons in the list get this dialog as their click listener, so hidden buttons
        // never reach onClick.
        for (radioButton in radioButtons) {
            radioButton.setOnClickListener(this)
        }
        findViewById<View>(R.id.cancel_btn).setOnClickListener(this)
        findViewById<View>(R.id.confirm_btn).setOnClickListener(this)
        // A click on the reprotDialog view dismisses the dialog just as cancel does.
        findViewById<View>(R.id.reprotDialog).setOnClickListener(this)
        if (guard) {
            val tvTitle = findViewById<TextView>(R.id.tv_title)
            val tvTips = findViewById<TextView>(R.id.tv_tips)
            tvTips.visibility = View.VISIBLE
            // Any other operate value keeps the layout's own title and tips text while tvTips is
            // still made visible.
            when (operate) {
                0 -> {
                    tvTitle.text = "请选择封号类型："
                    tvTips.text = "小浅提示：请谨慎进行封号操作，被反驳且经过系统确认后会被扣成长值哦~"
                }
                1 -> {
                    tvTitle.text = "请选择禁言类型："
                    tvTips.text = "小浅提示：请谨慎进行禁言操作，被反驳且经过系统确认后会被扣成长值哦~"
                }
                2 -> {
                    tvTitle.text = "请选择屏蔽类型："
                    tvTips.text = "小浅提示：请谨慎进行屏蔽操作，被反驳且经过系统确认后会被扣成长值哦~"
                }
                else -> {}
            }
        }
    }

    /**
     * Each reason button stores its own number rather than its list index, so hiding buttons for
     * objType 8 does not shift the values; for example, tapping other always gives 5. Here only
     * objType 2001 logs selection events, and clickRadioButton handles 2002.
     */
    override fun onClick(v: View) {
        when (v.id) {
            R.id.cancel_btn, R.id.reprotDialog -> dismiss()
            R.id.confirm_btn -> {
                report()
            }
            R.id.adverts -> {
                reportNumber = 1
                clickRadioButton(v.id)
                if (objType == 2001) MobClickAgentUtil.onEvent(context, "706", "选择类型-广告")
            }
            R.id.pornographic -> {
                reportNumber = 2
                clickRadioButton(v.id)
                if (objType == 2001) MobClickAgentUtil.onEvent(context, "706", "选择类型-色情")
            }
            R.id.turmoil -> {
                reportNumber = 3
                clickRadioButton(v.id)
                if (objType == 2001) MobClickAgentUtil.onEvent(context, "706", "选择类型-反动")
            }
            R.id.imitate -> {
                reportNumber = 4
                clickRadioButton(v.id)
                if (objType == 2001) MobClickAgentUtil.onEvent(context, "706", "选择类型-抄袭")
            }
            R.id.other -> {
                reportNumber = 5
                clickRadioButton(v.id)
                if (objType == 2001) MobClickAgentUtil.onEvent(context, "706", "选择类型-其他")
            }
            R.id.waterStick -> {
                reportNumber = 6
                clickRadioButton(v.id)
                if (objType == 2001) MobClickAgentUtil.onEvent(context, "706", "选择类型-水贴")
            }
        }
    }

    /**
     * 举报
     */
    private fun report() {
        // Both checks keep the dialog open and send nothing, so the user can reconnect or pick a
        // reason and confirm again.
        if (!NetUtil.isNetworkConnected()) {
            ToastUtil.showShort(context, R.string.network_fail)
            return
        }
        if (reportNumber == 0) {
            ToastUtil.showShort(context, "请选择类型~")
            return
        }
        if (guard) {
            CommonRepository.getInstance().guardianOperation(
                    objType, objId, reportNumber, operate,
                    object : OnRepositoryCallback<BaseApiBean> {
                        override fun onSuccess(response: BaseApiBean?) {
                            ToastUtil.showShort(context, "感谢您的举报，我们会尽快处理！")
                            // The success event depends on objType, and values other than 2001,
                            // 2002 and 8 log nothing.
                            if (objType == 2001) {
                                MobClickAgentUtil.onEvent(context, "706", "提交成功")
                            } else if (objType == 2002) {
                                when (operate) {
                                    0 -> MobClickAgentUtil.onEvent(context, "705", "封号-提交成功")
                                    1 -> MobClickAgentUtil.onEvent(context, "705", "禁言-提交成功")
                                    2 -> MobClickAgentUtil.onEvent(context, "705", "屏蔽-提交成功")
                                    else -> MobClickAgentUtil.onEvent(context, "705", "举报-提交成功")
                                }
                            } else if (objType == 8) {
                                MobClickAgentUtil.onEvent(context, "707", "提交成功")
                            }
                        }

                        override fun onFailure(throwable: Throwable) {
                            ToastUtil.showShort(context, "提交失败，请稍后重试~")
                        }
                    })
            // Dismisses as soon as the request is sent, without waiting for a result. onFailure
            // shows a message if the request fails.
            dismiss()
        } else {
            // The non-guard path shows toasts only and logs no analytics events.
            ScrapRepository.getInstance().report(
                    objType, objId, reportNumber,
                    object : OnRepositoryCallback<BaseApiBean> {
                        override fun onSuccess(response: BaseApiBean?) {
                            ToastUtil.showShort(context, "感谢您的举报，我们会尽快处理！")
                        }

                        override fun onFailure(throwable: Throwable) {
                            ToastUtil.showShort(context, "提交失败，请稍后重试~")
                        }
                    })
            // As on the guard path, the dialog closes before the callback runs, so the result
            // toast appears after the dialog is gone.
            dismiss()
        }
    }

    private fun clickRadioButton(checkedId: Int) {
        // Only objType 2002 logs an event on selection, and the event is labelled by operate.
        if (objType == 2002) {
            when (operate) {
                0 -> MobClickAgentUtil.onEvent(context, "705", "封号-选择类型")
                1 -> MobClickAgentUtil.onEvent(context, "705", "禁言-选择类型")
                2 -> MobClickAgentUtil.onEvent(context, "705", "屏蔽-选择类型")
                else -> MobClickAgentUtil.onEvent(context, "705", "举报-选择类型")
            }
        }
        // 只勾选被点击的按钮（部分按钮可能被隐藏，不能按下标对应）
        for (i in radioButtons.indices) {
            radioButtons[i].isChecked = radioButtons[i].id == checkedId
        }
    }

    /**
     * Both overrides only delegate to Dialog.
     */
    override fun dismiss() {
        super.dismiss()
    }

    override fun show() {
        super.show()
    }

    companion object {
        private const val TAG = "QYReportDialog"
        const val TYPE_USER = 3
        const val TYPE_CLUB = 4
        const val TYPE_GROUP_CHAT = 5
    }
}
