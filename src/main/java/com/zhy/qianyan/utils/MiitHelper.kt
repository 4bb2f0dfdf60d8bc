/*
 * Asks the mdid SDK for device identifiers and passes them to an AppIdsUpdater. getDeviceIds
 * starts the SDK with this object as its listener and turns the returned init code into a Boolean.
 * The SDK then calls OnSupport, which fills the shared machineMap with a support flag and OAID,
 * VAID and AAID strings, left blank when missing, and hands that same map to the listener.
 */
package com.zhy.qianyan.utils

import android.content.Context
import android.text.TextUtils
import android.util.Log

import com.bun.miitmdid.core.MainMdidSdk
import com.bun.miitmdid.core.MdidSdkHelper
import com.bun.miitmdid.interfaces.IIdentifierListener
import com.bun.miitmdid.interfaces.IdSupplier

class MiitHelper(private val listener: AppIdsUpdater?) : IIdentifierListener {

    private var sdk: MainMdidSdk? = null
    /**
     * Kept across callbacks, and the listener gets this same instance every time, so a later
     * OnSupport call overwrites entries the listener already holds.
     */
    private val machineMap = HashMap<String, String>()

    interface AppIdsUpdater {
        fun onIdsAvalid(ids: HashMap<String, String>?)
    }

    fun getDeviceIds(cxt: Context): Boolean {
        var code = directCall(cxt)
        // Codes 1008611, 1008612, 1008613 and 1008615 give false, while 1008614 and any other code
        // give true.
        return when (code) {
            1008611 -> {
                false
            }
            1008612 -> {
                false
            }
            1008613 -> {
                false
            }
            1008614 -> {
                true
            }
            1008615 -> {
                false
            }
            else -> {
                true
            }
        }
    }

    private fun callFromReflect(cxt: Context): Int {
        return MdidSdkHelper.InitSdk(cxt, true, this)
    }

    private fun directCall(cxt: Context): Int {
        // The SDK object is created on the first call and reused on later ones, with OnInit run
        // again each time.
        return if (sdk == null) {
            sdk = MainMdidSdk()
            sdk!!.OnInit(cxt, this)
        } else {
            sdk!!.OnInit(cxt, this)
        }
    }

    override fun OnSupport(b: Boolean, idSupplier: IdSupplier?) {
        Log.e("TYUU", "OnSupport： ${idSupplier == null}")
        if (idSupplier == null) {
            machineMap["support"] = if (b) "true" else "false"
            machineMap["OAID"] = ""
            machineMap["VAID"] = ""
            machineMap["AAID"] = ""
            listener?.onIdsAvalid(machineMap)
            return
        }
        val oaid = idSupplier.oaid
        val vaid = idSupplier.vaid
        val aaid = idSupplier.aaid
        machineMap["support"] = if (b) "true" else "false"
        if (!TextUtils.isEmpty(oaid)) {
            machineMap["OAID"] = oaid
        } else {
            machineMap["OAID"] = ""
        }
        if (!TextUtils.isEmpty(vaid)) {
            machineMap["VAID"] = vaid
        } else {
            machineMap["VAID"] = ""
        }
        if (!TextUtils.isEmpty(aaid)) {
            machineMap["AAID"] = aaid
        } else {
            machineMap["AAID"] = ""
        }
        listener?.onIdsAvalid(machineMap)
    }
}
