package app.diary

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import android.graphics.Color
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.ItemTouchHelper
import app.drag.DragSwipeCallback
import app.mention.MentionTextWatcher
import com.zhy.qianyan.core.data.model.Diary
import com.zhy.qianyan.core.data.model.User
import com.zhy.qianyan.core.data.database.entity.MentionBean
import app.diary.selectfriend.AddTalkToDiaryDialogFragment
import app.diary.selectfriend.DiaryConstants
import app.diary.selectfriend.TalkListCallback
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import androidx.fragment.app.activityViewModels
import app.AppViewModel
import app.diary.adapter.ImageSelectAdapter
import app.flags.FlagStore
import app.flags.ReminderToasts
import com.zhy.qianyan.R
import com.zhy.qianyan.core.data.database.entity.DiaryDraftEntity
import app.ui.binding.FragmentEditDiaryBinding
import com.zhy.qianyan.ui.base.BaseActivity
import com.zhy.qianyan.utils.LocationUtils

/**
 * The diary editor of the normal mode: the text, the pictures (at most 6; an empty last entry is
 * the add slot), voice, mood and place of one diary, all kept in the activity's
 * DiaryEditViewModel. The listener classes beside it act on it by kind.
 */
class EditDiaryFragment : HiltUserFragmentBase(), TalkListCallback {
    lateinit var binding: FragmentEditDiaryBinding
    lateinit var locationUtils: LocationUtils
    lateinit var fileHelper: FlagStore
    lateinit var appViewModel: AppViewModel
    lateinit var mMentionTextWatcher: MentionTextWatcher
    val viewModel by activityViewModels<DiaryEditViewModel>()
    val adapter = ImageSelectAdapter()

    /** Set once the location permissions have been asked for. */
    @JvmField
    var mHasShowPermissionDialog = false

    /** Asks for the location permissions; location is fetched once they are all granted. */
    @JvmField
    val permissionLauncher: ActivityResultLauncher<Array<String>> =
        registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { granted ->
            if (granted.values.all { it }) requestLocation()
        }

    /** Set when the editor asks for the place and weather again: the toasts of hidden ones show then. */
    var needToRefreshConfig = false

    /** The voice note's text, once the audio check passes it. */
    var currentText: String? = null

    /** Shows the chosen pictures, with the add slot after them while there are fewer than 6. */
    fun setPictures(pictures: List<String>) {
        adapter.items.clear()
        adapter.items.addAll(pictures)
        if (pictures.size < 6) adapter.items.add("")
        adapter.notifyDataSetChanged()
        viewModel.remainingPictures = 6 - pictures.size
    }

    /** The talk that the editor was opened from, 0 for none. */
    private val talkId = lazy(ArgumentSupplier2(5, this))

    /** Set once the server has the diary: what was written is then no draft. */
    private var posted = false

    /** Restores a saved draft: its text, pictures and voice note. */
    suspend fun loadDraft(draft: DiaryDraftEntity) = LoadDraftCoroutine(this, draft)()

    /** 0 closes the tool panel, 1 opens the mood panel, 2 the voice panel, 3 the picture panel. */
    fun selectMode(mode: Int) {
        when (mode) {
            1 -> MoodFragmentLauncher(this, 0).invoke()
            2 -> VoiceFragmentLauncher(this, 0).invoke()
            3 -> FragmentActionSupplier(0, this).invoke()
            else -> childFragmentManager.fragments.forEach {
                childFragmentManager.beginTransaction().remove(it).commitAllowingStateLoss()
            }
        }
    }

    /** Fetches the device's location into the diary's address while the permissions are granted. */
    fun requestLocation() {
        lifecycle.addObserver(locationUtils)
        if (BaseActivity.locationPermissions.value.filterUngranted().isEmpty()) {
            locationUtils.startLocation({}, { address, _ -> if (address is String) viewModel.address = address })
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return FragmentEditDiaryBinding.inflate(inflater, container, false).also { binding = it }.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = binding!!
        mMentionTextWatcher = MentionTextWatcher(binding.contentInput, Color.parseColor("#BB8EF9"))
        binding.contentInput.addTextChangedListener(mMentionTextWatcher)
        // Writing closes the tool panel.
        binding.contentInput.onFocusChangeListener = FocusScrollListener(this)
        // "@" opens the friend picker, "#" the talks; at the text's limit the friend and talk buttons turn off.
        @Suppress("UNCHECKED_CAST")
        mMentionTextWatcher.mentionTriggerListener = IntegerHandler(this) as (Int) -> Unit
        @Suppress("UNCHECKED_CAST")
        mMentionTextWatcher.lengthListener = PageSelector(0, this) as (Int) -> Unit
        binding.friendButton.setOnClickListener(MultiClickListener(0, this))
        binding.talkButton.setOnClickListener(ClickActionListener(0, this))
        // A diary written from a talk's page starts with that talk.
        requireArguments().getString("talk_name")?.let { if (talkId.value != 0) mMentionTextWatcher.insertMention(MentionBean.TYPE_TALK, talkId.value as Int, "#$it#", false) }
        // The talk picker hands back the chosen talk's id; its name is the one the picker lists.
        requireActivity().supportFragmentManager.setFragmentResultListener(DiaryConstants.REQUEST_ADD_DIARY_TO_TALK, viewLifecycleOwner) { _, result ->
            val id = result.getString(DiaryConstants.KEY_ADD_DIARY_TO_TALK_ID)!!.toInt()
            val picker = childFragmentManager.findFragmentByTag("AddTalkToDiaryDialogFragment") as AddTalkToDiaryDialogFragment
            picker.adapter.snapshot().firstOrNull { it?.talkInfo?.talkId == id }?.let { mMentionTextWatcher.insertMention(MentionBean.TYPE_TALK, id, "#${it.talkInfo!!.name}#", true) }
        }
        binding.modeBackground.setOnClickListener(ActionClickListener4(0, this))
        binding.hideModeIcon.setOnClickListener(ActionClickHandler(0, this))
        binding.pictureIcon.setOnClickListener { selectMode(3) }
        binding.moodButton.setOnClickListener { selectMode(1) }
        binding.voiceButton.setOnClickListener(TabClickListener(this, 0))
        // Publishes the text and the filled picture slots; the screen closes once the server has it.
        binding.publishButton.setOnClickListener { MentionDataSupplier(this, 0).invoke() }
        viewModel.editDiaryUiModel.observe(viewLifecycleOwner, UiModelObserver(0, this)::invoke)
        // A new diary starts from the draft that an earlier editor left; an edited one from itself.
        val diary = requireArguments().getParcelable<Diary>("diary")
        if (diary == null) viewModel.viewModelScope.launch { DiaryDraftCoroutine(viewModel) } else {
            viewModel.diaryId = diary.diaryId
            viewLifecycleOwner.lifecycleScope.launch { LoadDiaryCoroutine(this@EditDiaryFragment, diary)() }
        }
        viewModel.editDiaryUiModel.observe(viewLifecycleOwner) { state ->
            state.postDiarySuccess?.getContentIfNotHandled()?.let {
                posted = true
                viewModel.draftEntity?.let { draft -> CoroutineScope(Dispatchers.IO).launch { viewModel.qianyanRepository.database.groupDao.deleteDiaryDraft(draft) } }
                ReminderToasts.showShortToast(R.string.post_diary_success)
                requireActivity().finish()
            }
            state.postDiaryError?.getContentIfNotHandled()?.let { ReminderToasts.showShortToast(it.second) }
        }
        adapter.deleteListener = { MultiActionHandler(this, 0).invoke(it) }
        // The pictures in three columns: a tap previews one (the add slot opens the picture panel), a drag reorders them.
        @Suppress("UNCHECKED_CAST")
        adapter.imageClickListener = MediaPreviewAction(this) as (Int, String) -> Unit
        binding.pictureList.layoutManager = GridLayoutManager(requireContext(), 3)
        binding.pictureList.adapter = adapter
        ItemTouchHelper(DragSwipeCallback(ItemMarginFunction(this), ItemMoveSwapFunction(this))).attachToRecyclerView(binding.pictureList)
        ArgumentSupplier2(0, this).invoke()
    }

    /** The friends chosen after an "@": each one mentioned where it was typed. */
    override fun onTalksLoaded(talks: List<User>) {
        talks.forEach { mMentionTextWatcher.insertMention(MentionBean.TYPE_AT_USER, it.userId, "@" + it.nickname, true) }
    }

    /** A new diary left unpublished is kept as the draft, with its pictures and mentions. */
    override fun onDestroyView() {
        super.onDestroyView()
        if (posted || requireArguments().getParcelable<Diary>("diary") != null) return
        val text = mMentionTextWatcher.buildPlainText().first
        val pictures = ArrayList(adapter.items.filter { it.isNotEmpty() })
        val mentions = ArrayList(mMentionTextWatcher.mentions)
        CoroutineScope(Dispatchers.IO).launch { SaveDiaryDraftCoroutine(viewModel, text, pictures, mentions).invokeSuspend() }
    }
}
