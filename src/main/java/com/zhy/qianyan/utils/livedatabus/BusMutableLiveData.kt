/*
 * Delivers values like MutableLiveData but keeps a newly added lifecycle observer from receiving
 * the value set before it subscribed. After the normal registration in observe, hook reads
 * LiveData's private members by reflection: it finds the observer's wrapper in mObservers and
 * copies LiveData's current mVersion into that wrapper's mLastVersion. LiveData dispatches to a
 * wrapper only while its last version is behind, so the observer sees only values set afterwards.
 */
package com.zhy.qianyan.utils.livedatabus

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer

import java.lang.reflect.Field
import java.lang.reflect.Method

class BusMutableLiveData<T> : MutableLiveData<T>() {

    override fun observe(owner: LifecycleOwner, observer: Observer<in T>) {
        super.observe(owner, observer)
        try {
            // Must come after super.observe, since the wrapper exists only once the observer is
            // registered; any reflection failure is printed, and the observer then keeps the
            // default behaviour and can receive the current value.
            hook(observer)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    @Throws(Exception::class)
    private fun hook(observer: Observer<in T>) {
        //获取mObservers对象
        val classLiveData = LiveData::class.java
        val fieldObservers: Field = classLiveData.getDeclaredField("mObservers")
        fieldObservers.isAccessible = true
        //获取mObservers对象的Class对象和其中的get方法
        val objectObservers = fieldObservers.get(this) //获取这个对象
        val classObservers: Class<Any> = objectObservers.javaClass //获取这个对象的Class对象
        val methodGet: Method =
            classObservers.getDeclaredMethod("get", Any::class.java) //get()方法接收的参数是Object，不是Observer...
        methodGet.isAccessible = true
        //执行get方法，得到Entry
        val objectWrapperEntry = methodGet.invoke(objectObservers, observer)
        //得到ObserverWrapper
        val objectWrapper = if (objectWrapperEntry is Map.Entry<*, *>) {
            objectWrapperEntry.value
        } else {
            null
        }
        if (objectWrapper == null) {
            // Reached when no wrapper entry was found for the observer; the exception is caught
            // and printed in observe.
            throw NullPointerException("Wrapper can not be null!")
        }
        //这个observerWrapper的class对象
        //就是ObserverWrapper的子类
        //即LifecycleBoundObserver等对象
        //所以得到它的父类ObserverWrapper的class对象
        val classObserverWrapper: Class<in Any>? = objectWrapper.javaClass.superclass
        //取出mLastVersion对象
        val fieldLastVersion = classObserverWrapper!!.getDeclaredField("mLastVersion")
        fieldLastVersion.isAccessible = true
        //取出mVersion对象
        val fieldVersion = classLiveData.getDeclaredField("mVersion")
        fieldVersion.isAccessible = true
        //获取mVersion的值，设置给mLastVersion
        val objectVersion = fieldVersion.get(this)
        fieldLastVersion.set(objectWrapper, objectVersion) //把mVersion的值，指向mLastVersion
    }
}
