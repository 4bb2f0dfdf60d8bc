/*
 * Base for activities that fixes the setup order. onCreate styles the status bar, inflates the
 * layout from getLayoutId, subscribes to RxBus events and registers with ActivityManager. Then it
 * runs the hooks initOperate, initView, initLiveDataBus, initData, setListener and initObserver in
 * that order. onResume and onPause report to MobClickAgentUtil, and onDestroy unregisters,
 * disposes the subscription and dismisses the loading dialog. Subclasses must implement
 * getLayoutId, initView and initData, and the other hooks default to doing nothing.
 */
package com.zhy.qianyan.activity

import android.app.Activity
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.annotation.ColorInt
import androidx.annotation.IntRange
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import com.jaeger.library.StatusBarUtil
import com.zhy.qianyan.R
import com.zhy.qianyan.manager.ActivityManager
import com.zhy.qianyan.utils.MobClickAgentUtil
import com.zhy.qianyan.utils.rxbus.RxBus
import com.zhy.qianyan.utils.rxbus.RxBusEvent
import com.zhy.qianyan.view.ProgressLoading
import io.reactivex.disposables.Disposable

abstract class BaseActivityKt : AppCompatActivity() {

    /**
     * onCreate replaces this with the runtime class's simple name, so the default holds only
     * before that.
     */
    var TAG = "BaseActivity"

    private var disposable: Disposable? = null

    private var mProgressLoading: ProgressLoading? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        TAG = javaClass.simpleName
        // SYSTEM_UI_FLAG_LIGHT_STATUS_BAR needs API 23. PhotoDetailActivity gets a black bar, and
        // every other subclass gets a white bar with dark icons.
        if (Build.VERSION.SDK_INT >= 23) {
            if (TAG == "PhotoDetailActivity") {
                window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                setStatusBarColor(ContextCompat.getColor(this, R.color.black))
            } else {
                window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                setStatusBarColor(ContextCompat.getColor(this, R.color.white))
            }
        }
        // A layout id of -1 skips inflation, and the subclass then has to set its content view
        // itself.
        getLayoutId().takeIf { it != -1 }?.let {
            setContentView(LayoutInflater.from(this).inflate(it, null))
        }
        //RxBus事件接收
        disposable = RxBus.getDefault().toObservable(RxBusEvent::class.java)
                .subscribe { event -> rxCall(event) }
        // Registered here and removed with popOneActivity in onDestroy, so each created activity
        // is tracked until it is destroyed.
        ActivityManager.getInstance().pushOneActivity(this)
        // The hooks run after setContentView, so initView can already find the inflated views.
        initOperate()
        initView()
        initLiveDataBus()
        initData()
        setListener()
        initObserver()
    }

    override fun onResume() {
        super.onResume()
        MobClickAgentUtil.onResume(this)
    }

    private fun setStatusBarColor(@ColorInt color: Int) {
        // Passes 0 as the alpha argument to StatusBarUtil.
        setStatusBarColor(color, 0)
    }

    /**
     * 设置状态栏背景颜色
     *
     * @param color    颜色
     * @param alphaPer 透明度:[0-255]
     */
    private fun setStatusBarColor(@ColorInt color: Int, @IntRange(from = 0, to = 255) alphaPer: Int) {
        StatusBarUtil.setColor(this, color, alphaPer)
    }

    override fun onPause() {
        super.onPause()
        MobClickAgentUtil.onPause(this)
    }

    override fun onDestroy() {
        // Cleanup runs before super.onDestroy. Disposing stops rxCall from being called on a
        // destroyed activity.
        ActivityManager.getInstance().popOneActivity(this)
        disposable?.dispose()
        mProgressLoading?.dismiss()
        mProgressLoading = null
        super.onDestroy()
    }

    /**
     * Return -1 to skip automatic inflation.
     */
    abstract fun getLayoutId(): Int

    open fun initOperate(){}

    abstract fun initData()

    abstract fun initView()

    open fun initLiveDataBus(){}

    open fun initObserver(){}

    open fun setListener(){}

    open fun setComplete(){}

    /**
     * Called for every RxBusEvent posted while the activity is alive. No scheduler is set, so it
     * runs on the thread that posted the event.
     */
    open fun rxCall(event: RxBusEvent){}


    /**
     * 显示加载提示
     */
    fun showDialogLoading() {
        // The dialog is created on the first call and reused afterwards.
        if (mProgressLoading == null) {
            mProgressLoading = ProgressLoading(this)
        }
        // The dialog is not shown when the activity is finishing or already destroyed.
        if (!isFinishing && !isDestroyed) {
            mProgressLoading?.showLoading()
        }
    }

    //进度提示框隐藏
    fun hideDialogLoading() {
        // Does nothing if showDialogLoading was never called.
        mProgressLoading?.hideLoading()
    }


}
