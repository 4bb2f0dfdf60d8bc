/*
 * Shows one, two or three avatar images inside a compound view, and each count has its own
 * arrangement in the avatar_group layout. The constructor inflates that layout, gathers its eight
 * children into an AvatarGroupBinding2 and reads a style attribute. The static bindAvatars then
 * picks the arrangement that matches the list size, hides the other two, and loads each URL
 * through Coil. Each URL first passes through resolveAvatarUrl, which picks its resolver from that
 * style. An empty list hides the whole view.
 */
package com.zhy.qianyan.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import app.signing.resolveAlternateImageUrl
import app.signing.resolveImageUrl
import app.ui.binding.AvatarGroupBinding2
import coil.imageLoader
import coil.load
import com.google.android.material.imageview.ShapeableImageView
import com.zhy.qianyan.R

class AvatarGroupView(
    context: Context, attrs: AttributeSet?
) : FrameLayout(context, attrs, 0) {
    /**
     * This is a Java field so that the static binder and Java callers can reach the image slots
     * directly.
     */
    @JvmField
    val binding: AvatarGroupBinding2

    /**
     * Read once in init from the first attribute of the AvatarGroupView styleable. The value 1,
     * which is also the default when the attribute is absent, selects resolveImageUrl, and any
     * other value selects resolveAlternateImageUrl.
     */
    private var layoutStyle = 1

    var count = 0

    init {
        val myView = LayoutInflater.from(context)
            .inflate(R.layout.avatar_group, this, false)
        addView(myView)
        val single = myView.requireChildView<ShapeableImageView>(R.id.singleAvatar)
        val pa = myView.requireChildView<ShapeableImageView>(R.id.pairFirst)
        val pb = myView.requireChildView<ShapeableImageView>(R.id.pairSecond)

        val t1 = myView.requireChildView<ShapeableImageView>(R.id.tripleFirst)
        val t2 = myView.requireChildView<ShapeableImageView>(R.id.tripleSecond)
        val t3 = myView.requireChildView<ShapeableImageView>(R.id.tripleThird)


        val tp = myView.requireChildView<ConstraintLayout>(R.id.pairLayout)
        val tl = myView.requireChildView<ConstraintLayout>(R.id.tripleLayout)
        binding = AvatarGroupBinding2(single, pa, pb, t1, t2, t3, tp, tl)
        // This must be read before any bind, because resolveAvatarUrl checks layoutStyle on every
        // call.
        val array = context.obtainStyledAttributes(attrs, R.styleable.AvatarGroupView)
        layoutStyle = array.getInt(0,1)
        // recycle releases the TypedArray, so it must not be read after this point.
        array.recycle()
    }

    fun resolveAvatarUrl(originUrl:String):String{
        return if(layoutStyle == 1) resolveImageUrl(originUrl) else{
            resolveAlternateImageUrl(originUrl)
        }
    }

    companion object {
        @JvmStatic
        fun bindAvatars(target: AvatarGroupView, list: List<String>) {
            // Only the first three URLs are used. For example, a list of five shows the triple
            // arrangement with entries 0, 1 and 2, and the rest are ignored.
            val orig = list.take(3)
            val binding = target.binding
            // The view is made visible first so that a view hidden by an earlier empty bind
            // appears again, and the size-0 branch below hides it again.
            target.visibility = View.VISIBLE
            // For sizes 1 to 3 exactly one of the three arrangements stays visible, and for size 0
            // all three are GONE.
            binding.singleAvatar.visibility = if (orig.size == 1) View.VISIBLE else View.GONE
            binding.pairLayout.visibility = if (orig.size == 2) View.VISIBLE else View.GONE
            binding.tripleLayout.visibility = if (orig.size == 3) View.VISIBLE else View.GONE
            when (orig.size) {
                0 -> {
                    // A later non-empty bind shows the view again.
                    target.visibility = View.GONE
                }

                1 -> {
                    val avatarUrl1 = target.resolveAvatarUrl(orig[0])
                    val imgLoader1 = binding.singleAvatar.context.imageLoader
                    // The default avatar drawable is shown both while loading and after a failed
                    // load, so a bad URL never leaves the slot blank.
                    binding.singleAvatar.load(avatarUrl1, imgLoader1) {
                        placeholder(R.drawable.avater_default)
                        error(R.drawable.avater_default)
                    }
                }

                2 -> {
                    val avatarUrl1 = target.resolveAvatarUrl(orig[0])
                    val imgLoader1= binding.pairFirst.context.imageLoader
                    binding.pairFirst.load(avatarUrl1, imgLoader1) {
                        placeholder(R.drawable.avater_default)
                        error(R.drawable.avater_default)
                    }
                    val avatarUrl2 = target.resolveAvatarUrl(orig[1])
                    val imgLoader2= binding.pairSecond.context.imageLoader
                    binding.pairSecond.load(avatarUrl2, imgLoader2) {
                        placeholder(R.drawable.avater_default)
                        error(R.drawable.avater_default)
                    }
                }

                3 -> {
                    val avatarUrl1 = target.resolveAvatarUrl(orig[0])
                    val imgLoader1= binding.tripleFirst.context.imageLoader
                    binding.tripleFirst.load(avatarUrl1, imgLoader1) {
                        placeholder(R.drawable.avater_default)
                        error(R.drawable.avater_default)
                    }
                    val avatarUrl2 = target.resolveAvatarUrl(orig[1])
                    val imgLoader2= binding.tripleSecond.context.imageLoader
                    binding.tripleSecond.load(avatarUrl2, imgLoader2) {
                        placeholder(R.drawable.avater_default)
                        error(R.drawable.avater_default)
                    }
                    val avatarUrl3 = target.resolveAvatarUrl(orig[2])
                    val imgLoader3= binding.tripleThird.context.imageLoader
                    binding.tripleThird.load(avatarUrl3, imgLoader3) {
                        placeholder(R.drawable.avater_default)
                        error(R.drawable.avater_default)
                    }
                }
            }
        }
    }
}

// Looks up a child view and fails the way a generated view binding does when it is absent.
private fun <T : View> View.requireChildView(id: Int): T =
    findViewById<T>(id)
        ?: throw NullPointerException("Missing required view with ID: ".plus(resources.getResourceName(id)))
