/*
 * Shows every drawable from the load callbacks in one ImageView and lets an Animatable drawable
 * run only between the owner's onStart and onStop. Both the load callbacks and the lifecycle
 * callbacks end in updateAnimation, which reads the shared isStarted flag, so an image set while
 * stopped stays still until the next onStart. Equality and hash follow the wrapped view, so two
 * targets for the same ImageView are equal.
 */
package app.imagetarget

import app.listener.LifecycleListener
import android.graphics.drawable.Animatable
import android.graphics.drawable.Drawable
import android.widget.ImageView
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

// 实现类：管理 ImageView 的动画生命周期
class LifecycleImageViewTarget(
    private val imageView: ImageView
) : ViewTarget<ImageView>, LifecycleListener, DefaultLifecycleObserver {

    /**
     * Starts false, so a drawable set before the first onStart is stopped, not started.
     */
    private var isStarted = false

    override fun onLoadStarted(placeholder: Drawable?) = setDrawable(placeholder)
    override fun onLoadFailed(errorDrawable: Drawable?) = setDrawable(errorDrawable)
    override fun onResourceReady(resource: Drawable?) = setDrawable(resource)

    /** 更新动画状态：Start 时启动，Stop 时停止 */
    private fun updateAnimation() {
        // Null or non-animatable drawables have nothing to start or stop.
        val drawable = imageView.getDrawable() as? Animatable ?: return
        if (isStarted) {
            drawable.start()
        } else {
            drawable.stop()
        }
    }

    private fun setDrawable(drawable: Drawable?) {
        // 先停止旧动画，设置新图片，再更新动画状态
        (imageView.getDrawable() as? Animatable)?.stop()
        imageView.setImageDrawable(drawable)

        updateAnimation()
    }

    override fun getView(): ImageView = imageView
    override fun onCreate(owner: LifecycleOwner) {}
    override fun onResume(owner: LifecycleOwner) {}
    override fun onPause(owner: LifecycleOwner) {}
    override fun onDestroy(owner: LifecycleOwner) {}

    override fun onStart(owner: LifecycleOwner) {
        isStarted = true
        updateAnimation()
    }

    override fun onStop(owner: LifecycleOwner) {
        isStarted = false
        updateAnimation()
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        return other is LifecycleImageViewTarget && imageView == other.imageView
    }

    override fun hashCode(): Int {
        return imageView.hashCode()
    }
}
