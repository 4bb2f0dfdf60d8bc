package com.zhy.qianyan.view

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView
import app.signing.RequestSigner

/**
 * Header of the VIP purchase page: the signed-in account's avatar and nickname.
 */
class LoginHeaderView(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {
    private val avatarView = AvatarView(context, null)
    private val nicknameText = TextView(context)

    init {
        gravity = Gravity.CENTER_VERTICAL
        addView(avatarView)
        addView(nicknameText)
    }

    /** Shows the signed-in account; with no account the header stays empty. */
    fun initWith() {
        val account = RequestSigner.currentAccount ?: return
        avatarView.setAvatarFromEntity(account)
        nicknameText.text = account.nickname
    }
}
