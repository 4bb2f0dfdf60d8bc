package app.diary

import kotlinx.coroutines.CoroutineScope

/**
 * The editor's publish: the text and pictures given, and the voice (with its text), mood, place,
 * weather and privacy that the view model holds, posted as a new diary, or saved over the diary
 * that the editor loaded. The post carries no mentions.
 */
@Suppress("UNUSED_PARAMETER")
fun PublishDiaryCoroutine(
    viewModel: DiaryEditViewModel,
    content: String,
    pictures: ArrayList<String>?,
    mentionList: List<*>
): suspend CoroutineScope.() -> Unit = {
    PostDiaryCoroutine(
        viewModel,
        pictures,
        viewModel.voicePath,
        viewModel.voiceTimestamp,
        null,
        viewModel.diaryId,
        content,
        viewModel.feelIndex,
        viewModel.moodColor,
        viewModel.address,
        viewModel.weather,
        viewModel.content,
        null,
        null,
        viewModel.isPrivate
    ).invokeSuspend()
}
