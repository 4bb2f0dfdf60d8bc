/*
 * Screen that links an Alipay account to the current user. On creation it picks an analytics event
 * name from the launch type, asks AlipayViewModel for the auth info string, and observes the view
 * model's results. Tapping the binding row runs the Alipay SDK's AuthTask off the main thread with
 * that string. A successful result is parsed for the auth code and user id, which are sent to the
 * view model for binding. Leaving without a successful binding posts RxBusEvent(2043) on the
 * default bus.
 */
package com.zhy.qianyan.im.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.ImageView
import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import com.alipay.sdk.app.AuthTask
import com.zhy.qianyan.BaseActivity
import com.zhy.qianyan.R
import com.zhy.qianyan.bean.UserInfo
import com.zhy.qianyan.im.viewmodel.AlipayViewModel
import com.zhy.qianyan.utils.MobClickAgentUtil
import com.zhy.qianyan.utils.ToastUtil
import com.zhy.qianyan.utils.rxbus.RxBus
import com.zhy.qianyan.utils.rxbus.RxBusEvent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class BindingAlipayActivity : BaseActivity() {

    private var mType = 0

    companion object {

        private const val KEY_TYPE = "key_type"

        /**
         * The type goes into the intent extra read in onCreate, and any value other than 0 or 1
         * leaves the event name empty.
         */
        fun start(context: Context, type: Int) {
            val intent = Intent(context, BindingAlipayActivity::class.java)
            intent.putExtra(KEY_TYPE, type)
            context.startActivity(intent)
        }
    }

    override fun getLayoutResId(): Int = R.layout.activity_binding_alipay

    internal val mViewModel by viewModels<AlipayViewModel>()

    internal var mAuthInfo = ""

    private var mBindingSuccess = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Defaults to 0 when the extra is missing, which selects the first event name.
        mType = intent.getIntExtra(KEY_TYPE, 0)
        mEventName = when(mType) {
            0 -> "821"
            1 -> "822"
            else -> ""
        }
        MobClickAgentUtil.onEvent(this, mEventName, "进入绑定支付宝页面")
        initView()
        initData()
        initObserver()
    }

    private var mEventName = ""

    override fun initView() {
        findViewById<ImageView>(R.id.ivBack).setOnClickListener {
            finish()
        }
        findViewById<ConstraintLayout>(R.id.clBinding).setOnClickListener {
            auth()
        }
    }

    override fun initData() {
        showDialogLoading()
        mViewModel.getAlipayAuth()
    }

    override fun initObserver() {
        mViewModel.failLiveData.observe(this, Observer {
            hideDialogLoading()
        })
        mViewModel.getAlipayAuthSuccessLiveData.observe(this, Observer {
            hideDialogLoading()
            // Stored for auth to use, and until it arrives, taps on the binding row do nothing.
            mAuthInfo = it
        })
        mViewModel.alipayAuthBindingSuccessLiveData.observe(this, Observer {
            hideDialogLoading()
            MobClickAgentUtil.onEvent(this, mEventName, "绑定支付宝-绑定成功")
            // Set before finish so that onDestroy skips posting the event.
            mBindingSuccess = true
            finish()
        })
        mViewModel.alipayAuthBindingFailLiveData.observe(this, Observer {
            when(it) {
                //4: 支付宝已被其他账号绑定
                4-> {
                    MobClickAgentUtil.onEvent(this, mEventName, "绑定支付宝-已绑定其他账号提示")
                }
                //5: 7天内更换过该支付宝账号
                5-> {
                    MobClickAgentUtil.onEvent(this, mEventName, "绑定支付宝-7天更换限制提示")
                }
            }
        })
    }

    private fun auth() {
        if (mAuthInfo.isEmpty()) {
            return
        }
        MobClickAgentUtil.onEvent(this, mEventName, "绑定支付宝-点击绑定")
        lifecycleScope.launch(Dispatchers.IO) {
            val authTask = AuthTask(this@BindingAlipayActivity)
            // authV2 blocks until the SDK returns, so it runs on Dispatchers.IO, and its result
            // map is read back on the main thread.
            val result = authTask.authV2(mAuthInfo, true)
            withContext(Dispatchers.Main) {
                val resultStatus = result["resultStatus"] ?: ""
                when {
                    //授权成功
                    resultStatus == "9000" -> {
                        val r = result["result"] ?: return@withContext
                        // Each offset is the length of its key: '&auth_code=' has 11 characters,
                        // so for '...&auth_code=abc&scope=...' the substring is 'abc', and
                        // '&user_id=' has 9 characters in the same way.
                        val authCode = r.substring(r.indexOf("&auth_code=") + 11, r.indexOf("&scope="))
                        val userId = r.substring(r.indexOf("&user_id=") + 9, r.indexOf("&target_id="))
                        showDialogLoading()
                        mViewModel.alipayAuthBinding(UserInfo.getUserInfo().userId, authCode, userId)
                    }
                    else -> {
                        ToastUtil.showShort(this@BindingAlipayActivity, "绑定支付宝失败:$resultStatus")
                    }
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // The event is also posted when the screen is closed by the back button or after a failed
        // binding.
        if (!mBindingSuccess) {
            RxBus.getDefault().post(RxBusEvent(2043))
        }
    }
}
