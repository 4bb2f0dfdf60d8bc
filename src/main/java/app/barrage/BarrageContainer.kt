/*
 * Holds the hosting activity together with a session id and a group id.
 */
package app.barrage

import com.zhy.qianyan.ui.base.BaseActivity

data class BarrageContainer(
    val activity: BaseActivity,
    @JvmField val sessionId: String,
    val groupId: String,
)
