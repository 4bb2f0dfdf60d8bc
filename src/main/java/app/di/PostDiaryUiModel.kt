package app.di

import app.event.Event
import com.zhy.qianyan.core.data.database.entity.MentionBean
import com.zhy.qianyan.core.data.model.Diary

/**
 * 日记文章添加后的UiModel
 */
data class PostDiaryUiModel(
    // 文章请求结果
    @JvmField val mainPostDiaryState: Event<PostDiaryState>?,
    @JvmField val homePagePostDiaryState: Event<Pair<PostDiaryState, Diary?>>?,
    @JvmField val personalHomeDiaryState: Event<PostDiaryState>?,
    @JvmField val talkDetailDiaryState: Event<Triple<PostDiaryState, Diary, List<MentionBean>>>?,

    // 系统错误提示
    @JvmField val errorDialog: Event<PostDiaryState>?
)
