/*
 * Forwards the SDK's identifier result to the updater lambda, registering itself as the listener
 * when init starts.
 */
package com.oblevel.sdk.msa

import android.content.Context
import com.bun.miitmdid.core.MdidSdkHelper
import com.bun.miitmdid.interfaces.IIdentifierListener
import com.bun.miitmdid.interfaces.IdSupplier

class MsaHelper(
    val updater: (String?) -> Unit
) : IIdentifierListener {

    private fun callFromReflect(context: Context): Int {
        // Returns the SDK's init code unchanged, so callers can act on it.
        return MdidSdkHelper.InitSdk(context, true, this)
    }

    fun getOaid(context: Context) = callFromReflect(context)

    override fun OnSupport(isSupport: Boolean, supplier: IdSupplier?) {
        // A null supplier gives null; isSupport is not checked, so supplier.oaid is forwarded as
        // is.
        if (supplier == null) updater.invoke(null)
        else updater.invoke(supplier.oaid)
    }
}
