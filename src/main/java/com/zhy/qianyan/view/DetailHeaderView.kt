/*
 * The header of a detail screen, with a back icon, the author's avatar and nickname, and share,
 * edit and delete icons. bind sets which icons are visible from the editable and hideActions
 * flags. For a non-null user, it loads the avatar and makes the avatar and nickname open the
 * author's home page unless the post is anonymous. It also wires the back icon and the action
 * codes 0 share, 1 edit and 2 delete.
 */
package com.zhy.qianyan.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import coil.load
import com.zhy.qianyan.R
import com.zhy.qianyan.core.data.model.User
import app.signing.resolveImageUrl
import app.navigation.RouteNavigator

class DetailHeaderView : FrameLayout {

    private val backIcon: ImageView
    private val avatarView: ImageView
    private val nicknameText: TextView
    private val shareIcon: ImageView
    private val editIcon: ImageView
    private val deleteIcon: ImageView

    /**
     * Remembered from bind so setEditDeleteVisible changes icons only for editable content.
     */
    private var editable = false

    constructor(
        context: Context,
        attrs: AttributeSet?
    ) : super(context, attrs, 0) {
        LayoutInflater.from(context).inflate(R.layout.include_detail_header, this)
        backIcon = findViewById(R.id.back_icon)
        avatarView = findViewById(R.id.avatar)
        nicknameText = findViewById(R.id.nickname)
        shareIcon = findViewById(R.id.share_icon)
        editIcon = findViewById(R.id.edit_icon)
        deleteIcon = findViewById<ImageView>(R.id.delete_icon)
    }

    fun bind(user: User?, editable: Boolean, isAnonymous: Boolean, hideActions: Boolean, onBack: (() -> Unit)?, onAction: ((Int) -> Unit)?) {
        this.editable = editable
        // hideActions overrides editable. Otherwise share and edit/delete are exclusive; for
        // example, editable = true with hideActions = false shows edit and delete but not share.
        if (hideActions) {
            shareIcon.visibility = GONE
            editIcon.visibility = GONE
            deleteIcon.visibility = GONE
        } else {
            shareIcon.visibility = if (editable) GONE else VISIBLE
            editIcon.visibility = if (editable) VISIBLE else GONE
            deleteIcon.visibility = if (editable) VISIBLE else GONE
        }
        // With a null user, the avatar, nickname and their click listeners keep whatever an
        // earlier bind set.
        user?.let {
            val encodedUrl = resolveImageUrl(user.avatar)
            // The default avatar shows while the image loads and stays if loading fails.
            avatarView.load(encodedUrl) {
                placeholder(R.drawable.person_default_avatar)
                error(R.drawable.person_default_avatar)
            }
            // An anonymous author's home is not opened.
            val openHome = OnClickListener { if (!isAnonymous) RouteNavigator.openPersonalHome(user.userId, null) }
            avatarView.setOnClickListener(openHome)
            val nickname = user.nickname
            nicknameText.setOnClickListener(openHome)
            nicknameText.text = nickname
        }
        // Listeners are replaced on every bind. A null callback makes the click a no-op.
        backIcon.setOnClickListener { onBack?.invoke() }
        shareIcon.setOnClickListener { onAction?.invoke(0) }
        editIcon.setOnClickListener { onAction?.invoke(1) }
        deleteIcon.setOnClickListener { onAction?.invoke(2) }
    }

    /**
     * Does nothing when not editable. It does not check hideActions, so calling it with true after
     * such a bind shows edit and delete.
     */
    fun setEditDeleteVisible(visible: Boolean) {
        if (editable) {
            editIcon.visibility = if (visible) VISIBLE else GONE
            deleteIcon.visibility = if (visible) VISIBLE else GONE
        }
    }
}
