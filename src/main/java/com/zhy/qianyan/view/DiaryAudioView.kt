/*
 * An audio view with an expand control. It holds a DiaryAudioWithoutTranslationView plus a button
 * and a label. A tap on the button calls mExpandListener, then swaps the button for the label. The
 * child views are public, so callers set up the audio through audioView.
 */
package com.zhy.qianyan.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.zhy.qianyan.R
import app.core.shared.view.DiaryAudioViewInjector

class DiaryAudioView : Hilt_DiaryAudioView, View.OnClickListener {

    val audioView: DiaryAudioWithoutTranslationView
    val expandButton: ImageView
    val expandedLabel: TextView

    var mExpandListener: (() -> Unit)? = null

    constructor(
        context: Context,
        attrs: AttributeSet?
    ) : super(context, attrs, 0) {
        // The injected flag limits this to once per instance, and it is skipped in layout-editor
        // edit mode.
        if (!isInEditMode && !injected) {
            injected = true
            // This view has no injected members; only the component cast remains.
            generatedComponent() as DiaryAudioViewInjector
        }
        LayoutInflater.from(context).inflate(R.layout.view_audio_with_translation, this)
        audioView = findViewById(R.id.audio_view)
        expandButton = findViewById(R.id.expand_button)
        expandButton.setOnClickListener(this)
        expandedLabel = findViewById(R.id.expanded_label)
    }

    /**
     * The swap is one-way; nothing in this class shows the button again.
     */
    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.expand_button -> {
                mExpandListener?.invoke()
                expandButton.visibility = View.GONE
                expandedLabel.visibility = View.VISIBLE
            }
        }
    }
}
