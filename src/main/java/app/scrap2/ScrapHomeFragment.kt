/*
 * Shows the user's scrap books in a child list fragment and opens the template or draft editor
 * when a book or draft is picked. onCreateView inflates the layout and checks that its two
 * required views exist. onViewCreated wires the create button and adds the list once. onBookChosen
 * and onDraftChosen start routes whose results come back through mRouterCallback. That callback
 * finds the list by its tag and calls its request(), so the tag used when adding the list must
 * match the tag used to look it up.
 */
package app.scrap2

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentContainerView
import androidx.lifecycle.lifecycleScope
import com.didi.drouter.router.RouterCallback.ActivityCallback as ActivityResultCallback
import com.didi.drouter.api.DRouter
import com.didi.drouter.router.Request
import app.scrap.ScrapChooseBookCallback
import app.paging2.PermissionFragment
import app.signing.RequestSigner
import com.zhy.qianyan.R
import app.ui.binding.WindowInsetsHandler
import com.zhy.qianyan.core.data.model.ScrapBook
import androidx.viewbinding.ViewBindings

/**
 * Hosts the scrap book list and opens template or draft editing through DRouter. It reloads the
 * list when those screens return RESULT_OK.
 */
class ScrapHomeFragment : PermissionFragment(),
    ScrapChooseBookCallback {

    /**
     * Set in onCreateView and cleared in onDestroyView, so it is non-null only while the view
     * exists; onViewCreated relies on that with !!.
     */
    private var binding: WindowInsetsHandler? = null

    private val mRouterCallback = object : ActivityResultCallback() {
        override fun onActivityResult(resultCode: Int, data: Intent?) {
            // Suspends until the fragment is resumed before it touches childFragmentManager, since
            // the result can arrive while this fragment is not in front.
            lifecycleScope.launchWhenResumed {
                if (resultCode == Activity.RESULT_OK) {
                    val fragment =
                        childFragmentManager.findFragmentByTag("ScrapBookListFragment")
                    if (fragment is ScrapBookListFragment) {
                        fragment.request()
                    }
                }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.fragment_home_scrap, null, false)
        // Tracks which required view is being checked, so the exception below names the first one
        // found missing: create_draft_box first, then container.
        var missingId = R.id.create_draft_box
        val button = ViewBindings.findChildViewById(view, R.id.create_draft_box) as Button?
        if (button != null) {
            missingId = R.id.container
            if (ViewBindings.findChildViewById(view, R.id.container) as FragmentContainerView? != null) {
                val layout = view as ConstraintLayout
                binding = WindowInsetsHandler(layout, button)
                return layout
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the view holder so a fragment kept on the back stack does not hold on to its old
        // view.
        binding = null
    }



    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The two-view holder keeps the create button as its target.
        val draftbinding = binding!!.target as Button
        draftbinding.setOnClickListener(ChooseBookClickListener(this))
        // Adds the list only on first creation; after recreation the fragment manager restores it
        // under the same tag, and adding it again would stack a second copy.
        if (savedInstanceState == null) {
            val userId = RequestSigner.currentAccount?.userId
            val args = Bundle()
            args.putInt("mode", 0)
            // With no current account, the user_id key is left out of the arguments rather than
            // set to a default.
            userId?.let {
                args.putInt("user_id", it)
            }
            args.putInt("status", 1)
            args.putBoolean("is_edit_mode", true)
            childFragmentManager.beginTransaction()
                .add(R.id.container, ScrapBookListFragment().also {
                    it.arguments = args
                }, "ScrapBookListFragment")
                .commit()
        }

    }
    /**
     * Both routes pass mRouterCallback, so a RESULT_OK from either editor reloads the list.
     */
    override fun onBookChosen(title: String, book: ScrapBook) {
        DRouter.build("qianyan://app/app/scrap_template")
            .putExtra("scrap_book", book)
            .putExtra("title", title)
            .start(requireActivity(), mRouterCallback)
    }

    override fun onDraftChosen(title: String, draft: String) {
        DRouter.build("qianyan://app/app/edit_scrap")
            .putExtra("scrap_load_draft", true)
            .putExtra("scrap_draft", draft)
            .putExtra("title", title)
            .start(requireActivity(), mRouterCallback)
    }

}
