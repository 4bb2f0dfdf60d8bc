/*
 * Adapts the MSA SDK listener to a Kotlin lambda. getOaid starts InitSdk with this object as the
 * listener and returns its result code. onSupport passes the supplier's OAID, or null when no
 * supplier is given, to updater.
 */
package com.zhy.qianyan.core.utils.msa

import android.content.Context
import androidx.annotation.Keep
import com.bun.miitmdid.core.MdidSdkHelper
import com.bun.miitmdid.interfaces.IIdentifierListener
import com.bun.miitmdid.interfaces.IdSupplier

@Keep
class MsaHelper(val updater: (String?) -> Unit) : IIdentifierListener {
    private fun callFromReflect(context: Context): Int {
        return MdidSdkHelper.InitSdk(context, true, this)
    }

    fun getOaid(context: Context): Int {
        return callFromReflect(context)
    }

    override fun onSupport(supplier: IdSupplier?) {
        if (supplier == null) {
            updater(null)
        } else {
            updater(supplier.oaid)
        }
    }
}
