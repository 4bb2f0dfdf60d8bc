package app.navigation

import android.content.Intent
import androidx.fragment.app.FragmentActivity
import com.didi.drouter.api.DRouter
import com.didi.drouter.router.Request
import com.didi.drouter.router.RouterCallback

object RouteNavigator {

    fun openPersonalHome(userId: Int?, index: Int?) {
        // A null userId makes this a no-op, and nothing is started.
        if (userId == null) return
        val router = DRouter.build("qianyan://app/app/personal_home")
            .putExtra("user_id", userId)
        // index is attached only when it is non-null, so the target then sees no "index" extra
        // rather than a default value.
        if (index != null) router.putExtra("index", index)
        router.start(null, null)
    }

    @JvmStatic
    fun openPersonalHomeOf(
        navigator: RouteNavigator,
        userId: Int?
    ) {
        navigator.openPersonalHome(userId, null)
    }

    // 仅在传入 activity 时回传登录结果
    fun loginForResult(
        activity: FragmentActivity?,
        block: (resultCode: Int, data: Intent?) -> Unit
    ) {
        val router = DRouter.build("qianyan://app/app/login")
            .putExtra("login_type", 6)
        if (activity != null) {
            router.start(activity, object : RouterCallback.ActivityCallback() {
                // block runs only through this callback, so it is never invoked when activity is
                // null.
                override fun onActivityResult(resultCode: Int, data: Intent?) = block(resultCode, data)
            })
        } else {
            router.start(null, null)
        }
    }

    @JvmStatic
    fun loginIgnoringResult() {
        // Passing null takes the branch without a callback, so the empty lambda is never called.
        loginForResult(null) { _, _ -> }
    }

    @JvmStatic
    fun openTeenagerModeMain() {
        // The two clear flags are combined into one Int extra with a bitwise or.
        val router = DRouter.build("qianyan://app/app/teenager_mode_main")
            .putExtra("router_start_activity_flags", Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_CLEAR_TASK)
            .putExtra("show_teenager_mode_state_toast", true)
        router.start(null, null)
    }

    fun setTeenagerModeEnabled(enabled: Boolean) {
        val router = DRouter.build("qianyan://app/app/teenager_mode_settings")
            .putExtra("is_teenager_mode_enable", enabled)
        router.start(null, null)
    }
}
