/*
 * Applies remove, edit and reset events to a LiveData of PagingData: it filters or maps the latest
 * snapshot and posts the result back to the same LiveData. Because postValue delivers later on the
 * main thread, postPending records each posted value in pending. doPagingViewEvent reads pending
 * before falling back to the LiveData's value, so several events issued before delivery chain
 * together instead of each starting from a stale value. A main-looper runnable then clears
 * pending, unless a newer value has replaced it. The constructor argument must really be a
 * MutableLiveData, or the cast throws ClassCastException when the wrapper is created.
 */
package app.paging2

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.paging.PagingData
import androidx.paging.filter
import androidx.paging.map

/**
 * 分页数据包装器，用于管理分页UI事件
 *
 * 该类封装了分页数据源，提供统一的数据操作接口，
 * 支持删除、编辑、重置等分页视图操作
 *
 * @param Value 数据值类型
 * @param ID 数据ID类型
 * @property pagingData 分页数据源
 * @property editFilter 编辑过滤器，用于在按值操作中匹配数据
 * @property idFilter ID过滤器，用于在ID操作中匹配数据
 */
class PagingDataWrapper2<Value : Any, ID : Any>(
    pagingData: LiveData<PagingData<Value>>,
    val editFilter: (current: Value?, filter: Value) -> Boolean,
    val idFilter: (ID, Value) -> Boolean
) {
    /**
     * Holds the constructor argument itself, seen through the MutableLiveData type.
     */
    @Suppress("UNCHECKED_CAST")
    val pagingData: MutableLiveData<PagingData<Value>> = pagingData as MutableLiveData<PagingData<Value>>

    /**
     * Used only to schedule the clearing of pending on the main thread after each post.
     */
    private val mainHandler = Handler(Looper.getMainLooper())

    /**
     * Holds the last value handed to postValue, which may not yet be visible through
     * pagingData.value. It is read and written only while this object's lock is held.
     */
    private var pending: PagingData<Value>? = null

    private fun postPending(value: PagingData<Value>) {
        // Set before postValue, so that a concurrent doPagingViewEvent, which also locks this
        // object, already sees the new snapshot.
        synchronized(this) { pending = value }
        pagingData.postValue(value)
        // The identity check clears pending only if it still holds this exact value; if a later
        // event posted another snapshot first, that newer one is kept.
        mainHandler.post { synchronized(this) { if (pending === value) pending = null } }
    }

    /**
     * 处理分页视图事件
     *
     * @param event 分页操作事件，支持删除、编辑、重置等操作
     */
    @Synchronized
    fun doPagingViewEvent(event: PagingViewEvent<Value, ID>) {
        val pagingData = pagingData
        // pending takes precedence over the LiveData value, and with neither present the event is
        // dropped. For example, with two RemoveById events for ids 3 and 4 issued before delivery,
        // the second filters the output of the first, so both items are gone.
        val data = pending ?: pagingData.value ?: return
        when (event) {
            is PagingViewEvent.Remove -> {
                // Keeps every item for which editFilter(null, item) returns false.
                postPending(data.filter { !editFilter(null, it) })
            }

            is PagingViewEvent.RemoveById -> {
                // Removes every item that idFilter matches to id2, not just the first one.
                postPending(data.filter { !idFilter(event.id2, it) })
            }

            is PagingViewEvent.Edit -> {
                // A paging list holds no null items, so matching items leave the list.
                postPending(data.filter { !editFilter(null, it) })
            }

            is PagingViewEvent.EditById -> {
                // Every matching item is replaced by the result of editById2, while the rest pass
                // through unchanged and keep their positions.
                postPending(data.map {
                    if (idFilter(event.id2, it)) event.editById2(it) else it
                })
            }

            is PagingViewEvent.Reset -> {
                // Reset and Clear carry no data: both post an empty list.
                postPending(PagingData.empty())
            }

            is PagingViewEvent.Clear -> {
                postPending(PagingData.empty())
            }
        }
    }

    /**
     * 分页视图事件的密封类，定义了所有可能的分页操作
     *
     * @param Value 数据值类型
     * @param ID 数据ID类型
     * @property value 事件相关的数据值
     * @property id 事件相关的数据ID
     * @property editById 编辑函数，用于根据ID编辑数据
     */
    sealed class PagingViewEvent<Value, ID : Any>(
        val value: Value?,
        val id: ID?,
        val editById: ((Value) -> Value)?
    ) {
        /**
         * 根据匹配函数删除数据
         */
        class Remove<Value, ID : Any> protected constructor() : PagingViewEvent<Value, ID>(null, null, null) {
            /**
             * 比较两个Remove事件是否相等
             * 由于Remove事件没有参数，总是返回true
             */
            override fun equals(other: Any?): Boolean {
                if (this === other) return true
                if (other !is Remove<*, *>) return false

                // value is always null for Remove, since its constructor passes null, so any two
                // Remove instances compare equal.
                if (value != other.value) return false

                return true
            }

            /**
             * 生成Remove事件的哈希码
             */
            override fun hashCode(): Int {
                // value is null here, and Kotlin's hashCode on null returns 0, so every Remove
                // hashes to 0, consistent with equals.
                return value.hashCode()
            }

            /**
             * 生成Remove事件的字符串表示
             */
            override fun toString(): String {
                return "Remove(value=$value)"
            }
        }

        /**
         * 根据ID删除数据
         *
         * @property id2 要删除数据的ID
         */
        class RemoveById<Value, ID : Any>(
            val id2: ID
        ) : PagingViewEvent<Value, ID>(null, id2, null) {
            /**
             * 比较两个RemoveById事件是否相等
             * 比较ID值是否相同
             */
            override fun equals(other: Any?): Boolean {
                if (this === other) return true
                if (other !is RemoveById<*, *>) return false

                // Equality and hashCode both use only id2, so two RemoveById events with equal ids
                // are interchangeable.
                if (id2 != other.id2) return false

                return true
            }

            /**
             * 生成事件的哈希码
             */
            override fun hashCode(): Int {
                return id2.hashCode()
            }

            /**
             * 生成事件的字符串表示
             */
            override fun toString(): String {
                return "RemoveById(id=$id2)"
            }
        }


        /**
         * 根据匹配函数编辑数据
         */
        class Edit<Value, ID : Any> protected constructor() : PagingViewEvent<Value, ID>(null, null, null) {
            /**
             * 比较两个Edit事件是否相等
             * 由于Edit事件没有参数，总是返回true
             */
            override fun equals(other: Any?): Boolean {
                if (this === other) return true
                if (other !is Edit<*, *>) return false

                // As with Remove, value is always null, so all Edit instances are equal and hash
                // to 0.
                if (value != other.value) return false

                return true
            }

            /**
             * 生成Edit事件的哈希码
             */
            override fun hashCode(): Int {
                return value.hashCode()
            }

            /**
             * 生成Edit事件的字符串表示
             */
            override fun toString(): String {
                return "Edit(value=$value)"
            }
        }

        /**
         * 根据ID编辑数据
         *
         * @property id2 要编辑数据的ID
         * @property editById2 编辑函数，用于将旧值转换为新值
         */
        class EditById<Value, ID : Any>(
            val id2: ID,
            val editById2: (Value) -> Value,
        ) : PagingViewEvent<Value, ID>(null, id2, editById2) {
            /**
             * 比较两个EditById事件是否相等
             * 比较ID值是否相同，编辑函数引用是否相同
             */
            override fun equals(other: Any?): Boolean {
                if (this === other) return true
                if (other !is EditById<*, *>) return false

                if (id2 != other.id2) return false
                // Kotlin lambdas compare by identity, so two EditById events with the same id but
                // separately created functions are not equal.
                if (editById2 != other.editById2) return false

                return true
            }

            /**
             * 生成事件的哈希码
             */
            override fun hashCode(): Int {
                var result = id2.hashCode()
                // Combines both fields that equals checks using the usual multiplier of 31, so
                // equal events get equal hashes.
                result = 31 * result + editById2.hashCode()
                return result
            }

            /**
             * 生成事件的字符串表示
             */
            override fun toString(): String {
                return "EditById(id=$id2, editById=$editById2)"
            }
        }

        /**
         * 重置数据
         */
        class Reset<Value, ID : Any> protected constructor() : PagingViewEvent<Value, ID>(null, null, null)

        /**
         * 清空数据
         */
        class Clear<Value, ID : Any> protected constructor() : PagingViewEvent<Value, ID>(null, null, null)
    }
}
