/*
 * Adapts a (Any?) -> Unit lambda into a LiveData Observer that passes each value straight to it.
 * Equality and hash code follow the wrapped function, so two wrappers of one lambda are equal.
 */
package com.zhy.qianyan.ui.scrap

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

class ObserverCallback(private val callback: (Any?) -> Unit) : Observer<Any?>, FunctionAdapter {
	override fun onChanged(value: Any?) {
		callback(value)
	}

	override fun getFunctionDelegate(): Function<*> {
		return callback
	}

	override fun equals(other: Any?): Boolean {
		return if (other is Observer<*> && other is FunctionAdapter) {
			getFunctionDelegate() == other.getFunctionDelegate()
		} else {
			false
		}
	}

	override fun hashCode(): Int {
		return getFunctionDelegate().hashCode()
	}
}
