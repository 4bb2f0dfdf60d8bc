/*
 * Shows the detail view of a gift red packet. onCreate records an analytics event, lays out the
 * screen and registers a state observer. It then calls loadRedPackets, which puts the screen into
 * a loading state and asks the view model to check the packet's status using three values read
 * lazily from this activity. Outcomes come back through the callbacks passed to that check and
 * through the observed uiState.
 */
package com.zhy.qianyan.ui.message

import androidx.lifecycle.Observer

import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import app.article.collection.IntentExtraSupplier
import app.article.collection.MultiActionHandler2
import app.article.collection.MultiValueSupplier2
import app.database.util.setStatusBarDarkMode
import app.message.ChatRedPacketViewModel
import app.message.EmptyAdapterSupplier
import app.message.ExtraIntSupplier
import app.message.GiftInfoHandler
import app.message.ImageClickListener
import app.message.PairNoOpCallback
import app.message.TitleClickListener
import app.push.PushState
import app.ui.binding.HintListBinding
import com.didi.drouter.annotation.Router
import com.umeng.analytics.MobclickAgent

@Router(scheme = "qianyan", host = "app", path = "/app/chat_gift_red_packet_detail")
class ChatGiftRedPacketDetailActivity : Hilt_ChatGiftRedPacketDetailActivity() {
    lateinit var mBinding: HintListBinding
    private val viewModel: ChatRedPacketViewModel by viewModels()
    /**
     * Held as Lazy objects rather than delegated properties, so each value is computed on the
     * first .value read and then reused.
     */
    private val multiValue = lazy(MultiValueSupplier2(1, this))
    private val extraInt = lazy(ExtraIntSupplier(0, this))
    @JvmField
    val imType = lazy(IntentExtraSupplier(1, this))
    @JvmField
    val adapter = lazy(EmptyAdapterSupplier())

    /**
     * Hides the list, the hint and the subtitle and shows the progress bar before the check
     * starts, so only the spinner is visible while it runs.
     */
    fun loadRedPackets() {
        mBinding.recyclerView.visibility = View.GONE
        mBinding.hintView.visibility = View.GONE
        mBinding.subtitleText.visibility = View.GONE
        mBinding.progressBar.visibility = View.VISIBLE
        // Each Lazy value is cast to Int; a value of another type throws ClassCastException.
        viewModel.checkGiftRedPacketStatus(
            multiValue.value as Int,
            imType.value as Int,
            extraInt.value as Int,
            GiftInfoHandler(),
            PairNoOpCallback()
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Logs a Umeng analytics event under the gift_red_pocket id each time onCreate runs.
        MobclickAgent.onEvent(PushState.appContext, "gift_red_pocket", "进入领取详情")
        mBinding = HintListBinding.inflate(layoutInflater)
        setContentView(mBinding.root)
        setStatusBarDarkMode(false, true)
        mBinding.run {
            // Size the top spacer to the status bar height
            divider.apply {
                layoutParams = layoutParams.apply {
                    val resources = context.resources
                    // The height comes from the platform's own status_bar_height dimension, looked
                    // up by name in the android package.
                    height = resources.getDimensionPixelSize(
                        resources.getIdentifier("status_bar_height", "dimen", "android")
                    )
                }
            }

            imageView.setOnClickListener(ImageClickListener(this@ChatGiftRedPacketDetailActivity, 0))
            titleText.visibility = View.VISIBLE
            titleText.setOnClickListener(TitleClickListener())
            recyclerView.apply {
                layoutManager = LinearLayoutManager(this@ChatGiftRedPacketDetailActivity)
                adapter = this@ChatGiftRedPacketDetailActivity.adapter.value
            }
        }

        // The observer is registered before loadRedPackets starts the status check.
        viewModel.uiState.observe(this, Observer(MultiActionHandler2(1, this)::invoke))
        loadRedPackets()
    }

    companion object {
        const val CURRENT_DENSITY = 0
    }
}
