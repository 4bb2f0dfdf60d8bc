/*
 * Shows a club chat's settings as a set of switches, seeded from the cached team info for the
 * session id passed in the arguments. clubKey and ownerId are filled from that cache first,
 * because the switch setup reads both: the numeric club id comes from clubKey, and the voice
 * switch's visibility depends on ownerId. Most switches hand their clicks to listener objects that
 * receive this fragment. The notify switch instead toggles mute inline and saves through
 * clubViewModel. Both view models' uiState go to handler objects, and a member fetch runs on every
 * view creation.
 */
package app.chat.sticker

import androidx.lifecycle.Observer

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import app.article.collection.MultiHandler2
import app.cache.ClubCache
import app.dialog2.AlertDialogBuilder
import app.message.ClubChatViewModel
import app.message.MessageViewModel
import app.scrap2.ScrapActionClickListener
import app.signing.RequestSigner
import app.ui.binding.ClubSettingsBinding
import com.zhy.qianyan.core.data.database.entity.ChatGroupInfoEntity

class ClubSettingsFragment : HiltFragmentBaseH()  {

    val clubViewModel: MessageViewModel by viewModels()
    private var _binding: ClubSettingsBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView, since _binding is null outside
     * that window.
     */
    val binding get() = _binding!!

    /**
     * Read once when the fragment is constructed; becomes 0 when no account is signed in.
     */
    private val userId = RequestSigner.currentAccount?.userId ?: 0
    @JvmField var groupInfo: ChatGroupInfoEntity? = null
    val chatViewModel: ClubChatViewModel by viewModels()
    @JvmField var sessionId: String = ""
    @JvmField var clubKey: String = ""
    private var ownerId: String = ""
    @JvmField var counter = 0
    private var dialog: AlertDialogBuilder? = null
    /** Set by the club chat's detail screen (it marks its result changed). */
    @JvmField var settingsStore: (() -> Any?)? = null


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = ClubSettingsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding so the fragment does not keep the destroyed view's hierarchy.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        sessionId = arguments?.getString("session_id") ?: ""
        // When the cache has no entry, clubKey and ownerId stay empty.
        val club = ClubCache.getTeamInfo(sessionId)
        if (club != null) {
            clubKey = club.id
            ownerId = club.ownerId
        }
        val teamInfo = ClubCache.getTeamInfo(sessionId)
        if (teamInfo != null) {
            // the club key is "club_" followed by the numeric id
            var teamId = clubKey.replace("club_", "").toInt()
            val isShowDynamic = teamInfo.mineEnterChatAnim
            binding.dynamicSwitch.run {
                isChecked = isShowDynamic
                setOnClickListener(OptionOneClickListener(this@ClubSettingsFragment,teamId))
            }

            val isShowRedTags = teamInfo.giftAnim
            binding.redTagsSwitch.run {
                isChecked = isShowRedTags
                setOnClickListener(OptionTwoClickListener(this@ClubSettingsFragment,teamId))
            }

            // only the club owner sees this switch
            binding.pushSwitch.run {
                // With no signed-in account this compares ownerId against "0".
                visibility = if(ownerId == userId.toString()){
                    View.VISIBLE
                }else{
                    View.GONE
                }
                // The voice (MC) switch: only an enableMC of exactly 1 shows as on.
                isChecked = teamInfo.enableMC == 1
                setOnClickListener(SwitchToggleListener(this@ClubSettingsFragment,binding.pushSwitch))
            }

            val isTop = teamInfo.active
            binding.topSwitch.run {
                isChecked = isTop
                setOnClickListener(ScrapActionClickListener(1,this@ClubSettingsFragment))
            }

            val isRemind = teamInfo.notifyEnabled
            binding.remindSwitch.run {
                isChecked = isRemind
                // As the group chat's notify switch: flips the cached mute and saves it as soundOff.
                setOnClickListener {
                    teamInfo.mute = !teamInfo.mute
                    // If groupInfo is null, only the cached mute changes and nothing is saved.
                    groupInfo?.let { info ->
                        info.isSoundOff = if (teamInfo.mute) 1 else 0
                        clubViewModel.updateGroupChatInfo(info)
                    }
                }
            }

            binding.actionText.setOnClickListener { dismiss() }

            // Observers are bound to viewLifecycleOwner, so they stop at onDestroyView; they are
            // registered only when team info was found.
            clubViewModel.uiState.observe(viewLifecycleOwner, Observer(MultiHandler2(1,this)::invoke))
            chatViewModel.uiState.observe(viewLifecycleOwner, Observer(StateResultHandler(this)::invoke))
        }
        // Runs even on a cache miss, in which case clubKey is empty.
        clubViewModel.getChatMember(userId, clubKey, sessionId)
    }

}
