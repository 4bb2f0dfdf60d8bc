/*
 * Shows a row with an avatar, a nickname in subtitleText and a description in titleText. It is
 * filled either from a User, with an optional avatar tap that opens that user's home, or from a
 * ChatUser. Text colors take color resource ids.
 */
package com.zhy.qianyan.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import com.zhy.qianyan.core.data.model.User
import app.navigation.RouteNavigator
import app.ui.binding.AvatarTextPairBinding
import app.user.ChatUser

class CommonListUserDescView(context: Context, attrs: AttributeSet?) :
    FrameLayout(context, attrs, 0) {
    private val binding: AvatarTextPairBinding =
        AvatarTextPairBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Rebinding handles reuse: each call sets the avatar's click behavior again, so a recycled row
     * does not keep the previous user's action.
     */
    fun bindUser(user: User, avatarClick: Boolean) {
        binding.avatarView.setAvatarFromUser(user)
        // When false, any listener set by an earlier bind is cleared from the avatar, and a tap
        // on it goes on to this view's own listener.
        if (avatarClick) {
            // The lambda captures this call's user, so a later bindUser replaces it with the new
            // user's id.
            binding.avatarView.setOnClickListener {
                // Opens the user's personal home.
                RouteNavigator.openPersonalHome(user.userId, null)
            }
        } else {
            binding.avatarView.setOnClickListener(null)
            binding.avatarView.isClickable = false
        }
        binding.subtitleText.text = user.nickname

    }

    fun setDesc(text: CharSequence) {
        binding.titleText.text = text
    }

    fun setDescTextColor(colorRes: Int) {
        // colorRes must be a color resource id; ContextCompat resolves it to a color int against
        // the current theme.
        binding.titleText.setTextColor(ContextCompat.getColor(context, colorRes))
    }

    fun setNicknameTextColor(colorRes: Int) {
        binding.subtitleText.setTextColor(ContextCompat.getColor(context, colorRes))
    }

    /**
     * The avatar's click listener is not touched here, so any listener set by an earlier bindUser
     * stays in place.
     */
    fun setUser(user: ChatUser) {
        binding.avatarView.setAvatarFromCompact(user, true, true)
        binding.subtitleText.text = user.nickname
    }
}
