/*
 * Holds one chat group or club as parsed from a JSON response, with each property filled from the
 * key in its SerializedName annotation or, where there is none, from the key matching its own
 * name. It also extends QianyanResponse. The nullable properties are the keys a response may leave
 * out.
 */
package com.zhy.qianyan.core.data.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Keep stops the shrinker from renaming or removing the fields that reflection-based parsing
 * fills.
 */
@Keep
data class Group(
    val tid: String,
    @SerializedName("group_id")
    val groupId: String,
    @SerializedName("group_name")
    val groupName: String,
    @SerializedName("avtar")
    val avatar: String,
    val status: Int,
    @SerializedName("ifVoice")
    val enableMC: Int,
    val nickname: String,
    @SerializedName("create_user_id")
    val createUserId: Int,
    @SerializedName("create_time")
    val createTime: String?,
    @SerializedName("group_admin")
    val isOwner: Int,
    @SerializedName("is_muted")
    val isMuted: Int,
    val count: Int,
    val total: Int?,
    @SerializedName("overdue_remind")
    val overdueRemind: String?,
    @SerializedName("club_id")
    val clubId: Int?,
    @SerializedName("member_max_num")
    val memberMaxNum: Int?,
    @SerializedName("club_version_lvl")
    val clubVersionLevel: Int?,
    @SerializedName("club_join_type")
    val clubJoinType: Int?,
    @SerializedName("club_sn")
    val clubSn: Int?,
    val members: List<GroupMember>,
    @SerializedName("clubUserTitles")
    val clubTitles: List<ClubTitle>?,
    @SerializedName("starUsers")
    val clubStars: List<User>?,
    @SerializedName("open_entry_effect")
    val enableMineEnterChatAnim: Int?,
    @SerializedName("open_gift_effect")
    val enableGiftAnim: Int?,
    @SerializedName("gentryEffectGoods")
    val enterChatAnimUrl: EnterChatAnimSimpleInfo?,
) : QianyanResponse()
