package app.club

import android.graphics.drawable.Drawable
import app.imagetarget.DrawableTarget
import com.zhy.qianyan.ui.club.ClubHomeActivity

class ClubHomeBackgroundTarget(
    private val activity: ClubHomeActivity
) : DrawableTarget {
    override fun onLoadStarted(placeholder: Drawable?) {
        activity.binding.backgroundView.background = placeholder
    }

    override fun onLoadFailed(errorDrawable: Drawable?) {
    }

    override fun onResourceReady(resource: Drawable?) {
    }
}
