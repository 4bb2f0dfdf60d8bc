/*
 * Shows dice rules in a list and wires the buttons of the dice-game screen. On view creation it
 * reads msg_id and group_id from the arguments. With both present, it loads the rules for that
 * message and queries the game info for the current user. With only a group id, it shows the close
 * and send buttons and fetches the general rule list. Every state change from the view model goes
 * to a handler that is given this fragment.
 */
package app.chat.sticker

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.article.adapter.DispatchClickListener
import app.article.adapter.LoginClickListener
import app.login.ModifyPasswordStateObserver
import app.message.ClickHandler3
import app.message.MultiActionHandler
import app.signing.RequestSigner
import app.ui.adapter2.DiceRuleAdapter
import app.ui.binding.TalkPkBinding
import com.zhy.qianyan.R
import kotlinx.coroutines.launch

class TalkPkFragment : HiltFragmentBaseA() {
    @JvmField
    var binding: TalkPkBinding? = null
    @JvmField var msgId = 0
    val viewModel: ChatDiceGameViewModel by viewModels()
    val adapter by lazy { DiceRuleAdapter() }
    @JvmField var groupId: String = ""
    @JvmField var groupName: String = ""
    @JvmField var resultUpdater: app.chat.holder.DiceRuleResultUpdater? = null


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view =
            inflater.inflate(R.layout.talk_pk, container, false)
        val binding =
            TalkPkBinding.bind(view)
        this.binding = binding
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the binding once the view is gone stops the fragment from holding old views,
        // and any handler that uses binding!! must not run after this.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Missing arguments fall back to 0 and an empty string, and either of those skips both
        // loading branches below.
        msgId = arguments?.getInt("msg_id") ?: 0
        groupId = arguments?.getString("group_id", "") ?: ""
        binding!!.iconView.setOnClickListener(LoginClickListener(2, this))
        binding!!.recyclerView.apply {
            layoutManager = LinearLayoutManager(requireContext())
            adapter = this@TalkPkFragment.adapter
        }
        if (msgId != 0 && groupId.isNotEmpty()) {
            viewModel.viewModelScope.launch { viewModel.updateDiceRules(msgId) }
            // With no signed-in account the user id sent is 0.
            val userId = RequestSigner.currentAccount?.userId ?: 0
            viewModel.queryChatDiceGameInfo(
                msgId, userId,
                ModifyPasswordStateObserver(this, 1)::invoke
            )
        } else if (groupId.isNotEmpty()) {
            binding!!.closeButton.visibility = View.VISIBLE
            binding!!.sendButton.visibility = View.VISIBLE
            viewModel.viewModelScope.launch { viewModel.fetchDiceRules() }
        }
        binding!!.rulesButton.setOnClickListener(DispatchClickListener(1, this))
        binding!!.closeButton.setOnClickListener(ActionClickListener2(
            0, this
        ))
        binding!!.sendButton.setOnClickListener(ClickHandler3(1, this))
        val rulesObserver =
            MultiActionHandler(1, this)
        // Observing with viewLifecycleOwner stops delivery when the view is destroyed, which
        // matches the point where binding becomes null.
        viewModel.uiState.observe(viewLifecycleOwner) { rulesObserver.invoke(it) }
    }
}
