/*
 * A user summary row showing avatar, nickname, a shortened address and a shortened constellation.
 * Several user models are accepted. Each overload copies the same ten fields into a SimpleUser and
 * hands it to setUser(SimpleUser), which alone writes to the views. The address and constellation
 * parts are hidden when their value is missing.
 */
package com.zhy.qianyan.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import com.zhy.qianyan.core.data.model.GroupMember
import com.zhy.qianyan.core.data.model.SameCityUserDiaryListResponse
import com.zhy.qianyan.core.data.model.SimpleUser
import com.zhy.qianyan.core.data.model.User
import com.zhy.qianyan.core.data.model.UserDetailInfo
import databinding.ListUserDescBinding

class CommonListUserDescView2(context: Context, attrs: AttributeSet?) :
    FrameLayout(context, attrs, 0) {
    private val binding: ListUserDescBinding =
        ListUserDescBinding.inflate(LayoutInflater.from(context), this, true)

    fun setNicknameTextColor(colorRes: Int) {
        binding.nicknameText.setTextColor(ContextCompat.getColor(context, colorRes))
    }

    fun setUser(user: SimpleUser) {
        // Only the avatar and nickname are always written; the address and constellation blocks
        // below decide their own visibility.
        binding.avatarView.updateAvatar(user)
        binding.nicknameText.text = user.nickname
        val address = user.address
        // A null, empty or whitespace-only address hides the whole address layout.
        if (address.isNullOrBlank()) {
            binding.addressLayout.visibility = GONE
        } else {
            binding.addressLayout.visibility = VISIBLE
            // Keeps the text before the first "-": "CityA-DistrictB" shows "CityA". An address
            // starting with "-" shows empty text with the layout visible.
            binding.addressText.text = if (address.contains("-")) {
                address.substring(0, address.indexOf("-"))
            } else {
                address
            }
        }
        // Null is treated as empty, which hides the constellation text.
        val constellation = user.constellation ?: ""
        if (constellation.isNotEmpty()) {
            // A three-character value loses its last character ("ABC" shows "AB"); any other
            // length is shown as it is.
            binding.constellationText.text = if (constellation.length == 3) {
                constellation.substring(0, constellation.length - 1)
            } else {
                constellation
            }
            binding.constellationText.visibility = VISIBLE
        } else {
            binding.constellationText.visibility = GONE
        }
    }

    fun setUser(user: User) {
        // The arguments are positional, so their order must match SimpleUser's constructor
        // parameters.
        val simpleUser = SimpleUser(
            user.userId,
            user.nickname,
            user.avatar,
            user.level,
            user.suffixLevel,
            user.sex,
            user.vip,
            user.age,
            user.constellation,
            user.address
        )
        setUser(simpleUser)
    }

    fun setUser(user: UserDetailInfo) {
        val simpleUser = SimpleUser(
            user.userId,
            user.nickname,
            user.avatar,
            user.level,
            user.suffixLevel,
            user.sex,
            user.vip,
            user.age,
            user.constellation,
            user.address
        )
        setUser(simpleUser)
    }

    fun setUser(user: SameCityUserDiaryListResponse.SameCityUserDiary) {
        // This model's age can be null and is passed as 0, which then feeds the same path as the
        // other overloads.
        val simpleUser = SimpleUser(
            user.userId,
            user.nickname,
            user.avatar,
            user.level,
            user.suffixLevel,
            user.sex,
            user.vip,
            user.age ?: 0,
            user.constellation,
            user.address
        )
        setUser(simpleUser)
    }

    fun setUser(member: GroupMember) {
        val simpleUser = SimpleUser(
            member.userId,
            member.nickname,
            member.avatar,
            member.level,
            member.suffixLevel,
            member.sex,
            member.vip,
            member.age,
            member.constellation,
            member.address
        )
        setUser(simpleUser)
    }
}
