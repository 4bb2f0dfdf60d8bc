package app.di

import app.event.Event
import com.zhy.qianyan.core.data.database.entity.MentionBean
import com.zhy.qianyan.core.data.model.Diary

/**
 * 日记文章添加后的UiModel
 */
data class PostDiaryUiModel(
    // 文章请求结果
    val mainPostDiaryState: Event<PostDiaryState>?,
    val homePagePostDiaryState: Event<Pair<PostDiaryState, Diary>>?,
    val personalHomeDiaryState: Event<PostDiaryState>?,
    val talkDetailDiaryState: Event<Triple<PostDiaryState, Diary, List<MentionBean>>>?,

    // 系统错误提示
    val errorDialog: Event<PostDiaryState>?
)
