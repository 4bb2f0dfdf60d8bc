/*
 * Shows the diary voice panel, switching between a record layout and a playback layout that share
 * state through the activity's DiaryEditViewModel. Recording goes through the injected speech
 * manager and recordCallback, which starts the count-down, keeps the recognised text and hands the
 * finished file to VoiceRecordStopJob. Playback picks a URL or a local path, and audioCallback
 * updates the button and the time left. Delete goes through VoiceInitCheckJob, which calls
 * resetViews.
 */
package app.diary

import android.annotation.SuppressLint
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.URLUtil
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import app.event.Event
import app.flags.AudioTrackManager
import app.flags.FlagStore
import speech.asr.AsrManager
import speech.asr.AsrResult
import app.task.AbstractTask
import app.text.toTwoDigits
import app.toast.ToastUtils
import app.ui.binding.VoiceFragmentBinding
import com.zhy.qianyan.R
import java.io.File
import javax.inject.Inject
import kotlinx.coroutines.launch

/**
 * @description Voice面板
 *
 */
class VoiceFragment : InjectableDialogFragment(){

  /**
   * Scoped to the activity, so voicePath, voiceTimestamp and content outlive this dialog and are
   * shared with the editor.
   */
  val viewModel by activityViewModels<DiaryEditViewModel>()
  @JvmField
  val permissionLauncher = registerForActivityResult(
    ActivityResultContracts.RequestMultiplePermissions(),
    PermissionResultCallback(this)
  )

  fun getAudioTrackManager() = mAudioTrackManager


  val recordCallback = object : AbstractTask<AsrResult>() {
    override fun onRecordStart() {
      binding.countDownView.start2()
      binding.tipText.text = getString(R.string.recording_text_1)
      // Stores the start time in milliseconds; VoiceRecordStopJob subtracts it from the stop time
      // to get the recording length.
      viewModel.voiceDuration = System.currentTimeMillis()
    }

    override fun onRecordEnd(filepath: String) {
      // Waits until the fragment is resumed before touching views and the view model.
      lifecycleScope.launchWhenResumed {
        VoiceRecordStopJob(this@VoiceFragment, filepath)
      }
    }

    override fun onResult(temp: String?, result: AsrResult?) {
        // Keeps the latest recognised text; null becomes an empty string.
        viewModel.content = temp.orEmpty()
    }

    override fun onError(errCode: Int, errSubCode: Int, descMessage: String, result: AsrResult?) {
      // Maps the engine error code to a toast; codes 6 and 7 show nothing, and unknown codes show
      // the sub code and the code.
      when (errCode) {
        1 -> ToastUtils.showToast(this@VoiceFragment,"网络超时，请检查网络")
        2 -> ToastUtils.showToast(this@VoiceFragment,"网络连接失败，请检查网络")
        3 -> ToastUtils.showToast(this@VoiceFragment,"音频错误，请检查录音权限或设备是否被占用")
        4 -> ToastUtils.showToast(this@VoiceFragment, "协议错误:$errSubCode($errCode)")
        5 -> ToastUtils.showToast(this@VoiceFragment, "客户端调用错误:$errSubCode($errCode)")
        6,7 -> {}
        8 -> ToastUtils.showToast(this@VoiceFragment,"引擎忙，请重试")
        9 -> ToastUtils.showToast(this@VoiceFragment,R.string.record_permission_denied)
        else -> ToastUtils.showToast(this@VoiceFragment, "错误:$errSubCode($errCode)")
      }
    }

  }

  @Inject
  lateinit var mASRManager: AsrManager //sound-to-text

  @Inject
  lateinit var mAudioTrackManager: AudioTrackManager

  @Inject
  lateinit var mFlagUtils: FlagStore

  private var _binding: VoiceFragmentBinding? = null
  /**
   * Valid only between onCreateView and onDestroyView; reading it elsewhere throws.
   */
  val binding get() = _binding!!

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View {
      _binding = VoiceFragmentBinding.inflate(inflater, null, false)
      return binding.root
  }

  override fun onDestroyView() {
    super.onDestroyView()
    _binding = null
  }

  // 初始化界面组件
  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    lifecycle.addObserver(mAudioTrackManager)
    binding.recordButton.setOnClickListener {
      startAsr()
    }
    // The count-down view stops a running recording when it ends or is tapped.
    binding.countDownView.callback = RefreshOnResumeAction(this)
    binding.countDownView.setOnClickListener { binding.countDownView.stop() }
    binding.playButton.run {
      setOnClickListener {
        preparePlayback()
      }
    }
    binding.confirmButton.setOnClickListener {
      viewModel.updateDiaryState(hideMenu = Event(Unit))

    }
    binding.deleteButton.setOnClickListener {
      lifecycleScope.launch {
        VoiceInitCheckJob(this@VoiceFragment)
      }
    }
    // The arguments describe an existing voice note; a missing duration reads as 0.
    val url = arguments?.getString("url") ?: ""
    val duration = arguments?.getLong("duration") ?: 0L
    // Both a URL and a non-zero duration are needed to open straight into playback; otherwise the
    // record layout shows.
    if (url.isNotEmpty() && duration != 0L) { // 设置view
      viewModel.voicePath = url
      binding.recordLayout.visibility = View.GONE
      binding.playLayout.visibility = View.VISIBLE
      updateTimeText(duration)
    }else{
      binding.recordLayout.visibility = View.VISIBLE
      binding.playLayout.visibility = View.GONE
    }

  }

  /**
   * Returns to the record layout, stops playback and clears the voice fields so that a new
   * recording starts from empty.
   */
  fun resetViews() {
    binding.recordLayout.visibility = View.VISIBLE
    binding.playLayout.visibility = View.GONE
    getAudioTrackManager().stop(20)
    viewModel.voicePath = ""
    viewModel.voiceTimestamp = 0L
    viewModel.content = ""
  }

  fun startAsr(){
    // The speech manager is added as a lifecycle observer even when the publishing check below
    // returns early.
    lifecycle.addObserver(mASRManager)
    if (viewModel.isPublishing)
      return
    lifecycleScope.launch {
      voiceStartRecordCoroutine(this@VoiceFragment)
    }
  }

  fun preparePlayback(){
    lifecycle.addObserver(getAudioTrackManager())
    val url = viewModel.voicePath
    // Web URLs play from the network and existing local files play from disk; any other path does
    // nothing.
    if (android.util.Patterns.WEB_URL.matcher(url).matches() || URLUtil.isValidUrl(url)) {
        getAudioTrackManager().playWithAudioUrl(url, audioCallback)
    }else if (com.blankj.utilcode.util.FileUtils.isFileExists(url)){
        getAudioTrackManager().playWithFilePath(url, audioCallback)
    }
  }

  @JvmField
  val audioCallback = object : AudioTrackManager.PlaybackListener {
    override fun onProgress(progress: Long) {
      Log.e("AudioTrackManager", "menu onError:$progress duration:${viewModel.voiceTimestamp}")
      // Shows the time left, which is voiceTimestamp minus the played progress.
      updateTimeText(viewModel.voiceTimestamp - progress)
    }

    override fun onStart() {
      Log.e("AudioTrackManager", "menu onStart")
      binding.playButton.setImageResource(R.drawable.ic_stop_20)
    }

    override fun onPause() {
      Log.e("AudioTrackManager", "menu onPause")
      binding.playButton.setImageResource(R.drawable.ic_voice_start_20)
    }

    override fun onStop() {
      Log.e("AudioTrackManager", "menu onEnd")
      // On stop, the full length is shown again.
      updateTimeText(viewModel.voiceTimestamp)
      binding.playButton.setImageResource(R.drawable.ic_voice_start_20)
    }

    override fun onError(e: Exception) {
      Log.e("AudioTrackManager", "menu onError:$e")
      binding.playButton.setImageResource(R.drawable.ic_voice_start_20)
    }

    override fun onComplete() {
    }

  }

  /**
   * Converts milliseconds to whole seconds, adds one when voicePath is an existing local file, and
   * caps the result at 60. For example, 45300 ms with a local file gives 46, shown as 00:46, while
   * a remote URL gives 00:45.
   */
  @SuppressLint("SetTextI18n")
  fun updateTimeText(duration: Long) {
    val c = duration / 1000
    val s = c.toInt() + (if (File(viewModel.voicePath).exists()) 1 else 0)
    val sec = if (s > 60) 60 else s
    binding.timeText.text = "00:${sec.toTwoDigits()}"
  }

}
