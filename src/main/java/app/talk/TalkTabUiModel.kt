package app.talk

import app.event.Event
import com.zhy.qianyan.core.data.bean.TalkBean

data class TalkTabUiModel(val getTalkTabSuccess: Event<List<TalkBean>>?, val getTalkTabError: Event<String>?)
