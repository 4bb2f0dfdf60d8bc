/*
 * Reads the agreement version from a single snapshot of FlagStore's preferences.
 */
package app.flags

import kotlinx.coroutines.flow.first

/**
 * 用户协议版本读取器。
 *
 * 读取协议版本号。
 * 初始值为 0。
 */
class AgreementVersionReader(private val flags: FlagStore) {

    /**
     * 读取当前协议版本号。
     *
     * @return 协议版本号，未存储时返回 0
     */
    suspend fun read(): Int {
        // first() takes the current stored value and then stops collecting.
        return flags.dataStore.data.first()[FlagStore.agreementVersionKey] ?: 0
    }
}
