/*
 * Hosts a React Native root view running the "marksman" component and passes it the entries of a
 * map from the launching intent as initial properties. onCreate sets the window background and the
 * status bar, turns the map into a Bundle, starts the React application and stores itself in the
 * companion payloadActivity. onDestroy clears that reference and unmounts the root view. The back
 * key finishes the activity.
 */
package com.zhy.qianyan

import android.app.Activity
import android.graphics.drawable.Drawable
import android.os.Build
import android.os.Bundle
import android.view.KeyEvent
import android.view.WindowManager
import androidx.core.content.ContextCompat
import com.alibaba.fastjson.JSONObject
import com.facebook.react.ReactActivity
import com.facebook.react.ReactApplication
import com.facebook.react.ReactRootView
import com.zhy.qianyan.utils.LogUtil

class RNPayloadActivity : ReactActivity() {
    /**
     * Lazy, so the simple class name is looked up once, on first use.
     */
    private val TAG: String by lazy { this.javaClass.simpleName }
    private var rootView: ReactRootView? = null

    companion object {
        /**
         * Shared reference to the open instance: set at the end of onCreate and set back to null
         * in onDestroy.
         */
        var payloadActivity: Activity? = null
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The Resources.getDrawable overload that takes a theme needs API 21, so older devices go
        // through ContextCompat.
        val drawable: Drawable? = if (Build.VERSION.SDK_INT < 21) {
            ContextCompat.getDrawable(this, R.drawable.bkcolor)
        } else {
            this.resources.getDrawable(R.drawable.bkcolor, this.theme)
        }
        this.window.setBackgroundDrawable(drawable)
        setBarView()

        val bundle = Bundle()
        // The cast throws if the "map" extra is missing or is not a map, so callers must always
        // put a serializable map under this key.
        val map = intent.getSerializableExtra("map") as MutableMap<*, *>
        LogUtil.d(TAG, "message:${JSONObject.toJSON(map)}")
        // Boolean and Int values keep their type. Any other value is stored as its string, so a
        // Long 5 arrives as "5". Null values are skipped, and keys are converted with toString.
        for (entry in map) {
            if (entry.value != null) {
                if (entry.value is Boolean) {
                    bundle.putBoolean(entry.key.toString(), entry.value as Boolean)
                } else if (entry.value is Int) {
                    bundle.putInt(entry.key.toString(), entry.value as Int)
                } else {
                    bundle.putString(entry.key.toString(), entry.value.toString())
                }
            }
        }

        // The root view is created only once per instance.
        if (rootView == null) {
            rootView = ReactRootView(this)
        }
        // The application must implement ReactApplication, or this cast throws ClassCastException.
        rootView?.startReactApplication(
            (application as ReactApplication)
                .reactNativeHost
                .reactInstanceManager,
            "marksman", bundle
        )
        payloadActivity = this
        setContentView(rootView)
    }

    //react native 重写onKeyDown的相关事件
    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        // Back finishes the activity, and the event is still handed to the superclass afterwards.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish()
        }
        return super.onKeyDown(keyCode, event)
    }

    private fun setBarView() {
        //使状态栏透明
        //只在android4.4到6.0之前的版本使用这个操作
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && Build.VERSION.SDK_INT < Build.VERSION_CODES.M
        ) {
            // This branch runs only on API 19 to 22.
            val window = this.window
            //先允许页面背景侵入到状态栏
            window.attributes = window.attributes
                .apply {
                    // OR keeps the window flags already set and adds translucent status.
                    flags = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS or flags
                }
            val decorView = this.window.decorView
            //SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | SYSTEM_UI_FLAG_LAYOUT_STABLE
            decorView.systemUiVisibility = 1792
        }
    }

    /**
     * React Native calls this when JavaScript leaves a back press unhandled, and it falls through
     * to the normal onBackPressed.
     */
    override fun invokeDefaultOnBackPressed() {
        super.onBackPressed()
    }

    override fun onDestroy() {
        super.onDestroy()
        payloadActivity = null //退出页面时，将值赋为null
        rootView!!.unmountReactApplication() //加载rn ReactRootView必须释放
    }


}
