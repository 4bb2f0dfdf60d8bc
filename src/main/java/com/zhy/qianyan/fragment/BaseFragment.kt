/*
 * Base fragment that inflates a layout chosen by the subclass, listens to the default RxBus while
 * the fragment lives, and runs subclass hooks in a fixed order. onCreateView inflates into
 * rootView and calls initOperate before the view is returned. onViewCreated then replaces any
 * earlier subscription and calls initView, initData, setListener and initObserver in that order.
 * Each RxBusEvent posted on the bus is passed to rxCall.
 */
package com.zhy.qianyan.fragment

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.zhy.qianyan.utils.rxbus.RxBus
import com.zhy.qianyan.utils.rxbus.RxBusEvent
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer

abstract class BaseFragmentKt : Fragment() {

    var root: View? = null

    lateinit var rootView: View

    private var disposable: Disposable? = null

    abstract fun getLayoutId(): Int

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // attachToRoot is false so the container attaches the view itself, and rootView must be
        // set here before any hook reads it.
        rootView = inflater.inflate(getLayoutId(), container, false)
        initOperate()
        return rootView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        //注册事件
        disposable?.dispose()
        disposable = RxBus.getDefault()
                .toObservable(RxBusEvent::class.java)
                .subscribe(Consumer<RxBusEvent> {
                    this@BaseFragmentKt.rxCall(it)
                })

        initView()
        initData()
        setListener()
        initObserver()
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onPause() {
        super.onPause()
    }

    override fun onDestroy() {
        super.onDestroy()
        // The latest subscription made in onViewCreated is released here.
        disposable!!.dispose()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {

    }

    open fun rxCall(event: RxBusEvent) {}

    open fun initOperate() {}

    open fun initView() {}

    open fun initData() {}

    open fun setListener() {}

    open fun initObserver() {}

    fun updateViewData() {}

}
