/*
 * Immutable UI state for sticker screens, holding a progress flag plus nullable Event wrappers for
 * the results of loading, uploading, deleting, collecting, downloading and random sticker
 * requests.
 */
package app.chat.sticker

import com.zhy.qianyan.core.data.model.Emoticon
import com.zhy.qianyan.core.data.model.RandomEmoticonResponse
import app.event.Event

data class StickerUiModel(
    @JvmField val showProgress: Boolean,
    @JvmField val getStickersSuccess: Event<List<Emoticon>>? = null,
    @JvmField val getStickersFail: Event<String>? = null,
    @JvmField val onUploadSuccess: Event<Unit>?,
    @JvmField val onUploadFail: Event<String>?,
    @JvmField val onDeleteSuccess: Event<Unit>?,
    @JvmField val onDeleteFail: Event<String>?,
    @JvmField val onCollectSuccess: Event<Unit>?,
    @JvmField val onCollectFail: Event<String>?,
    @JvmField val downloadSuccess: Event<Unit>? = null,
    @JvmField val downloadFail: Event<Unit>? = null,
    @JvmField val onRandomSticker: Event<RandomEmoticonResponse>?
)
