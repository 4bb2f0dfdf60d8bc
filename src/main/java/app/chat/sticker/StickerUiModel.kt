package app.chat.sticker

import com.zhy.qianyan.core.data.model.Emoticon
import com.zhy.qianyan.core.data.model.RandomEmoticonResponse
import app.event.Event

/**
 * Each outcome is a nullable Event; downloadFail carries Unit, while the other failures carry a
 * String.
 */
data class StickerUiModel(
    val showProgress: Boolean,
    val getStickersSuccess: Event<List<Emoticon>>?,
    val getStickersFail: Event<String>?,
    val uploadStickerSuccess: Event<Unit>?,
    val uploadStickerFail: Event<String>?,
    val deleteStickerSuccess: Event<Unit>?,
    val deleteStickerFail: Event<String>?,
    val collectStickerSuccess: Event<Unit>?,
    val collectStickerFail: Event<String>?,
    val downloadSuccess: Event<Unit>?,
    val downloadFail: Event<Unit>?,
    val getRandomSticker: Event<RandomEmoticonResponse>?
)
