/*
 * Shows the bar-code scanning screen for its route. onCreate inflates the layout and hands the
 * close, album and torch buttons to listeners that get the activity itself, whose fields are all
 * public. It then asks for the camera provider and runs CameraStarter once that arrives.
 */
package com.zhy.qianyan.utils.scan

import android.os.Bundle
import androidx.camera.core.Camera
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.core.content.ContextCompat
import app.barcode.scan.BarcodeAlbumListener
import app.barcode.scan.BarcodeCloseListener
import app.barcode.scan.CameraStarter
import app.ui.binding.ActivityBarCodeScanningBinding
import app.ui.listener.ToggleClickListener
import com.didi.drouter.annotation.Router
import com.google.common.util.concurrent.ListenableFuture
import com.zhy.qianyan.ui.base.BaseActivity

/**
 * DRouter opens this activity for the scheme, host and path given here.
 */
@Router(scheme = "qianyan", host = "app", path = "/app/bar_code_scanning")
class BarCodeScanningActivity : BaseActivity() {

    /**
     * Set in onCreate before any listener is attached; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var mBinding: ActivityBarCodeScanningBinding

    lateinit var cameraProviderFuture: ListenableFuture<ProcessCameraProvider>

    /** The camera that preview and analysis are bound to; null until binding succeeds. */
    var camera: Camera? = null

    var scaleX = 1f

    var scaleY = 1f

    companion object {

        const val REQUEST_CODE = 1

        const val SCAN_FLAG = 1

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mBinding = ActivityBarCodeScanningBinding.inflate(layoutInflater)
        setContentView(mBinding.root)
        // Any kind other than 0 and 1 toggles the torch.
        mBinding.torchText.setOnClickListener(ToggleClickListener(2, this))
        mBinding.close.setOnClickListener(BarcodeCloseListener(this)::invoke)
        mBinding.album.setOnClickListener(BarcodeAlbumListener(this)::invoke)
        // The provider comes as a future, so CameraStarter runs on the main thread's executor once
        // it completes, which can be after onCreate has returned.
        cameraProviderFuture = ProcessCameraProvider.getInstance(this)
        cameraProviderFuture.addListener(CameraStarter(this), ContextCompat.getMainExecutor(this))
    }
}
