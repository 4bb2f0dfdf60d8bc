/*
 * Builds a smaller mute settings screen with a label and one switch, filled from the team that
 * ClubCache holds under the "session_id" argument. onCreateView binds the required views or throws
 * with the first missing one. onViewCreated sets the switch from the cached sound flag, attaches
 * click handlers and observes the view model's uiState through ScrapEventHandler. The binding is
 * valid only between onCreateView and onDestroyView.
 */
package app.chat.sticker

import androidx.lifecycle.Observer

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.viewModels
import app.message.MessageViewModel
import app.scrap2.ScrapEventHandler
import app.ui.binding.ViewPairBinding
import app.cache.ClubCache
import androidx.viewbinding.ViewBindings

class ChatMuteFragment : HiltFragmentBaseC() {

    private var _binding: ViewPairBinding? = null
    /**
     * Throws if read before onCreateView sets _binding or after onDestroyView clears it.
     */
    val binding get() = _binding!!

    var sessionId = ""
    var sessionName = ""
    val viewModel: MessageViewModel by viewModels()

    @JvmField
    var pendingCount = 0

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Binds each required child view; the id of the first missing one is reported
        val view = inflater.inflate(2131493029, container, false)
        var missingId = 2131296568
        val firstText = ViewBindings.findChildViewById(view, 2131296568) as TextView?
        if (firstText != null) {
            missingId = 2131297358
            // This LinearLayout is only checked for presence and is not kept in the binding.
            if ((ViewBindings.findChildViewById(view, 2131297358) as LinearLayout?) != null) {
                missingId = 2131297425
                val switchView = ViewBindings.findChildViewById(view, 2131297425) as SwitchCompat?
                if (switchView != null) {
                    // The root is cast to ConstraintLayout, so a different root type fails here.
                    _binding = ViewPairBinding(view as ConstraintLayout, firstText, switchView)
                    return binding.root
                }
            }
        }
        // Reached only when a lookup returned null; the resource name identifies the missing view.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        sessionId = arguments?.getString("session_id") ?: ""

        // sessionName changes only when the team is cached; otherwise it keeps its previous value.
        val teamInfo = ClubCache.getTeamInfo(sessionId)
        if (teamInfo != null) {
            sessionName = teamInfo.name
        }

        val currentTeam = ClubCache.getTeamInfo(sessionId)
        // Without a cached team, the switch has no listener and uiState is not observed.
        if (currentTeam != null) {
            // The cast fails if the binding's second view is not a SwitchCompat.
            val switchSound = binding.second as SwitchCompat
            // The initial state is on unless the cached team has its sound off.
            switchSound.isChecked = !currentTeam.soundOff

            switchSound.setOnClickListener(GroupMuteListener(this))

            (binding.first as TextView).setOnClickListener(VipDiscountClickListener(this, 0))

            // Observing with viewLifecycleOwner stops updates once the view is destroyed, before
            // the binding is cleared.
            viewModel.uiState.observe(viewLifecycleOwner, Observer(ScrapEventHandler(1, this)::invoke))
        }
    }
}
