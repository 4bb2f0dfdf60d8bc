/*
 * Keeps one untyped host object that is used in two ways. The move methods cast it to
 * EditScrapActivity and shift the selected sticker index in its editor helper. Each move method
 * checks bounds, writes selectedIndex, then calls moveSelectedTo with the new value. construct
 * instead casts the host to a reflective Type and builds an EnumMap for Gson. A wrong host type
 * for the chosen use fails at the cast.
 */
package app.data.continuation

import app.api.TalkApi
import com.google.gson.JsonIOException
import com.google.gson.internal.ObjectConstructor
import com.zhy.qianyan.ui.scrap.EditScrapActivity
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import java.util.EnumMap

class EditScrapCallbacks(val host: Any) : ObjectConstructor<Any> {
    /**
     * Stores the TalkApi as the untyped host.
     */
    constructor(talkService: TalkApi) : this(talkService as Any)

    fun movePrevious() {
        val viewModel = (host as EditScrapActivity).getEditorHelper()
        // For example, from index 2 this selects 1, and at index 0 the call does nothing.
        if (viewModel.selectedIndex > 0) {
            viewModel.selectedIndex = viewModel.selectedIndex - 1
            viewModel.moveSelectedTo(viewModel.selectedIndex)
        }
    }

    fun moveLast() {
        val viewModel = (host as EditScrapActivity).getEditorHelper()
        // If the selection is already at or past lastIndex, nothing changes.
        if (viewModel.selectedIndex < viewModel.stickerViews.lastIndex) {
            viewModel.selectedIndex = viewModel.stickerViews.lastIndex
            viewModel.moveSelectedTo(viewModel.selectedIndex)
        }
    }

    fun moveFirst() {
        val viewModel = (host as EditScrapActivity).getEditorHelper()
        if (viewModel.selectedIndex > 0) {
            viewModel.selectedIndex = 0
            viewModel.moveSelectedTo(viewModel.selectedIndex)
        }
    }

    fun moveNext() {
        val viewModel = (host as EditScrapActivity).getEditorHelper()
        if (viewModel.selectedIndex < viewModel.stickerViews.lastIndex) {
            viewModel.selectedIndex = viewModel.selectedIndex + 1
            viewModel.moveSelectedTo(viewModel.selectedIndex)
        }
    }

    // Builds an EnumMap keyed by the enum class of a parameterized map type.
    override fun construct(): Any {
        val mapType = host as Type
        if (mapType !is ParameterizedType) {
            throw JsonIOException("Invalid EnumMap type: " + mapType.toString())
        }
        // Only the first type argument, the key type, is used, and it must be a plain Class for
        // EnumMap to accept it.
        val keyType = mapType.actualTypeArguments[0]
        if (keyType !is Class<*>) {
            throw JsonIOException("Invalid EnumMap type: " + mapType.toString())
        }
        return EnumMap<Nothing, Any>(keyType as Class<Nothing>)
    }
}
