package app.ui

import android.widget.TextView

/** Gives a talk tag, once it is laid out, the padding of a chip: 12dp beside the text, 6dp above and below. */
class TagPostRunnable(private val textView: TextView) : Runnable {
    override fun run() {
        val density = textView.resources.displayMetrics.density
        textView.setPadding((12 * density).toInt(), (6 * density).toInt(), (12 * density).toInt(), (6 * density).toInt())
    }
}
