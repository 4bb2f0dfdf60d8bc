/*
 * Builds the add-friend screen. It inflates the layout, checks that every required view is there,
 * then sets up the title bar, the search box and a tabbed pager of user tags. The tags are loaded
 * by a coroutine started in the view model's scope. The screen learns of them only through the
 * observed uiModel, which drives the loading state and either fills the pager and binds the
 * indicator or shows an error toast. The binding must be assigned before the observer runs, since
 * the observer reaches the pager and indicator through it.
 */
package com.zhy.qianyan.ui.message

import android.os.Bundle
import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.fragment.app.FragmentContainerView
import androidx.lifecycle.viewModelScope
import androidx.viewpager2.widget.ViewPager2
import app.diary.StringResultHandler
import app.ui.indicator.IndicatorBinder
import app.message.AddFriendFinishListener
import app.message.AddFriendSearchWatcher
import app.message.AddFriendViewModel
import app.message.searchUserTagCoroutine
import app.ui.binding.AddFriendBinding
import views.ViewLookup
import com.didi.drouter.annotation.Router
import com.zhy.qianyan.R
import com.zhy.qianyan.view.CommonSearchView
import com.zhy.qianyan.view.CommonTitleBar
import kotlinx.coroutines.launch
import net.lucode.hackware.magicindicator.MagicIndicator

@Router(scheme = "qianyan", host = "app", path = "/app/add_friend")
class AddFriendActivity : Hilt_AddFriendActivity() {
    /**
     * Assigned once in onCreate, after every view lookup succeeds; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var mBinding: AddFriendBinding
    private val viewModel: AddFriendViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Bind the layout's views; the id of the first missing one is reported
        val view = layoutInflater.inflate(2131492899, null, false)
        // Each lookup first stores its id here. When a lookup returns null, the throw at the end
        // names that exact view; for example, a missing search view leaves the fourth id stored.
        var missingId = 2131296972
        val fragmentContainer = ViewLookup.findView(2131296972, view) as FragmentContainerView?
        if (fragmentContainer != null) {
            missingId = 2131297016
            val group = ViewLookup.findView(2131297016, view) as Group?
            if (group != null) {
                missingId = 2131297310
                val indicator = ViewLookup.findView(2131297310, view) as MagicIndicator?
                if (indicator != null) {
                    missingId = 2131297877
                    val searchView = ViewLookup.findView(2131297877, view) as CommonSearchView?
                    if (searchView != null) {
                        missingId = 2131298159
                        val titleBar = ViewLookup.findView(2131298159, view) as CommonTitleBar?
                        if (titleBar != null) {
                            missingId = 2131298353
                            val pager = ViewLookup.findView(2131298353, view) as ViewPager2?
                            if (pager != null) {
                                // The inflated root itself must be a ConstraintLayout, otherwise
                                // this cast throws ClassCastException.
                                val root = view as ConstraintLayout
                                mBinding = AddFriendBinding(
                                    root,
                                    fragmentContainer,
                                    group,
                                    indicator,
                                    searchView,
                                    titleBar,
                                    pager
                                )
                                setContentView(root)
                                mBinding.titleBar.apply {
                                    setTitle(R.string.add_friend_title)
                                    // The listener object is passed as a function reference to its
                                    // invoke method.
                                    setListeners(AddFriendFinishListener(this@AddFriendActivity)::invoke)
                                }

                                // Launched in viewModelScope, so the tag search is cancelled when
                                // the view model is cleared rather than when this activity
                                // instance is destroyed.
                                viewModel.viewModelScope.launch { searchUserTagCoroutine(viewModel) }

                                mBinding.searchView.apply {
                                    setHint(R.string.add_friend_search_hint)
                                    setOnSearchListener(StringResultHandler(2, this@AddFriendActivity)::invoke)
                                    textChangeListener = AddFriendSearchWatcher(this@AddFriendActivity)::invoke
                                }

                                // Observed with this activity as lifecycle owner, so updates
                                // arrive only while it is started and stop once it is destroyed.
                                viewModel.uiModel.observe(this) { model ->
                                    if (model.showProgress) showLoading() else hideLoading()
                                    // A new adapter is built from the tag list whenever the event
                                    // yields content, and the indicator is bound to the pager only
                                    // after that adapter is in place.
                                    model.getSearchUserTagSuccess?.getContentIfNotHandled()?.let { tags ->
                                        mBinding.pager.adapter = UserTagPagerAdapter(this, tags)
                                        IndicatorBinder.bind(mBinding.indicator, mBinding.pager)
                                    }
                                    model.getSearchUserTagFail?.getContentIfNotHandled()?.let { showToast(it) }
                                }
                                // Returning here skips the exception below, which is reached only
                                // when some lookup returned null.
                                return
                            }
                        }
                    }
                }
            }
        }
        // getResourceName turns the stored id into its resource name for the message.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }
}
