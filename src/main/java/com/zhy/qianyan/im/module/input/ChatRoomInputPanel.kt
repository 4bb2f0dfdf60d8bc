/*
 * Drives a chat room's bottom input bar: it switches between text entry, hold-to-talk voice
 * recording, an emoji and sticker picker and an action panel that is inflated on first use, and it
 * turns what the user enters into chat room text, custom or audio messages sent through
 * container.proxy. The host calls init() once so views are looked up before listeners, the text
 * watcher and the record button are wired, and it passes its pause, destroy and activity-result
 * events to the matching methods. Panels appear through delayed Runnables on uiHandler, and each
 * hide method removes its matching pending Runnable so a quick show then hide cannot reappear.
 * Recording state is split between touch events (touched, cancelled) and AudioRecorder callbacks
 * (started), while the voice meter polls amplitude every 500 ms until the recording animation
 * stops.
 */
package com.zhy.qianyan.im.module.input

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Handler
import android.text.Editable
import android.text.InputType
import android.text.TextUtils
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat

import app.emoji.EmojiSelectListener

import com.blankj.utilcode.util.KeyboardUtils
import com.netease.nimlib.sdk.chatroom.ChatRoomMessageBuilder
import com.netease.nimlib.sdk.media.record.AudioRecorder
import com.netease.nimlib.sdk.media.record.IAudioRecordCallback
import com.netease.nimlib.sdk.media.record.RecordType
import com.zhy.qianyan.R
import com.zhy.qianyan.im.module.Container
import com.zhy.qianyan.im.module.input.actions.BaseAction
import com.zhy.qianyan.im.module.input.ait.AitTextChangeListener
import com.zhy.qianyan.im.module.input.emoji.MoonUtil
import com.zhy.lib.nim.module.input.emoji.EmoticonPickerView
import com.zhy.qianyan.utils.MobClickAgentUtil
import com.zhy.qianyan.utils.StringUtil
import com.zhy.qianyan.utils.ToastUtil
import com.zhy.qianyan.view.CustomDialog

import java.io.File

@SuppressLint("ClickableViewAccessibility")
class ChatRoomInputPanel(
    val container: Container,
    val rootView: View,
    actions: List<BaseAction>
) : EmojiSelectListener,
    IAudioRecordCallback,
    AitTextChangeListener, View.OnClickListener {

    // container
    private var messageActivityBottomLayout: LinearLayout? = null

    // bottom view
    private var messageInputBar: View? = null
    /**
     * All view fields stay null until initView() runs, and every later use goes through ?. so a
     * layout without one of these ids just skips that view.
     */
    private var switchToTextButtonInInputBar: View? = null
    private var switchToAudioButtonInInputBar: View? = null
    private var moreFuntionButtonInInputBar: View? = null
    private var emojiButtonInInputBar: View? = null
    private var sendMessageButtonInInputBar: View? = null
    private var messageEditText: EditText? = null
    private var audioRecordBtn: Button? = null
    private var audioAnimLayout: View? = null
    /**
     * Stays null until the first showActionPanelLayout() inflates it, and
     * toggleActionPanelLayout() treats null as hidden.
     */
    private var actionPanelBottomLayout: View? = null
    private var recordingTipContainer: LinearLayout? = null
    private var recordingTip: TextView? = null
    private var recordingStartLayout: LinearLayout? = null
    private var recordingLevel: ImageView? = null
    private var recordingCancel: ImageView? = null

    // modules
    val actions: List<BaseAction>
    private var customization: SessionCustomization? = null
    private var emoticonPickerView: EmoticonPickerView? = null

    // status
    private var actionPanelBottomLayoutHasSetup = false
    /**
     * Set only by showInputMethod() and cleared by hideInputMethod(); switchToTextLayout() does
     * nothing while it is true.
     */
    private var isKeyboardShowed = false
    /**
     * Created on the first press of the record button and reused afterwards; onPause and onDestroy
     * act only when it exists.
     */
    private var audioMessageHelper: AudioRecorder? = null
    /**
     * Set when the recorder reports onRecordStart and cleared in onEndAudioRecord;
     * cancelAudioRecord ignores moves until it is true, and onRecordFail shows its toast only when
     * it is true.
     */
    private var started = false
    /**
     * Whether the finger is currently in the cancel zone, so the tip is redrawn only when that
     * changes.
     */
    private var cancelled = false
    private var touched = false // 是否主动点击
    private var aitTextWatcher: TextWatcher? = null
    private var currentVoiceLevel = 0
    /**
     * Pending LevelAction steps that move the meter one level at a time; they are removed before a
     * new sequence is posted.
     */
    private val levelActions = ArrayList<Runnable>()

    /**
     * Handler() binds to the Looper of the thread that first reads this property, and that is the
     * main thread here because the first use comes from view callbacks.
     */
    private val uiHandler: Handler by lazy {
        Handler()
    }

    /**
     * Order matters: initView() must run first because the later steps read the views it finds,
     * and restoreText(false) sets the starting send and more buttons without clearing text.
     */
    fun init() {
        initView()
        initListener()
        initTextEdit()
        initAudioRecordButton()
        restoreText(false)
        // Each action learns its position in the list and the shared container.
        for (i in this.actions.indices) {
            this.actions[i].index = i
            this.actions[i].container = container
        }
    }

    /**
     * Ends any recording as cancelled, so leaving the screen mid-press sends nothing.
     */
    fun onPause() { // 停止语音
        if (audioMessageHelper != null) {
            onEndAudioRecord(true)
        }
        KeyboardUtils.hideSoftInput(container.activity)
    }

    fun onDestroy() { // 销毁语音
        if (audioMessageHelper != null) {
            audioMessageHelper!!.destroyAudioRecorder()
        }
    }

    /**
     * The result is read before hiding, so it reports whether the emoji picker or action panel was
     * open; the hide itself may run later because hideAllInputLayout posts it.
     */
    fun collapse(immediately: Boolean): Boolean {
        val respond =
            emoticonPickerView != null && emoticonPickerView!!.visibility == View.VISIBLE || actionPanelBottomLayout != null && actionPanelBottomLayout!!.visibility == View.VISIBLE
        hideAllInputLayout(immediately)
        return respond
    }

    fun addAitTextWatcher(watcher: TextWatcher?) {
        aitTextWatcher = watcher
    }

    fun setCustomization(customization: SessionCustomization) {
        this.customization = customization
    }

    fun isRecording(): Boolean {
        // False until the recorder has been created.
        return audioMessageHelper?.isRecording ?: false
    }

    /**
     * Results other than RESULT_OK are dropped; OK results go to every action, in list order.
     */
    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (resultCode != Activity.RESULT_OK) {
            return
        }
        for (action in actions) {
            action.onActivityResult(requestCode, resultCode, data)
        }
    }

    private fun initView() {
        messageActivityBottomLayout = rootView.findViewById(R.id.messageActivityBottomLayout)
        messageInputBar = rootView.findViewById(R.id.cl)
        switchToTextButtonInInputBar = rootView.findViewById(R.id.ivSwitchTextMsg)
        switchToAudioButtonInInputBar = rootView.findViewById(R.id.ivSwitchAudioMsg)
        moreFuntionButtonInInputBar = rootView.findViewById(R.id.tvMoreMsg)
        emojiButtonInInputBar = rootView.findViewById(R.id.ivEmoji)
        sendMessageButtonInInputBar = rootView.findViewById(R.id.flSendMsg)
        messageEditText = rootView.findViewById(R.id.etMsg)
        audioRecordBtn = rootView.findViewById(R.id.btnAudioRecord)
        audioAnimLayout = rootView.findViewById(R.id.layoutPlayAudio)
        recordingTipContainer = rootView.findViewById(R.id.recording_tip_container)
        recordingTip = rootView.findViewById(R.id.recording_tip)
        recordingStartLayout = rootView.findViewById(R.id.recording_start)
        recordingLevel = rootView.findViewById(R.id.recording_level)
        recordingCancel = rootView.findViewById(R.id.recording_cancel)
        emoticonPickerView = rootView.findViewById(R.id.emoticon_picker_view)
        emoticonPickerView?.setWithSticker(true)
        switchToAudioButtonInInputBar?.visibility = View.VISIBLE
        switchToTextButtonInInputBar?.visibility = View.GONE
    }

    private fun initListener() {
        switchToTextButtonInInputBar?.setOnClickListener(this)
        switchToAudioButtonInInputBar?.setOnClickListener(this)
        emojiButtonInInputBar?.setOnClickListener(this)
        sendMessageButtonInInputBar?.setOnClickListener(this)
        moreFuntionButtonInInputBar?.setOnClickListener(this)
    }

    private fun initTextEdit() {
        val messageEditText = messageEditText ?: return
        // Multi-line text input.
        messageEditText.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_MULTI_LINE
        // Any press on the field switches back to text mode; returning false lets the EditText
        // still handle the touch and place the cursor.
        messageEditText.setOnTouchListener { _, event ->
            if (event.action == MotionEvent.ACTION_DOWN) {
                switchToTextLayout()
            }
            false
        }
        // Focus changes re-run the send button check, because the send button needs focus as well
        // as text.
        messageEditText.onFocusChangeListener = View.OnFocusChangeListener { _, _ -> checkSendButtonEnable(messageEditText) }
        messageEditText.addTextChangedListener(object : TextWatcher {
            // start and count from onTextChanged are kept for afterTextChanged, so only the newly
            // changed range is scanned for emoticons.
            private var start = 0
            private var count = 0
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
                if (aitTextWatcher != null) {
                    aitTextWatcher!!.beforeTextChanged(s, start, count, after)
                }
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                this.start = start
                this.count = count
                if (aitTextWatcher != null) {
                    aitTextWatcher!!.onTextChanged(s, start, before, count)
                }
            }

            // Updates the buttons, turns the new range into emoticons, then trims text past the
            // 1000 count from the cursor backwards.
            override fun afterTextChanged(s: Editable) {
                checkSendButtonEnable(messageEditText)
                MoonUtil.replaceEmoticons(container.activity, s, start, count)
                var editEnd = messageEditText.selectionEnd
                // The watcher is detached while deleting, so the deletes below do not call
                // afterTextChanged again in a loop.
                messageEditText.removeTextChangedListener(this)
                // Deletes one character before the cursor at a time until StringUtil.counterChars
                // reports 1000 or less, or the cursor reaches 0, so text after the cursor is kept.
                while (StringUtil.counterChars(s.toString()) > 1000 && editEnd > 0) {
                    s.delete(editEnd - 1, editEnd)
                    editEnd--
                }
                // Puts the cursor back where the trimming stopped.
                messageEditText.setSelection(editEnd)
                messageEditText.addTextChangedListener(this)
                if (aitTextWatcher != null) {
                    aitTextWatcher!!.afterTextChanged(s)
                }
            }
        })
    }

    /**
     * Posted with SHOW_LAYOUT_DELAY from several places; hideInputMethod() removes it so a pending
     * keyboard show is dropped.
     */
    private val showTextRunnable = Runnable { messageEditText?.let { showInputMethod(it) } }

    /**
     * Views are matched by identity against the bar buttons; clicks on any other view do nothing.
     */
    override fun onClick(v: View) {
        when {
            v === switchToTextButtonInInputBar -> {
                switchToTextLayout()
            }
            v === sendMessageButtonInInputBar -> {
                onTextMessageSendButtonPressed()
            }
            v === switchToAudioButtonInInputBar -> {
                switchToAudioLayout()
            }
            v === moreFuntionButtonInInputBar -> {
                toggleActionPanelLayout()
            }
            v === emojiButtonInInputBar -> {
                toggleEmojiLayout()
            }
        }
    }

    /**
     * Hides both panels, shows the text field and the voice toggle, and opens the keyboard 200 ms
     * later through showTextRunnable.
     */
    private fun switchToTextLayout() {
        if (!isKeyboardShowed) {
            hideEmojiLayout()
            hideActionPanelLayout()
            // Turns the soft-input listener back on, which the emoji and action panels turn off.
            container.proxy.enableSoftInputChangedListener(true)
            audioRecordBtn?.visibility = View.GONE
            messageEditText?.visibility = View.VISIBLE
            switchToTextButtonInInputBar?.visibility = View.GONE
            switchToAudioButtonInInputBar?.visibility = View.VISIBLE
            messageInputBar?.visibility = View.VISIBLE
            uiHandler.postDelayed(showTextRunnable, SHOW_LAYOUT_DELAY)
        }
    }

    /**
     * Sends the field's text as a chat room text message to container.tid and clears the field
     * only when sendMessage returns true, so the text stays after a refused send.
     */
    private fun onTextMessageSendButtonPressed() {
        val messageEditText = messageEditText ?: return
        val text = messageEditText.text.toString()
        val message = ChatRoomMessageBuilder.createChatRoomTextMessage(container.tid, text)
        if (container.proxy.sendMessage(message)) {
            restoreText(true)
        }
    }

    /**
     * Shows the hold-to-talk button in place of the text field and closes the keyboard and both
     * panels.
     */
    private fun switchToAudioLayout() {
        MobClickAgentUtil.onEvent(container.activity, "777", "点击-语音")
        messageEditText?.visibility = View.GONE
        audioRecordBtn?.visibility = View.VISIBLE
        hideInputMethod()
        hideEmojiLayout()
        hideActionPanelLayout()
        switchToAudioButtonInInputBar?.visibility = View.GONE
        switchToTextButtonInInputBar?.visibility = View.VISIBLE
    }

    private fun toggleActionPanelLayout() {
        MobClickAgentUtil.onEvent(container.activity, "777", "点击-+号")
        // A null panel counts as hidden, so the first tap inflates and shows it.
        if (actionPanelBottomLayout == null || actionPanelBottomLayout!!.visibility == View.GONE) {
            showActionPanelLayout()
        } else {
            hideActionPanelLayout()
        }
    }

    private fun toggleEmojiLayout() {
        MobClickAgentUtil.onEvent(container.activity, "777", "点击-表情")
        // Unlike the action panel, a null picker goes to the hide branch.
        if (emoticonPickerView != null && emoticonPickerView!!.visibility == View.GONE) {
            showEmojiLayout()
        } else {
            hideEmojiLayout()
        }
    }

    /**
     * Posted by showEmojiLayout(); removed here so a hide right after a show is not undone by the
     * delayed Runnable.
     */
    private val showEmojiRunnable = Runnable { emoticonPickerView?.visibility = View.VISIBLE }
    private fun hideEmojiLayout() {
        uiHandler.removeCallbacks(showEmojiRunnable)
        emoticonPickerView?.visibility = View.GONE
        // Each hide of a panel tells the proxy it may show its bottom view again; the show methods
        // call shouldHideBottomWarmUp.
        container.proxy.shouldShowBottomWarmUp()
    }

    /**
     * Posted by showActionPanelLayout(); this is the only place the action panel becomes visible.
     */
    private val showMoreFuncRunnable = Runnable { actionPanelBottomLayout?.visibility = View.VISIBLE }

    private fun hideActionPanelLayout() {
        uiHandler.removeCallbacks(showMoreFuncRunnable)
        actionPanelBottomLayout?.visibility = View.GONE
        container.proxy.shouldShowBottomWarmUp()
    }

    /**
     * Clearing focus also fires the focus listener, so the send button is hidden and the more
     * button shown.
     */
    private fun hideInputMethod() {
        isKeyboardShowed = false
        uiHandler.removeCallbacks(showTextRunnable)
        val imm = container.activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(messageEditText?.windowToken, 0)
        messageEditText?.clearFocus()
    }

    /**
     * Restores text mode controls without opening the keyboard.
     */
    private fun hideAudioLayout() {
        audioRecordBtn?.visibility = View.GONE
        messageEditText?.visibility = View.VISIBLE
        switchToTextButtonInInputBar?.visibility = View.GONE
        switchToAudioButtonInInputBar?.visibility = View.VISIBLE
    }

    /**
     * Keeps focus on the field so emoji inserts land at the cursor, sets the picker visible at
     * once and posts the same change after the delay.
     */
    private fun showEmojiLayout() {
        hideInputMethod()
        hideActionPanelLayout()
        hideAudioLayout()
        messageEditText?.requestFocus()
        uiHandler.postDelayed(showEmojiRunnable, SHOW_LAYOUT_DELAY)
        emoticonPickerView?.visibility = View.VISIBLE
        emoticonPickerView?.show(this)
        // The soft-input listener is turned off while the picker is open and turned on again by
        // switchToTextLayout().
        container.proxy.enableSoftInputChangedListener(false)
        container.proxy.onInputPanelExpand()
        container.proxy.shouldHideBottomWarmUp()
    }

    /**
     * Inflates the actions layout into messageActivityBottomLayout on first use and marks it as
     * not yet set up.
     */
    private fun addActionPanelLayout() {
        if (actionPanelBottomLayout == null) {
            actionPanelBottomLayout = View.inflate(container.activity, R.layout.nim_message_activity_actions_layout, messageActivityBottomLayout).findViewById(R.id.actionsLayout)
            actionPanelBottomLayoutHasSetup = false
        }
        initActionPanelLayout()
    }

    /**
     * The cursor moves to the end only when the keyboard was not already flagged as shown, so
     * later calls keep the user's cursor.
     */
    private fun showInputMethod(editTextMessage: EditText) {
        editTextMessage.requestFocus()
        if (!isKeyboardShowed) {
            editTextMessage.setSelection(editTextMessage.text.length)
            isKeyboardShowed = true
        }
        val imm = container.activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.showSoftInput(editTextMessage, 0)
        container.proxy.onInputPanelExpand()
    }

    /**
     * Unlike the emoji picker, the panel becomes visible only after SHOW_LAYOUT_DELAY, when
     * showMoreFuncRunnable runs.
     */
    private fun showActionPanelLayout() {
        hideInputMethod()
        hideEmojiLayout()
        addActionPanelLayout()
        uiHandler.postDelayed(showMoreFuncRunnable, SHOW_LAYOUT_DELAY)
        container.proxy.enableSoftInputChangedListener(false)
        container.proxy.onInputPanelExpand()
        container.proxy.shouldHideBottomWarmUp()
    }

    /**
     * Guarded so ActionsPanel.init runs once per inflated panel.
     */
    private fun initActionPanelLayout() {
        if (actionPanelBottomLayoutHasSetup) {
            return
        }
        ActionsPanel.init(rootView, actions)
        actionPanelBottomLayoutHasSetup = true
    }

    /**
     * With clearText false it only refreshes the send and more buttons.
     */
    private fun restoreText(clearText: Boolean) {
        if (clearText) {
            messageEditText?.setText("")
        }
        messageEditText?.let { checkSendButtonEnable(it) }
    }

    /**
     * Send shows only when the field has focus and the text is not empty after
     * StringUtil.removeBlanks; otherwise the more button shows, so text made only of blanks cannot
     * be sent from here.
     */
    fun checkSendButtonEnable(editTextMessage: EditText) {
        val textMessage = editTextMessage.text.toString()
        if (TextUtils.isEmpty(StringUtil.removeBlanks(textMessage)) || !editTextMessage.hasFocus()) {
            sendMessageButtonInInputBar?.visibility = View.GONE
            moreFuntionButtonInInputBar?.visibility = View.VISIBLE
        } else {
            moreFuntionButtonInInputBar?.visibility = View.GONE
            sendMessageButtonInInputBar?.visibility = View.VISIBLE
        }
    }

    /**
     * The picker's "/DEL" key is turned into a backspace key event; any other key replaces the
     * current selection, or is inserted at the cursor when nothing is selected.
     */
    override fun insertEmoji(key: String) {
        val mEditText = messageEditText
        if (mEditText != null) {
            val editable = mEditText.text
            if (key == "/DEL") {
                mEditText.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL))
            } else { // 记录光标的位置
                var start = mEditText.selectionStart
                val end = mEditText.selectionEnd
                // The selection start is -1 when the field has no selection, so it is clamped to 0
                // before replacing.
                if (start < 0) {
                    start = 0
                }
                editable.replace(start, if (start >= 0) end else 0, key)
            }
        }
    }

    /**
     * Stickers are sent at once as custom messages built by the customization; without one set,
     * the selection is ignored.
     */
    override fun onStickerSelected(categoryName: String, stickerName: String) {
        if (customization != null) {
            val attachment = customization!!.createStickerAttachment(categoryName, stickerName)
            val message = ChatRoomMessageBuilder.createChatRoomCustomMessage(container.tid, attachment)
            container.proxy.sendMessage(message)
        }
    }

    /**
     * Called by the ait text watcher: brings back text mode, or re-opens the keyboard if text mode
     * is already shown without the picker, then inserts content at start.
     */
    override fun onTextAdd(content: String, start: Int, length: Int) {
        if (messageEditText != null && messageEditText!!.visibility == View.VISIBLE) {
            if (emoticonPickerView != null && emoticonPickerView!!.visibility == View.VISIBLE) { // hide emoticonPickerView
                switchToTextLayout()
            } else {
                uiHandler.postDelayed(showTextRunnable, SHOW_LAYOUT_DELAY)
            }
        } else {
            switchToTextLayout()
        }
        messageEditText?.editableText?.insert(start, content)
    }

    /**
     * Also called by the ait watcher; it makes sure text mode is visible before removing the range
     * that starts at start.
     */
    override fun onTextDelete(start: Int, length: Int) {
        if (messageEditText != null && messageEditText!!.visibility == View.VISIBLE) {
            uiHandler.postDelayed(showTextRunnable, SHOW_LAYOUT_DELAY)
        } else {
            switchToTextLayout()
        }
        val end = start + length - 1
        messageEditText?.editableText?.replace(start, end, "")
    }

    private fun hideAllInputLayout(immediately: Boolean) {
        // Unless immediately, the hide waits for the double-tap timeout.
        val delay = if (immediately) 0L else ViewConfiguration.getDoubleTapTimeout().toLong()
        uiHandler.postDelayed(Runnable {
            hideInputMethod()
            hideActionPanelLayout()
            hideEmojiLayout()
        }, delay)
    }

    /**
     * Down checks permissions and starts recording, up or cancel finishes it (cancelled if the
     * finger left the zone), and move updates the cancel tip.
     */
    private fun initAudioRecordButton() {
        audioRecordBtn?.setOnTouchListener { v, event ->
            if (event.action == MotionEvent.ACTION_DOWN) { // 按下语音录制按钮时返回false执行录音，否则录音失败
                initAudioRecord()
                // Recording starts only when both audio and storage permissions are granted;
                // otherwise a toast asks for them and they are requested with request code 0.
                if (ContextCompat.checkSelfPermission(container.activity, Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED || ContextCompat.checkSelfPermission(container.activity, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                    ToastUtil.showShort(container.activity, "请为浅言打开录音和读写手机存储权限")
                    ActivityCompat.requestPermissions(container.activity, arrayOf(Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE), 0)
                } else {
                    touched = true
                    onStartAudioRecord()
                }
            } else if (event.action == MotionEvent.ACTION_UP || event.action == MotionEvent.ACTION_CANCEL) {
                touched = false
                // Where the finger lifts decides whether the recording is sent or discarded.
                onEndAudioRecord(isCancelled(v, event))
            } else if (event.action == MotionEvent.ACTION_MOVE) {
                touched = true
                cancelAudioRecord(isCancelled(v, event))
            }
            false
        }
    }

    /**
     * Cancel zone: anywhere left or right of the button, or more than 40 px above its top. With
     * the button top at screen y 1000, a finger at rawY 950 cancels and one at 970 does not.
     */
    private fun isCancelled(view: View, event: MotionEvent): Boolean {
        val location = IntArray(2)
        view.getLocationOnScreen(location)
        return if (event.rawX < location[0] || event.rawX > location[0] + view.width || event.rawY < location[1] - 40) {
            true
        } else false
    }

    /**
     * Created lazily on the first press, with this panel as the callback.
     */
    private fun initAudioRecord() {
        if (audioMessageHelper == null) {
            audioMessageHelper = AudioRecorder(container.activity, RecordType.AMR, 120, this)
        }
    }

    private fun onStartAudioRecord() {
        // Keeps the screen on for the whole recording; onEndAudioRecord clears the flag.
        container.activity.window.setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        audioMessageHelper?.startRecord()
        cancelled = false
    }

    /**
     * Always resets the button label and stops the meter, even when no recording had started.
     */
    private fun onEndAudioRecord(cancel: Boolean) {
        started = false
        container.activity.window.setFlags(0, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        audioMessageHelper?.completeRecord(cancel)
        audioRecordBtn?.text = "按住 说话"
        stopAudioRecordAnim()
    }

    /**
     * Ignores moves before the recorder reports start, and redraws only when the cancel state
     * flips.
     */
    private fun cancelAudioRecord(cancel: Boolean) { // not recording
        if (!started) {
            return
        } // no state changed
        if (cancelled == cancel) {
            return
        }
        cancelled = cancel
        updateRecordingTip(cancelled)
    }

    /**
     * Cancel mode shows the cancel icon and a red background; normal mode restores the level meter
     * and clears the background with resource 0.
     */
    private fun updateRecordingTip(cancel: Boolean) {
        if (cancel) {
            recordingCancel?.visibility = View.VISIBLE
            recordingStartLayout?.visibility = View.GONE
            recordingTip?.text = "松开手指，取消发送"
            recordingTipContainer?.setBackgroundResource(R.drawable.nim_cancel_record_red_bg)
        } else {
            recordingCancel?.visibility = View.GONE
            recordingStartLayout?.visibility = View.VISIBLE
            recordingTip?.text = "手指上滑，取消发送"
            recordingTipContainer?.setBackgroundResource(0)
        }
    }

    /**
     * Starts the meter poll, which keeps posting itself until stopAudioRecordAnim removes it.
     */
    private fun playAudioRecordAnim() {
        audioAnimLayout?.visibility = View.VISIBLE
        updateRecordingTip(false)
        updateMicStatus()
    }

    private fun stopAudioRecordAnim() {
        audioAnimLayout?.visibility = View.GONE
        uiHandler.removeCallbacks(updateMicStatusRunnable)
    }

    override fun onRecordReady() {}
    /**
     * started is set even without a touch, so a later onRecordFail still shows its toast; the
     * button label and animation change only while the finger is down.
     */
    override fun onRecordStart(audioFile: File?, recordType: RecordType?) {
        started = true
        if (!touched) { // 在我们Touch前，可能已经过了Down，这时就会出现长按，从而开始了录音，这里就给禁掉
            return
        }
        audioRecordBtn?.text = "松开 结束"
        playAudioRecordAnim()
    }

    override fun onRecordSuccess(audioFile: File?, audioLength: Long, recordType: RecordType?) {
        // Recordings with a reported length under 500 have their file deleted and a toast shown
        // instead of being sent.
        if (audioLength < 500) {
            ToastUtil.showShort(container.activity, "录音时间太短，请重试")
            audioFile?.delete()
            return
        }
        audioFile ?: return
        // create audio message
        val message = ChatRoomMessageBuilder.createChatRoomAudioMessage(container.tid, audioFile, audioLength)
        // send message
        container.proxy.sendMessage(message)
    }

    override fun onRecordFail() {
        if (started) {
            ToastUtil.showShort(container.activity, "录音失败，请重试")
        }
    }

    override fun onRecordCancel() {}
    /**
     * Stops the meter and asks the user; only the positive button calls handleEndRecord(true,
     * maxTime).
     */
    override fun onRecordReachedMaxTime(maxTime: Int) {
        stopAudioRecordAnim()
        CustomDialog.showDialog(container.activity, R.string.chat_recording_max_time, R.string.confirm, R.string.cancel, object : CustomDialog.DialogListener {
            override fun onPositiveListener() {
                audioMessageHelper?.handleEndRecord(true, maxTime)
            }

            override fun onNegativeListener() {}
        })
    }

    /**
     * Converts the peak amplitude to decibels as 20·log10(amplitude); values of 1 or less are
     * skipped because their log is 0 or undefined. The meter is polled again every 500 ms.
     */
    private fun updateMicStatus() {
        if (audioMessageHelper == null) return
        val maxAmplitude = audioMessageHelper!!.currentRecordMaxAmplitude
        if (maxAmplitude > 1) onDbChange(20 * Math.log10(maxAmplitude.toDouble()))
        uiHandler.postDelayed(updateMicStatusRunnable, 500L)
    }

    private val updateMicStatusRunnable = Runnable { updateMicStatus() }
    /**
     * Maps decibels to a meter level, 0 at 40 dB or below and one step per 7 dB above. Example:
     * amplitude 10000 gives 80 dB, so (80 − 40) / 7 = 5.
     */
    private fun onDbChange(db: Double) {
        val level = if (db > 40) {
            (db.toInt() - 40) / 7
        } else {
            0
        }
        setVoiceLevel(level)
    }

    /**
     * Steps the meter through each level between the current and the target instead of jumping.
     * Example: from 2 to 5, actions for 2, 3, 4 and 5 are posted at 5, 10, 15 and 20 ms.
     */
    private fun setVoiceLevel(level: Int) {
        if (currentVoiceLevel == level) {
            return
        } // clear original
        for (runnable in levelActions) {
            uiHandler.removeCallbacks(runnable)
        }
        levelActions.clear() // setup actions
        if (currentVoiceLevel > level) {
            var i = currentVoiceLevel
            while (i >= level) {
                levelActions.add(LevelAction(i))
                if (i == level) {
                    break
                }
                i--
            }
        } else {
            var i = currentVoiceLevel
            while (i <= level) {
                levelActions.add(LevelAction(i))
                if (i == level) {
                    break
                }
                i++
            }
        }
        var i = 0
        val size = levelActions.size
        while (i < size) {
            // ++i both moves the loop forward and makes the delays start at 5 ms, not 0.
            uiHandler.postDelayed(levelActions[i], 5L * ++i)
        }
    }

    /**
     * Levels above 6, such as 7 from a peak amplitude near 32767 (about 90 dB), use the last
     * drawable, the same as 6.
     */
    private fun chooseLevelDrawable(level: Int): Int {
        return when (level) {
            0 -> R.drawable.recording_level_1
            1 -> R.drawable.recording_level_2
            2 -> R.drawable.recording_level_3
            3 -> R.drawable.recording_level_4
            4 -> R.drawable.recording_level_5
            5 -> R.drawable.recording_level_6
            6 -> R.drawable.recording_level_7
            else -> R.drawable.recording_level_7
        }
    }

    /**
     * currentVoiceLevel changes only when a step actually runs, so a new sequence starts from the
     * last level drawn.
     */
    private inner class LevelAction(val level: Int) : Runnable {
        override fun run() {
            recordingLevel?.setImageResource(chooseLevelDrawable(level))
            currentVoiceLevel = level
        }
    }

    companion object {
        /**
         * Delay in milliseconds before the keyboard, emoji picker or action panel is shown.
         */
        private const val SHOW_LAYOUT_DELAY: Long = 200
    }

    init {
        this.actions = actions
    }
}
