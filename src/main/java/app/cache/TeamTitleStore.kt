package app.cache

import com.zhy.qianyan.core.data.model.UserTitle
import java.util.concurrent.ConcurrentHashMap

/**
 * The member titles of each club or group chat, by its key, then by title id, as the chat's
 * group info last gave them.
 */
object TeamTitleStore {
    @JvmField
    val cache = ConcurrentHashMap<String, ConcurrentHashMap<Int, UserTitle>>()

    @JvmStatic
    fun get(titleId: Int, key: String): UserTitle? = cache[key]?.get(titleId)

    @JvmStatic
    fun put(key: String, title: UserTitle) {
        cache.getOrPut(key) { ConcurrentHashMap() }[title.id] = title
    }
}
