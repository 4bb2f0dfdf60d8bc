/*
 * Plays a short like animation that shows the coins earned, then hides itself. playLikeAnimation
 * launches a coroutine under the shared job and switches to the main thread for every visibility
 * change. detachAllViewsFromParent hides everything and cancels that job.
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
import app.ui.binding.ThumbnailBinding
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class LikeView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs, 0) {

    /**
     * Parent of every animation coroutine. Once it is cancelled, new scopes built on it launch
     * nothing, so playLikeAnimation after detachAllViewsFromParent only updates the text.
     */
    val job: Job
    private val binding: ThumbnailBinding

    init {
        val view = LayoutInflater.from(context).inflate(2131493503, this, false)
        addView(view)
        var id = 2131296369
        val found = run {
            val addText = ViewBindings.findChildViewById<TextView>(view, id) ?: return@run null
            id = 2131297253
            val like = ViewBindings.findChildViewById<ImageView>(view, id) ?: return@run null
            id = 2131297940
            val shine = ViewBindings.findChildViewById<ImageView>(view, id) ?: return@run null
            view as ConstraintLayout
            ThumbnailBinding(addText, like, shine)
        }
        binding = found
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
        job = Job()
    }

    /**
     * Timeline from the call: the cover image appears at 0 ms, the icon at 200 ms and the text at
     * 400 ms, and everything is hidden at 900 ms. Overlapping calls run separate coroutines, so an
     * earlier call's hide step can cut a later call's animation short.
     */
    fun playLikeAnimation(coins: Int) {
        binding.titleView.text = "+${coins}"
        // The IO dispatcher only runs the delays; each view change is wrapped in withContext(Main)
        // because views must be touched on the main thread.
        val scope = CoroutineScope(Dispatchers.IO + job)
        scope.launch {
            withContext(Dispatchers.Main) {
                this@LikeView.visibility = VISIBLE
                binding.coverImage.visibility = View.VISIBLE
            }
            delay(200)
            withContext(Dispatchers.Main) {
                binding.iconImage.visibility = View.VISIBLE
            }
            delay(200)
            withContext(Dispatchers.Main) {
                binding.titleView.visibility = View.VISIBLE
            }
            delay(500)
            withContext(Dispatchers.Main) {
                binding.coverImage.visibility = View.GONE
                binding.iconImage.visibility = View.GONE
                binding.titleView.visibility = View.GONE
                this@LikeView.visibility = View.GONE
            }
        }
    }

    /**
     * Hides every view first so that a cancelled animation cannot leave them showing, then cancels
     * all pending animation steps.
     */
    override fun detachAllViewsFromParent() {
        super.detachAllViewsFromParent()
        binding.coverImage.visibility = GONE
        binding.iconImage.visibility = GONE
        binding.titleView.visibility = GONE
        this@LikeView.visibility = GONE
        job.cancel()
    }
}
