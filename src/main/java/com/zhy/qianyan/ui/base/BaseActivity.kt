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

/**
 * The base of the app's activities: a loading dialog and runtime permission requests.
 */
open class BaseActivity : AppCompatActivity() {

    private var loadingDialog: Dialog? = null

    private var permissionCallback: ((Boolean) -> Unit)? = null

    private val permissionLauncher =
        registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { result ->
            val callback = permissionCallback
            permissionCallback = null
            callback?.invoke(result.values.all { it })
        }

    fun showLoading() {
        if (isFinishing) return
        val dialog = loadingDialog ?: Dialog(this).apply {
            setContentView(ProgressBar(context))
            setCancelable(false)
            window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
        loadingDialog = dialog
        dialog.show()
    }

    fun hideLoading() {
        loadingDialog?.dismiss()
    }

    /**
     * Calls back with true when every permission is granted, at once if they already are, else
     * after the system asks the user.
     */
    fun checkPermissions(callback: (Boolean) -> Unit, vararg permissions: String) {
        val denied = permissions.filter {
            ContextCompat.checkSelfPermission(this, it) != PackageManager.PERMISSION_GRANTED
        }
        if (denied.isEmpty()) {
            callback(true)
        } else {
            permissionCallback = callback
            permissionLauncher.launch(denied.toTypedArray())
        }
    }

    override fun onDestroy() {
        loadingDialog?.dismiss()
        super.onDestroy()
    }

    companion object {
        @JvmField
        val storagePermissions: Lazy<Array<String>> = lazy {
            arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        }
    }
}
