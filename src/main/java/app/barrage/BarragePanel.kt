/*
 * Shows sliding banners for gift barrages and entrance messages in a chat screen, one gift and one
 * entrance at a time. Callers fill giftQueue or enterQueue and call showNextGiftBarrage or
 * showNextEnterChat. Each of these takes the next item under lock, builds a card and adds it
 * hidden to a container. A lifecycle coroutine then waits, slides the card in, holds it, slides it
 * out, removes it, clears its showing flag and pulls the next item. The isGiftShowing and
 * isEnterShowing flags decide whether a banner may start and which container an entrance goes
 * into.
 */
package app.barrage

import android.animation.ObjectAnimator
import android.view.View
import android.widget.FrameLayout
import androidx.lifecycle.lifecycleScope
import app.chat.attachment.EntranceMessage
import app.chat.attachment.QYClubGiftSendMessage
import app.cache.ClubCache
import app.cache.TeamStarStore
import app.signing.dp
import app.signing.spannable
import app.ui.CardFrameView
import app.ui.ClubBarrageAvatarClickListener
import app.ui.EntranceAvatarClickListener
import app.ui.ItemViewFrame
import app.ui.binding.ChatBinding
import app.ui.binding.GroupChatBinding
import coil.load
import com.opensource.svgaplayer.SVGAImageView
import com.opensource.svgaplayer.SVGAParser
import com.zhy.qianyan.core.data.model.ClubChatGiftBarrage
import com.zhy.qianyan.core.utils.DeviceInfoUtils
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.delay

/**
 * When params.groupId starts with "club", chatBinding must be non-null; otherwise groupBinding
 * must be non-null, and the other binding may stay null.
 */
class BarragePanel(
    @JvmField val params: BarrageContainer,
    chatBinding: ChatBinding? = null,
    groupBinding: GroupChatBinding? = null
) {

    /**
     * Set when a gift item is dequeued and cleared only after its card has slid out and been
     * removed, so no second gift banner starts in between.
     */
    var isGiftShowing = false
    /**
     * While set, no new entrance starts, and a gift starts only if barrageContainer has no
     * children.
     */
    var isEnterShowing = false

    /**
     * Guards the queue removals and the flag checks in both show methods.
     */
    val lock by lazy { Any() }
    /**
     * Pending gifts, taken from the front by showNextGiftBarrage, which also runs after each gift
     * or entrance banner ends.
     */
    @JvmField val giftQueue = ArrayDeque<ClubChatGiftBarrage>()
    @JvmField val enterQueue = ArrayDeque<EntranceMessage>()

    /**
     * Held as a Lazy rather than a delegate, so callers reach the channel through value and can
     * test isInitialized first.
     */
    val lazyClubRunner = lazy { Channel<QYClubGiftSendMessage>(Channel.UNLIMITED) }
    /**
     * Unlimited capacity, so send never waits for room and URLs keep the order they were sent in.
     */
    val lazyImageLoader by lazy { Channel<String>(Channel.UNLIMITED) }
    val barrageContainer: FrameLayout?
    val enterContainer: FrameLayout?
    val rankContainer: FrameLayout
    val svgaView: SVGAImageView

    init {
        // Club screens are recognised by this prefix. showNextGiftBarrage compares against "club_"
        // plus the barrage's groupId.
        if (params.groupId.startsWith("club")) {
            barrageContainer = chatBinding!!.barrageContainer
            enterContainer = chatBinding.enterContainer
            rankContainer = chatBinding.rankContainer
            svgaView = chatBinding.svgaView
        } else {
            barrageContainer = groupBinding!!.barrageContainer
            enterContainer = groupBinding.enterContainer
            rankContainer = groupBinding.rankContainer
            svgaView = groupBinding.svgaView
        }

        val activity = params.activity
        // launchWhenCreated holds the block until the activity is at least CREATED and ends with
        // the lifecycle scope.
        activity.lifecycleScope.launchWhenCreated {
            showNormalClubRankListBarrage()
        }

        val svgaParser = SVGAParser.shareParser()
        // 加载帧动画缓存
        svgaParser.init(activity)

        // The shared parser is initialised with the activity above before showGiftAnim receives
        // it.
        activity.lifecycleScope.launchWhenCreated {
            showGiftAnim(svgaParser)
        }
    }

    /**
     * Suspends for the 500 ms slide from one screen width to the right back to translationX 0.
     * SlideInAnimListener resumes it when the animation ends.
     */
    private suspend fun slideIn(view: View) = suspendCoroutine<Unit> {
        val screenWidth = DeviceInfoUtils.getScreenWidthInPx().toFloat()
        val animator = ObjectAnimator.ofFloat(view, "translationX", screenWidth, 0f)
        animator.duration = 500
        animator.addListener(SlideInAnimListener(it))
        animator.start()
    }

    private suspend fun slideOut(view: View) = suspendCoroutine<Unit> {
        val screenWidth = DeviceInfoUtils.getScreenWidthInPx().toFloat()
        // Target is -(screenWidth - 2 × 16.dp + 16.dp); with screenWidth 1080 and 16.dp equal to
        // 48 that is -(1080 - 96 + 48) = -1032.
        val animator = ObjectAnimator.ofFloat(view, "translationX", 0f, -(screenWidth - (16.dp * 2) + 16.dp))
        animator.duration = 500
        animator.addListener(SlideOutAnimListener(it))
        animator.start()
    }

    /**
     * Sent from a lifecycle coroutine, so the URL enters the channel only once the activity is at
     * least CREATED.
     */
    fun addGiftAnimUrl(url: String) {
        params.activity.lifecycleScope.launchWhenCreated {
            lazyImageLoader.send(url)
        }
    }

    /**
     * One coroutine sends the whole list, so these URLs keep their list order in the channel.
     */
    fun addGiftAnimUrl(urls: ArrayList<String>) {
        params.activity.lifecycleScope.launchWhenCreated {
            for (url in urls) {
                lazyImageLoader.send(url)
            }
        }
    }

    /**
     * Returns at once if a gift is showing, if an entrance is showing while barrageContainer is
     * non-empty or absent, or if the queue is empty. Otherwise it marks a gift as showing, builds
     * the card and schedules its animation.
     */
    fun showNextGiftBarrage() {
        val barrage = synchronized(lock) {
            if (isGiftShowing) return@showNextGiftBarrage
            // An entrance placed in barrageContainer (chosen when no gift was showing) blocks
            // gifts; an entrance in enterContainer does not.
            if (isEnterShowing && barrageContainer?.childCount != 0) return@showNextGiftBarrage
            val next = giftQueue.removeFirstOrNull() ?: return@showNextGiftBarrage
            isGiftShowing = true
            next
        }

        val activity = params.activity
        val view = CardFrameView(activity)
        val binding = view.binding
        // 送出者 + "为社团冲榜送出" + 礼物名
        val isCurrentGroup = params.groupId == "club_${barrage.groupId}"

        var senderNick = ""
        var receiverNick = ""
        var giftName = ""
        // A barrage for this club uses bubbleContent with a title; one for another club uses
        // pinyinView with a description naming the receiver.
        if (isCurrentGroup) {
            // Only entries 0 (sender) and 2 (gift) are read; missing entries leave the text empty.
            barrage.contentList.forEachIndexed { index, content ->
                when (index) {
                    0 -> {
                        senderNick = content.text
                        // Names of six or more code points become the first five plus "..."; a
                        // 7-character name is cut, a 5-character one stays whole. Counting code
                        // points keeps surrogate pairs such as emoji intact.
                        if (senderNick.codePointCount(0, senderNick.length) >= 6) {
                            senderNick = senderNick.substring(0, senderNick.offsetByCodePoints(0, 5)) + "..."
                        }
                    }
                    2 -> {
                        giftName = content.text
                    }
                }
            }

            binding.bubbleContent.visibility = View.VISIBLE
            binding.pinyinView.visibility = View.GONE

            binding.visaWidgetView.load(barrage.giftImg) {
                // The same drawable resource serves as both placeholder and error image.
                placeholder(2131231676)
                error(2131231676)
            }

            val msg = "$senderNick" + "为社团冲榜送出" + giftName

            // The ranges cover the sender prefix and the gift suffix; sender "Amy" and gift "Rose"
            // give a 14-character message with ranges 0..3 and 10..14.
            binding.bubbleTitle.text = msg.spannable(listOf(0 to senderNick.length, msg.length - giftName.length to msg.length))

            binding.avatarView.setOnClickListener(ClubBarrageAvatarClickListener(view, barrage))

            binding.avatarView.load(barrage.user.avatar) {
                placeholder(2131231676)
                error(2131231676)
            }

            val clubId = "club_${barrage.groupId}"
            val memberId = barrage.userId

            // The star is looked up with the id that ClubCache.resolve returns for clubId; without
            // a result the icon is hidden.
            val starUrl = TeamStarStore.get(memberId,ClubCache.resolve(clubId))

            if (starUrl != null) {
                binding.horizontalView.load(starUrl)
                binding.horizontalView.visibility = View.VISIBLE
            } else {
                binding.horizontalView.visibility = View.GONE
            }
        } else {
            // Here entries 0, 2 and 4 hold sender, receiver and gift.
            barrage.contentList.forEachIndexed { index, content ->
                when (index) {
                    0 -> {
                        senderNick = content.text
                        if (senderNick.codePointCount(0, senderNick.length) >= 6) {
                            senderNick = senderNick.substring(0, senderNick.offsetByCodePoints(0, 5)) + "..."
                        }
                    }
                    2 -> {
                        receiverNick = content.text
                    }
                    4 -> {
                        giftName = content.text
                    }
                }
            }

            binding.bubbleContent.visibility = View.GONE
            binding.pinyinView.visibility = View.VISIBLE

            binding.tagView.load(barrage.giftImg) {
                placeholder(2131231676)
                error(2131231676)
            }

            val msg = "$senderNick" + "在" + receiverNick + "冲榜送出" + giftName

            // The receiver range starts one past the sender because the text between them is a
            // single character; a 3-character sender and a 4-character receiver give 0..3 and
            // 4..8.
            binding.bubbleDescription.text = msg.spannable(
                            listOf(
                                0 to senderNick.length,
                                senderNick.length + 1 to senderNick.length + 1 + receiverNick.length,
                                msg.length - giftName.length to msg.length
                            )
                        )
        }

        // Added as GONE so the card takes no space until the 500 ms wait ends.
        view.visibility = View.GONE
        barrageContainer?.addView(view)

        // About 3.5 s per banner: 500 ms wait, 500 ms in, 2000 ms hold, 500 ms out. The flag is
        // cleared only after removal, and then the next gift is pulled.
        activity.lifecycleScope.launchWhenCreated {
            delay(500L)
            view.visibility = View.VISIBLE
            slideIn(view)
            delay(2000L)
            slideOut(view)
            barrageContainer?.removeView(view)
            isGiftShowing = false
            showNextGiftBarrage()
        }
    }

    /**
     * Entrances go into barrageContainer when no gift is showing and into enterContainer while one
     * is. This choice is made under the same lock as the dequeue.
     */
    fun showNextEnterChat() {
        var container = enterContainer
        val barrage = synchronized(lock) {
            if (isEnterShowing) return
            if (!isGiftShowing) container = barrageContainer
            val next = enterQueue.removeFirstOrNull() ?: return
            isEnterShowing = true
            next
        }

        val activity = params.activity
        // The star lookup uses params.sessionId directly, unlike the gift path, which resolves a
        // club id.
        val teamId = params.sessionId
        val view = ItemViewFrame(activity)
        val binding = view.binding
        binding.avatarView.setOnClickListener(EntranceAvatarClickListener(view, barrage))

        binding.leftIcon.load(barrage.dynamicImg) {
            placeholder(2131231676)
            error(2131231676)
        }
        binding.titleView.text = "欢迎，${barrage.nickName}来了~"
        binding.avatarView.load(barrage.avtar) {
            placeholder(2131231676)
            error(2131231676)
        }
        // 判断是否显示图标
        val starUrl = if (barrage.isStar == 1) TeamStarStore.get(barrage.userId,teamId) else null
        // Only isStar == 1 triggers a lookup; any other value, or no stored star, hides rightIcon.
        if (starUrl != null) {
            binding.rightIcon.load(starUrl)
            binding.rightIcon.visibility = View.VISIBLE
        } else {
            binding.rightIcon.visibility = View.GONE
        }

        view.visibility = View.GONE
        container?.addView(view)

        // After removal the gift queue is tried first, because this entrance may have been
        // blocking it in barrageContainer. The next entrance is tried after that.
        activity.lifecycleScope.launchWhenCreated {
            delay(500L)
            view.visibility = View.VISIBLE
            slideIn(view)
            delay(2000L)
            slideOut(view)
            container?.removeView(view)
            isEnterShowing = false
            showNextGiftBarrage()
            showNextEnterChat()
        }
    }

}
