/*
 * Decides whether a DRouter navigation may proceed. handle turns the request URI into an
 * "/app/<last segment>" path and lets any path listed in publicPaths through. For all other paths
 * it reads RequestSigner.currentAccount: a missing account or a nonzero teenagerMode interrupts
 * the request, and otherwise the request continues.
 */
package app.navigation

import app.signing.RequestSigner
import com.didi.drouter.router.IRouterInterceptor
import com.didi.drouter.router.Request
import com.zhy.qianyan.core.data.database.entity.AccountEntity

/**
 * 路由拦截器，根据青少年模式判断是否允许访问特定路由
 * 实现IRouterInterceptor接口
 */
class RouteInterceptor : IRouterInterceptor {

    /**
     * 拦截路由请求的核心方法
     * 根据青少年模式状态和路由路径决定是否允许访问
     *
     * @param request 路由请求对象，包含URI和其他路由信息
     */
    override fun handle(
        request: Request
    ) {
        val uri = request.uri
        val appPath = "/app/${uri.lastPathSegment}"

        // 如果路径在白名单中，直接允许访问
        if (appPath in publicPaths) {
            request.interceptor.onContinue()
            // Returning here keeps the chain from being continued a second time.
            return
        }

        // 非白名单路径，检查登录状态及是否处于青少年模式
        val account: AccountEntity? = RequestSigner.currentAccount
        // Any nonzero teenagerMode counts as restricted, so 1 interrupts while 0 continues; a
        // missing account is treated the same as teenager mode.
        val isRestricted = account == null || account.teenagerMode != 0
        // Each branch calls exactly one of onInterrupt or onContinue, so every request that
        // reaches this point is answered once.
        if (isRestricted) {
            // 未登录或处于青少年模式时，不允许访问非白名单路径，打断导航
            request.interceptor.onInterrupt()
        } else {
            // 非青少年模式，允许访问所有路径
            request.interceptor.onContinue()
        }
    }

    /**
     * Lookup is an exact, case-sensitive string match against this list. A route that must stay
     * reachable without an account or in teenager mode has to be added here in "/app/<segment>"
     * form.
     */
    companion object {
        /**
         * 青少年模式下允许访问的路径白名单
         * 这些路径在青少年模式下即使触发拦截器也会直接通过
         */
        val publicPaths = listOf(
            "/app/login",
            "/app/invite_code",
            "/app/teenager_mode_settings",
            "/app/teenager_mode_password",
            "/app/teenager_mode_mine",
            "/app/teenager_mode_main",
            "/app/teenager_mode_edit_diary",
            "/app/teenager_mode_diary_detail",
            "/app/teenager_mode_vip",
            "/app/teenager_mode_recycle_bin",
            "/app/teenager_mode_record",
            "/app/system_notice",
            "/app/help_and_feedback",
            "/app/feed_back",
            "/app/help_detail",
            "/app/account_cancellation",
            "/app/account_cancellation_reason",
            "/app/account_cancellation_verify",
            "/app/account_cancellation_status",
            "/app/about",
            "/app/user_info",
            "/app/user_job",
            "/app/user_tag",
            "/app/province",
            "/app/city",
            "/app/mine_qr_code",
            "/app/bar_code_scanning",
            "/app/authentication",
            "/app/account_security",
            "/app/bind_phone",
            "/app/modify_password",
            "/app/web",
            "/app/plain_web",
            "/app/image_crop"
        )
    }
}
