/*
 * Shows one page of the recommended users as a checkable list inside the recommend dialog's pager.
 * It reads its users from the "list" argument, wraps each in a CheckWrapper and binds them to a
 * UserAdapter. A row tap toggles that row and sends the change to the parent UserRecommendDialog,
 * which updates its selectedIds and selectedCount and refreshes its buttons. The binding exists
 * only between onCreateView and onDestroyView, and the dialog's select-all handler reaches into it
 * from outside.
 */
package app.diary.selectfriend

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.adapter3.UserAdapter
import app.paging2.PermissionFragment
import app.ui.binding.RecyclerBinding
import com.zhy.qianyan.core.data.model.User

class UserPageFragment : PermissionFragment() {

    var binding: RecyclerBinding? = null

    //已经推荐的人员
    private val userList: ArrayList<User>? by lazy {
        arguments?.getParcelableArrayList<User>("list")
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = RecyclerBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Without a "list" argument the page gets no adapter and stays empty.
        if (userList == null) return

        // A tap flips only that row's checked flag, rebinds it with a payload and updates the
        // dialog's selected ids and count.
        val adapter = UserAdapter {
            // The adapter is read back from the RecyclerView because the val being initialised
            // cannot be referenced inside its own constructor lambda.
            val dataSource = binding!!.recyclerView.adapter
            if (dataSource is UserAdapter) {
                val content = dataSource.items[it]
                content.checked = !content.checked
                // A non-null payload asks RecyclerView to rebind only this row instead of doing a
                // full rebind.
                dataSource.notifyItemChanged(it, Unit)
                (parentFragment as? UserRecommendDialog)?.run {
                    if (content.checked) selectedIds.add(content.data.userId) else selectedIds.remove(content.data.userId)
                    selectedCount = selectedIds.size
                    updateButtons()
                }
            }
        }
        // The null check above guarantees that the lazy list is present here.
        val list = userList!!.map { UserAdapter.CheckWrapper(it) }
        adapter.items.clear()
        adapter.items.addAll(list)
        adapter.notifyDataSetChanged()
        binding!!.recyclerView.adapter = adapter
    }
}
