/*
 * Shows a searchable, paged list of users who can be chosen, set up from the arguments that
 * newInstance stores. onCreateView inflates the layout and builds the binding from four required
 * child views, failing loudly if any is missing. onViewCreated then wires the search view, the
 * list with its load-state footer and the choose listener, and starts the init and load jobs on
 * lifecycleScope. The binding exists only between onCreateView and onDestroyView, so every
 * binding!! access must run inside that window.
 */
package com.zhy.qianyan.ui.club

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.club.ClubInviteChooseListener
import app.club.ClubInviteSearchListener
import app.club.HiltClubFragmentBase
import app.club.InviteInitViewsJob
import app.club.InviteRequestLoader
import app.club.InviteViewModel
import app.club.ui.ChooseUserAdapter
import app.di.AppContext as AppContextHolder
import app.message.RetryHandler
import app.message.SearchCallback
import app.message.UserListViewModel
import app.paging2.LoadStateFooterAdapter
import app.ui.binding.SearchListBinding2
import androidx.viewbinding.ViewBindings
import com.umeng.analytics.MobclickAgent
import com.zhy.qianyan.core.data.model.User
import com.zhy.qianyan.view.CommonSearchView
import com.zhy.qianyan.view.HintView
import androidx.lifecycle.lifecycleScope

class ClubSearchFragment : HiltClubFragmentBase() {
	
	/**
	 * Both view models are scoped to this fragment, so they live as long as the fragment and are
	 * not shared with the activity.
	 */
	val clubViewModel by viewModels<InviteViewModel>()
	val memberViewModel by viewModels<UserListViewModel>()
	
	/**
	 * Created on first use; the chosen users are kept in populatorCache below.
	 */
	val clubInviteAdapter by lazy { ChooseUserAdapter() }
	val populatorCache: HashMap<Int, User> = hashMapOf()
	
	/**
	 * Holds the views only while the fragment's view exists.
	 */
	var binding: SearchListBinding2? = null
	
	/**
	 * All argument reads are lazy. requireArguments throws if no bundle was set, and getInt yields
	 * 0 for an absent key.
	 */
	val type by lazy { requireArguments().getInt("type") }
	
	var keyword: String = ""
	
	val clubId by lazy { requireArguments().getInt("club_id") }
	
	val maxNumber by lazy { requireArguments().getInt("max_number") }
	
	/**
	 * Falls back to an empty array when the key is absent or holds null.
	 */
	val disableList by lazy { requireArguments().getIntArray("disable_list") ?: IntArray(0) }
	
	var initialized = false
	
	override fun onCreateView(
		inflater: LayoutInflater, container: ViewGroup?,
		savedInstanceState: Bundle?
	): View {
		val view = layoutInflater.inflate(2131493127, container, false)
		// Tracks the id of the first required child that is missing
		var missingId = 2131297067
		val hintView = ViewBindings.findChildViewById(view, 2131297067) as HintView?
		if (hintView != null) {
			missingId = 2131297657
			val progressBar = ViewBindings.findChildViewById(view, 2131297657) as ProgressBar?
			if (progressBar != null) {
				missingId = 2131297749
				val recyclerView = ViewBindings.findChildViewById(view, 2131297749) as RecyclerView?
				if (recyclerView != null) {
					missingId = 2131297877
					val searchView = ViewBindings.findChildViewById(view, 2131297877) as CommonSearchView?
					if (searchView != null) {
						// Assumes the inflated root is a ConstraintLayout, otherwise this cast
						// throws.
						val root = view as ConstraintLayout
						binding = SearchListBinding2(root, hintView, progressBar, recyclerView, searchView)
						return root
					}
				}
			}
		}
		// When a lookup fails, missingId still holds that child's id. For example, if the hint
		// view is found but the progress bar is not, the message names the progress bar.
		val resourceName = view.resources.getResourceName(missingId)
		throw NullPointerException("Missing required view with ID: " + resourceName)
	}
	
	override fun onDestroyView() {
		super.onDestroyView()
		// Drops the view references so the destroyed view hierarchy is not kept alive until the
		// next onCreateView.
		binding = null
	}
	
	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)
		// Type 2 is the club invite flow
		if (type == 2) {
			MobclickAgent.onEvent(AppContextHolder.context, "club_invite", "进入")
		}
		binding!!.searchView.run {
			setHint(2131951939)
			setOnSearchListener(SearchCallback(2, this@ClubSearchFragment))
			textChangeListener = ClubInviteSearchListener(this@ClubSearchFragment)
		}
		binding!!.recyclerView.run {
			layoutManager = LinearLayoutManager(requireContext())
			// The list uses the adapter returned by withLoadStateFooter, which appends a footer
			// for load state.
			adapter = clubInviteAdapter.withLoadStateFooter(LoadStateFooterAdapter(0, null, RetryHandler(3, this@ClubSearchFragment)))
		}
		
		lifecycleScope.launchWhenCreated(InviteInitViewsJob(this, null))
		
		clubInviteAdapter.onChooseChanged = ClubInviteChooseListener(this)
		// The keyword is cleared so it matches the empty query of the first load.
		keyword = ""
		// launchWhenStarted holds the load until the lifecycle reaches STARTED.
		lifecycleScope.launchWhenStarted(InviteRequestLoader(this, "", null))
	}
	
	companion object Factory {
		/**
		 * Omitted values default to 0 or an empty array.
		 */
		fun newInstance(type: Int, clubId: Int = 0, disableList: IntArray = IntArray(0), maxNumber: Int = 0): ClubSearchFragment {
			return ClubSearchFragment().apply {
				arguments = Bundle().apply {
					putInt("type", type)
					putInt("club_id", clubId)
					putIntArray("disable_list", disableList)
					putInt("max_number", maxNumber)
				}
			}
		}
	}
	
}
