/*
 * Lists recommended clubs from StarTaskViewModel and opens a club's home page when a row is
 * tapped. onViewCreated requests the list, sets the adapter listener that routes to the club home
 * with the club id, and observes viewModel.state through ClubRecommendObserver. When the club page
 * reports back a membership of 0 or 1, the item is updated in place, its row re-binds and
 * refreshEvent fires.
 */
package app.club

import com.didi.drouter.router.RouterCallback
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import app.club.ui.RecommendAdapter
import app.ui.binding.ImageTextGroupBinding
import com.zhy.qianyan.core.data.model.RecommendClubItem
import dagger.hilt.android.AndroidEntryPoint
import com.didi.drouter.api.DRouter

@AndroidEntryPoint
class ClubRecommendFragment : HiltFragmentBase(), View.OnClickListener {

    var binding: ImageTextGroupBinding? = null
    val viewModel by viewModels<StarTaskViewModel>()
    val adapter by lazy { RecommendAdapter() }

    /**
     * Invoked after an item's membership changes, both here and in joinClub; while null, nothing
     * outside is notified.
     */
    var refreshEvent: (() -> Unit)? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = ImageTextGroupBinding.inflate(layoutInflater, container, false)
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding!!.run {
            imageView.setOnClickListener(this@ClubRecommendFragment)
            textView.setOnClickListener(this@ClubRecommendFragment)
        }

        // Runs on every view creation, so returning from the back stack reloads the list.
        viewModel.getRecommendClubs()

        adapter.listener = object : RecommendClickListener {
            override fun onItemClick(position: Int, data: RecommendClubItem) {
                DRouter.build("qianyan://app/app/club_home").putExtra("club_id", data.clubId)
                    .start(requireActivity(), object : RouterCallback.ActivityCallback() {
                        override fun onActivityResult(resultCode: Int, intent: Intent?) {
                            // Take over the membership state reported back by the club home page
                            lifecycleScope.launchWhenResumed {
                                // A null intent or a missing extra yields -1, which the check
                                // below ignores; e.g. 1 marks the club joined, -1 leaves the row
                                // unchanged.
                                val value = intent?.getIntExtra("isMember", -1) ?: -1
                                if (value == 0 || value == 1) {
                                    data.isMember = value
                                    adapter.notifyItemChanged(position)
                                    refreshEvent?.invoke()
                                }
                            }
                        }
                    })
            }
        }

        // Bound to viewLifecycleOwner so the observer is dropped with the view and a recreated
        // view does not gain a second one.
        viewModel.state.observe(viewLifecycleOwner, Observer(ClubRecommendObserver(this)::invoke))
    }

    /**
     * Both the image and the text route here, so tapping either re-requests the list.
     */
    override fun onClick(view: View?) {
        viewModel.getRecommendClubs()
    }
}
