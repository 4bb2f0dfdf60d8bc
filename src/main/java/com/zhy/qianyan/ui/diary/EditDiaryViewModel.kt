/*
 * Holds the diary editor's state and runs its three write paths: saving a diary, saving a draft
 * and publishing. Each path first uploads local image files through UploadManager, and saveDiary
 * also uploads the voice file, so the repository receives remote values instead of local paths. A
 * failed upload stops the path and, except for auto-saved drafts, reports the failure in event10.
 * Results reach the screen only through uiState, which emitState rebuilds with one event slot per
 * outcome. loadDiary sends an existing diary's values back through saveDiary.
 */
package com.zhy.qianyan.ui.diary

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.zhy.qianyan.core.data.database.entity.DiaryDraftEntity
import com.zhy.qianyan.core.data.model.Diary
import diarystate.EditDiaryState
import app.event.Event
import kotlinx.coroutines.launch
import repository.DiaryRepository
import app.account2.QianyanRepository
import app.account2.AccountRepository as UserRepository
import converters.date.Result2
import upload.UploadManager
import java.util.Date
import com.google.gson.Gson

/**
 * The editor fields below are plain vars. The save and publish methods take their values as
 * parameters rather than reading these fields.
 */
class EditDiaryViewModel(
    val qianyanRepository: QianyanRepository,
    val userRepository: UserRepository,
    val diaryRepository: DiaryRepository,
    val uploadManager: UploadManager
) : ViewModel() {

    // 更新UI状态
    val uiState: MutableLiveData<EditDiaryState> = MutableLiveData()

    val savingState: MutableLiveData<Boolean> = MutableLiveData(false)

    var gson: Gson? = null
    var isNew = true
    var isSaving: Boolean = false
    var draft: DiaryDraftEntity? = null
    var isDirty: Boolean = false
    var startTime: Long = 0L

    // 日记信息
    var content = ""
    var means = 0
    var address = ""
    var moodColor = "#FFA3C9"
    var feelScore = 6
    var maxImages = 99
    var isPublic = false
    var isUploading = false
    var voicePath = ""
    var audioDuration = 0L

    // 更新UI状态
    fun emitState(
        loading: Boolean = false,
        event1: Event<*>? = null,
        event2: Event<*>? = null,
        event3: Event<*>? = null,
        event4: Event<*>? = null,
        event5: Event<*>? = null,
        event6: Event<*>? = null,
        event7: Event<*>? = null,
        event8: Event<*>? = null,
        event9: Event<*>? = null,
        event10: Event<*>? = null,
        event11: Event<*>? = null,
        event12: Event<*>? = null,
        event13: Event<*>? = null,
        event14: Event<*>? = null
    ) {
        // Every call replaces the whole state. In this file the slots are used as follows: event5
        // clears mentions, event7 clears audio, event9 carries pictures, event10 reports an upload
        // failure, event11 a save success, event12 a save error or a publish success, and event13
        // a publish error.
        uiState.value = EditDiaryState(
            loading, event1, event2, event3, event4, event5, event6, event7,
            event8, event9, event10, event11, event12, event13, event14
        )
    }

    // 更新图片
    fun setPictures(pictures: List<String>) {
        // The list is only forwarded to the screen and is not kept in the view model.
        emitState(event9 = Event(pictures))
    }

    //清空录音
    fun clearAudio() {
        emitState(event7 = Event(Unit))
    }

    // 清除@内容
    fun clearMentions() {
        emitState(event5 = Event(Unit))
    }

    // 刷新编辑内容，录音格式为 "路径?秒数"
    fun loadDiary(diary: Diary) {
        // Audio is stored as "path?seconds": "a.mp3?12" gives path "a.mp3" and 12000 ms. A diary
        // without voice gives an empty path and 0.
        val audio = diary.audio
        val duration = audio.substringAfter("?", "").toIntOrNull() ?: 0
        // Audio stored without a "?" also yields an empty path, so no voice file is uploaded again
        // for it.
        val audioPath = audio.substringBefore("?", "")
        // Weather goes into feel and feel into means, with reportId null, type 1 and isPublic
        // true. The duration round-trips: 12 seconds becomes 12000 ms here, and saveDiary turns it
        // back into "?12".
        saveDiary(
            diaryId = diary.diaryId,
            reportId = null,
            content = diary.content,
            means = diary.feel,
            moodColor = diary.feelColor,
            address = diary.address,
            feel = diary.weather,
            voicePath = audioPath,
            audioDuration = 1000L * duration,
            voiceContent = diary.audioContent,
            picturePathList = diary.images.map { it.imageUrl } as ArrayList<String>,
            type = 1,
            isPublic = true,
            createTime = diary.createTime
        )
    }

    /**
     * 保存日记
     * @param diaryId  //日记id
     * @param reportId  //草稿id
     * @param content  //当前内容
     * @param means  //心情
     * @param moodColor  //心情颜色
     * @param address  //地址
     * @param feel  //感受
     * @param voicePath  //录音路径
     * @param audioDuration  //录音时长，毫秒
     * @param voiceContent  //录音内容
     * @param picturePathList  //插入的图片
     * @param isPublic  //是否公开
     * @param createTime  //日记时间
     */
    fun saveDiary(
        diaryId: Int?,
        reportId: Int?,
        content: String,
        means: Int,
        moodColor: String,
        address: String,
        feel: Int,
        voicePath: String,
        audioDuration: Long,
        voiceContent: String,
        picturePathList: ArrayList<String>?,
        type: Int?,
        isPublic: Boolean,
        createTime: Date?
    ) {
        // The work runs in viewModelScope, so this method returns at once and the outcome arrives
        // later on uiState.
        viewModelScope.launch {
            val images = arrayListOf<String>()
            if (!picturePathList.isNullOrEmpty()) {
                // All images are uploaded in one call, and the remote values returned are appended
                // to images.
                val result = uploadManager.startUpload(picturePathList)
                // If image upload fails the save stops here and reports the upload failure;
                // isSaving stays false.
                if (result !is Result2.Success) {
                    emitState(event10 = Event(result))
                    return@launch
                }
                images.addAll(result.data)
            } // 上传图片

            var audio = ""
            // An empty voicePath skips the upload and leaves audio empty, so the diary is sent
            // without a voice.
            if (voicePath.isNotEmpty()) {
                val result = uploadManager.upload(voicePath)
                if (result !is Result2.Success) {
                    emitState(event10 = Event(result))
                    return@launch
                }
                // Integer division drops the remainder, so 12500 ms is stored as "?12".
                audio = "${result.data}?${audioDuration / 1000}"
            } // 上传录音

            // isSaving is set only after both uploads have succeeded, so it covers just the
            // repository call.
            this@EditDiaryViewModel.isSaving = true
            emitState(loading = true)
            // Inside this call, names such as content and means refer to the method's parameters,
            // not to the view model's fields of the same name.
            when (val response =
                qianyanRepository.saveDiary(
                    diaryId = diaryId,
                    reportId = reportId,
                    content = content,
                    means = means,
                    color = moodColor,
                    address = address,
                    feel = feel,
                    imageList = images,
                    audio = audio,
                    audioContent = voiceContent,
                    type = type,
                    isPublic = isPublic,
                    createTime = createTime,
                )
            ) {
                is Result2.Success -> emitState(event11 = Event(response.data))

                is Result2.Error -> emitState(event12 = Event(response))
            }
            // This line runs after either result branch has emitted its event.
            this@EditDiaryViewModel.isSaving = false
        }
    }

    fun saveDraft(
        diaryId: Int?,
        content: String,
        picturePathList: ArrayList<String>?,
        isAutoSave: Boolean
    ) {
        viewModelScope.launch {
            val images = arrayListOf<String>()
            if (!picturePathList.isNullOrEmpty()) {
                when (val result = uploadManager.startUpload(picturePathList)) {
                    is Result2.Success -> images.addAll(result.data)
                    is Result2.Error -> {
                        // An automatic save fails silently, while a manual save reports the upload
                        // failure. In both cases no draft is written.
                        if (!isAutoSave)
                            emitState(event10 = Event(result))
                        return@launch
                    }
                }
            }
            // The draft keeps only the uploaded image values, or an empty list when there were no
            // pictures.
            diaryRepository.saveDraft(diaryId, content, images)
        }
    }

    /**
     * 发布日记
     */
    fun publishDiary(
        content: String,
        picturePathList: ArrayList<String>?,
        mentionList: List<*>
    ) {
        // Loading is emitted only when there are pictures to upload, and isUploading covers only
        // that upload, not the publish request.
        viewModelScope.launch {
            val images = arrayListOf<String>()
            if (!picturePathList.isNullOrEmpty()) {
                this@EditDiaryViewModel.isUploading = true
                emitState(loading = true)
                when (val result = uploadManager.startUpload(picturePathList)) {
                    is Result2.Success -> images.addAll(result.data)
                    is Result2.Error -> {
                        this@EditDiaryViewModel.isUploading = false
                        emitState(event10 = Event(result))
                        return@launch
                    }
                }
                this@EditDiaryViewModel.isUploading = false
            }
            // 日记
            when (val response = qianyanRepository.publishDiary(content, images, mentionList)) {
                is Result2.Success -> {
                    // The local draft is deleted only after a successful publish and only if one
                    // has been set. A failed publish keeps it.
                    draft?.let {
                        diaryRepository.deleteDraft(it)
                    }
                    emitState(event12 = Event(response.data))
                }

                is Result2.Error -> emitState(event13 = Event(response))
            }
        }
    }

}
