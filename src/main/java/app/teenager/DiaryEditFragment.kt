/*
 * Runs the teenager-mode diary editor: it binds the layout by hand, wires the toolbar icons, the
 * picture grid, location and the save switch, and routes every save through the activity-scoped
 * DiaryEditViewModel. Where a save goes depends on two booleans: isRemoteSave, a lazily computed
 * value, and the view model's saveEnabled LiveData. onViewCreated seeds saveEnabled from the
 * edited diary or from a stored MMKV flag, and the option layout toggles it. Without a diary, the
 * editor loads a draft and starts a one-thread scheduler that writes a draft entity every three
 * seconds until onDestroy shuts it down. The binding exists only between onCreateView and
 * onDestroyView, so code that reads binding with !! must run inside that window.
 */
package app.teenager

import app.diary.DiaryDraftCoroutine
import app.diary.DiaryEditViewModel
import app.diary.SaveDiaryCoroutine
import app.diary.VoiceFragment
import com.zhy.qianyan.R
import com.zhy.qianyan.core.data.database.entity.DiaryDraftEntity
import app.diary.adapter.ImageSelectAdapter
import app.drag.DragSwipeCallback
import app.found.MultiResultHandler
import app.ui.listener.ChatSeatClickListener
import app.ui.listener.DataSupplier
import app.message.ActivityEventHandler
import app.message.ClubSupplier
import app.message.LazyArgumentSupplier
import app.message.ScreenEventHandler
import app.signing.RequestSigner
import app.ui.binding.EditDiaryBinding
import app.mine.MineSupplier
import app.personal.home.ArgumentProvider
import app.dialog2.AlertDialogBuilder
import app.dialog2.DialogActionSupplier
import app.dialog2.ModeSwitchAction
import app.flags.FlagStore
import app.flags.KeyboardHeightHelper
import com.zhy.qianyan.utils.LocationUtils
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentContainerView
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.tencent.mmkv.MMKV
import com.zhy.qianyan.core.data.database.entity.AccountEntity
import com.zhy.qianyan.core.data.model.Diary
import com.zhy.qianyan.ui.base.BaseActivity
import com.zhy.qianyan.view.DiaryAudioWithoutTranslationView
import com.zhy.qianyan.view.DiaryHeaderView
import java.util.Date
import java.util.concurrent.Executors
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.TimeUnit
import kotlin.concurrent.thread
import kotlinx.coroutines.launch
import androidx.viewbinding.ViewBindings

class DiaryEditFragment : TeenagerBaseFragment() {
    /**
     * Null before onCreateView and after onDestroyView; most methods here dereference it with !!,
     * so they throw if called outside that window.
     */
    @JvmField
    var binding: EditDiaryBinding? = null
    /**
     * Must be assigned before requestLocation runs, because reading an unassigned lateinit
     * property throws.
     */
    lateinit var mLocationUtils: LocationUtils
    lateinit var mFlagUtils: FlagStore
    /**
     * Created only when no diary is being edited, in onViewCreated, and shut down in onDestroy; it
     * stays null when an existing diary is opened.
     */
    public final var autoSaveExecutor: ScheduledExecutorService? = null
    @JvmField
    public final var pendingSave: Boolean = false
    /**
     * Scoped to the host activity, so every fragment of that activity that asks for
     * DiaryEditViewModel gets this same instance and its voice, picture and save state.
     */
    private val viewModel: Lazy<DiaryEditViewModel> = activityViewModels<DiaryEditViewModel>()
    /**
     * Held as Any? and cast back in getPictureAdapter; the adapter is created on first access.
     */
    private val pictureAdapter: Lazy<Any?> = lazy { ImageSelectAdapter() }
    public final val draftLazy: Lazy<Boolean> = lazy(ArgumentProvider(1, this) as () -> Boolean)
    /**
     * Resolved once on first access; null means a new diary, which makes onViewCreated load a
     * draft and auto-save, and makes saveDiary pass a null id.
     */
    private val diary: Lazy<Any?> = lazy(DataSupplier(4, this))
    /**
     * isRemoteSave casts this to Boolean, so the supplier must yield a non-null Boolean or the
     * cast throws.
     */
    private val remoteSave: Lazy<Any?> = lazy(LazyArgumentSupplier(4, this))
    /**
     * Starts location only when every permission in the result map was granted; an empty map also
     * passes all { it }.
     */
    public final val permissionLauncher: ActivityResultLauncher<Array<String>> =
        registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { granted -> if (granted.values.all { it }) requestLocation() }
    
    /**
     * Keeps a blank string as the trailing add-picture placeholder while the grid is below six
     * entries. For example, [a, b, ""] plus [c, d] becomes [a, b, c, d], remainingPictures becomes
     * 6 - 4 = 2, and a blank is appended again, giving five items.
     */
    public final fun updatePictures(
        list: List<String>
    ) {
        // Drop the trailing empty placeholder before appending new pictures
        if (getPictureAdapter().items.isNotEmpty() && getPictureAdapter().items.last().length == 0) {
            getPictureAdapter().removeItem(getPictureAdapter().items.lastIndex)
        }
        
        getPictureAdapter().addItems(list)
        // Counted before the placeholder is re-added, so the blank entry never lowers the
        // remaining count.
        getViewModel().remainingPictures = 6 - getPictureAdapter().items.size
        if (getPictureAdapter().items.size < 6) {
            getPictureAdapter().addPlaceholder()
        }
    }
    
    /**
     * Launched in the view lifecycle scope and held until the view is resumed, so the work is
     * cancelled together with the view.
     */
    public final fun observeViewLifecycle(
        block: () -> Unit
    ) {
        val viewLifecycleOwner = getViewLifecycleOwner()
        viewLifecycleOwner.lifecycleScope.launchWhenResumed { chooseMenuDelayCoroutine(this@DiaryEditFragment, block) }
    }
    
    /**
     * Adds the location helper as a lifecycle observer on every call, then starts location only
     * when no location permission is still ungranted. A failure goes to
     * locationFailureToastCoroutine, and the coordinates go to locationWeatherCoroutine.
     */
    public final fun requestLocation() {
        lifecycle.addObserver(mLocationUtils)
        if (BaseActivity.locationPermissions.value.filterUngranted().isEmpty()) {
            mLocationUtils.startLocation({ locationFailureToastCoroutine(this) }, { latitude, longitude -> locationWeatherCoroutine(this, latitude as Double, longitude as Double) })
        }
    }
    
    public final fun getDiary(): Diary? {
        return diary.value as Diary?
    }
    
    public final fun getFlagUtils(): FlagStore {
        return mFlagUtils
    }
    
    public final fun getPictureAdapter(): ImageSelectAdapter {
        return pictureAdapter.value as ImageSelectAdapter
    }
    
    public final fun isRemoteSave(): Boolean {
        return remoteSave.value as Boolean
    }
    
    public final fun getViewModel(): DiaryEditViewModel {
        return viewModel.value
    }
    
    /**
     * First resets all three icons to their defaults, with the second icon depending on login.
     * Mode 1 opens the voice panel; modes 2 and 3 hand their supplier to observeViewLifecycle.
     * Mode 3 without an account shows a dialog whose positive button runs ModeSwitchAction, and
     * then continues as mode 0. Any other value only resets the icons.
     */
    public final fun updateToolbarIcons(
        position: Int
    ) {
        var mode = position
        binding!!.thirdToolIcon.setImageResource(2131231661)
        binding!!.firstToolIcon.setImageResource(2131231463)
        val iconRes = if (isLoggedIn()) 2131231504 else 2131231505
        binding!!.secondToolIcon.setImageResource(iconRes)
        if (mode == 3 && !isLoggedIn()) {
            val context: Context = requireActivity()
            val switchAction = ModeSwitchAction(this, 1)
            val dialog = AlertDialogBuilder(context)
            dialog.setMessage(context.getString(2131952598))
            dialog.setPositiveText(2131952786)
            dialog.setNegativeText(2131952792)
            dialog.setPositiveButton(switchAction as () -> Unit)
            dialog.show()
            // Without an account this mode is not available, so fall back to mode 0
            mode = 0
        }
        
        // Stops before any panel work once the fragment is no longer attached to its activity.
        if (!isAdded()) {
            return
        }
        if (mode != 0) {
            if (mode != 1) {
                if (mode != 2) {
                    if (mode == 3) {
                        observeViewLifecycle(MineSupplier(2, this) as () -> Unit)
                    }
                } else {
                    observeViewLifecycle(ClubSupplier(3, this) as () -> Unit)
                }
            } else {
                observeViewLifecycle {
                    val voiceFragment = VoiceFragment()
                    voiceFragment.arguments = Bundle().apply { putString("url", getViewModel().voicePath); putLong("duration", getViewModel().voiceTimestamp) }
                    binding!!.thirdToolIcon.setImageResource(R.drawable.guide_ic_voice)
                    // The container id is the same one bound as panelContainer in onCreateView.
                    // The tag lets resetVoiceState find this fragment again, and
                    // commitAllowingStateLoss avoids an exception when the state has already been
                    // saved.
                    getChildFragmentManager().beginTransaction().replace(2131296971, voiceFragment, "VoiceFragment").commitAllowingStateLoss()
                }
            }
        } else {
            // Mode 0 clears the menu flag that chooseMenuDelayCoroutine sets and hides the panel (8 is View.GONE).
            getViewModel().saveInProgress = false
            binding!!.panelContainer.setVisibility(View.GONE)
        }
    }
    
    /**
     * Picks one of four paths from isRemoteSave and saveEnabled, and a null saveEnabled counts as
     * false. When saveEnabled is true, the view model's saveDiary gets every editor field. If
     * isRemoteSave is also true, the diary id goes in the second slot with flag false. Otherwise
     * it goes in the first slot with flag true and the diary's createTime. When saveEnabled is
     * false, only the id, content and non-blank pictures go to SaveDiaryCoroutine, with
     * isRemoteSave as its boolean.
     */
    public final fun saveDiary(
        content: String
    ) {
        val saveEnabled = getViewModel().saveEnabled.value ?: false
        if (isRemoteSave() && saveEnabled) {
            val editViewModel = getViewModel()
            val currentDiary = getDiary()
            val diaryId: Int? = currentDiary?.diaryId
            val feelIndex = getViewModel().feelIndex
            val moodColor = getViewModel().moodColor
            val address = getViewModel().address
            val weather = getViewModel().weather
            val voicePath = getViewModel().voicePath
            val voiceTimestamp = getViewModel().voiceTimestamp
            val voiceDuration = getViewModel().content
            val pictures = ArrayList<String>()
            // Blank strings are the add-picture placeholder, so they are left out of what is
            // saved.
            for (picture in getPictureAdapter().items) {
                if (picture.length > 0) {
                    pictures.add(picture)
                }
            }
            
            editViewModel.saveDiary(null, diaryId, content, feelIndex, moodColor, address, weather, voicePath, voiceTimestamp, voiceDuration, pictures, 1, false, null)
        } else {
            if (isRemoteSave() && !saveEnabled) {
                val editViewModel = getViewModel()
                val currentDiary = getDiary()
                val diaryId: Int? = currentDiary?.diaryId
                val pictures = ArrayList<String>()
                for (picture in getPictureAdapter().items) {
                    if (picture.length > 0) {
                        pictures.add(picture)
                    }
                }
                
                // Runs in the view model's scope, so the save outlives this fragment's view and
                // ends only when the activity's view model is cleared.
                editViewModel.viewModelScope.launch { SaveDiaryCoroutine(editViewModel, true, diaryId, content, pictures).invokeSuspend() }
            } else {
                if (!isRemoteSave() && saveEnabled) {
                    val editViewModel = getViewModel()
                    val currentDiary = getDiary()
                    val diaryId: Int? = currentDiary?.diaryId
                    val feelIndex = getViewModel().feelIndex
                    val moodColor = getViewModel().moodColor
                    val address = getViewModel().address
                    val weather = getViewModel().weather
                    val voicePath = getViewModel().voicePath
                    val voiceTimestamp = getViewModel().voiceTimestamp
                    val voiceDuration = getViewModel().content
                    val pictures = ArrayList<String>()
                    for (picture in getPictureAdapter().items) {
                        if (picture.length > 0) {
                            pictures.add(picture)
                        }
                    }
                    
                    val diaryForTime = getDiary()
                    editViewModel.saveDiary(diaryId, null, content, feelIndex, moodColor, address, weather, voicePath, voiceTimestamp, voiceDuration, pictures, 1, true, diaryForTime?.createTime)
                } else {
                    if (!isRemoteSave() && !saveEnabled) {
                        val editViewModel = getViewModel()
                        val currentDiary = getDiary()
                        val diaryId: Int? = currentDiary?.diaryId
                        val pictures = ArrayList<String>()
                        for (picture in getPictureAdapter().items) {
                            if (picture.length > 0) {
                                pictures.add(picture)
                            }
                        }
                        
                        editViewModel.viewModelScope.launch { SaveDiaryCoroutine(editViewModel, false, diaryId, content, pictures).invokeSuspend() }
                    }
                }
            }
        }
    }
    
    /**
     * Before each lookup, stores the id being searched for. A missing view breaks out of the
     * lookup block, and the last stored id becomes the resource name in the NullPointerException.
     * Some views are only checked for presence and are not kept in the binding.
     */
    public final override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Inflated with no parent, so layout attributes on the root element are not resolved
        // against container.
        val view = inflater.inflate(2131493142, null, false)
        var id = 2131296423
        run lookup@{
            val audioView = ViewBindings.findChildViewById<View>(view, 2131296423) as DiaryAudioWithoutTranslationView? ?: return@lookup
            id = 2131296446
            val chooseText = ViewBindings.findChildViewById<View>(view, 2131296446) as TextView? ?: return@lookup
            id = 2131296447
            val colorImage = ViewBindings.findChildViewById<View>(view, 2131296447) as ImageView? ?: return@lookup
            id = 2131296448
            val optionLayout = ViewBindings.findChildViewById<View>(view, 2131296448) as ConstraintLayout? ?: return@lookup
            id = 2131296480
            val actionIcon = ViewBindings.findChildViewById<View>(view, 2131296480) as ImageView? ?: return@lookup
            id = 2131296632
            ViewBindings.findChildViewById<View>(view, 2131296632) as ConstraintLayout? ?: return@lookup
            id = 2131296638
            ViewBindings.findChildViewById<View>(view, 2131296638) as ConstraintLayout? ?: return@lookup
            id = 2131296914
            val contentEdit = ViewBindings.findChildViewById<View>(view, 2131296914) as EditText? ?: return@lookup
            id = 2131296971
            val panelContainer = ViewBindings.findChildViewById<View>(view, 2131296971) as FragmentContainerView? ?: return@lookup
            id = 2131297046
            ViewBindings.findChildViewById<View>(view, 2131297046) ?: return@lookup
            id = 2131297047
            val headerView = ViewBindings.findChildViewById<View>(view, 2131297047) as DiaryHeaderView? ?: return@lookup
            id = 2131297184
            val firstToolIcon = ViewBindings.findChildViewById<View>(view, 2131297184) as ImageView? ?: return@lookup
            id = 2131297186
            val secondToolIcon = ViewBindings.findChildViewById<View>(view, 2131297186) as ImageView? ?: return@lookup
            id = 2131297203
            val thirdToolIcon = ViewBindings.findChildViewById<View>(view, 2131297203) as ImageView? ?: return@lookup
            id = 2131297664
            val actionText = ViewBindings.findChildViewById<View>(view, 2131297664) as TextView? ?: return@lookup
            id = 2131297747
            val pictureList = ViewBindings.findChildViewById<View>(view, 2131297747) as RecyclerView? ?: return@lookup
            id = 2131297856
            ViewBindings.findChildViewById<View>(view, 2131297856) as NestedScrollView? ?: return@lookup
            id = 2131298166
            ViewBindings.findChildViewById<View>(view, 2131298166) as ConstraintLayout? ?: return@lookup
            // The layout root must be a ConstraintLayout; the cast throws otherwise.
            val root = view as ConstraintLayout
            binding = EditDiaryBinding(root, audioView, chooseText, colorImage, optionLayout, actionIcon, contentEdit, panelContainer, headerView, firstToolIcon, secondToolIcon, thirdToolIcon, actionText, pictureList)
            return root
        }
        val resourceName = view.getResources().getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }
    
    public final override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        var autoSaveRemote = false
        super.onViewCreated(view, savedInstanceState)
        // Closes the whole host activity, not just this fragment.
        binding!!.actionIcon.setOnClickListener { requireActivity().finish() }
        binding!!.actionText.setOnClickListener(ChatSeatClickListener(1, this))
        val date = Date()
        val header: DiaryHeaderView = binding!!.headerView
        header.setDate(date, false)
        header.setOnLocationClickListener(DialogActionSupplier(3, this) as () -> Unit)
        // Launched in the fragment's lifecycle scope rather than the view's.
        binding!!.audioView.setOnDeleteAudioListener { lifecycleScope.launch { InitViewCheckCoroutine(this@DiaryEditFragment) } }
        // Gaining focus in the text field collapses any open panel by switching to mode 0.
        binding!!.contentEdit.setOnFocusChangeListener { _, hasFocus -> if (hasFocus) updateToolbarIcons(0) }
        val manager = GridLayoutManager(requireContext(), 3)
        binding!!.pictureList.setLayoutManager(manager)
        binding!!.pictureList.setAdapter(getPictureAdapter())
        // The drag callback gets its drag flags and moves from this fragment's getDragFlags(Int)
        // and movePictures(Int, Int) through function references.
        val itemTouchHelper = ItemTouchHelper(DragSwipeCallback(ItemHasTextFunction(1, this, DiaryEditFragment::class.java, "getDragFlags", "getDragFlags(I)I", 0), ItemMoveHandler(2, this, DiaryEditFragment::class.java, "movePictures", "movePictures(II)Z", 0)))
        itemTouchHelper.attachToRecyclerView(binding!!.pictureList)
        getPictureAdapter().imageClickListener = TeenagerSearchHandler(this) as (Int, String) -> Unit
        getPictureAdapter().deleteListener = MultiResultHandler(5, this) as (Int) -> Unit
        // Flips saveEnabled, treating null as false, and stores the new value under
        // diary_auto_save_remote, the same key that is read below for a new diary.
        binding!!.optionLayout.setOnClickListener {
            val remote = getViewModel().saveEnabled.value != true
            getViewModel().saveEnabled.value = remote
            MMKV.defaultMMKV().encode("diary_auto_save_remote", remote)
        }
        val fragmentActivity: FragmentActivity = requireActivity()
        // A keyboard height above zero also collapses the panel to mode 0.
        KeyboardHeightHelper.observeKeyboardHeight(fragmentActivity) { height -> if (height > 0) updateToolbarIcons(0) }
        // The icons map to modes as follows: the third icon opens mode 1, the first opens mode 2
        // and the second opens mode 3.
        binding!!.thirdToolIcon.setOnClickListener { updateToolbarIcons(1) }
        binding!!.firstToolIcon.setOnClickListener { updateToolbarIcons(2) }
        binding!!.secondToolIcon.setOnClickListener { updateToolbarIcons(3) }
        getViewModel().saveEnabled.observe(getViewLifecycleOwner(), ActivityEventHandler(2, this)::invoke)
        getViewModel().editDiaryUiModel.observe(getViewLifecycleOwner(), ScreenEventHandler(3, this)::invoke)
        val deniedPermissions = BaseActivity.locationPermissions.value.filterUngranted()
        // Location starts on its own only for a logged-in user with every permission granted;
        // otherwise the header shows its location layout.
        if (isLoggedIn() && deniedPermissions.isEmpty()) {
            requestLocation()
        } else {
            binding!!.headerView.setLocationLayoutVisible(true)
        }
        
        // An existing diary goes to diaryLoadCoroutine; without one, DiaryDraftCoroutine runs and
        // periodic draft saving starts.
        val currentDiary = getDiary()
        if (currentDiary != null) {
            lifecycleScope.launch { diaryLoadCoroutine(this@DiaryEditFragment, currentDiary) }
        } else {
            val draftViewModel = getViewModel()
            draftViewModel.viewModelScope.launch { DiaryDraftCoroutine(draftViewModel) }
            val service = Executors.newScheduledThreadPool(1)
            autoSaveExecutor = service
            if (service != null) {
                // The task runs periodically on the executor and reads the views on the main thread
                val autoSaveThread = Runnable {
                    lifecycleScope.launch {
                        // Skips the tick once the view is destroyed and binding is null.
                        val text = binding?.contentEdit?.text?.toString() ?: return@launch
                        val draftViewModel2 = getViewModel()
                        // Blank placeholders are filtered out, as in saveDiary.
                        val draftEntity = DiaryDraftEntity(content = text, pictures = getPictureAdapter().items.filter { it.length > 0 }, voicePath = draftViewModel2.voicePath, voiceContent = draftViewModel2.content, voiceDuration = draftViewModel2.voiceTimestamp)
                        // The draft write runs in the view model's scope, so ending the fragment's
                        // lifecycle does not cancel a write already started.
                        draftViewModel2.viewModelScope.launch { draftViewModel2.qianyanRepository.database.groupDao.saveDiaryDraft(draftEntity) }
                    }
                }
                // The first run comes after 100 ms and then one every 3000 ms at a fixed rate,
                // until onDestroy calls shutdownNow.
                service.scheduleAtFixedRate(autoSaveThread, 100L, 3000L, TimeUnit.MILLISECONDS)
            }
        }
        
        // For an existing diary, saveEnabled starts as isRemoteSave. For a new one, the stored
        // flag is read only when an account exists and teenagerModeDiaryNum is below
        // teenagerModeDiaryNumSum; otherwise it is false. For example, 3 of 5 reads the flag,
        // while 5 of 5 or no account gives false.
        val saveEnabledState = getViewModel().saveEnabled
        val remote: Boolean
        if (getDiary() != null) {
            remote = isRemoteSave()
        } else {
            val account: AccountEntity? = RequestSigner.currentAccount
            if (account != null && account.teenagerModeDiaryNum < account.teenagerModeDiaryNumSum) {
                getFlagUtils()
                autoSaveRemote = MMKV.defaultMMKV().decodeBool("diary_auto_save_remote", false)
            }
            remote = autoSaveRemote
        }
        // The saveEnabled observer registered above receives this value once the view lifecycle
        // has started.
        saveEnabledState.setValue(remote)
    }
    
    /**
     * The executor lives until the fragment itself is destroyed, not just its view; between
     * onDestroyView and onDestroy each tick finds binding null and does nothing.
     */
    public final override fun onDestroy() {
        super.onDestroy()
        val executor = autoSaveExecutor
        if (executor != null) {
            executor.shutdownNow()
        }
    }
    
    /**
     * Releases the views; anything that reads binding with !! after this throws.
     */
    public final override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }
    
    companion object {
        /**
         * True exactly when RequestSigner.currentAccount is non-null.
         */
        @JvmStatic
        fun isLoggedIn(): Boolean {
            if (RequestSigner.currentAccount == null) {
                return false
            } else {
                return true
            }
        }
        
        /**
         * Clears the voice path, timestamp and content in the shared view model, then resets the
         * VoiceFragment found under the tag that updateToolbarIcons gives it. If that fragment is
         * absent, only the view model is cleared.
         */
        @JvmStatic
        fun resetVoiceState(
            diaryEditFragment: DiaryEditFragment
        ) {
            diaryEditFragment.getViewModel().voicePath = ""
            diaryEditFragment.getViewModel().voiceTimestamp = 0L
            diaryEditFragment.getViewModel().content = ""
            val fragment = diaryEditFragment.getChildFragmentManager().findFragmentByTag("VoiceFragment")
            val voiceFragment = fragment as? VoiceFragment
            if (voiceFragment != null) {
                voiceFragment.resetViews()
            }
        }
    }
}
