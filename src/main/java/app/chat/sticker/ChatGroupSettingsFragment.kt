/*
 * Builds a group chat settings screen with a label and three switches, filled from the team record
 * that ClubCache holds under the "session_id" argument. onCreateView inflates the layout and looks
 * up each required child, throwing if one is absent. onViewCreated then copies the session name
 * and owner from the cache, sets the switch states and click handlers, observes the view model's
 * uiState and calls viewModel.getChatMember. The binding exists only between onCreateView and
 * onDestroyView, so it must not be read outside that window.
 */
package app.chat.sticker

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.viewModels
import app.message.ActionClickListener2
import app.message.ActionRunner
import app.message.MessageViewModel
import app.scrap2.GroupSettingsEventHandler
import app.signing.RequestSigner
import app.ui.binding.SwitchRowBinding
import com.zhy.qianyan.core.data.database.entity.ChatGroupInfoEntity
import app.cache.ClubCache
import androidx.viewbinding.ViewBindings

class ChatGroupSettingsFragment : HiltFragmentBaseI() {

    private var _binding: SwitchRowBinding? = null
    /**
     * Throws if read before onCreateView sets _binding or after onDestroyView clears it.
     */
    val binding get() = _binding!!

    val viewModel: MessageViewModel by viewModels()
    var memberAdapter: ActionRunner? = null
    var groupInfo: ChatGroupInfoEntity? = null

    var memberCount = 0
    @JvmField
    var operationType = 0
    var sessionId = ""
    private var sessionName = ""
    private var ownerId = ""
    /**
     * Read once, when the fragment instance is created. With no current account it falls back to
     * 0, so the owner check below passes only if the cached owner id is the string "0".
     */
    private val currentUserId = RequestSigner.currentAccount?.userId ?: 0

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): android.view.View {
        // Binds each required child view; the id of the first missing one is reported
        val view = inflater.inflate(2131493064, container, false)
        var missingId = 2131296568
        val labelText = ViewBindings.findChildViewById(view, 2131296568) as TextView?
        if (labelText != null) {
            missingId = 2131296903
            val switchFirst = ViewBindings.findChildViewById(view, 2131296903) as SwitchCompat?
            if (switchFirst != null) {
                missingId = 2131297358
                // This LinearLayout is only checked for presence and is not passed to the binding.
                if ((ViewBindings.findChildViewById(view, 2131297358) as LinearLayout?) != null) {
                    missingId = 2131297425
                    val switchSecond = ViewBindings.findChildViewById(view, 2131297425) as SwitchCompat?
                    if (switchSecond != null) {
                        missingId = 2131297977
                        val switchThird = ViewBindings.findChildViewById(view, 2131297977) as SwitchCompat?
                        if (switchThird != null) {
                            // The root is cast to ConstraintLayout, so a layout with a different
                            // root type fails here with ClassCastException.
                            _binding = SwitchRowBinding(
                                view as ConstraintLayout,
                                labelText,
                                switchFirst,
                                switchSecond,
                                switchThird
                            )
                            return binding.root
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; getResourceName turns the numeric id into a
        // readable name for the message.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the reference to the destroyed view hierarchy; any later binding access throws.
        _binding = null
    }

    override fun onViewCreated(view: android.view.View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Missing arguments or a missing key give an empty session id, which is still looked up in
        // the cache.
        sessionId = arguments?.getString("session_id") ?: ""

        // With no cached team, sessionName and ownerId keep their previous values, which are empty
        // on the first view.
        val teamInfo = ClubCache.getTeamInfo(sessionId)
        if (teamInfo != null) {
            sessionName = teamInfo.name
            ownerId = teamInfo.ownerId
        }

        // The block below runs only for a cached team. Otherwise the switches keep their layout
        // state, get no listeners and uiState is not observed.
        val currentTeam = ClubCache.getTeamInfo(sessionId)
        val loginUserId = currentUserId
        if (currentTeam != null) {
            // Shown only to the owner. The numeric user id is compared as text with the cached
            // owner id, so userId 42 matches ownerId "42".
            binding.switchFirst.visibility = if (ownerId == loginUserId.toString()) {
                android.view.View.VISIBLE
            } else {
                android.view.View.GONE
            }
            // Checked only when MC mode is exactly 1. Any other value leaves it unchecked.
            binding.switchFirst.isChecked = (currentTeam.enableMC == 1)
            binding.switchFirst.setOnClickListener(SoundSwitchListener(this, binding.switchFirst))

            val switchSound = binding.switchSecond
            // The initial state is on unless the cached team has its sound off.
            switchSound.isChecked = !currentTeam.soundOff
            switchSound.setOnClickListener(ClickDispatcher(0, this))

            // The initial state is on unless the cached team is muted.
            binding.switchThird.isChecked = !currentTeam.mute
            binding.switchThird.setOnClickListener(ActionClickDispatcher(0, this))

            binding.labelText.setOnClickListener(ActionClickListener2(2, this))

            viewModel.uiState.observe(viewLifecycleOwner, GroupSettingsEventHandler(1, this))
        }

        // Runs even when the team is not cached, in which case sessionName is empty on the first
        // view.
        viewModel.getChatMember(loginUserId, sessionName, sessionId)
    }
}
