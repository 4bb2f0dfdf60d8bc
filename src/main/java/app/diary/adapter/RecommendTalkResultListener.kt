/*
 * Handles the result of a screen opened from a RecommendTalkAdapter row, taking a returned comment
 * count into that row's item and rewriting its views and discussion title.
 */
package app.diary.adapter

import android.content.Intent
import app.ui.binding.MessageItemBinding
import com.zhy.qianyan.core.data.model.RecommendTalkItem
import com.zhy.qianyan.utils.StringUtil
import com.didi.drouter.router.RouterCallback.ActivityCallback as ActivityResultCallback
import androidx.lifecycle.lifecycleScope

/**
 * 收到回传的最新评论数，
 * 更新该条数据的 comment.num 值并刷新浏览、讨论数
 */
class RecommendTalkResultListener(
    val fragment: RecommendTalkAdapter,
    val binding: MessageItemBinding,
    val item: RecommendTalkItem,
) : ActivityResultCallback() {

    override fun onActivityResult(resultCode: Int, intent: Intent?) {
        // Work waits until the adapter's activity is at least started before touching the binding.
        fragment.activity.lifecycleScope.launchWhenStarted {
            // A null intent skips everything; a missing extra reads as -1, which keeps the old
            // count but still refreshes the title.
            intent?.getIntExtra("commentNum", -1)?.let {
                if (it != -1) item.comment?.num = it
                binding.titleView.text = StringUtil.getNumFormat(item.views) +
                        "浏览 | ${StringUtil.getNumFormat(item.comment?.totalNum)}讨论"
            }
        }
    }
}
