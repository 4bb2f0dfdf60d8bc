/*
 * Stateless helpers that change an Activity's or Window's status bar: making it transparent or
 * coloured, switching its icons between dark and light, and reading its height and the night-mode
 * setting. setLightStatusBar asks RomUtils for a type code and routes to one of three private
 * setters. Two of those setters reach window fields or methods by reflection and silently do
 * nothing if they are absent. Wherever a setter assigns systemUiVisibility, it replaces the
 * visibility flags an earlier call set rather than adding to them.
 */
package com.oblevel.sdk.news.utils

import android.app.Activity
import android.content.Context
import android.content.res.Configuration
import android.graphics.Color
import android.os.Build
import android.view.View
import android.view.Window
import android.view.WindowManager
import androidx.annotation.Keep
import androidx.annotation.RequiresApi
import java.lang.reflect.Field
import java.lang.reflect.Method

@Keep
object StatusBarUtil {

    /**
     * Lets content draw under a transparent status bar. On API 21+ it clears the translucent flag,
     * paints the bar transparent and asks the decor view for a fullscreen, stable layout. On API
     * 19–20 it sets only the translucent-status flag, and below API 19 it does nothing.
     */
    fun transparencyBar(activity: Activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            val window = activity.window
            //取消设置透明状态栏,使 ContentView 内容不再覆盖状态栏
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            //需要设置这个 flag 才能调用 setStatusBarColor 来设置状态栏颜色
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            //设置状态栏颜色
            window.statusBarColor = Color.TRANSPARENT
            //设置系统状态栏处于可见状态
            val decorView = window.decorView
            //让界面全屏显示出来
            decorView.systemUiVisibility =
                (View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE)
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            //透明状态栏
            val window = activity.window
            // Value and mask are the same flag, so only that bit is set and the other window flags
            // are kept.
            window.setFlags(
                WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS,
                WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS
            )
        }
    }

    /**
     * 将状态栏设置为指定颜色资源的颜色
     */
    fun setStatusBarColor(activity: Activity, colorId: Int) {
        // Only API 21+ changes anything. colorId is a color resource id, not a color value, and an
        // id with no such resource makes getColor throw Resources.NotFoundException.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            val window = activity.window
            //取消设置透明状态栏,使 ContentView 内容不再覆盖状态栏
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            //需要设置这个 flag 才能调用 setStatusBarColor 来设置状态栏颜色
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            //设置状态栏颜色
            window.statusBarColor = activity.resources.getColor(colorId)
        }
    }

    /**
     * 设置miui(小米)状态栏字体颜色模式
     */
    private fun miuiSetStatusBarLightMode(obj: Any, dark: Boolean) {
        // Any argument other than an Activity or a Window leaves window null, so the call does
        // nothing.
        var window: Window? = null
        if (obj is Activity) {
            window = obj.window
        } else if (obj is Window) {
            window = obj
        }
        if (window != null) {
            val clazz: Class<*> = window.javaClass
            try {
                // The flag bit comes from a static field of a class looked up by name. If that
                // class, the field or setExtraFlags is missing, the catch below swallows the error
                // and the bar is unchanged.
                val layoutParams = Class.forName("android.view.MiuiWindowManager\$LayoutParams")
                val field: Field = layoutParams.getField("EXTRA_FLAG_STATUS_BAR_DARK_MODE")
                val darkModeFlag: Int = field.getInt(layoutParams)
                val extraFlagField: Method = clazz.getMethod("setExtraFlags", Int::class.java, Int::class.java)
                // setExtraFlags takes a value and a mask. Passing the flag as both sets the bit,
                // while passing 0 with the flag as mask clears only that bit.
                if (dark) {
                    extraFlagField.invoke(window, darkModeFlag, darkModeFlag)
                } else {
                    extraFlagField.invoke(window, 0, darkModeFlag)
                }

                // MIUI V7 及以上
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && RomUtils.isMiUIV7OrAbove()) {
                    // This runs only on API 23+ when RomUtils.isMiUIV7OrAbove() is true, and each
                    // assignment replaces every earlier visibility flag on the decor view.
                    if (dark) {
                        window.decorView.systemUiVisibility =
                            (View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN)
                    } else {
                        window.decorView.systemUiVisibility =
                            (View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE)
                    }
                }
            } catch (ignored: Throwable) {
            }
        }
    }

    /**
     * Does nothing below API 23. Type 1 goes to miuiSetStatusBarLightMode and type 3 to the native
     * setter. Type 2 goes to the native setter on API 24+ but to setFlymeLightStatusBar on exactly
     * API 23, and any other code leaves the bar untouched.
     */
    fun setLightStatusBar(activity: Activity, dark: Boolean, isFullMode: Boolean) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            when (RomUtils.getLightStatusBarAvailableRomType()) {
                1 -> miuiSetStatusBarLightMode(activity, dark)
                2 -> if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
                    setAndroidNativeLightStatusBar(activity, dark, isFullMode)
                } else {
                    setFlymeLightStatusBar(activity, dark)
                }
                3 -> setAndroidNativeLightStatusBar(activity, dark, isFullMode)
                else -> {}
            }
        }
    }

    /**
     * Same routing as the Activity overload, applied to a Window directly.
     */
    @RequiresApi(Build.VERSION_CODES.M)
    fun setLightStatusBar(window: Window, dark: Boolean, isFullMode: Boolean) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            when (RomUtils.getLightStatusBarAvailableRomType()) {
                1 -> miuiSetStatusBarLightMode(window, dark)
                2 -> if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
                    setAndroidNativeLightStatusBar(window, dark, isFullMode)
                } else {
                    setFlymeLightStatusBar(window, dark)
                }
                3 -> setAndroidNativeLightStatusBar(window, dark, isFullMode)
                else -> {}
            }
        }
    }

    /**
     * 设置flyme(魅族)状态栏字体颜色模式
     *
     * @param obj  Activity或者Window，如果是Activity，请在 Activity#onCreate 之后调用
     * @param dark true->黑色 false->白色
     */
    private fun setFlymeLightStatusBar(obj: Any, dark: Boolean): Boolean {
        var window: Window? = null
        if (obj is Activity) {
            window = obj.window
        } else if (obj is Window) {
            window = obj
        }
        if (window != null) {
            try {
                val value: Int
                // The window's attributes object is changed by reflection and then assigned back,
                // because that assignment is what makes the window apply the new flags.
                val layoutParams: WindowManager.LayoutParams = window.attributes
                val layoutParamsDarkFlag: Field = WindowManager.LayoutParams::class.java
                    .getDeclaredField("MEIZU_FLAG_DARK_STATUS_BAR_ICON")
                val layoutParamsFlymeFlags: Field = WindowManager.LayoutParams::class.java
                    .getDeclaredField("meizuFlags")
                layoutParamsDarkFlag.isAccessible = true
                layoutParamsFlymeFlags.isAccessible = true
                // getInt(null) reads a static field. If meizuFlags held 0b0100 and the dark bit
                // were 0b0001, dark would give 0b0101 and light would give 0b0100.
                val statusBarIconDarkModeValue: Int = layoutParamsDarkFlag.getInt(null)
                val flymeValue: Int = layoutParamsFlymeFlags.getInt(layoutParams)
                value = if (dark) {
                    flymeValue or statusBarIconDarkModeValue
                } else {
                    flymeValue and statusBarIconDarkModeValue.inv()
                }
                layoutParamsFlymeFlags.setInt(layoutParams, value)
                window.attributes = layoutParams
                // Returns true only when every reflective step succeeded; the setLightStatusBar
                // callers ignore the result.
                return true
            } catch (ignored: Throwable) {
            }
        }
        return false
    }

    /**
     * android版本在6.0以上同时还可通过native方法将状态栏预置为白色（字体为黑）色；
     *
     * @param obj                   Activity或者Window： 如果是Activity，请在 Activity#onCreate 之后调用
     * <pre>{@link View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR}强制显示状态栏(亮色模式），文字/图标为深色，只可用于纯色背景，否则status bar 各种元素看不清楚</pre>
     * <pre>{@link View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN}和{@link View.SYSTEM_UI_FLAG_LAYOUT_STABLE}全屏</pre>
     * @param isFullMode true->背景色+字体色模式 false->字体色模式
     */
    @RequiresApi(api = Build.VERSION_CODES.M)
    private fun setAndroidNativeLightStatusBar(obj: Any?, dark: Boolean, isFullMode: Boolean) {
        var view: View? = null
        if (obj is Activity) {
            val window = obj.window
            view = window.decorView
        } else if (obj is Window) {
            view = obj.decorView
        }
        if (view == null) return
        // Each branch assigns the whole value, so exactly one of four sets remains. Dark with full
        // mode gives light-status-bar plus fullscreen, and dark alone gives light-status-bar.
        // Light with full mode gives fullscreen plus stable, and light alone gives stable.
        if (dark) {
            if (isFullMode) {
                view.systemUiVisibility =
                    (View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN)
            } else {
                view.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
            }
        } else {
            if (isFullMode) {
                view.systemUiVisibility =
                    (View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE)
            } else {
                view.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_STABLE
            }
        }
    }

    /**
     * Reads the framework's internal status_bar_height resource id by reflection and resolves it
     * to pixels for this context. Any failure prints the stack trace and returns 0.
     */
    fun getStatusBarHeight(context: Context): Int {
        var barHeight = 0
        try {
            val cls = Class.forName("com.android.internal.R\$dimen")
            val mapClass = cls.newInstance()
            val height = cls.getField("status_bar_height")[mapClass].toString()
            barHeight = context.resources.getDimensionPixelSize(height.toInt())
        } catch (e: Throwable) {
            e.printStackTrace()
        }
        return barHeight
    }

    /**
     * Returns true only when the night bits equal UI_MODE_NIGHT_NO, so both night mode and an
     * undefined mode give false.
     */
    fun getDarkModeStatus(context: Context): Boolean {
        val mode = context.resources.configuration.uiMode and
                Configuration.UI_MODE_NIGHT_MASK
        return mode == Configuration.UI_MODE_NIGHT_NO
    }
}
