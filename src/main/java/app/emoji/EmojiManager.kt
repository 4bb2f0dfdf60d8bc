package app.emoji

import android.content.Context
import android.graphics.drawable.Drawable
import java.io.IOException
import java.util.regex.Pattern

/**
 * The chat's emoji set: a "[name]" token in a message stands for the image
 * assets/emoji/<name>.png. A token with no image stays plain text. The picker lists the
 * images that ship, by name.
 */
object EmojiManager {
    val pattern: Pattern = Pattern.compile("\\[[^\\[\\]]{1,8}\\]")

    fun tokens(context: Context): List<String> =
        context.assets.list("emoji").orEmpty().filter { it.endsWith(".png") }.sorted()
            .map { "[${it.removeSuffix(".png")}]" }

    fun loadDrawable(context: Context, text: String): Drawable? = try {
        context.assets.open("emoji/${text.removePrefix("[").removeSuffix("]")}.png").use {
            Drawable.createFromStream(it, text)
        }
    } catch (e: IOException) {
        null
    }
}
