/*
 * Renders the header row of a diary entry: the author's avatar, nickname, guard badge and club
 * name, a relative post time, a title with its divider, an icon, a tag and an optional action
 * button. The constructor inflates the layout and collects its children into a binding, and fails
 * fast if any child is absent. setUser then fills every view in one call. It links the avatar and
 * name to the author's personal home, the guard badge to a web route, and the action button to the
 * caller's callback.
 */
package com.zhy.qianyan.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import app.flags.AvatarList
import com.didi.drouter.api.DRouter
import app.navigation.RouteNavigator
import app.ui.binding.DiaryScrapHeaderBinding
import app.util.IconResolver
import app.util.RelativeTimeFormatter
import com.zhy.qianyan.core.data.model.User
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlin.time.DurationUnit
import kotlin.time.toDuration

class DiaryScrapHeaderView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs, 0) {

    private val binding: DiaryScrapHeaderBinding

    init {
        val view = LayoutInflater.from(context).inflate(2131493484, this, false)
        addView(view)
        // id is reassigned before each lookup, so when one fails the exception below names exactly
        // the view that was missing.
        var id = 2131296374
        // run returns null at the first failed lookup, so the binding is built only when all ten
        // views exist.
        val found = run {
            val titleView = ViewBindings.findChildViewById<TextView>(view, id) ?: return@run null
            id = 2131296478
            val avatar = ViewBindings.findChildViewById<AvatarView>(view, id) ?: return@run null
            id = 2131296684
            val clubNameView = ViewBindings.findChildViewById<TextView>(view, id) ?: return@run null
            id = 2131296802
            val guardView = ViewBindings.findChildViewById<ImageView>(view, id) ?: return@run null
            id = 2131297395
            val actionView = ViewBindings.findChildViewById<ImageView>(view, id) ?: return@run null
            id = 2131297475
            val nameView = ViewBindings.findChildViewById<TextView>(view, id) ?: return@run null
            id = 2131297618
            val dividerView = ViewBindings.findChildViewById<ImageView>(view, id) ?: return@run null
            id = 2131298149
            val timeView = ViewBindings.findChildViewById<TextView>(view, id) ?: return@run null
            id = 2131298194
            val tagView = ViewBindings.findChildViewById<TextView>(view, id) ?: return@run null
            id = 2131298386
            val iconView = ViewBindings.findChildViewById<ImageView>(view, id) ?: return@run null
            // The cast makes construction throw a ClassCastException if the layout's root is not a
            // ConstraintLayout.
            view as ConstraintLayout
            DiaryScrapHeaderBinding(
                titleView, avatar, clubNameView, guardView, actionView,
                nameView, dividerView, timeView, tagView, iconView
            )
        }
        binding = found
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
    }

    companion object {
        /**
         * The view argument is not read; any click opens the in-app web route with the guard URL
         * passed as the url extra.
         */
        fun onGuardClick(view: View) {
            DRouter.build("qianyan://app/app/web")
                .putExtra("url", AvatarList.GUARD_URL)
                .start(null, null)
        }
    }

    /**
     * title is shown only up to its first hyphen, icon goes through IconResolver, and live affects
     * only the avatar border.
     */
    fun setUser(
        user: User?,
        title: String?,
        icon: Int? = null,
        time: Date?,
        showTag: Boolean,
        showThumbnail: Boolean,
        live: Boolean = false,
        actionClick: (() -> Unit)?
    ) {
        // A null user makes the whole call a no-op and leaves whatever an earlier call displayed,
        // because every argument is applied only inside this branch.
        user?.also {
            val binding = binding
            // A live author whose light is on (status 3) gets the lit border.
            AvatarView.setAvatarFromUser(binding.avatar, user,
                isBorderVisible = live && user.lightStatus == 3
            )
            binding.avatar.setOnClickListener { RouteNavigator.openPersonalHome(user.userId, null) }
            val ndisplay = user.nickname
            binding.nameView.text = ndisplay
            binding.nameView.setOnClickListener { RouteNavigator.openPersonalHome(user.userId, null) }
            // Only ifGuard == 1 shows the badge; any other value hides it, while the click
            // listener is set either way.
            binding.guardView.visibility = if (user.ifGuard == 1) View.VISIBLE else View.GONE
            binding.guardView.setOnClickListener {
                onGuardClick(it)
            }
            if (time != null) {
                binding.timeView.visibility = View.VISIBLE
                val now = System.currentTimeMillis() // 获取当前时间戳
                // A future time gives a negative duration, which fails every threshold and lands
                // in the last branch.
                val durationTime = (now - time.time).toDuration(DurationUnit.MILLISECONDS)
                // 超过一天显示日期，其次按小时、分钟，十分钟内显示“刚刚”
                val str = if (durationTime.toDouble(DurationUnit.HOURS) >= 24.0) {
                    SimpleDateFormat("", Locale.getDefault()).format(time)
                } else if (durationTime.toDouble(DurationUnit.MINUTES) >= 60.0) {
                    RelativeTimeFormatter.format(durationTime.toDouble(DurationUnit.HOURS).toInt(), "")
                } else if (durationTime.toDouble(DurationUnit.SECONDS) >= 600.0) {
                    RelativeTimeFormatter.format(durationTime.toDouble(DurationUnit.MINUTES).toInt(), "")
                } else {
                    "刚刚"
                }
                binding.timeView.text = str
            } else {
                binding.timeView.visibility = View.GONE
            }
            binding.tagView.visibility = if (showTag) View.VISIBLE else View.GONE
            val clubName = user.clubName
            binding.clubNameView.apply {
                // A null or blank club name hides the view instead of showing empty text.
                if (clubName.isNullOrBlank()) {
                    visibility = View.GONE
                } else {
                    text = user.clubName
                    visibility = View.VISIBLE
                }
            }
            // The divider shares the title's visibility, so it appears only when a title is shown
            // beside it.
            binding.dividerView.apply {
                binding.titleView.also { titleView ->
                    if (title.isNullOrBlank()) {
                        titleView.visibility = View.GONE
                        visibility = View.GONE
                    } else {
                        titleView.visibility = View.VISIBLE
                        visibility = View.VISIBLE
                        // For example, "Trip-Day 2" displays "Trip".
                        titleView.text =
                            if (title.contains("-")) title.split("-")[0] else title
                    }
                }
            }
            // When the resolver yields null, the image set by an earlier call stays in place.
            IconResolver.resolve(icon)?.also {
                binding.iconView.setImageResource(it)
            }
            binding.actionView.visibility = if (showThumbnail) View.VISIBLE else View.GONE
            // The listener is replaced on every call, and a null actionClick makes taps do
            // nothing.
            binding.actionView.setOnClickListener { actionClick?.invoke() }
        }
    }
}
