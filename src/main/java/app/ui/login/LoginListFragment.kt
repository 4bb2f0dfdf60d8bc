/*
 * Shows a list of users through a SelectUserAdapter. Tapping one packs its userId and the
 * second_token argument into an Intent, hands it to the parent fragment's ActivityResultListener
 * and dismisses the list.
 */
package app.ui.login

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import app.message.ExtraSupplier2
import app.push.PushState
import app.talk.SelectUserClickListener
import app.ui.binding.SimpleListBinding2
import app.ui.sheet.FragmentUserInfoProvider
import app.ui.sheet2.ActivityResultListener
import app.ui.sheet2.BaseSheetFragment

import com.umeng.analytics.MobclickAgent

import select.user.SelectUserAdapter

/**
 * 选择用户
 */
class LoginListFragment : BaseSheetFragment() {

    /**
     * Non-null only between onCreateView and onDestroyView.
     */
    private var _binding: SimpleListBinding2? = null
    private val binding: SimpleListBinding2
        get() = _binding!!

    private val dataSource = lazy(FragmentUserInfoProvider(this, 2))
    private val adapter = lazy(ExtraSupplier2(2, this))

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        _binding = SimpleListBinding2.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        MobclickAgent.onEvent(PushState.appContext, "login_select_user", "弹窗")
        // Throws ClassCastException if the lazily created adapter is not a SelectUserAdapter.
        val value = adapter.value as SelectUserAdapter
        // The chosen account logs in with the second token (LoginFragment's request code 3).
        value.clickListener = SelectUserClickListener { user ->
            val data = Intent()
                .putExtra("select_user", user.userId)
                .putExtra("second_token", arguments?.getString("second_token"))
            (parentFragment as? ActivityResultListener)?.onResult(3, data)
            // If the parent is not an ActivityResultListener, the as? cast gives null and the
            // result is dropped, but the list still closes; a missing second_token argument
            // travels as a null extra.
            dismiss()
        }
        // The adapter is attached only after its click listener is set, so no row is shown without
        // a handler.
        binding.recyclerView.adapter = adapter.value as SelectUserAdapter
    }
}
