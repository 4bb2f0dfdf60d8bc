/*
 * Hosts a club list inside a child container. It inflates its layout and checks the container
 * exists. It reads the "word" argument, then adds a ClubListFragment carrying the same word on
 * first creation.
 */
package app.club

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentContainerView
import androidx.viewbinding.ViewBindings
import app.paging2.PermissionFragment
import app.ui.binding.RootBinding2
import com.zhy.qianyan.R

class ClubListHostFragment : PermissionFragment() {

    private var binding: RootBinding2? = null

    var word: String? = null
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = layoutInflater.inflate(2131493108, container, false)
        // Fails fast with the missing view's resource name instead of failing later when the child
        // fragment is added to this container.
        if (ViewBindings.findChildViewById<FragmentContainerView>(view, R.id.Mycslcs) == null) {
            val resourceName = view.resources.getResourceName(R.id.Mycslcs)
            throw NullPointerException("Missing required view with ID: " + resourceName)
        }
        binding = RootBinding2(view as ConstraintLayout)
        // Read here because onCreateView runs before onViewCreated, which forwards this value to
        // the child.
        word = arguments?.getString("word")
        return binding!!.root

    }
    override fun onDestroyView() {
        super.onDestroyView()
        // Dropped so the fragment holds no view references while it outlives its view.
        binding = null

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Only on first creation: after a restore the child fragment manager brings back the
        // existing ClubListFragment, and adding again would stack a duplicate.
        if (savedInstanceState == null) {
            val fragment = ClubListFragment().apply {
                arguments = Bundle().apply {
                    putString("word",word)

                }
            }
            childFragmentManager.beginTransaction()
                .add(R.id.Mycslcs,fragment,"ClubListFragment")
                .commit()
        }
    }
}
