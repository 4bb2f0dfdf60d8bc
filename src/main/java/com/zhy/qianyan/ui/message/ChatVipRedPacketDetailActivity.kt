/*
 * Shows who received a VIP red packet. onCreate inflates the hint-list layout, sets the spacer to
 * the status bar height and looks up the cached user for the intent-supplied id. When that user
 * exists, it attaches a vertical list backed by the lazily built receiver adapter and observes the
 * view model's UI state through ReceiverListCallback. loadRedPacketDetail then hides the content,
 * shows the progress bar and requests the receiver list for the red packet id. Results reach the
 * screen only through that observer.
 */
package com.zhy.qianyan.ui.message

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.activity.viewModels
import androidx.core.view.updateLayoutParams
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.cache.UserCache
import com.didi.drouter.annotation.Router
import dagger.hilt.android.AndroidEntryPoint
import app.ui.binding.HintListBinding
import app.talk.SwitchSupplier
import extras.RedPacketExtraSupplier
import extras.UserIdSupplier
import kotlinx.coroutines.launch
import app.message.ChatRedPacketViewModel
import messaging.ReceiverListCallback
import app.message.getVipRedPacketReceiverList
import app.signing.RequestSigner
import app.database.util.setStatusBarDarkMode

@Router(host = "app", path = "/app/chat_vip_red_packet_detail", scheme = "qianyan")
@AndroidEntryPoint
class ChatVipRedPacketDetailActivity : Hilt_ChatVipRedPacketDetailActivity() {

    lateinit var binding: HintListBinding
    private val viewModel: ChatRedPacketViewModel by viewModels()

    /**
     * This is read lazily on first use, after the activity has its intent; a missing extra gives
     * 0.
     */
    private val redPacketId = lazy {
        intent.getIntExtra("red_packet_id", 0)
    }

    private val redPacketExtra = lazy(RedPacketExtraSupplier(1, this))
    private val userId = lazy(UserIdSupplier(1, this))
    val chatExtra = lazy { SwitchSupplier(1, this).invoke() as Int }
    val adapter = lazy { app.message.VipRedPacketReceiverAdapter() }
    private val currentUserId = RequestSigner.currentAccount?.userId ?: 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = HintListBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setStatusBarDarkMode(false, true)

        // Size the spacer view to the system status bar height
        val resources = binding.divider.context.resources
        // If the platform dimension name is not found, getIdentifier returns 0 and
        // getDimensionPixelSize throws Resources.NotFoundException.
        val statusBarHeight = resources.getDimensionPixelSize(
            resources.getIdentifier("status_bar_height", "dimen", "android")
        )
        binding.divider.updateLayoutParams<ViewGroup.LayoutParams> {
            height = statusBarHeight
        }

        binding.imageView.setOnClickListener { finish() }

        // A user missing from the cache closes the screen, because the state observer is built
        // around this user object.
        val currentUser = UserCache.get(userId.value)
        if (currentUser == null) {
            finish()
        } else {
            binding.recyclerView.apply {
                layoutManager = LinearLayoutManager(this@ChatVipRedPacketDetailActivity)
                adapter = this@ChatVipRedPacketDetailActivity.adapter.value
            }

            viewModel.uiState.observe(this, ReceiverListCallback(this, currentUser, 0))
        }

        loadRedPacketDetail()
    }

    fun loadRedPacketDetail() {
        // Only the progress bar stays visible, so content from an earlier load is not shown while
        // this request runs.
        binding.recyclerView.visibility = View.GONE
        binding.subtitleText.visibility = View.GONE
        binding.hintView.visibility = View.GONE
        binding.progressBar.visibility = View.VISIBLE
        viewModel.getVipRedPacketReceiverList(redPacketId.value)
    }
}
