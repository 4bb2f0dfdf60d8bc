package app.personal.home

import app.event.Event
import com.zhy.qianyan.core.data.model.CandyBarrageResponse
import com.zhy.qianyan.core.data.model.CandyGainResponse
import com.zhy.qianyan.core.data.model.LoginData
import com.zhy.qianyan.core.data.model.PersonalBagData
import com.zhy.qianyan.core.data.model.UserSettingData
import converters.date.Result2

/**
 * 个人主页UI模型
 */
data class PersonalHomeUiModel(
    /** 数据加载进度状态* */
    val showProgress: Boolean,
    val personalBagData: Event<PersonalBagData>?,
    val personalBagError: Event<String>?,
    /** 获取个人主页用户信息*/
    val personalData: Event<Pair<LoginData, Boolean>>?,
    /** 获取个人主页用户信息异常信息*/
    val personalDataError: Event<Pair<Int, String>>?,
    val gainResponse: Event<Result2<CandyGainResponse>>?,
    /** 糖果弹幕结果*/
    val barrageResponse: Event<Result2<CandyBarrageResponse>>?,
    /** 关注用户成功*/
    val doUserFocusSuccess: Event<Int>?,
    /** 关注用户失败*/
    val doUserFocusError: Event<String>?,
    /** 取消关注成功*/
    val deleteUserFocusSuccess: Event<Int>?,
    /** 取消关注失败*/
    val deleteUserFocusError: Event<String>?,
    /** 拉黑用户成功 */
    val addBlackUserSuccess: Event<Unit>?,
    /** 拉黑用户失败 */
    val addBlackUserError: Event<String>?,
    /** 获取用户设置*/
    val privacyResponse: Event<UserSettingData>?,
    /** 设置备注成功 */
    val remarkNameSuccess: Event<String>?,
    /** 设置备注失败 */
    val remarkNameError: Event<String>?
)
