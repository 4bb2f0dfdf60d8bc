package app.data.continuation

import com.zhy.qianyan.core.data.model.UpdateUserInfoRequest

/** 编辑用户信息 */
suspend fun UpdateUserInfoCall(
    userId: Int?,
    nickname: String?,
    signature: String?,
    birthday: String?,
    city: String?,
    school: String?,
    industry: String?,
    job: String?,
    intro: String?,
    sex: Int?,
    source: ServiceLocator,
) =
    source.qianyanService.updateUserInfo(
        UpdateUserInfoRequest(
            nickname = nickname, userId = userId, signature = signature,
            birthday = birthday, city = city, school = school, industry = industry,
            job = job, intro = intro, sex = sex,
        )
    )
