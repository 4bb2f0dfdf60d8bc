/*
 * Draws a user avatar inside a sized background ring, with an optional level badge and VIP icon,
 * in four size presets chosen by an XML attribute. init inflates lock_screen, wraps its four
 * children in a LockScreenBinding and reads the preset into borderStyle. It then sizes the ring,
 * VIP icon and badge from the preset getters. Every public setter copies its model into an
 * AvatarUser and calls the companion's private updateAvatar. That method recomputes the ring size,
 * ring background and inner margin, shows or hides the badge and VIP icon, and loads the avatar
 * image, with per-call flags deciding which decorations appear.
 */
package com.zhy.qianyan.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import app.signing.dp
import app.signing.resolveImageUrl
import app.ui.binding.LockScreenBinding
import app.user.ChatUser
import coil.imageLoader
import coil.load
import com.google.android.material.imageview.ShapeableImageView
import com.zhy.qianyan.R
import com.zhy.qianyan.core.data.database.entity.AccountEntity
import com.zhy.qianyan.core.data.model.Account
import com.zhy.qianyan.core.data.model.AvatarUser
import com.zhy.qianyan.core.data.model.GroupMember
import com.zhy.qianyan.core.data.model.SelectUser
import com.zhy.qianyan.core.data.model.User
import com.zhy.qianyan.core.data.model.UserDetailInfo

class AvatarView(
    context: Context, attrs: AttributeSet?
) : FrameLayout(context, attrs, 0) {
    private val binding: LockScreenBinding

    /**
     * Size preset taken from the first attribute of the AvatarView styleable, default 1. The value
     * 0 (DEFAULT_STYLE) is the smallest and 3 the largest, and unknown values fall back to the
     * preset-1 sizes in the getters below.
     */
    private var borderStyle = 1

    companion object {
        const val DEFAULT_STYLE = 0

        /**
         * The ring geometry comes from one of three branches. The first is the userId 2293 case
         * with the vip3_bg ring. The second is the member-level branch, used when
         * useBorderForMemberLevel is set and isBorderVisible is not. Otherwise the plain sex-based
         * border is used. The ring size is set on secondView, and firstView is inset by a margin
         * so that the ring shows around it.
         */
        private fun updateAvatar(target:AvatarView,user: AvatarUser, showLevel: Boolean = true, showVipIcon: Boolean = true, isBorderVisible:Boolean = false, useBorderForMemberLevel:Boolean = false) {
            val borderSize: Int
            val border: Int
            val resId: Int
            if (user.userId == 2293) {
                borderSize = target.borderSize
                border = 2.dp
                resId = R.drawable.vip3_bg
            } else if (useBorderForMemberLevel && !isBorderVisible) {
                // Worked example for this branch: preset 2 gives a 54dp ring with a 6dp inset.
                // Presets 0 and 1 both use a 4dp inset, with 32dp and 47dp rings.
                val borderStyle = target.borderStyle
                val lSize = when (borderStyle) {
                    0 -> 32.dp
                    2 -> 54.dp
                    3 -> 72.dp
                    else -> 47.dp
                }
                borderSize =
                    lSize
                resId = if (user.sex == 1) R.drawable.male_bg else R.drawable.female_bg
                border = when (borderStyle) {
                    2 -> 6.dp
                    3 -> 8.dp
                    else -> 4.dp
                }
            } else {
                borderSize = target.borderSize
                border = 2.dp
                // sex 1 picks border2_r2, and any other value, including 0, picks border1_r2.
                resId = if (user.sex == 1) R.drawable.border2_r2 else R.drawable.border1_r2
            }
            target.binding.secondView.apply {
                // This cast assumes the parent gives margin-capable params, and assigning
                // layoutParams back makes the view request a new layout.
                val ml = layoutParams as ViewGroup.MarginLayoutParams
                ml.apply {
                    height = borderSize
                    width = borderSize
                }
                layoutParams = ml
                setBackgroundResource(resId)
            }

            target.binding.firstView.apply {
                val ml = layoutParams as ViewGroup.MarginLayoutParams
                ml.apply {
                    setMargins(border, border, border, border)
                }
                layoutParams = ml
            }
            (target.binding.lockView as ImageView).apply {
                // Decorations show only when neither border flag is set, because either flag hides
                // both the badge and the VIP icon.
                if (showLevel && !isBorderVisible && !useBorderForMemberLevel) {
                    val level = user.level
                    val suffixLevel = user.suffixLevel
                    val sex = user.sex
                    val url =
                        "https://cdn.example/resource/img/5.05/avatar/${if (sex == 0) 2 else sex}_${level}_${suffixLevel}.png"
                    visibility = View.VISIBLE
                    val imgLoader1 = context.imageLoader
                    load(url, imgLoader1) {
                        placeholder(R.drawable.level_default)
                        error(R.drawable.level_default)
                    }
                } else {
                    visibility = View.GONE
                }
            }
            (target.binding.titleBar as ImageView).apply {
                if (showVipIcon && !isBorderVisible && !useBorderForMemberLevel) {
                    // vip 2 shows vip3 and vip 1 shows vip1_hidden, while 0 and every other value
                    // hide the icon.
                    when (user.vip) {
                        2 -> {
                            visibility = View.VISIBLE
                            setImageResource(R.drawable.vip3)
                        }

                        1 -> {
                            visibility = View.VISIBLE
                            setImageResource(R.drawable.vip1_hidden)
                        }

                        0 -> {
                            visibility = View.GONE
                        }

                        else -> {
                            visibility = View.GONE
                        }
                    }
                } else {
                    visibility = View.GONE
                }
            }
            // The avatar URL always goes through resolveImageUrl, whatever the borderStyle.
            val imageUrl = resolveImageUrl(user.avatar)
            val imgLoader = target.binding.firstView.context.imageLoader
            (target.binding.firstView as ImageView).load(imageUrl, imgLoader) {
                placeholder(R.drawable.avater_default)
                error(R.drawable.avater_default)
            }
        }

        @JvmStatic
        fun setAvatarFromUser(
            target: AvatarView,
            user: User,
            isBorderVisible:Boolean = false,
            useBorderForMemberLevel:Boolean = false
        ) {
            // showLevel and showVipIcon keep their defaults here, so only the two border flags
            // vary.
            val avatar = AvatarUser(user.userId, user.nickname, user.avatar, user.level, user.suffixLevel, user.sex, user.vip)
            updateAvatar(target,avatar,isBorderVisible = isBorderVisible, useBorderForMemberLevel = useBorderForMemberLevel)
        }

        @JvmStatic
        fun setAvatarFromEntity(
            target: AvatarView,
            user: AccountEntity,
            showLevel:Boolean = true,
            showVipIcon:Boolean = true,
            useBorderForMemberLevel:Boolean = false
        ) {
            val avatar = AvatarUser(user.userId, user.nickname,user.avatar,user.level,user.suffixLevel,user.sex,user.vip)
            // isBorderVisible is always false for account entities.
            updateAvatar(target,avatar,showLevel,showVipIcon,isBorderVisible = false, useBorderForMemberLevel = useBorderForMemberLevel)
        }

    }

    init {
        val myView = LayoutInflater.from(context)
            .inflate(R.layout.lock_screen, this, false)
        addView(myView)
        val firstView = myView.requireChildView<ShapeableImageView>(R.id.firstView)
        val secondView = myView.requireChildView<View>(R.id.secondView)
        val lockView = myView.requireChildView<ImageView>(R.id.lockView)
        val titleBar = myView.requireChildView<ImageView>(R.id.titleBar)
        binding = LockScreenBinding(firstView, secondView, lockView, titleBar)
        val array = context.obtainStyledAttributes(attrs, R.styleable.AvatarView)
        // borderStyle must be set before the getters below are read, because each of them switches
        // on it.
        borderStyle = array.getInt(0, 1)
        array.recycle()
        val bSize = borderSize
        val trueBorder = borderMargin
        // Sets the initial ring size and margin. updateAvatar later overwrites the size and sets
        // firstView's margins, but it leaves the secondView margins set here.
        val ml = secondView.layoutParams as ViewGroup.MarginLayoutParams

        ml.apply {
            height = bSize
            width = bSize
            setMargins(trueBorder, trueBorder, trueBorder, trueBorder)
            secondView.layoutParams = this
        }

        val max = vipSize

        titleBar.apply {
            val ss = layoutParams
            layoutParams = ss.apply {
                height = max
                width = max
            }
        }

        val levelHeight = levelHeight

        lockView.apply {
            val ll = layoutParams
            layoutParams = ll.apply {
                height = levelHeight
            }
        }
    }

    /**
     * 2dp for preset 0 and 4dp for every other preset.
     */
    private val borderMargin: Int
        get() {
            return if (borderStyle == DEFAULT_STYLE) {
                2.dp
            } else {
                4.dp
            }
        }

    private val vipSize: Int
        get() = when (borderStyle) {
            DEFAULT_STYLE -> 10.dp
            1 -> 15.dp
            2 -> 17.dp
            3 -> 20.dp
            else -> 15.dp
        }

    private val levelHeight: Int
        get() = when (borderStyle) {
            DEFAULT_STYLE -> 10.dp
            1 -> 14.dp
            2 -> 16.dp
            3 -> 19.dp
            else -> 14.dp
        }

    /**
     * Ring size used by the userId 2293 branch and the plain-border branch of updateAvatar. The
     * member-level branch uses its own, larger sizes instead.
     */
    private val borderSize: Int
        get() = when (borderStyle) {
            DEFAULT_STYLE -> 32.dp
            1 -> 43.dp
            2 -> 50.dp
            3 -> 68.dp
            else -> 43.dp
        }

    fun updateAvatar(user: AvatarUser) {
        updateAvatar(this, user)
    }

    fun setAvatarFromUser(user: User) {
        setAvatarFromUser(this, user)
    }

    fun setUser(user: User, isBorderVisible: Boolean) {
        // When isBorderVisible is true, the badge and VIP icon are hidden and the plain-border
        // branch is used, unless the user is the 2293 case.
        setAvatarFromUser(this, user, isBorderVisible)
    }

    fun setAvatarFromEntity(user: AccountEntity) {
        setAvatarFromEntity(this, user)
    }

    fun setAvatar(user: UserDetailInfo) {
        val avatar = AvatarUser(user.userId, user.nickname,user.avatar,user.level,user.suffixLevel,user.sex,user.vip)
        updateAvatar(this,avatar)
    }

    fun setAvatar(user: SelectUser) {
        // Level, suffix, sex and vip are zeroed and the badge is turned off, so this avatar gets
        // the border1_r2 ring and no VIP icon.
        val avatar = AvatarUser(user.userId, user.nickname, user.avatar, 0,0,0,0)
        updateAvatar(this,avatar,showLevel = false)
    }

    fun setAvatar(member: GroupMember) {
        val avatar = AvatarUser(member.userId, member.nickname, member.avatar,member.level,member.suffixLevel,member.sex,member.vip)
        updateAvatar(this,avatar)
    }

    fun setAvatarFromAccount(user: Account, useBorderForMemberLevel:Boolean) {
        val avatar = AvatarUser(user.userId, user.nickname, user.avatar,user.level,user.suffixLevel,user.sex,user.vip)
        // With useBorderForMemberLevel true, the sex-based member ring is chosen and both
        // decorations are hidden.
        updateAvatar(this,avatar,useBorderForMemberLevel = useBorderForMemberLevel)
    }

    fun setAvatarFromCompact(user: ChatUser, showLevel:Boolean,showVipIcon:Boolean) {
        val avatar = AvatarUser(user.userId, user.nickname, user.avatar,user.level,user.suffixLevel,user.sex,user.vip)
        updateAvatar(this,avatar,showLevel,showVipIcon)
    }
}

// Looks up a child view and fails the way a generated view binding does when it is absent.
private fun <T : View> View.requireChildView(id: Int): T =
    findViewById<T>(id)
        ?: throw NullPointerException("Missing required view with ID: ".plus(resources.getResourceName(id)))
