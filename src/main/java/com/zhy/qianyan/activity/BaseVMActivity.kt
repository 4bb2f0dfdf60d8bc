package com.zhy.qianyan.activity

import android.os.Bundle
import androidx.lifecycle.ViewModelProvider

/**
 * A BaseActivityKt screen with its view model, made before the screen's init steps run, and
 * observed from startObserve.
 */
abstract class BaseVMActivity<VM : BaseViewModel> : BaseActivityKt() {

    lateinit var mViewModel: VM

    abstract fun providerVMClass(): Class<VM>

    override fun onCreate(savedInstanceState: Bundle?) {
        mViewModel = ViewModelProvider(this)[providerVMClass()]
        super.onCreate(savedInstanceState)
        startObserve()
    }

    open fun startObserve() {}
}
