/*
 * Drives the chat input bar: it switches between the text, emoji and action panels, runs the
 * voice-recording UI from the recorder's callbacks, and edits the text box for emoji and
 * text-insertion callbacks. Every delayed action goes through one main-thread handler, so the hide
 * methods remove their pending runnables before changing visibility. While recording, updateLevels
 * polls the amplitude every 500 ms and queues VolumeLevelRunnable steps that move the level image
 * one step at a time; finishRecording and onRecordReachedMaxTime stop that loop. A recording of at
 * least 500 ms becomes an audio message handed to the host proxy.
 */
package app.chat.audio

import android.annotation.SuppressLint
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.KeyEvent
import android.view.WindowManager
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.Toast
import app.chat.input.InputCallback
import app.chat.input.EmoticonPanel
import app.chat.input.InputViews
import app.ui.binding.MessageListBinding
import androidx.viewpager.widget.ViewPager
import app.model.CachedSerializableModel
import app.model.GridPagerAdapter
import app.model.PageChangeListener
import app.model.PageIndicator
import app.emoji.EmojiSelectListener
import chat.ait.AitMessageContainer
import app.chat.ait.TeamAtController
import com.netease.nimlib.sdk.media.record.AudioRecorder
import com.netease.nimlib.sdk.media.record.IAudioRecordCallback
import com.netease.nimlib.sdk.media.record.RecordType
import com.netease.nimlib.sdk.msg.MessageBuilder
import com.zhy.lib.nim.R
import java.io.File
import kotlin.math.log10

@SuppressLint("ClickableViewAccessibility")
class AudioRecordPanel(
    @JvmField val host: AitMessageContainer,
    val binding: MessageListBinding,
    val messages: ArrayList<CachedSerializableModel>
) : EmojiSelectListener, IAudioRecordCallback, InputCallback {

    @JvmField val panels: EmoticonPanel = binding.emoticonPanel
    @JvmField val inputViews: InputViews = panels.inputViews
    /**
     * While null, updateLevels returns without reposting itself, so the level polling stops.
     */
    @JvmField var recorder: AudioRecorder? = null

    /**
     * Set true by onRecordStart and false by finishRecording; onRecordFail shows its toast only
     * while this is true.
     */
    @JvmField var recording = false
    @JvmField var cancelled = false
    /**
     * onRecordStart shows the recording panel and starts level polling only when this is already
     * true.
     */
    @JvmField var startPending = false
    var keyboardShowing = false

    /**
     * Index of the level image currently shown, written by VolumeLevelRunnable as each step runs;
     * updateLevels compares new readings against it.
     */
    var level = 0
    /**
     * Ramp steps still queued on the handler, kept so a new ramp can remove them before posting
     * its own.
     */
    val levelTasks = ArrayList<Runnable>()

    var teamAt: TeamAtController? = null

    /**
     * Created on first use and bound to the main looper, so every runnable posted here runs on the
     * UI thread.
     */
    val mainHandler = lazy { Handler(Looper.getMainLooper()) }
    val handler by mainHandler

    /** Opens the emoji picker, which hands the picked emoji back to this panel. */
    @JvmField val hideTextRunnable = Runnable { panels.emoticonPickerView.show(this) }
    val hideRecordRunnable = Runnable { hideVoiceTip() }
    /**
     * Focuses the edit text and asks for the soft keyboard; showTextInput, insertText and
     * deleteText post it after 200 ms, and hideKeyboard removes it.
     */
    val showTextRunnable = Runnable {
        inputViews.contentEdit.requestFocus()
        val imm = host.activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.showSoftInput(inputViews.contentEdit, 0)
    }
    val levelRunnable = Runnable { updateLevels() }

    init {
        // The actions go into the more-actions panel's pager, eight a page, with a dot a page.
        val pager = panels.actionsPanelViews.root.findViewById<ViewPager>(R.id.viewPager)
        val indicator = panels.actionsPanelViews.root.findViewById<LinearLayout>(R.id.actions_page_indicator)
        val adapter = GridPagerAdapter(pager, messages)
        pager.adapter = adapter
        // The listener keeps the dots in step with page changes; the updateIndicators call below
        // draws the first state with page 0 selected.
        pager.addOnPageChangeListener(PageChangeListener(indicator, adapter.pageCount))
        PageIndicator.updateIndicators(indicator, adapter.pageCount, 0)
    }

    fun scheduleScroll() {
        val panels = panels
        val visible = panels.emoticonPickerView.visibility != View.VISIBLE &&
                panels.actionsPanelViews.root.visibility != View.VISIBLE
        // A zero delay still defers the refresher to a later turn of the main loop instead of
        // running it inline.
        handler.postDelayed(ChatInputRefresher(this), 0)
    }

    fun hideVoiceTip() {
        handler.removeCallbacks(hideRecordRunnable)
        panels.actionsPanelViews.root.visibility = View.GONE
    }

    fun hideEmojiHint() {
        // hideTextRunnable opens the picker, so it is removed before hiding; otherwise a queued
        // open could show the picker again.
        handler.removeCallbacks(hideTextRunnable)
        panels.emoticonPickerView.visibility = View.GONE
    }

    fun hideKeyboard() {
        val imm = host.activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(inputViews.contentEdit.windowToken, 0)
        keyboardShowing = false
        // Without this, a showTextRunnable still queued from showTextInput would refocus the edit
        // text and reopen the keyboard after it was hidden.
        handler.removeCallbacks(showTextRunnable)
        inputViews.contentEdit.clearFocus()
    }

    /**
     * Hides the emoji and action panels, then swaps the hold-to-talk button for the edit text and
     * the text icon for the voice icon; returns early while keyboardShowing is true or when the
     * host proxy reports no more messages.
     */
    fun showTextInput() {
        if (keyboardShowing) return
        hideEmojiHint()
        hideVoiceTip()
        val proxy = host.proxy
        if (!proxy.hasMoreMessages()) return
        inputViews.recordAudioButton.visibility = View.GONE
        inputViews.root.visibility = View.VISIBLE
        inputViews.contentEdit.visibility = View.VISIBLE
        inputViews.textInputIcon.visibility = View.GONE
        inputViews.voiceInputIcon.visibility = View.VISIBLE
        handler.postDelayed(showTextRunnable, 200)
    }

    // Turns the current amplitude into a level index and steps the indicator toward it.
    fun updateLevels() {
        val rec = recorder
        if (rec == null) {
            return
        }
        val amplitude = rec.currentRecordMaxAmplitude
        // Amplitudes of 0 or 1 leave the level unchanged, but the poll below is still rescheduled.
        if (amplitude > 1) {
            val db = 20 * log10(amplitude.toDouble())
            // Example: an amplitude of 10000 gives 80 dB and level (80 - 40) / 7 = 5; 100 or less
            // gives at most 40 dB and level 0; 32767 gives about 90 dB and level 7, which
            // VolumeLevelRunnable shows as the last image.
            val newLevel = if (db <= 40) 0 else (db.toInt() - 40) / 7
            if (level != newLevel) {
                // Cancels an unfinished ramp so its remaining steps do not run alongside the new
                // one.
                levelTasks.forEach { handler.removeCallbacks(it) }
                levelTasks.clear()
                if (level > newLevel) {
                    // Both loops include the current and target levels, so going from 2 to 5
                    // queues 2, 3, 4, 5.
                    for (i in level downTo newLevel) {
                        levelTasks.add(VolumeLevelRunnable(i))
                    }
                } else {
                    for (i in level..newLevel) {
                        levelTasks.add(VolumeLevelRunnable(i))
                    }
                }
                // Steps run 5 ms apart: for 2 to 5 they fire at 5, 10, 15 and 20 ms, and the last
                // sets level to 5.
                levelTasks.forEachIndexed { index, runnable ->
                    handler.postDelayed(runnable, (index + 1) * 5L)
                }
            }
        }
        handler.postDelayed(levelRunnable, 500)
    }

    fun finishRecording(shouldSend: Boolean) {
        // Cleared before completeRecord, so a failure reported from here on shows no toast in
        // onRecordFail.
        recording = false
        // setFlags with a value of 0 and the keep-screen-on mask clears that flag, letting the
        // screen sleep again.
        host.activity.window.setFlags(0, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        recorder?.completeRecord(shouldSend)
        inputViews.recordAudioButton.setText("按住 说话")
        binding.recordingPanel.visibility = View.GONE
        handler.removeCallbacks(levelRunnable)
    }

    /**
     * Swaps the recording icon for the cancel icon and changes the tip text; a background resource
     * of 0 removes the red background.
     */
    fun setCancelState(cancel: Boolean) {
        val b = binding
        if (cancel) {
            b.recording_cancel.visibility = View.VISIBLE
            b.recording_start.visibility = View.GONE
            b.recording_tip.text = "松开手指，取消发送"
            b.recording_tip_container.setBackgroundResource(R.drawable.nim_cancel_record_red_bg)
        } else {
            b.recording_cancel.visibility = View.GONE
            b.recording_start.visibility = View.VISIBLE
            b.recording_tip.text = "手指上滑，取消发送"
            b.recording_tip_container.setBackgroundResource(0)
        }
    }

    override fun onRecordReady() {}

    /**
     * recording is set even when startPending is false, so onRecordFail can still toast, but the
     * panel and the polling start only when it is true.
     */
    override fun onRecordStart(file: File?, type: RecordType?) {
        recording = true
        if (!startPending) return
        val b = binding
        b.recording_tip.text = "松开 结束"
        b.recordingPanel.visibility = View.VISIBLE
        setCancelState(false)
        updateLevels()
    }

    override fun onRecordSuccess(file: File?, durationMs: Long, type: RecordType?) {
        // Example: a 300 ms recording is discarded with a toast and its file deleted; 500 ms or
        // more is sent.
        if (durationMs < 500) {
            Toast.makeText(host.activity, "录音时间太短，请重试", Toast.LENGTH_SHORT).show()
            file?.delete()
            return
        }
        if (file == null) return
        val message = MessageBuilder.createAudioMessage(
            host.sessionId,
            host.sessionTypeEnum,
            file,
            durationMs
        )
        host.proxy.onMessageUpdated(message)
    }

    override fun onRecordFail() {
        if (recording) {
            Toast.makeText(host.activity, "录音失败，请重试", Toast.LENGTH_SHORT).show()
        }
    }

    override fun onRecordCancel() {}

    /**
     * Unlike finishRecording, this leaves recording and the screen flag as they are and ends the
     * recording through handleEndRecord with the max time.
     */
    override fun onRecordReachedMaxTime(maxTime: Int) {
        binding.recordingPanel.visibility = View.GONE
        handler.removeCallbacks(levelRunnable)
        recorder?.handleEndRecord(true, maxTime)
    }

    override fun onStickerSelected(categoryName: String, stickerName: String) {}

    override fun insertEmoji(emoji: String) {
        // The /DEL token sends a DEL key-down to the edit text instead of inserting text.
        if (emoji == "/DEL") {
            inputViews.contentEdit.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL))
            return
        }
        inputViews.let { it ->
            var start = it.contentEdit.selectionStart
            val end = it.contentEdit.selectionEnd
            // Selection ends are -1 when the edit text has no selection, and clamping inserts at
            // the start; with 3 to 5 selected, those two characters are replaced by the emoji.
            if (start < 0) start = 0
            val safeEnd = if (end < 0) 0 else end
            it.contentEdit.text.replace(start, safeEnd, emoji)
        }
    }

    override fun insertText(start: Int, text: String) {
        // If the edit text is already shown without the picker, only focus and the keyboard are
        // requested again; otherwise showTextInput switches to text mode first.
        if (inputViews.contentEdit.visibility == View.VISIBLE && panels.emoticonPickerView.visibility != View.VISIBLE) {
            handler.postDelayed(showTextRunnable, 200)
        } else {
            showTextInput()
        }
        inputViews.contentEdit.editableText.insert(start, text)
    }

    override fun deleteText(start: Int, end: Int) {
        if (inputViews.contentEdit.visibility == View.VISIBLE) {
            handler.postDelayed(showTextRunnable, 200)
        } else {
            showTextInput()
        }
        inputViews.contentEdit.editableText.replace(start, end + start - 1, "")
    }

    fun updateSendState(editText: EditText) {
        val text = editText.text.toString()
        val buffer = StringBuilder(text)
        // Walks backwards so a deletion never shifts an index still to be visited; whitespace
        // anywhere is removed, not only at the ends.
        for (i in buffer.length - 1 downTo 0) {
            val ch = buffer[i]
            if (' ' == ch || '\n' == ch || '\t' == ch || '\r' == ch) {
                buffer.deleteCharAt(i)
            }
        }
        val trimmed = buffer.toString()
        // Example: spaces and a newline with focus leave an empty string, so the more-actions icon
        // shows; hi with focus shows the send layout.
        val showSend = !TextUtils.isEmpty(trimmed) && editText.hasFocus()
        if (showSend) {
            inputViews.moreActionPanelIcon.visibility = View.GONE
            inputViews.moreUnread.visibility = View.GONE
            inputViews.sendMsgLayout.visibility = View.VISIBLE
        } else {
            inputViews.moreActionPanelIcon.visibility = View.VISIBLE
            inputViews.moreUnread.visibility = View.GONE
            inputViews.sendMsgLayout.visibility = View.GONE
        }
    }

    inner class VolumeLevelRunnable(val level: Int) : Runnable {
        override fun run() {
            binding.recordingLevel.setImageResource(
                when (level) {
                    // Levels 0 to 5 map to images 1 to 6; 6 and above use image 7.
                    0 -> R.mipmap.recording_level_1
                    1 -> R.mipmap.recording_level_2
                    2 -> R.mipmap.recording_level_3
                    3 -> R.mipmap.recording_level_4
                    4 -> R.mipmap.recording_level_5
                    5 -> R.mipmap.recording_level_6
                    else -> R.mipmap.recording_level_7
                }
            )
            // Writing level here, not in updateLevels, makes level follow the image actually shown
            // while a ramp is under way.
            this@AudioRecordPanel.level = level
        }
    }

    companion object {
        // True when the touch is left or right of the view, or more than 40px above it.
        @JvmStatic
        fun isInsideView(view: View, event: MotionEvent): Boolean {
            // rawX and rawY are screen coordinates, matching getLocationOnScreen; only the top
            // edge has the 40 px margin, and a touch below the view still returns false.
            val location = IntArray(2)
            view.getLocationOnScreen(location)
            val x = event.rawX
            val y = event.rawY
            return x < location[0] ||
                x > location[0] + view.width ||
                y < (location[1] - 40)
        }
    }
}
