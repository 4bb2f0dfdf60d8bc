/*
 * Lets the user choose chat-room dressing for one session. A background page is always present,
 * and an entry-animation page is added only for Team sessions whose cached team id contains
 * "club". onCreate reads the session from the intent and builds titles and fragments in matching
 * order. It then attaches the pager, a page-change listener and the tab indicator. Chosen urls
 * arrive through onDressUrlChanged, which stores each url and reloads it into the header image
 * with Coil.
 */
package com.zhy.qianyan.ui.message

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.ui.binding.TitleImageBinding
import com.didi.drouter.annotation.Router
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum
import dagger.hilt.android.AndroidEntryPoint
import com.zhy.qianyan.ui.message.callback.PersonalDressCallback
import app.intent.IntentExtras
import app.chat.sticker.MessageSummaryTransformer
import app.ui.indicator.IndicatorBinder
import coil.Coil
import app.message.ChatSessionFragment
import app.message.EnterChatAnimFragment
import app.message.ItemSelectHandler
import app.message.PersonalDressPageListener
import app.message.ScreenEventHandler
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import coil.request.ImageRequest.Builder as ImageRequestBuilder
import app.talk.tabs.StringTabAdapter
import app.cache.ClubCache

@AndroidEntryPoint
@Router(scheme = "qianyan", host = "app", path = "/app/personal_dress")
class PersonalDressActivity :
    Hilt_PersonalDressActivity(),
    PersonalDressCallback {
    lateinit var binding: TitleImageBinding

    /**
     * Page index read through IntentExtras from the personal_dress_type extra. It is used only
     * when the club layout has two pages.
     */
    private var personalDressType = 0

    private val fragments = arrayListOf<Fragment>()

    private var sessionId = ""
    private var sessionType: SessionTypeEnum = SessionTypeEnum.P2P

    /**
     * Latest urls received through onDressUrlChanged; both stay empty until the first callback.
     */
    private var backgroundUrl: String = ""
    private var avatarUrl: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = TitleImageBinding.inflate(
            layoutInflater,
            null,
            false,
        )
        setContentView(binding.root)

        sessionId = intent.getStringExtra("session_id") ?: ""
        sessionType = intent.getSerializableExtra("session_type") as SessionTypeEnum

        personalDressType = IntentExtras.getInt(
            0,
            "personal_dress_type",
            intent,
        )

        binding.titleBar.apply {
            setTitle("聊天室装扮")
            setListeners(backListener = ScreenEventHandler(1, this@PersonalDressActivity)::invoke)
        }

        // Titles and fragments grow in step, so tab i always matches page i.
        val titles = mutableListOf<String>("聊天背景")

        val chatFragment = ChatSessionFragment()
        chatFragment.arguments = Bundle().apply {
            putString("session_id", sessionId)
            putSerializable("session_type", sessionType)
        }
        fragments.add(chatFragment)

        // Stays false for P2P sessions and for Team sessions missing from ClubCache, which leaves
        // a single background page.
        var isClub = false
        if (sessionType == SessionTypeEnum.Team) {
            val teamInfo = ClubCache.getTeamInfo(sessionId)
            if (teamInfo != null) {
                isClub = teamInfo.id.contains("club")

                if (isClub) {
                    titles.add("入场动效")
                    val animFragment = EnterChatAnimFragment()
                    animFragment.arguments = Bundle().apply {
                        // The animation page receives only session_id, without session_type.
                        putString("session_id", sessionId)
                    }
                    fragments.add(animFragment)
                }
            }
        }

        // Attached after the optional second fragment is added, so getItemCount sees the final
        // count of one or two.
        binding.pager.setAdapter(PersonalDressPagerAdapter(supportFragmentManager))
        binding.pager.registerOnPageChangeCallback(PersonalDressPageListener(this))

        binding.indicator.navigator =
            CommonNavigator(this).apply {
                isSkimOver = true
                adapter = StringTabAdapter(
                    this@PersonalDressActivity,
                    titles,
                    ItemSelectHandler(0, this@PersonalDressActivity)::invoke,
                )
            }
        IndicatorBinder.bind(binding.indicator, binding.pager)

        // Jumps to the requested page only when both pages exist. For example, personal_dress_type
        // 1 opens the entry-animation tab, while in the single-page layout the value is ignored.
        if (sessionType == SessionTypeEnum.Team && isClub) {
            binding.pager.currentItem = personalDressType
        }
    }

    /**
     * Uses supportFragmentManager together with the activity lifecycle, and returns the prebuilt
     * instance from fragments for each position.
     */
    inner class PersonalDressPagerAdapter(manager: FragmentManager) :
        FragmentStateAdapter(manager, this@PersonalDressActivity.lifecycle) {
        override fun getItemCount(): Int = fragments.size

        override fun createFragment(position: Int): Fragment = fragments[position]
    }

    /**
     * Builds a Coil request for backgroundUrl and binds it into binding.avatar with the shared
     * image loader and two fixed resource ids.
     */
    fun loadBackground() {
        val imageLoader = Coil.imageLoader(
            binding.avatar.context,
        )
        MessageSummaryTransformer.bindShapeableImage(
            ImageRequestBuilder(
                binding.avatar.context,
            ).apply {
                data(backgroundUrl)
            },
            binding.avatar,
            2131231676,
            2131231676,
            imageLoader,
        )
    }

    /**
     * Same request as loadBackground but reads avatarUrl. Both methods target binding.avatar, so
     * whichever loads last is what the view shows.
     */
    fun loadAvatar() {
        val imageLoader = Coil.imageLoader(
            binding.avatar.context,
        )
        MessageSummaryTransformer.bindShapeableImage(
            ImageRequestBuilder(
                binding.avatar.context,
            ).apply {
                data(avatarUrl)
            },
            binding.avatar,
            2131231676,
            2131231676,
            imageLoader,
        )
    }

    // Key 0 updates the background url, any other key the avatar url
    override fun onDressUrlChanged(
        key: Int,
        url: String,
    ) {
        if (key == 0) {
            // The url is stored before loading, because the load methods read the field, not the
            // argument.
            backgroundUrl = url
            loadBackground()
        } else {
            avatarUrl = url
            loadAvatar()
        }
    }

    companion object {
        const val defaultValue = 0
    }
}
