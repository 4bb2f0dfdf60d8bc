/*
 * Immutable bundle of the hosting activity, the session and group ids, and the module proxy.
 */
package app.mc

import com.zhy.qianyan.ui.base.BaseActivity

data class McContainer(
    val activity: BaseActivity,
    val sessionId: String,
    val groupId: String,
    val moduleProxy: BaseActivity,
)
