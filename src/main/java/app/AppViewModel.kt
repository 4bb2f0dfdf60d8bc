/*
 * Holds application-wide UI state as LiveData and runs the background work behind it: loading the
 * chat room list and shortcut icons, publishing or editing a diary, timing the check in
 * scheduleRetryDelay and refreshing the signed-in account's theme. Each job starts its own
 * coroutine on the IO or main dispatcher. Results come back either by switching to the main thread
 * and setting a value, or by postValue from a background thread. Diary publishing saves a draft
 * row first, uploads local images and then the voice file, and reports each stage through
 * updatePostDiaryState as a numbered PostDiaryState. Global state in RequestSigner, Session and
 * AudioPolicy is read or written next to the LiveData fields.
 */
package app

import android.app.Application
import app.di.AppContext
import app.di.FocusUserUiModel
import app.di.ReportUserStayCoroutine
import app.di.getPopupCoroutine
import app.di.ChatRoomListUiModel
import app.di.PostDiaryState
import app.di.PostDiaryUiModel
import android.util.Patterns
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.chat.RtcManager
import app.chat.Session
import com.google.gson.Gson
import com.netease.lava.nertc.sdk.NERtcEx
import com.netease.nimlib.sdk.msg.model.RecentContact
import com.umeng.analytics.MobclickAgent
import com.zhy.qianyan.core.data.database.entity.AccountEntity
import com.zhy.qianyan.core.data.database.entity.DiaryDraftEntity
import com.zhy.qianyan.core.data.database.entity.MentionBean
import com.zhy.qianyan.core.data.model.BaseConfigResponse
import com.zhy.qianyan.core.data.model.Diary
import com.zhy.qianyan.core.data.model.EditDiaryResponse
import com.zhy.qianyan.core.data.model.GetPopupResponse
import com.zhy.qianyan.core.data.model.HotSearchListResponse
import com.zhy.qianyan.core.data.model.Image
import com.zhy.qianyan.core.data.model.LoginData
import com.zhy.qianyan.core.data.model.QianyanV2Response
import com.zhy.qianyan.core.data.model.ListShortcutIcon
import com.zhy.qianyan.core.data.model.ListShortcutIconList
import com.zhy.qianyan.core.data.model.NumObj
import com.zhy.qianyan.core.data.model.PostDiaryResponse
import com.zhy.qianyan.core.data.model.ReminderResponse
import com.zhy.qianyan.core.data.model.StartupResponse
import com.zhy.qianyan.core.data.model.Theme
import com.zhy.qianyan.core.data.model.UpdateSelfResponse
import app.event.Event
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.flags.AttachmentUploader
import app.flags.FlagStore
import app.flags.FlagThemeSaveJob
import app.flags.ReminderToasts
import app.flags.TimestampFlagSaver
import app.flags.UserStayFlagJob
import app.push.PushState
import app.data.continuation.getChatRoomList
import app.account2.AccountRepository
import app.account2.QianyanRepository
import converters.date.Result2
import rtc.AudioPolicy
import androidx.lifecycle.asLiveData
import app.signing.WithContextHelper
import app.toast.ToastUtils
import app.signing.RequestSigner
import java.io.File
import java.util.Date
import java.util.Locale
import java.util.Timer
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Application-level ViewModel
 */
class AppViewModel(
    application: Application,
    val qianyanRepository: QianyanRepository,
    val userRepository : AccountRepository,
    private val uploadManager: AttachmentUploader,
    val flagUtils : FlagStore,
    val gson : Gson
) : AndroidViewModel(application) {

    /**
     * asLiveData collects the DAO flow only while this LiveData has an active observer, so value
     * stays null until something observes it; refreshAccountInfo reads it and then passes a null
     * userId.
     */
    @JvmField
    val accountEntity: LiveData<AccountEntity?> =
        userRepository.database.accountDao.getAccountFlow().asLiveData()
    var timer: Timer? = null
    @JvmField
    var lastText: String = ""

    /**
     * Set true at the start of refreshAccountInfo and false once its request returns, both times
     * on the main thread.
     */
    val loadingState = MutableLiveData<Boolean>()
    val startupResponse = MutableLiveData<StartupResponse>()
    val popupResponse = MutableLiveData<Event<GetPopupResponse>>()

    /**
     * Replaced wholesale by updatePostDiaryState, so each emission carries only the slots passed
     * in that call and the rest are null.
     */
    val postDiaryState: MutableLiveData<PostDiaryUiModel> = MutableLiveData()

    val visibleFlag: MutableLiveData<Boolean> = MutableLiveData(true)

    /**
     * Both channels are created without a buffer, so a send suspends until a receiver takes the
     * value.
     */
    val toastChannel: Channel<List<RecentContact>> = Channel()
    val actionChannel: Channel<RecentContact> = Channel()


    val diaryFormState = MutableLiveData<FocusUserUiModel>()

    val isHotSearchOriginRequesting = AtomicBoolean(false)
    val hotSearchItems = MutableLiveData<List<HotSearchListResponse.HotSearchItem>>()

    @JvmField
    val theme = MutableLiveData<Theme>()
    val shortcutIcon = MutableLiveData<ListShortcutIcon?>()
    val shortcutIconList = MutableLiveData<ListShortcutIconList>()
    val selfUpdate = MutableLiveData<UpdateSelfResponse>()
    val chatRoomState = MutableLiveData<ChatRoomListUiModel>()
    /**
     * Set by the first scheduleRetryDelay call that reaches the popup branch; nothing in this
     * class sets it back to false.
     */
    val pendingRefresh = AtomicBoolean(false)

    val baseConfig = MutableLiveData<BaseConfigResponse>()

    /**
     * Must run on the main thread because it sets LiveData.value directly, which is why postDiary
     * switches to Dispatchers.Main before each call. Only publishErrorState is required. A call
     * passing just that slot clears finalState, tcPostFinalState and editPostFinalState in the new
     * model.
     */
    fun updatePostDiaryState(
        draftId: Event<PostDiaryState>? = null,
        publishErrorState: Event<Pair<PostDiaryState, Diary?>>,
        finalState: Event<PostDiaryState>? = null,
        tcPostFinalState: Event<Triple<PostDiaryState, Diary, List<MentionBean>>>? = null,
        editPostFinalState: Event<PostDiaryState>? = null
    ) {
        postDiaryState.value = PostDiaryUiModel(
            draftId,
            publishErrorState,
            finalState,
            tcPostFinalState,
            editPostFinalState
        )
    }

    /**
     * The fetch runs on IO. On success with a non-null payload, the same room list becomes the
     * request signer's whitelist and the session's push tags before the UI model is set on the
     * main thread. An error result or a null payload leaves all three unchanged and reports
     * nothing.
     */
    fun getChatRoomList(groupId : Int){
        CoroutineScope(Dispatchers.IO).launch {
            val chatRoomList = WithContextHelper.safeApiCall { qianyanRepository.store.getChatRoomList(groupId) }
            if (chatRoomList is Result2.Success) {
                chatRoomList.data.data?.let {
                    RequestSigner.whitelist = it.allRooms
                    Session.pushTags = it.allRooms
                    withContext(Dispatchers.Main){
                        chatRoomState.value = ChatRoomListUiModel(Event(it))
                    }
                }
            }
        }
    }

    /**
     * Returns false without a request once an icon is cached, and true when a fetch was launched.
     * A failed fetch, or a successful one with no payload, posts null, so a later call fetches
     * again.
     */
    @Synchronized
    fun getListShortcutIcon(): Boolean {
        if (shortcutIcon.value != null) {
            return false
        }
        CoroutineScope(Dispatchers.IO).launch {
            val result = WithContextHelper.safeApiCall { qianyanRepository.store.run { qianyanV2Service.listShortcutIcon(util.getQianyanV2Request(Unit)) } }
            if (result is Result2.Success) {
                shortcutIcon.postValue(result.data.data?.data)
            } else {
                shortcutIcon.postValue(null)
            }
        }
        return true
    }

    /**
     * A non-null diaryId only switches the success and failure messages; it and originDiaryId go
     * to the repository unchanged. All work runs in a new IO coroutine, so the call returns at
     * once and progress arrives through postDiaryState stage numbers: 1 at the start, 2 for each
     * picture, 3 for upload or generic failure, 4 and 5 for particular server codes, and 6 on
     * success.
     */
    fun postDiary(
        diaryId: Int?,
        content: String,
        isOpenHole: Boolean,
        moodId: Int,
        moodColor: String,
        address: String,
        bg: Int,
        weatherContent: String?,
        weatherImage: String?,
        voicePath: String,
        voiceDuration: Long,
        voiceContent: String,
        isSecret: Boolean,
        pictures: List<String>,
        mentionList: List<MentionBean>,
        originDiaryId: Int?,
        background: Boolean
    ) {
        CoroutineScope(Dispatchers.IO).launch {
            // With no signed-in account, or no user built from it, the coroutine ends before any
            // state is posted.
            val accountEntity = RequestSigner.currentAccount ?: return@launch
            val user = accountEntity.toUser() ?: return@launch

            withContext(Dispatchers.Main){
                // When background is true, the first slot carries the starting state as well, so
                // observers of that slot also see it.
                updatePostDiaryState(
                    if (background) Event(PostDiaryState(1, "浅记正在发布中····", null)) else null,
                    Event(Pair(PostDiaryState(1, "浅记正在发布中····", null), null))
                )
            }

            val successMsg = if (diaryId != null) "浅记修改成功" else "浅记发布成功"
            val failMsg = if (diaryId != null) "浅记修改未成功，请检查网络～" else "浅记发布未成功，请检查网络～"

            var draft = DiaryDraftEntity(
                null,
                content,
                isOpenHole,
                moodId,
                moodColor,
                address,
                bg,
                weatherContent ?: "",
                weatherImage ?: "",
                isSecret,
                pictures,
                voicePath,
                voiceContent,
                voiceDuration,
                1
            )
            // The insert returns the new row id, which is copied into draft so the later
            // updateDiaryDraft calls target that row. No path in this method deletes the draft, so
            // it remains after both success and failure.
            draft = draft.copy(id = qianyanRepository.database.groupDao.insertDiaryDraft(draft))

            // Remote URLs are kept as they are, local files are uploaded one by one
            val uploadImages = ArrayList<String>(pictures)
            // Images are handled in order, and uploadImages keeps the same indexes as pictures.
            // For example, with three pictures, finishing the second reports stage 2 with (2/3).
            pictures.forEachIndexed { index, image ->
                if (Patterns.WEB_URL.matcher(image).matches()) {
                    uploadImages[index] = image
                    withContext(Dispatchers.Main){
                        updatePostDiaryState(
                            null,
                            Event(Pair(PostDiaryState(2, "浅记正在发布中···(${index + 1}/${pictures.size})", null), null))
                        )
                    }
                } else {
                    // Any exception from the upload is treated like a null result.
                    val uploaded =
                        try { uploadManager.uploadAttachment(File(image)) }
                        catch (e : Exception){ null }
                    // On a failed upload the diaries are synced, stage 3 and a toast are shown,
                    // and the whole publish stops; images uploaded before the failure stay
                    // recorded in the draft.
                    if (uploaded == null){
                        qianyanRepository.syncDiaries()
                        withContext(Dispatchers.Main){
                            updatePostDiaryState(
                                null,
                                Event(Pair(PostDiaryState(3, failMsg, null), null))
                            )
                            ToastUtils.showToast(
                                AppContext.context,
                                failMsg
                            )
                        }
                        return@launch
                    }
                    withContext(Dispatchers.Main){
                        updatePostDiaryState(
                            null,
                            Event(Pair(PostDiaryState(2, "浅记正在发布中···(${index + 1}/${pictures.size})", null), null))
                        )
                    }
                    uploadImages[index] = uploaded
                    // Saving after each upload keeps the draft's picture list in step with what
                    // has been uploaded so far.
                    draft = draft.copy(pictures = uploadImages)
                    qianyanRepository.database.groupDao.updateDiaryDraft(draft)
                }
            }

            var uploadVoice = ""
            // An empty voicePath sends an empty voice field.
            if (voicePath.isNotEmpty()){
                if (!Patterns.WEB_URL.matcher(voicePath).matches()) {
                    val uploaded =
                        try { uploadManager.uploadAttachment(File(voicePath)) }
                        catch (e : Exception){ null }
                    if (uploaded == null) {
                        qianyanRepository.syncDiaries()
                        withContext(Dispatchers.Main){
                            updatePostDiaryState(
                                null,
                                Event(Pair(PostDiaryState(3, failMsg, null), null))
                            )
                            ToastUtils.showToast(
                                AppContext.context,
                                failMsg
                            )
                        }
                        return@launch
                    }
                    // Duration in whole seconds, rounded up and capped at 60
                    val seconds = (voiceDuration / 1000).toInt() + 1
                    // Examples: 59500 ms gives 59 + 1 = 60; 75000 ms gives 76, which is sent as
                    // 60; 2000 ms gives 3.
                    uploadVoice = "$uploaded?${if (seconds > 60) 60 else seconds}"
                    draft = draft.copy(voicePath = uploadVoice)
                    qianyanRepository.database.groupDao.updateDiaryDraft(draft)
                } else {
                    // A voice URL ending in .pcm gets the duration appended without the +1 or the
                    // cap, so 5400 ms becomes ?5. Any other URL is sent as given.
                    uploadVoice = if (voicePath.endsWith(".pcm")){
                        "$voicePath?${(voiceDuration / 1000).toInt()}"
                    } else {
                        voicePath
                    }
                }
            }

            // uploadImages holds remote URLs and upload results in the original picture order. The
            // call runs on IO, and its result is handled on the main thread.
            val result = qianyanRepository.postDiary(
                null,
                diaryId,
                content,
                isOpenHole,
                moodId,
                moodColor,
                address,
                bg,
                weatherContent,
                weatherImage,
                uploadVoice,
                voiceContent,
                isSecret,
                uploadImages,
                originDiaryId,
                null,
                null
            )
            withContext(Dispatchers.Main){
                when (result) {
                    is Result2.Success -> {
                        // Records an analytics event for the successful publish before the UI is
                        // updated.
                        MobclickAgent.onEvent(
                            PushState.appContext,
                            "edit_diary",
                            "发布成功"
                        )
                        val response = result.data
                        // Image types come from the paths passed in, not from the upload results:
                        // a/b.PNG gives png. A path with no dot makes substringAfterLast return
                        // the whole path, so the type falls back to jpg.
                        val imageList = pictures.map { path ->
                            val extension = path.substringAfterLast('.')
                            val type = if (extension == path) "jpg" else extension.lowercase(Locale.ROOT)
                            Image(path, type)
                        }
                        // The local Diary takes its id from whichever response type came back, or
                        // 0 if neither matches. isOpenHole true is stored as 0 and false as 1.
                        // Counters start at zero, and both dates are set to now.
                        val diary = Diary(
                            (response as? PostDiaryResponse)?.diaryId ?: (response as? EditDiaryResponse)?.diaryId ?: 0,
                            user.userId,
                            user,
                            content,
                            if (isOpenHole) 0 else 1,
                            moodId,
                            NumObj(0, 0),
                            0,
                            NumObj(0, 0),
                            1,
                            Date(),
                            Date(),
                            0,
                            moodColor,
                            0,
                            0,
                            0,
                            bg,
                            address,
                            "",
                            uploadVoice,
                            voiceContent,
                            0,
                            "",
                            imageList,
                            false,
                            0
                        )
                        // Success fills four slots with stage 6. The progress slot carries the
                        // built diary, finalState carries the plain state, and tcPostFinalState
                        // adds the mention list.
                        updatePostDiaryState(
                            null,
                            Event(Pair(PostDiaryState(6, successMsg, null), diary)),
                            Event(PostDiaryState(6, successMsg, null)),
                            Event(Triple(PostDiaryState(6, successMsg, null), diary, mentionList))
                        )
                        ToastUtils.showToast(
                            AppContext.context,
                            successMsg
                        )

                        // Only a ReminderResponse triggers the stay report, the levelUp check and
                        // the reminder toast; the report runs in its own main-thread coroutine.
                        if (response is ReminderResponse) {
                            CoroutineScope(Dispatchers.Main).launch { ReportUserStayCoroutine(this@AppViewModel).invoke() }
                            if (response.levelUp == 1){
                                // A levelUp value of exactly 1 clears the database through
                                // userRepository.
                                userRepository.clearDatabase()
                            }

                            ReminderToasts.showReminder(response)
                        }
                    }
                    is Result2.Error -> {
                        val code = result.code
                        // Code 10 shows the server's message as stage 4 with a toast. Codes -2, 35
                        // and 36 give stage 5 in both the error slot and editPostFinalState, with
                        // no toast. Any other code shows the generic failure message as stage 3,
                        // with the code attached.
                        if (code == 10) {
                            updatePostDiaryState(
                                null,
                                Event(Pair(PostDiaryState(4, result.errorMessage, code), null))
                            )
                            ToastUtils.showToast(
                                AppContext.context,
                                result.errorMessage
                            )
                        } else if (code == -2 || code == 35 || code == 36) {
                            updatePostDiaryState(
                                null,
                                Event(Pair(PostDiaryState(5, result.errorMessage, code), null)),
                                editPostFinalState = Event(PostDiaryState(5, result.errorMessage, code))
                            )
                        } else {
                            updatePostDiaryState(
                                null,
                                Event(Pair(PostDiaryState(3, failMsg, code), null))
                            )
                            ToastUtils.showToast(
                                AppContext.context,
                                failMsg
                            )
                        }
                    }
                }
            }
        }
    }

    /**
     * Returns at once when no account is signed in. Otherwise it adds retryCount, or 30 when it is
     * null, to the value from UserStayFlagJob and takes one of three paths. At or below 0 it
     * passes 30 to TimestampFlagSaver. At 1800 or above it may start the popup request and saves
     * nothing. In between it passes the sum. Example: a job value of 100 with a null retryCount
     * gives 130, which is saved.
     */
    suspend fun scheduleRetryDelay(retryCount : Long?){
        RequestSigner.currentAccount
            ?: return

        var delay: Long = withContext(Dispatchers.IO) { UserStayFlagJob(flagUtils).run() }
        val count = retryCount ?: 30L

        delay += count
        // A negative retryCount can bring the sum to zero or below, which takes this branch.
        if (delay <= 0L){
            withContext(Dispatchers.IO) { TimestampFlagSaver(flagUtils, 30L).invoke() }
            return
        } else if (delay >= 1800L){
            // getAndSet lets only the first caller launch the popup request. This method never
            // clears the flag, so later calls skip the fetch until it is reset elsewhere. The
            // request runs on the main thread, where its answer is set on popupResponse.
            val shouldFetch = !pendingRefresh.getAndSet(true)
            if (shouldFetch){
                CoroutineScope(Dispatchers.Main).launch { getPopupCoroutine() }
            }
            return
        } else {
            withContext(Dispatchers.IO) { TimestampFlagSaver(flagUtils, delay).invoke() }
        }
    }

    /**
     * Runs on the main thread. The theme is applied only when the returned account matches the
     * cached userId, so a null cached id or a different returned account changes nothing.
     */
    fun refreshAccountInfo(){
        CoroutineScope(Dispatchers.Main).launch {
            loadingState.value = true
            val userId = accountEntity.value?.userId
            val result = userRepository.checkLoginStatus(userId)
            if (result is Result2.Success) {
                val data = (result.data as QianyanV2Response<LoginData>).data
                val account = data?.data
                if (account != null) {
                    if (userId != null && account.userId == userId) {
                        data?.theme?.let {
                            // postValue is used even though this coroutine runs on Main, so
                            // observers get the theme on a later main-loop pass rather than
                            // immediately.
                            theme.postValue(it)
                            FlagThemeSaveJob(flagUtils, account.userId, it)
                        }
                    }
                }
            }
            loadingState.value = false
        }
    }
    companion object {
        /**
         * Clears the shared AudioPolicy state for the current channel, then leaves the RTC channel
         * on IO. channelId is read before it is blanked, so the member sets of the channel being
         * left are the ones replaced with empty sets. The leave call runs after the fields are
         * reset and only logs an exception, so callers see the reset state at once, whether or not
         * leaving succeeds.
         */
        fun leaveNERtc() {
            val originId = AudioPolicy.channelId
            AudioPolicy.memberIds[originId] = HashSet()
            AudioPolicy.orderedMemberIds[originId] = LinkedHashSet()
            AudioPolicy.joined = false
            AudioPolicy.channelId = ""
            AudioPolicy.roomId = ""
            AudioPolicy.roomName = ""
            AudioPolicy.state = 4
            CoroutineScope(Dispatchers.IO).launch {
                try {
                    (RtcManager.rtcLazy.value as NERtcEx).leaveChannel()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }

    }


    @Volatile
    var lastUpdateTime = 0L
}
