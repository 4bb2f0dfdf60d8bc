package app.flags

import kotlinx.coroutines.flow.first

/**
 * 收藏文章提示读取器。
 *
 * 读取收藏文章提示状态。
 * 初始值为 true。
 */
class FavoriteTipReader(private val flags: FlagStore) {

    /**
     * 读取收藏文章提示状态。
     *
     * @return 收藏文章提示状态，未存储时返回 true
     */
    suspend fun read(): Boolean {
        return flags.dataStore.data.first()[FlagStore.favoriteArticleTipKey] ?: true
    }
}
