/*
 * Requests the OAID through MsaHelper and ensures the callback fires at most once, whether the
 * answer comes from the listener or from the init code.
 */
package com.oblevel.sdk.msa

import android.content.Context
import com.oblevel.sdk.news.provider.OaidProvider
import com.oblevel.sdk.news.provider.ResultCallback

class MasOaidProvider(val context: Context): OaidProvider {

    override fun getOaid(callback: ResultCallback) {
        // The updater may run inside getOaid or later, so this flag keeps a second answer from
        // reaching the callback.
        var complete = false
        val code = MsaHelper(updater = {
            if (!complete) {
                complete = true
                callback.onResult(it)
            }
        }).getOaid(context)
        // For either of these two return codes, reports null at once unless the updater has
        // already answered.
        if ((code == 1008612 || code == 1008615) && !complete) {
            complete = true
            callback.onResult(null)
        }
    }

}
