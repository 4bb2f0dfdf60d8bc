/*
 * Renders the parts of a diary other than images: an optional audio block, then either translation
 * rows or the plain text. updateContent shows DiaryTranslateTextView or DiaryContentTextView
 * depending on diary.translate. It parses translateJson with Gson and builds one ActionRowView per
 * entry. linkAction decides whether the text is given as expanded and whether every translation
 * row is shown or only the first two.
 */
package com.zhy.qianyan.view

import android.content.Context
import android.text.method.LinkMovementMethod
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import app.ui.ActionRowView
import com.google.gson.reflect.TypeToken
import com.zhy.qianyan.R
import com.zhy.qianyan.core.data.model.Diary
import com.zhy.qianyan.core.data.model.Translate
import app.signing.dp
import java.util.regex.Pattern

class DiaryContentWithoutImageView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet?, defaultStyleAttr: Int = 0
) : FrameLayout(context, attrs, defaultStyleAttr) {

    fun updateContent(
        diary: Diary,
        linkAction: Boolean = false,
        onMoreClick: Function0<Unit>? = null,
        itemClick: Function0<Unit>? = null) {
        // The audio block is set up only when the audio string is not blank.
        val showAudio = diary.audio.isNotBlank()
        if (showAudio) {
            diaryAudioView.run {
                visibility = VISIBLE
                mExpandListener = onMoreClick
                val content = diary.audioContent
                expandedLabel.text = content
                val audio = diary.audio
                // The audio string must end in "pcm?" plus digits; for example "a/b.pcm?42" gives
                // a duration of 42 and the path "a/b.pcm".
                val matches = Pattern.matches("(.*)?(.pcm\\?)[0-9]+", audio)
                if (matches) {
                    audioView.run {
                        visibility = VISIBLE
                        val audioDuration = audio.substring(audio.indexOf("?") + 1).toInt()
                        durationSeconds = audioDuration
                        audioPath = audio.substring(0, audio.indexOf("?"))
                        audioView.resetState()
                    }
                } else{
                    diaryAudioView.audioView.visibility = GONE
                }
                // The whole audio block follows the match, so a string that does not match hides
                // it even though it was made visible above.
                diaryAudioView.visibility = if (matches) VISIBLE else GONE
                // diary.expand chooses between showing the expanded label and showing the expand
                // button.
                if (diary.expand){
                    expandButton.visibility = GONE
                    expandedLabel.visibility = VISIBLE
                }else{
                    expandButton.visibility = VISIBLE
                    expandedLabel.visibility = GONE
                }

            }
        }else{
            diaryAudioView.visibility = GONE
        }
        val translate = diary.translate
        val contentTextView = diaryContentTextView
        val translateTextView = diaryTranslateTextView
        if (translate == 1) {
            translateTextView.visibility = VISIBLE
            contentTextView.visibility = GONE
            // Malformed JSON or a null result both give an empty list, so no rows are built.
            val data = try {
                translateTextView.gson.fromJson<List<Translate>>(
                    diary.translateJson, object : TypeToken<List<Translate?>?>() {}.type
                ) ?: emptyList<Translate>()
            } catch (e: Exception) {
                emptyList<Translate>()
            }
            translateTextView.binding.run {
                val linear = containerView as LinearLayout
                titleView.visibility = GONE
                // Example: with 5 entries, linkAction false keeps rows 0 and 1, while true keeps
                // all 5.
                val translates = data.subList(0, if (linkAction) data.size else data.size.coerceAtMost(2))
                // Old rows are cleared so that rebinding does not stack them.
                linear.removeAllViews()
                translates.forEachIndexed { index, it ->
                    val context = translateTextView.context
                    val translateActionView =
                        ActionRowView(
                            context, null, 0
                        ).apply {
                            LayoutInflater.from(context).inflate(
                                R.layout.view_txt_translate, this
                            )
                            titleView = findViewById(R.id.title)
                            titleView.run {
                                highlightColor =
                                    ContextCompat.getColor(context, com.google.android.material.R.color.transparent)
                                movementMethod = LinkMovementMethod.getInstance()

                            }
                            subtitleView = findViewById(R.id.subtitle)
                            subtitleView.run {
                                highlightColor =
                                    ContextCompat.getColor(context, com.google.android.material.R.color.transparent)
                                movementMethod = LinkMovementMethod.getInstance()

                            }
                            // The row itself serves as the click listener for both of its text
                            // views.
                            titleView.setOnClickListener(this)
                            subtitleView.setOnClickListener(this)
                        }
                    // Text and the action listener are set in a post, after the row has been added
                    // below, and then layout is requested again.
                    translateActionView.post {
                        translateActionView.titleView.text = it.src
                        translateActionView.subtitleView.text = it.dst
                        translateActionView.onActionListener = itemClick
                        translateTextView.requestLayout()
                    }
                    // Every row after the first gets a 10 dp top margin.
                    if (index!=0){
                        linear.addView(
                            translateActionView, LinearLayout.LayoutParams(
                                LinearLayout.LayoutParams.MATCH_PARENT,
                                LinearLayout.LayoutParams.WRAP_CONTENT
                            ).also {
                                it.topMargin = 10.dp
                            }
                        )
                    }else{
                        linear.addView(translateActionView)
                    }
                }
                // The binding's title appears only when rows were cut off, that is, more than two
                // entries in collapsed mode.
                if (!linkAction&&data.size > 2) {
                    titleView.visibility = VISIBLE
                }
            }
            translateTextView.requestLayout()
        } else {
            translateTextView.visibility = GONE
            contentTextView.visibility = VISIBLE
            val content = diary.content
            val atomicBoolean = contentTextView.first
            // The first time, wait until the view has been laid out
            if (atomicBoolean.getAndSet(false)) {
                // linkAction is passed as the expand flag and itemClick as the span callback.
                contentTextView.post { contentTextView.setContent(content, linkAction, itemClick) }
            } else {
                contentTextView.setContent(content, linkAction, itemClick)
            }
        }
    }

    private val diaryAudioView: DiaryAudioView
    private val diaryContentTextView: DiaryContentTextView
    private val diaryTranslateTextView: DiaryTranslateTextView


    init {
        LayoutInflater.from(context).inflate(R.layout.view_without_images, this)
        diaryAudioView = findViewById(R.id.audio)
        diaryContentTextView = findViewById(R.id.content)
        diaryTranslateTextView = findViewById(R.id.translateView)
    }
}
