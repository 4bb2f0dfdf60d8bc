/*
 * Gives every subclass one reusable loading dialog and a callback form of runtime permission
 * requests. checkPermissions asks the system only for the permissions not yet granted and keeps
 * the callback until permissionLauncher reports the result. Only one request waits at a time: a
 * second checkPermissions before the answer replaces the first callback. The companion holds the
 * permission groups the activities pass in.
 */
package com.zhy.qianyan.ui.base

import android.Manifest
import android.app.Dialog
import android.content.pm.PackageManager
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.widget.ProgressBar
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import app.toast.ToastUtils

/**
 * The base of the app's activities: a loading dialog and runtime permission requests.
 */
open class BaseActivity : AppCompatActivity() {

    private var loadingDialog: Dialog? = null

    private var permissionCallback: ((Boolean) -> Unit)? = null

    /**
     * registerForActivityResult has to be called before the activity starts; a property
     * initializer runs at construction, which meets that.
     */
    private val permissionLauncher =
        registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { result ->
            val callback = permissionCallback
            // The field is cleared before the call, so a callback that starts a new request sets
            // its own callback and does not lose it.
            permissionCallback = null
            // True only if every requested permission was granted; one denial gives false.
            callback?.invoke(result.values.all { it })
        }

    fun showLoading() {
        // A dialog shown on a finishing activity can fail to attach its window, so nothing is
        // shown then.
        if (isFinishing) return
        // The dialog is built once and reused, so repeated calls show the same spinner rather than
        // stacking dialogs.
        val dialog = loadingDialog ?: Dialog(this).apply {
            setContentView(ProgressBar(context))
            // Not cancelable, so Back does not close it; it stays until hideLoading or onDestroy.
            setCancelable(false)
            // The transparent window background leaves only the spinner visible over the page.
            window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
        loadingDialog = dialog
        dialog.show()
    }

    fun hideLoading() {
        loadingDialog?.dismiss()
    }

    /**
     * Same as hideLoading, under the other name.
     */
    fun dismissLoading() = hideLoading()

    fun showToast(text: CharSequence?) {
        ToastUtils.showToast(this, text)
    }

    /**
     * Calls back with true when every permission is granted, at once if they already are, else
     * after the system asks the user.
     */
    fun checkPermissions(callback: (Boolean) -> Unit, vararg permissions: String) {
        val denied = permissions.filter {
            ContextCompat.checkSelfPermission(this, it) != PackageManager.PERMISSION_GRANTED
        }
        // An empty permission list also lands here and calls back true at once.
        if (denied.isEmpty()) {
            callback(true)
        } else {
            permissionCallback = callback
            permissionLauncher.launch(denied.toTypedArray())
        }
    }

    /** Runs the action once every permission is granted. */
    fun requestPermissionsThen(action: () -> Unit, permissions: Array<String>) {
        // On a denial the action is simply not run, and the caller is not told.
        checkPermissions({ granted -> if (granted) action() }, *permissions)
    }

    override fun onDestroy() {
        // Dismissing before the activity is destroyed keeps its dialog window from being leaked.
        loadingDialog?.dismiss()
        super.onDestroy()
    }

    companion object {
        /**
         * JvmField exposes the Lazy itself as a static field to Java, which reads it with
         * getValue(); each array is built on the first read and then kept.
         */
        @JvmField
        val storagePermissions: Lazy<Array<String>> = lazy {
            arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        }

        @JvmField
        val audioPermissions: Lazy<Array<String>> = lazy {
            arrayOf(Manifest.permission.RECORD_AUDIO)
        }

        @JvmField
        val photoPermissions: Lazy<Array<String>> = lazy {
            arrayOf(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        }

        @JvmField
        val mediaPermissions: Lazy<Array<String>> = lazy {
            arrayOf(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO, Manifest.permission.READ_EXTERNAL_STORAGE)
        }

        @JvmField
        val locationPermissions: Lazy<Array<String>> = lazy {
            arrayOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        }
    }
}
