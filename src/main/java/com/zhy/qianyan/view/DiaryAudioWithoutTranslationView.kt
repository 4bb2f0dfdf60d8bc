/*
 * An audio clip row with a play/pause button, an animated icon, a countdown of seconds left and a
 * delete button. Playback goes to the shared, injected AudioTrackManager, and this view passes
 * itself as the PlaybackListener. The manager's onStart, onPause, onProgress, onStop and onError
 * callbacks then drive the icon, the animation and the text. setAudio must run before a tap can
 * play anything, because it sets audioPath and durationSeconds and decides whether the row is
 * shown. A tap pauses, resumes or starts playback, depending on whether this view is the manager's
 * current listener and on the manager's state.
 */
package com.zhy.qianyan.view

import android.content.Context
import android.graphics.drawable.AnimationDrawable
import android.util.AttributeSet
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.lifecycle.LifecycleObserver
import app.flags.AudioTrackManager
import com.blankj.utilcode.util.FileUtils
import com.zhy.qianyan.R
import app.core.shared.view.DiaryAudioWithoutTranslationViewInjector
import java.io.File
import java.util.regex.Pattern

private const val TAG = "AudioTrackManager"

class DiaryAudioWithoutTranslationView : Hilt_DiaryAudioWithoutTranslationView, View.OnClickListener, AudioTrackManager.PlaybackListener,
    LifecycleObserver {

    /**
     * The layout's audio_icon must carry an AnimationDrawable, or the cast in the constructor
     * throws.
     */
    private val playAnimation: AnimationDrawable
    private val playButton: ImageView
    private val durationText: TextView
    private val deleteButton: ImageView

    /**
     * Assigned by inject in the constructor. In edit mode it stays unset, and any access would
     * throw.
     */
    lateinit var audioTrackManager: AudioTrackManager

    /**
     * While it is null, a tap on play does nothing.
     */
    var audioPath: String? = null
    var durationSeconds: Int? = null

    private var deleteAudioListener: (() -> Unit)? = null

    constructor(
        context: Context,
        attrs: AttributeSet?
    ) : super(context, attrs, 0) {
        if (!isInEditMode && !injected) {
            injected = true
            (generatedComponent() as DiaryAudioWithoutTranslationViewInjector).inject(this)
        }
        LayoutInflater.from(context).inflate(R.layout.view_diary_audio, this)
        playButton = findViewById(R.id.play_button)
        playButton.setOnClickListener(this)
        findViewById<ImageView>(R.id.text_banner_image).setOnClickListener(this)
        val playView = findViewById<ImageView>(R.id.audio_icon)
        playAnimation = playView.drawable as AnimationDrawable
        durationText = findViewById(R.id.duration_text)
        deleteButton = findViewById(R.id.delete_button)
        deleteButton.setOnClickListener(this)
        post {}
    }

    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.play_button, R.id.text_banner_image -> {
                Log.e(TAG, "playOrPauseAudio:" + audioTrackManager.state)
                // When another view is the current listener, this view starts its own clip
                // whatever the state is.
                if (audioTrackManager.isCurrentListener(this)) {
                    when (audioTrackManager.state) {
                        // State 1 pauses, 2 resumes, and 0, 3 or 4 starts the clip again. Any
                        // other state does nothing.
                        1 -> {
                            if (audioTrackManager.isCurrentListener(this) && audioTrackManager.state == 1) {
                                audioTrackManager.pause()
                            }
                            return
                        }
                        2 -> {
                            if (audioTrackManager.isCurrentListener(this)) {
                                audioTrackManager.resume()
                            }
                            return
                        }
                        0, 3, 4 -> {
                            audioPath?.let {
                                // When FileUtils.isFileExists accepts the path it is played as a file path;
                                // otherwise it is played as an audio URL.
                                if (FileUtils.isFileExists(it)) {
                                    audioTrackManager.playWithFilePath(it, this)
                                } else {
                                    audioTrackManager.playWithAudioUrl(it, this)
                                }
                            }
                        }
                    }
                } else {
                    audioPath?.let {
                        if (FileUtils.isFileExists(it)) {
                            audioTrackManager.playWithFilePath(it, this)
                        } else {
                            audioTrackManager.playWithAudioUrl(it, this)
                        }
                    }
                }
            }
            R.id.delete_button -> {
                deleteAudioListener?.invoke()
            }
        }
    }

    fun setOnDeleteAudioListener(block: () -> Unit) {
        deleteAudioListener = block
    }

    /**
     * Accepts three forms: an existing local file, a string matching the pcm-with-number pattern,
     * or one ending in .pcm. Anything else hides the row but keeps the earlier audioPath and
     * durationSeconds.
     */
    fun setAudio(duration: Int, audio: String) {
        val isFile = File(audio).exists()
        when {
            isFile -> {
                this.isVisible = true
                deleteButton.isVisible = true
                audioPath = audio
                // For a local file, the duration is increased by one and capped at 60. For
                // example, 10 gives 11, while 59 and 70 both give 60.
                durationSeconds = if (duration + 1 > 60) {
                    60
                } else {
                    duration + 1
                }
                resetState()
            }
            // Pattern.matches needs the whole string to match: any text, any one character,
            // "pcm?", then digits, as in "clip.pcm?15".
            Pattern.matches("(.*)?(.pcm\\?)[0-9]+", audio) -> {
                this.isVisible = true
                deleteButton.isVisible = true
                audioPath = audio
                durationSeconds = duration
                resetState()
            }
            // Lowercasing first makes the check case-insensitive, so "A.PCM" is accepted too.
            audio.lowercase().endsWith(".pcm") -> {
                this.isVisible = true
                deleteButton.isVisible = true
                audioPath = audio
                durationSeconds = duration
                resetState()
            }
            else -> {
                this.isVisible = false
            }
        }
    }

    fun resetState() {
        playAnimation.stop()
        // Shows the full duration and the play icon, and stops the animation.
        durationText.text = String.format(context.getString(R.string.duration_in_second), durationSeconds)
        playButton.setImageResource(R.drawable.bg_play)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Stops only this view's own playback, so detaching does not cut off a clip another view
        // started.
        if (audioTrackManager.isCurrentListener(this)) {
            audioTrackManager.stop(11)
        }
    }

    fun stopAndHide() {
        this.isVisible = false
        // Stops the manager without checking the current listener, so any clip playing is stopped.
        audioTrackManager.stop(10)
    }

    override fun onPause() {
        Log.e(TAG, "onPause")
        playAnimation.stop()
        playButton.setImageResource(R.drawable.bg_play)
    }

    override fun onProgress(progress: Long) {
        // progress is treated as milliseconds played. For example, durationSeconds 11 and progress
        // 2500 give (11000 - 2500) / 1000 = 8 seconds left. A null duration counts as 0.
        val definedDuration = ((durationSeconds ?: 0) * 1000).toLong()
        durationText.text =
            String.format(context.getString(R.string.duration_in_second), (definedDuration - progress) / 1000)
    }

    override fun onStart() {
        Log.e(TAG, "onStart")
        playAnimation.start()
        playButton.setImageResource(R.drawable.bg_pause)
    }

    override fun onComplete() {
        // Only logs; the row's UI is put back by onStop and onError.
        Log.e(TAG, "onFileDownloadStart")
    }

    override fun onStop() {
        Log.e(TAG, "onEnd")
        resetState()
    }

    override fun onError(e: Exception) {
        Log.e(TAG, "e:$e")
        resetState()
    }
}
