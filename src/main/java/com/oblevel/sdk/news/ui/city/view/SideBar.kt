/*
 * Draws the letters A to Z in equal cells down the view and maps the height of a touch to a
 * letter. Each new letter under the finger is reported once to the listener and shown in the
 * attached text view. Lifting or cancelling the touch hides the text and forgets the letter, so
 * touching the same letter again reports it anew.
 */
package com.oblevel.sdk.news.ui.city.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.widget.TextView

/**
 * The letter index beside the city list: touching a letter reports it, and the centre text view
 * shows it until the touch ends.
 */
class SideBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : View(context, attrs) {

    interface OnTouchingLetterChangedListener {
        fun onTouchingLetterChanged(s: String)
    }

    private val letters = ('A'..'Z').map { it.toString() }
    private var listener: OnTouchingLetterChangedListener? = null
    private var textView: TextView? = null
    private var chosen = -1
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.parseColor("#666666")
        textAlign = Paint.Align.CENTER
        textSize = 11 * resources.displayMetrics.density
    }

    fun setOnTouchingLetterChangedListener(listener: OnTouchingLetterChangedListener) {
        this.listener = listener
    }

    fun setTextView(textView: TextView) {
        this.textView = textView
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // Each letter gets height/26 of the view; its baseline sits three quarters of the way down
        // its cell.
        val cell = height.toFloat() / letters.size
        letters.forEachIndexed { index, letter ->
            canvas.drawText(letter, width / 2f, cell * index + cell * 0.75f, paint)
        }
    }

    override fun dispatchTouchEvent(event: MotionEvent): Boolean {
        // For a 520 px tall bar, a touch at y = 130 gives 6.5, truncated to 6, which is the letter
        // G. A touch past the bottom gives 26 and is ignored.
        val index = (event.y / height * letters.size).toInt()
        when (event.action) {
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                chosen = -1
                textView?.visibility = INVISIBLE
            }
            else -> if (index != chosen && index in letters.indices) {
                chosen = index
                listener?.onTouchingLetterChanged(letters[index])
                textView?.text = letters[index]
                textView?.visibility = VISIBLE
            }
        }
        // Consuming every event keeps the moves and the final up coming to this view.
        return true
    }
}
