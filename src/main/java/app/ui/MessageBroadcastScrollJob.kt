/*
 * Ticker loop for a MessageBroadcastListView: each cycle slides every row up by itemHeightPx,
 * waits 2 s, recycles the head row to the tail with the next item and resets offsets. It ends only
 * when its coroutine is cancelled at a delay.
 */
package app.ui

import adapter.BroadcastAdapter
import android.animation.ObjectAnimator
import app.ui.binding.TitleSubtitleBinding
import com.zhy.qianyan.view.MessageBroadcastListView
import kotlinx.coroutines.delay

suspend fun MessageBroadcastScrollJob(
    sv: MessageBroadcastListView,
    itemViews: ArrayList<TitleSubtitleBinding>,
    adapter: BroadcastAdapter
) {
    // 初次延迟
    delay(2000L)
    while (true) {
        // 每一个条目上移
        for (index in 0 until sv.binding.container.childCount) {
            val child = sv.binding.container.getChildAt(index)
            if (child == null) throw IndexOutOfBoundsException()
            ObjectAnimator.ofFloat(child, "translationY", 0f, -sv.itemHeightPx.toFloat()).start()
        }
        // 再次延迟
        delay(2000L)

        // 将第一条移除
        sv.binding.container.removeViewAt(0)
        // 使用复用的view
        val binding = itemViews.removeAt(0)
        // Assumes itemViews lists bindings in the container's child order; otherwise the re-added
        // root may still have a parent and addView throws IllegalStateException.
        MessageBroadcastListView.bindItem(binding, MessageBroadcastListView.nextItem(sv), adapter)
        // 将处理好的View加到末尾
        itemViews.add(binding)
        sv.binding.container.addView(binding.rootLayout)
        // 复位位移
        for (i in 0 until sv.binding.container.childCount) {
            sv.binding.container.getChildAt(i).translationY = 0f
        }
    }
}
