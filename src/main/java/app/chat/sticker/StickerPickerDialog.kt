/*
 * Sticker picker that shows four tab fragments in a ViewPager2 with a tab indicator, all built for
 * the same chat session read from the arguments. Each tab gets a helper object that wraps this
 * dialog. The dialog's ChatStickerViewModel uiState is observed and handed to
 * ResultDispatchFunction. Picking a sticker sends it as an icon message to that session and
 * dismisses the dialog.
 */
package app.chat.sticker

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import app.chat.MessageHelper
import app.diary.ResultDispatchFunction
import app.emoticon.panel.MineStickersFragment
import app.emoticon.panel.RecommendStickersFragment
import app.emoticon.panel.UploadStickersFragment
import app.emoticon.panel.WarmUpStickersFragment
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import app.talk.tabs.StringTabAdapter
import app.ui.DetailClickListener
import app.ui.binding.PkAlertBinding
import app.widget.bind
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum
import com.zhy.qianyan.core.data.model.Emoticon
import database.dao.MultiActionFunction

class StickerPickerDialog : HiltFragmentBaseE() {
    val viewModel by viewModels<ChatStickerViewModel>()

    /**
     * Non-null only between onCreateView and onDestroyView; the !! uses rely on that window.
     */
    @JvmField
    var binding: PkAlertBinding? = null

    private var sessionId = ""
    private var sessionType = SessionTypeEnum.P2P

    val pages = arrayListOf<Fragment>()


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = PkAlertBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    private var initialized = false

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Missing arguments fall back to an empty session id. On the next line, the type falls
        // back to P2P when it is absent or is not a SessionTypeEnum.
        sessionId = arguments?.getString("session_id") ?: ""
        sessionType = (arguments?.getSerializable("session_type") as? SessionTypeEnum) ?: SessionTypeEnum.P2P

        pages.apply {
            // Each tab gets its own bundle carrying the same session id and type.
            add(RecommendStickersFragment().apply {
                arguments = bundleOf("session_id" to sessionId, "session_type" to sessionType)
                dataSource = ValueHolder(this@StickerPickerDialog)
            })
            add(WarmUpStickersFragment().apply {
                arguments = bundleOf("session_id" to sessionId, "session_type" to sessionType)
                warmUpAdapterHelper = EntryWrapper(this@StickerPickerDialog)
            })
            add(UploadStickersFragment().apply {
                arguments = bundleOf("session_id" to sessionId, "session_type" to sessionType)
                stickerAdapterHelper = ProfileSnapshot(this@StickerPickerDialog, this)
            })
            add(MineStickersFragment().apply {
                arguments = bundleOf("session_id" to sessionId, "session_type" to sessionType)
                dataSource = ValueHolder(this@StickerPickerDialog)
            })
        }

        binding!!.apply {
            // childFragmentManager makes the tab fragments children of this dialog.
            pager.adapter = StickerPagerAdapter(childFragmentManager)
            pager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    super.onPageSelected(position)
                    // Calling updateState with no arguments hides progress and drops any pending
                    // events when the user switches tabs.
                    viewModel.updateState()
                }
            })
            val navigator = CommonNavigator(context)
            navigator.isSkimOver = true
            val tabs = listOf("精选", "暖场", "浅友上传", "我的")
            navigator.adapter = StringTabAdapter(requireContext(), tabs, MultiActionFunction(3, this@StickerPickerDialog)::invoke)
            indicator.navigator = navigator
            indicator.bind(pager)
            // Opens on index 2, the third tab, without a scroll animation.
            pager.setCurrentItem(2, false)

            actionView.setOnClickListener(DetailClickListener(1, this@StickerPickerDialog))


            // Bound to viewLifecycleOwner, so the observer stops when the view is destroyed and
            // binding is nulled.
            viewModel.uiState.observe(viewLifecycleOwner, Observer {
                ResultDispatchFunction(this@StickerPickerDialog, 2).invoke(it)
            })
        }
    }

    fun sendSticker(sticker: Emoticon) {
        MessageHelper.sendIconMessage(sessionId, sessionType, sticker.id,
            sticker.name, sticker.icon, sticker.sourceId)
        dismiss()
    }

    inner class StickerPagerAdapter(manager: FragmentManager)
        : FragmentStateAdapter(manager, lifecycle) {
        /**
         * Returns the instances built in onViewCreated, so pages must be filled before the adapter
         * asks for them.
         */
        override fun createFragment(position: Int) = pages[position]
        override fun getItemCount() = pages.size
    }

}
