/*
 * Starts location updates through the Baidu LocationClient and offers a last-known-fix lookup
 * through Android's LocationManager. clientLazy builds one client per LocationUtils instance,
 * configures a LocationClientOption and sends it through g.obtainMessage(3). startLocation forces
 * that build and queues a LocationCallback wrapping both lambdas. It then copies four option
 * values into l6.f_2 and, under a lock, loads stored configuration from SharedPreferences the
 * first time. Only after that does it call start on what d_3 returns. getBestLocation does not
 * touch the client at all.
 */
package com.zhy.qianyan.utils

import android.annotation.SuppressLint
import android.app.Application
import android.content.Context
import android.location.Location
import android.location.LocationManager
import android.text.TextUtils
import android.util.Base64

import androidx.lifecycle.LifecycleObserver

import com.zhy.qianyan.MainApplication
import common.LocationCallback

import com.baidu.location.LocationClient
import com.baidu.location.LocationClientOption

class LocationUtils(val application: Application) : LifecycleObserver {

    /**
     * Built only on first access, so constructing LocationUtils creates no client. The option is
     * both assigned to the client's c field and queued as message 3.
     */
    val clientLazy = lazy {
        LocationClient(application).apply {
            val option = LocationClientOption()
            option.l = false
            option.s = false
            if (option.u > 0) {
                option.d = 0
                option.h = true
            }
           c = LocationClientOption(option)
            g.obtainMessage(3).apply {
                obj = option
                sendToTarget()
            }
        }
    }

    @SuppressLint("MissingPermission")
    fun startLocation(listener: () -> Unit, scanSpan: (Any?, Any?) -> Unit) {
        // Set before anything else, because the same flag is passed to e6.a_2.n below.
        LocationClient.A = true
        // Delegating to clientLazy means the first call builds and configures the client, and
        // later calls reuse it.
        val client by clientLazy
        val locThreadTask = LocationCallback(client, scanSpan, listener)
        // The callback object is queued as a message rather than called directly, so startLocation
        // carries on without waiting for it.
        client.g.obtainMessage(1300).apply {
            obj = locThreadTask
            sendToTarget()
        }
        client.q = false
        val option = client.c
        // When client.c is null, the four l6.f_2 fields keep whatever values they already held.
        if (option != null) {
            l6.f_2.H = option.B
            l6.f_2.I = option.C
            l6.f_2.J = option.D
            l6.f_2.K = option.E
        }

        e6.a_2.k(client.e.applicationContext)
        e6.a_2.n(LocationClient.A)

        // Loads the location SDK's stored config once and refreshes it when the check interval has passed
        val mgr = h6.a_2.b_2.a
        val context = client.e
        var clientOption = client.c
        // The lock on the shared mgr object, together with the w_3 flag, lets only one caller run
        // this block. Once w_3 is true, later calls skip straight to starting the client, and
        // nothing runs while the context is null.
        synchronized(mgr) {
            if (!mgr.w_3 && context != null) {
                mgr.w_3 = true
                mgr.A = context
                // A default option is created only for the mgr.b call below, for when the client
                // has none.
                if (clientOption == null) {
                    clientOption = LocationClientOption()
                }
                mgr.x = context.packageName
                // Any Throwable thrown here leaves mgr.y null instead of failing startLocation.
                try {
                    e6.a_2.k(context)
                    mgr.y = e6.a_2.j()
                } catch (error: Throwable) {
                    mgr.y = null
                }
                // The preferences file is opened lazily under the name
                // BDLocConfigManagerBDLocConfig in private mode (0).
                if (mgr.a == null) {
                    mgr.a =
                        context.getSharedPreferences("BDLocConfigManager" + "BDLocConfig", 0)
                }
                if (mgr.a != null) {
                    val lastCheckTime: Long = mgr.a.getLong("BDLocConfigManager_lastCheckTime", 0L)
                    val `config` = mgr.a.getString("BDLocConfigManager_config", "")
                    val newConfigStr: String? =
                        mgr.a.getString("BDLocConfigManager_newConfig", "")
                    // newConfig takes precedence: when present, it is Base64-decoded, passed
                    // through l6.f_2.i, and the resulting String is given to mgr.c. Only otherwise
                    // is the older config key applied, and that key is then removed so it is used
                    // once.
                    if (!TextUtils.isEmpty(newConfigStr)) {
                        val encodeConfigBytes: ByteArray =
                            Base64.decode(newConfigStr, Base64.DEFAULT)
                        mgr.c(String(l6.f_2.i(encodeConfigBytes)))
                    } else if (!TextUtils.isEmpty(`config`)) {
                        mgr.c(`config`)
                        val editor = mgr.a.edit()
                        editor.remove("BDLocConfigManager_config")
                        editor.apply()
                    }
                    // Elapsed time is measured in seconds and taken as an absolute value, so a
                    // clock moved backwards also counts. For example, with no stored lastCheckTime
                    // (0), the difference is the whole current epoch in seconds, so mgr.b runs on
                    // first use unless mgr.d is larger. The new check time is saved before mgr.b
                    // is called.
                    if (Math.abs(
                            System.currentTimeMillis() / 1000L - lastCheckTime
                        ) > mgr.d
                    ) {
                        val cTime: Long = System.currentTimeMillis() / 1000L
                        val editor = mgr.a.edit()
                        editor.putLong("BDLocConfigManager_lastCheckTime", cTime)
                        editor.apply()
                        mgr.b(clientOption)
                    }
                }
            }
        }
        // Started last, after the callback message and the configuration steps above have been
        // issued.
        client.d_3().start()
    }

    companion object {
        /**
         * The most accurate last known fix of the device's enabled providers (for the React Native
         * version's JS), or null without one or without the location permission.
         */
        @JvmStatic
        fun getBestLocation(): Location? {
            val manager = MainApplication.getContext().getSystemService(Context.LOCATION_SERVICE) as LocationManager
            return try {
                // Only enabled providers are asked, and providers with no fix drop out. The
                // smallest accuracy value in meters wins, so a 12 m fix beats a 40 m one, and an
                // empty list gives null.
                manager.getProviders(true).mapNotNull { manager.getLastKnownLocation(it) }.minByOrNull { it.accuracy }
            } catch (e: SecurityException) {
                null
            }
        }
    }
}
