/*
 * Wraps a BytedanceItem as a NewsBean, passing its display fields to the parent constructor and
 * keeping the raw item in original for reporting. Each user-event hook (show, click, stay, read,
 * share and dislike) launches a coroutine on the IO dispatcher in GlobalScope. That coroutine
 * forwards the event, with the item's category and group_id, to BytedanceDataSource. No report is
 * sent when original.category is null. Show, click and stay run the parent's handling first; read,
 * share and dislike do not.
 */
package com.oblevel.sdk.news.data.bean

import android.os.Parcelable
import androidx.annotation.Keep
import com.oblevel.sdk.news.data.BytedanceDataSource
import com.oblevel.sdk.news.data.model.bytedance.BytedanceItem
import com.oblevel.sdk.news.ui.share.ShareType
import com.oblevel.sdk.news.utils.Utils
import kotlinx.android.parcel.Parcelize
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

@Keep
@Parcelize
data class BytedanceNewsBean(
    override val id: String,
    override val title: String,
    override val abstract: String,
    override val source: String,
    override val newsSource: NewsBean.NewsSource,
    override val displayType: BaseBean.DisplayType,
    override val newsTab: String,
    override val channelType: TabBean.ChannelType,
    override val dislikeReasonList: List<String>,
    override val duration: Int = 0,
    override val playCount: Int = 0,
    override val detailUrl: String,
    override val images: List<String>,
    override val timestamp: Long,
    override val shareUrl: String,
    override val appId: String,
    override val isVideo: Boolean = false,
    override val isAd: Boolean = false,
    val original: BytedanceItem
) : NewsBean(
    id,
    title,
    abstract,
    source,
    newsSource,
    displayType,
    channelType,
    newsTab,
    dislikeReasonList,
    duration,
    playCount,
    detailUrl,
    images,
    timestamp,
    shareUrl,
    appId,
    isVideo,
    isAd
), Parcelable {

    override fun onShow() {
        // showed is set before super.onShow(), so any later call returns here and the show report
        // is sent at most once while the flag stays set.
        if (showed) return
        showed = true
        super.onShow()
        // Launching in GlobalScope means the report is not tied to any screen's lifecycle, and the
        // caller does not wait for it.
        GlobalScope.launch(Dispatchers.IO) {
            original.category?.let {
                BytedanceDataSource.doShowReport(
                    it,
                    original.group_id
                )
            }
        }
    }

    override fun onClick() {
        super.onClick()
        GlobalScope.launch(Dispatchers.IO) {
            original.category?.let {
                BytedanceDataSource.doClickReport(
                    it,
                    original.group_id
                )
            }
        }
    }

    override fun onStay(stayTime: Long) {
        super.onStay(stayTime)
        GlobalScope.launch(Dispatchers.IO) {
            original.category?.let {
                BytedanceDataSource.doStayReport(
                    it,
                    original.group_id,
                    stayTime
                )
            }
        }
    }

    override fun onRead(percent: Long) {
        GlobalScope.launch(Dispatchers.IO) {
            original.category?.let {
                BytedanceDataSource.doReadReport(it, original.group_id, percent)
            }
        }
    }

    override fun onShare(shareType: ShareType) {
        GlobalScope.launch(Dispatchers.IO) {
            original.category?.let {
                // Known share targets map to the channel names sent in the report. Any other
                // ShareType is reported as system.
                val channel = when (shareType) {
                    ShareType.QQ -> "qq"
                    ShareType.QZONE -> "qzone"
                    ShareType.WX -> "weixin"
                    ShareType.WX_CIRCLE -> "weixin_moments"
                    else -> "system"
                }
                BytedanceDataSource.doShareReport(it, original.group_id, channel)
            }
        }
    }

    override fun onDislike(indexList: List<Int>) {
        GlobalScope.launch(Dispatchers.IO) {
            try {
                val category = original.category
                val itemId = original.item_id
                val filterWords = original.filter_words
                // A dislike report needs category, item_id and filter_words, so nothing is sent if
                // any of them is null.
                if (category == null || itemId == null || filterWords == null) return@launch
                val filterWordIds = mutableListOf<String>()
                // indexList holds positions in filter_words, and positions past the end are
                // dropped. For example, [0, 3] with two filter words sends only the first word's
                // id.
                indexList.forEach {
                    if (it < filterWords.size) {
                        filterWordIds.add(filterWords[it].id)
                    }
                }
                BytedanceDataSource.doDislikeReport(
                    category,
                    1,
                    original.group_id,
                    itemId,
                    filterWordIds.toList(),
                    Utils.timestamp,
                    original.ad_id
                )
            } catch (e: Throwable) {
                // report failures are ignored
            }
        }
    }
}
