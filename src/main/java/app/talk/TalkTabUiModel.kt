/*
 * Carries either a talk list or an error text, each wrapped in a nullable Event.
 */
package app.talk

import app.event.Event
import com.zhy.qianyan.core.data.bean.TalkBean

data class TalkTabUiModel(@JvmField val talkSuccess: Event<List<TalkBean>>?, @JvmField val talkError: Event<String>?)
