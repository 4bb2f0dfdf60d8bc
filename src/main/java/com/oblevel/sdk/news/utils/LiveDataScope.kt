package com.oblevel.sdk.news.utils

import androidx.lifecycle.LiveData

import kotlinx.coroutines.DisposableHandle

/**
 * Scope for emitting values into a [LiveData].
 */
interface LiveDataScope<T> {
    /**
     * Emits the [value] passed in to the [LiveData].
     *
     * @see emitSource
     */
    suspend fun emit(value: T)

    /**
     * Adds the given [source] as a value source for the [LiveData].
     *
     * @param [source] The [LiveData] instance to emit values from.
     *
     * @return A [DisposableHandle] for the added [source].
     */
    suspend fun emitSource(source: LiveData<T>): DisposableHandle

    /**
     * The most recently emitted value or null if no value has been emitted yet.
     */
    val latestValue: T?
}
