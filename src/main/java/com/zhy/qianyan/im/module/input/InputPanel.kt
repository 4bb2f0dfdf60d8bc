/*
 * The input bar's logic, wired to its views by init, which must run before anything else. Clicks
 * come through onClick and switch between the text and voice layouts, or open one of two panels
 * (the emoticon picker or the actions panel). Only one panel is open at a time, and opening one
 * hides the keyboard. Text edits pass through one internal TextWatcher that updates the send
 * button, replaces emoticons and then forwards the change to the @ watcher. The voice button
 * drives an AudioRecorder whose callbacks update the recording UI and send the audio message.
 * Messages and layout changes are reported to container.proxy.
 */
package com.zhy.qianyan.im.module.input

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import com.netease.nimlib.sdk.media.record.AudioRecorder
import com.netease.nimlib.sdk.media.record.IAudioRecordCallback
import com.netease.nimlib.sdk.media.record.RecordType
import com.netease.nimlib.sdk.msg.MessageBuilder
import com.zhy.qianyan.R
import com.zhy.qianyan.im.module.Container
import com.zhy.qianyan.im.module.input.actions.BaseAction
import com.zhy.qianyan.im.module.input.ait.AitManager
import com.zhy.qianyan.im.module.input.ait.AitTextChangeListener
import com.zhy.qianyan.im.module.input.emoji.MoonUtil
import com.zhy.qianyan.utils.ToastUtil
import java.io.File

/**
 * The input bar of a 1:1 or team conversation: text with emoticons and @ mentions, a hold-to-talk
 * voice button and the panel of more actions. Messages go to container.tid through the proxy.
 */
@SuppressLint("ClickableViewAccessibility")
class InputPanel(
    val container: Container,
    val rootView: View,
    val actions: List<BaseAction>
) : IAudioRecordCallback, AitTextChangeListener, View.OnClickListener {

    /**
     * Each view stays null until init looks it up, and stays null if the layout lacks that id, so
     * every use goes through a null check.
     */
    private var switchToTextButton: View? = null
    private var switchToAudioButton: View? = null
    private var moreButton: View? = null
    private var moreMark: View? = null
    private var emojiButton: View? = null
    private var sendButton: View? = null
    private var messageEditText: EditText? = null
    private var audioRecordBtn: Button? = null
    private var audioAnimLayout: View? = null
    private var recordingTip: TextView? = null
    private var emoticonPickerView: View? = null
    private var actionPanelLayout: ViewGroup? = null

    /**
     * The recorder is created on the first press of the voice button, reused after that, and
     * released in onDestroy.
     */
    private var audioRecorder: AudioRecorder? = null
    private var aitTextWatcher: TextWatcher? = null
    /**
     * started is set by onRecordStart and cleared by onEndAudioRecord. It gates the cancel tip on
     * move and the failure toast. cancelled tracks whether the finger is in the cancel zone.
     * touched tracks whether the finger is still down.
     */
    private var started = false
    private var cancelled = false
    private var touched = false
    /**
     * Posts the delayed hiding in collapse on the main thread.
     */
    private val uiHandler = Handler(Looper.getMainLooper())

    /**
     * False until the first press creates the recorder.
     */
    val isRecording: Boolean
        get() = audioRecorder?.isRecording ?: false

    fun init() {
        switchToTextButton = rootView.findViewById(R.id.ivSwitchTextMsg)
        switchToAudioButton = rootView.findViewById(R.id.ivSwitchAudioMsg)
        moreButton = rootView.findViewById(R.id.tvMoreMsg)
        moreMark = rootView.findViewById(R.id.ivMoreMark)
        emojiButton = rootView.findViewById(R.id.ivEmoji)
        sendButton = rootView.findViewById(R.id.flSendMsg)
        messageEditText = rootView.findViewById(R.id.etMsg)
        audioRecordBtn = rootView.findViewById(R.id.btnAudioRecord)
        audioAnimLayout = rootView.findViewById(R.id.layoutPlayAudio)
        recordingTip = rootView.findViewById(R.id.recording_tip)
        emoticonPickerView = rootView.findViewById(R.id.emoticon_picker_view)
        actionPanelLayout = rootView.findViewById(R.id.actionsLayout)
        // One listener serves five buttons, and onClick tells them apart by identity.
        for (view in listOf(switchToTextButton, switchToAudioButton, moreButton, emojiButton, sendButton)) {
            view?.setOnClickListener(this)
        }
        initTextEdit()
        initAudioRecordButton()
        // Each action gets its position in the list and the container before any of its clicks can
        // run.
        for (i in actions.indices) {
            actions[i].index = i
            actions[i].container = container
        }
        // At start the text has no focus, so the send button is hidden and the more button shows.
        checkSendButtonEnable()
    }

    /**
     * Only one watcher is kept: each call replaces it, and null disconnects it.
     */
    fun addAitTextWatcher(watcher: TextWatcher?) {
        aitTextWatcher = watcher
    }

    /** The mark on the more button, shown while an action is still new to the user. */
    fun showMoreMark(show: Boolean) {
        moreMark?.visibility = if (show) View.VISIBLE else View.GONE
    }

    fun aitMember(account: String, nickname: String) {
        val editText = messageEditText ?: return
        val start = editText.selectionStart.coerceAtLeast(0)
        val manager = aitTextWatcher as? AitManager
        if (manager != null) manager.insertAitMember(account, nickname, start) else onTextAdd("@$nickname ", start, nickname.length + 2)
    }

    /**
     * If a recorder was ever created, any recording is ended as cancelled, so nothing is sent.
     */
    fun onPause() {
        if (audioRecorder != null) onEndAudioRecord(true)
    }

    fun onDestroy() {
        audioRecorder?.destroyAudioRecorder()
    }

    /**
     * The result is read before the hiding, which runs later: at once, or after the double-tap
     * timeout. So the result tells whether a panel was open when this was called.
     */
    fun collapse(immediately: Boolean): Boolean {
        val respond = emoticonPickerView?.visibility == View.VISIBLE || actionPanelLayout?.visibility == View.VISIBLE
        uiHandler.postDelayed({
            hideInputMethod()
            hidePanels()
        }, if (immediately) 0L else ViewConfiguration.getDoubleTapTimeout().toLong())
        return respond
    }

    /**
     * Only OK results are passed on, and each action receives every one of them.
     */
    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (resultCode != Activity.RESULT_OK) return
        for (action in actions) action.onActivityResult(requestCode, resultCode, data)
    }

    private fun initTextEdit() {
        val editText = messageEditText ?: return
        // A press on the text field closes the panels and raises the keyboard. Returning false
        // lets the field handle the touch as usual.
        editText.setOnTouchListener { _, event ->
            if (event.action == MotionEvent.ACTION_DOWN) switchToTextLayout()
            false
        }
        // checkSendButtonEnable treats an unfocused field as empty, so a focus change must
        // re-check it.
        editText.onFocusChangeListener = View.OnFocusChangeListener { _, _ -> checkSendButtonEnable() }
        editText.addTextChangedListener(object : TextWatcher {
            // These store the range changed in onTextChanged, so afterTextChanged can replace
            // emoticons in just that range.
            private var start = 0
            private var count = 0
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
                aitTextWatcher?.beforeTextChanged(s, start, count, after)
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                this.start = start
                this.count = count
                aitTextWatcher?.onTextChanged(s, start, before, count)
            }

            override fun afterTextChanged(s: Editable) {
                checkSendButtonEnable()
                // The order is: button state, then emoticon spans, then the @ watcher.
                MoonUtil.replaceEmoticons(container.activity, s, start, count)
                aitTextWatcher?.afterTextChanged(s)
            }
        })
    }

    override fun onClick(v: View) {
        when {
            v === switchToTextButton -> switchToTextLayout()
            v === sendButton -> onTextMessageSendButtonPressed()
            v === switchToAudioButton -> switchToAudioLayout()
            v === moreButton -> togglePanel(actionPanelLayout)
            v === emojiButton -> togglePanel(emoticonPickerView)
        }
    }

    /**
     * The box is cleared only when the proxy accepts the message; otherwise the text stays.
     */
    private fun onTextMessageSendButtonPressed() {
        val text = messageEditText?.text?.toString() ?: return
        val message = MessageBuilder.createTextMessage(container.tid, container.sessionTypeEnum, text)
        if (container.proxy.sendMessage(message)) {
            messageEditText?.setText("")
            checkSendButtonEnable()
        }
    }

    private fun switchToTextLayout() {
        hidePanels()
        // The soft-input listener is enabled in text mode and disabled when a panel opens.
        container.proxy.enableSoftInputChangedListener(true)
        audioRecordBtn?.visibility = View.GONE
        messageEditText?.visibility = View.VISIBLE
        switchToTextButton?.visibility = View.GONE
        switchToAudioButton?.visibility = View.VISIBLE
        messageEditText?.let { editText ->
            editText.requestFocus()
            val imm = container.activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.showSoftInput(editText, 0)
        }
        container.proxy.onInputPanelExpand()
    }

    private fun switchToAudioLayout() {
        messageEditText?.visibility = View.GONE
        audioRecordBtn?.visibility = View.VISIBLE
        hideInputMethod()
        hidePanels()
        switchToAudioButton?.visibility = View.GONE
        switchToTextButton?.visibility = View.VISIBLE
    }

    /**
     * A click on an open panel just closes it. Otherwise the keyboard and both panels are hidden
     * first, so only the chosen panel shows.
     */
    private fun togglePanel(panel: View?) {
        panel ?: return
        if (panel.visibility == View.VISIBLE) {
            hidePanels()
            return
        }
        hideInputMethod()
        hidePanels()
        // The actions panel is filled on its first opening; ActionsPanel.init leaves an already
        // filled layout as it is.
        if (panel === actionPanelLayout) ActionsPanel.init(rootView, actions)
        panel.visibility = View.VISIBLE
        container.proxy.enableSoftInputChangedListener(false)
        container.proxy.onInputPanelExpand()
        // The warm-up bar is hidden while a panel is open, and hidePanels asks for it again.
        container.proxy.shouldHideBottomWarmUp()
    }

    private fun hidePanels() {
        emoticonPickerView?.visibility = View.GONE
        actionPanelLayout?.visibility = View.GONE
        // This is asked on every call, even when no panel was open.
        container.proxy.shouldShowBottomWarmUp()
    }

    private fun hideInputMethod() {
        val imm = container.activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(messageEditText?.windowToken, 0)
        messageEditText?.clearFocus()
    }

    private fun checkSendButtonEnable() {
        val editText = messageEditText ?: return
        // The field counts as empty when its trimmed text is blank or it lacks focus. For example,
        // "  " with focus hides the send button and shows the more button; send and more always
        // swap.
        val empty = TextUtils.isEmpty(editText.text.toString().trim()) || !editText.hasFocus()
        sendButton?.visibility = if (empty) View.GONE else View.VISIBLE
        moreButton?.visibility = if (empty) View.VISIBLE else View.GONE
    }

    override fun onTextAdd(content: String, start: Int, length: Int) {
        // A mention written in while in voice mode first brings the text field back.
        if (messageEditText?.visibility != View.VISIBLE) switchToTextLayout()
        messageEditText?.editableText?.insert(start, content)
    }

    override fun onTextDelete(start: Int, length: Int) {
        // Like onTextAdd, this first switches to the text layout if needed.
        if (messageEditText?.visibility != View.VISIBLE) switchToTextLayout()
        messageEditText?.editableText?.replace(start, start + length - 1, "")
    }

    private fun initAudioRecordButton() {
        audioRecordBtn?.setOnTouchListener { v, event ->
            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    // An AMR recorder is made with 120 as its limit and this panel as its
                    // callback.
                    if (audioRecorder == null) audioRecorder = AudioRecorder(container.activity, RecordType.AMR, 120, this)
                    // Without the microphone permission, a press only shows a toast and asks for
                    // the permission. touched stays false, so no recording UI appears.
                    if (ContextCompat.checkSelfPermission(container.activity, Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
                        ToastUtil.showShort(container.activity, "请为浅言打开录音和读写手机存储权限")
                        ActivityCompat.requestPermissions(container.activity, arrayOf(Manifest.permission.RECORD_AUDIO), 0)
                    } else {
                        // Both flags are reset before starting, so onRecordStart shows the UI and
                        // move tracking begins inside the zone.
                        touched = true
                        cancelled = false
                        audioRecorder?.startRecord()
                    }
                }
                // Lifting the finger inside the zone sends the recording; lifting outside it
                // cancels.
                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                    touched = false
                    onEndAudioRecord(isCancelled(v, event))
                }
                // The tip changes only when the finger crosses the zone border, and only once
                // recording has started.
                MotionEvent.ACTION_MOVE -> if (started && cancelled != isCancelled(v, event)) {
                    cancelled = !cancelled
                    recordingTip?.text = if (cancelled) "松开手指，取消发送" else "手指上滑，取消发送"
                }
            }
            // Returning false keeps the button's own press handling.
            false
        }
    }

    /**
     * The touch is outside when it is left or right of the button, or more than 40 px above its
     * top. For a button whose top is at y = 1000, rawY 950 cancels but 970 does not. A touch below
     * the button never cancels.
     */
    private fun isCancelled(view: View, event: MotionEvent): Boolean {
        val location = IntArray(2)
        view.getLocationOnScreen(location)
        return event.rawX < location[0] || event.rawX > location[0] + view.width || event.rawY < location[1] - 40
    }

    private fun onEndAudioRecord(cancel: Boolean) {
        // Clearing started first stops later move events from changing the tip and keeps
        // onRecordFail silent.
        started = false
        audioRecorder?.completeRecord(cancel)
        audioRecordBtn?.text = "按住 说话"
        audioAnimLayout?.visibility = View.GONE
    }

    override fun onRecordReady() {}

    override fun onRecordStart(audioFile: File?, recordType: RecordType?) {
        // started is set even after a quick release, but the UI is shown only while the finger is
        // still down.
        started = true
        if (!touched) return
        audioRecordBtn?.text = "松开 结束"
        recordingTip?.text = "手指上滑，取消发送"
        audioAnimLayout?.visibility = View.VISIBLE
    }

    override fun onRecordSuccess(audioFile: File?, audioLength: Long, recordType: RecordType?) {
        // An audioLength under 500 counts as too short: the file is deleted and nothing is sent.
        if (audioLength < 500) {
            ToastUtil.showShort(container.activity, "录音时间太短，请重试")
            audioFile?.delete()
            return
        }
        audioFile ?: return
        container.proxy.sendMessage(MessageBuilder.createAudioMessage(container.tid, container.sessionTypeEnum, audioFile, audioLength))
    }

    override fun onRecordFail() {
        // A failure before recording starts shows no toast.
        if (started) ToastUtil.showShort(container.activity, "录音失败，请重试")
    }

    override fun onRecordCancel() {}

    override fun onRecordReachedMaxTime(maxTime: Int) {
        // Reaching the limit ends the recording through the recorder, with maxTime handed back to
        // it.
        audioRecorder?.handleEndRecord(true, maxTime)
    }
}
