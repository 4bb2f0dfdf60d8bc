/*
 * Holds either the province list or the city list for one post.
 */
package app.userinfo

import app.event.Event
import com.zhy.qianyan.ui.setting.bean.CityBean
import com.zhy.qianyan.ui.setting.bean.ProvinceBean

data class ProvinceUiModel(
    val data: Event<List<ProvinceBean>>?,
    val cityData: Event<List<CityBean>>?,
)
