package app.club

import android.graphics.drawable.Drawable
import coil.target.Target
import com.zhy.qianyan.ui.club.ClubHomeActivity

/**
 * The club home's theme background: the placeholder, the error drawable and the loaded image each
 * become the background view's background in turn.
 */
class ClubHomeBackgroundTarget(
    private val activity: ClubHomeActivity
) : Target {
    override fun onStart(placeholder: Drawable?) {
        activity.binding.backgroundView.background = placeholder
    }

    override fun onError(error: Drawable?) {
        activity.binding.backgroundView.background = error
    }

    override fun onSuccess(result: Drawable) {
        activity.binding.backgroundView.background = result
    }
}
