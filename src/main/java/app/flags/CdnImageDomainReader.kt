package app.flags

import kotlinx.coroutines.flow.first

/**
 * CDN 图片域名读取器。
 *
 * 读取 CDN 图片域名。
 * 初始值为空字符串。
 */
class CdnImageDomainReader(private val flags: FlagStore) {

    /**
     * 读取 CDN 图片域名。
     *
     * @return CDN 图片域名，未存储时返回空字符串
     */
    suspend fun read(): String {
        return flags.dataStore.data.first()[FlagStore.cdnImgDomainKey] ?: ""
    }
}
