package app.data.continuation

import com.zhy.qianyan.core.data.model.UpdateUserInfoRequest

/** 编辑用户信息 */
suspend fun UpdateUserInfoCall(
    age: Int?,
    birthday: String?,
    nickname: String?,
    constellation: String?,
    address: String?,
    avatar: String?,
    sign: String?,
    tags: String?,
    job: String?,
    sex: Int?,
    source: ServiceLocator,
) =
    source.qianyanService.updateUserInfo(
        UpdateUserInfoRequest(
            age = age, birthday = birthday, nickname = nickname,
            constellation = constellation, addr = address, avtar = avatar, sign = sign,
            tags = tags, job = job, sex = sex,
        )
    )
