package app.cache

import com.zhy.qianyan.core.data.model.UserTitle
import java.util.concurrent.ConcurrentHashMap

/**
 * The titles (头衔) that each team (club chat) hands out, by team id and then by title id, kept
 * for the process from the club's state as the chat screens load it.
 */
object TeamTitleStore {
    @JvmField
    val titles = ConcurrentHashMap<String, ConcurrentHashMap<Int, UserTitle>>()

    @JvmStatic
    fun saveTitle(teamId: String, title: UserTitle) {
        titles.getOrPut(teamId) { ConcurrentHashMap() }[title.id] = title
    }

    @JvmStatic
    fun getTitle(titleId: Int, teamId: String): UserTitle? = titles[teamId]?.get(titleId)
}
