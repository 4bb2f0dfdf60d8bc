/*
 * Lists the stored accounts and lets the user add one or act on one. onCreate inflates the layout,
 * checks its required child views and builds the binding. It then wires the menu text, the view
 * model's loading and UI-state LiveData, the adapter's item listener and the account DAO's list to
 * handler objects. The adapter is built lazily on its first use in onCreate, after the binding
 * exists. Each onResume opens the teenager-mode main screen when the current account has that mode
 * on.
 */
package com.zhy.qianyan.ui.setting.account

import com.zhy.qianyan.core.data.database.entity.AccountEntity
import app.account3.AccountActionHandler
import app.account3.AccountManagerObserver
import app.account3.AccountManagerProvider
import app.account3.AccountManagerViewModel
import app.adapter2.AccountAdapter
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.diary.ActionHandler
import com.didi.drouter.annotation.Router
import com.zhy.qianyan.R
import com.zhy.qianyan.view.SectionHeaderView
import app.ui.binding.AccountManagerBinding
import app.message.SwitchAccountHandler
import app.message.ToggleOrLoginProvider
import app.navigation.RouteNavigator
import app.signing.RequestSigner
import androidx.viewbinding.ViewBindings

@Router(scheme = "qianyan", host = "app", path = "/app/account_manager") class AccountManagerActivity : Hilt_AccountManagerActivity() {
    lateinit var mBinding: AccountManagerBinding
    val viewModel: AccountManagerViewModel by viewModels()
    @JvmField
    val adapterLazy = lazy { AccountManagerProvider().invoke() as AccountAdapter }
    private val adapter: AccountAdapter by adapterLazy
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val view = layoutInflater.inflate(R.layout.activity_account_manager, null, false)
        // bottom_line and section_header are looked up only so that a layout missing them fails at
        // once with the resource name; neither is kept in the binding.
        ViewBindings.findChildViewById<View>(view, R.id.bottom_line)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.bottom_line))
        val recyclerView = ViewBindings.findChildViewById(view, R.id.recycler_view) as RecyclerView?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.recycler_view))
        ViewBindings.findChildViewById(view, R.id.section_header) as SectionHeaderView?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.section_header))
        val root = view as ConstraintLayout
        mBinding = AccountManagerBinding(root, recyclerView)
        setContentView(root)
        setTitleResId(R.string.account_manager)
        showMenuText(R.string.action_add_account)
        val menuAction = ToggleOrLoginProvider(1, this)
        setOnMenuClickListener { menuAction.invoke() }
        val loadingHandler = AccountManagerObserver(this)
        viewModel.loadingLiveData.observe(this) { loadingHandler.invoke(it) }
        val stateHandler = SwitchAccountHandler(1, this)
        viewModel.uiStateLiveData.observe(this) { stateHandler.invoke(it) }

        // The listener gets the tapped AccountEntity and a Boolean, and it is set before the
        // adapter is attached to the list.
        adapter.listener = AccountActionHandler(this) as (AccountEntity, Boolean) -> Unit
        mBinding.recyclerView.adapter = adapter
        val accountsHandler = ActionHandler(3, this)
        // The list comes straight from the DAO, so changes to the stored accounts reach the
        // handler while this activity is started.
        viewModel.userRepository.database.accountDao.getAll().observe(this) { accountsHandler.invoke(it) }
    }

    override fun onResume() {
        super.onResume()
        // A null current account, or any teenagerMode other than 1, leaves the screen as it is.
        RequestSigner.currentAccount?.apply {
            if (teenagerMode == 1) {
                RouteNavigator.openTeenagerModeMain()
            }
        }
    }
}
