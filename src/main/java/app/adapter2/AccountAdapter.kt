/*
 * Shows a list of accounts followed by one footer row in a RecyclerView. The footer is always the
 * last position, so an empty list still shows a single footer row. Account rows report taps
 * through listener, passing true for the action icon and false for the row itself. The footer
 * opens the login route directly instead of going through listener. The adapter never calls notify
 * on its own, so callers that change accounts or editMode must trigger a rebind to see the change.
 */
package app.adapter2

import com.didi.drouter.api.DRouter
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.AccountItemBinding
import com.zhy.qianyan.core.data.database.entity.AccountEntity
import com.zhy.qianyan.view.AvatarView
import androidx.viewbinding.ViewBindings
import android.view.LayoutInflater

class AccountAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /** Called with the account and whether the row's action (rather than the row) was tapped. */
    var listener: ((AccountEntity, Boolean) -> Unit)? = null

    /**
     * Mutable backing list: positions 0 until size map to accounts, and position size is the
     * footer.
     */
    val accounts = ArrayList<AccountEntity>()

    /**
     * Read only during binding, where it shows or hides each row's action icon, so changing it
     * affects only rows that are bound afterwards.
     */
    var editMode = false

    // One extra row at the end for the footer
    override fun getItemCount() = accounts.size + 1

    override fun getItemViewType(position: Int): Int {
        // View type 0 is the footer and 1 is an account row; with three accounts itemCount is 4,
        // and only position 3 returns 0.
        return if (position == itemCount - 1) 0 else 1
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is AccountViewHolder -> holder.binding.apply {
                val account = accounts[position]
                avatar.setAvatarFromEntity(account)
                nickname.text = account.nickname
                loggedInIcon.visibility = if (account.currentLoggedIn) View.VISIBLE else View.GONE
                actionIcon.visibility = if (!editMode) View.GONE else View.VISIBLE
                // A fresh listener is set on every bind, so a recycled holder reports the account
                // it now shows and not an earlier one.
                actionIcon.setOnClickListener {
                    listener?.invoke(account, true)
                }
                holder.itemView.setOnClickListener(AccountItemClickListener(account))
            }

            // The footer adds an account through the login screen.
            is FooterViewHolder -> holder.itemView.setOnClickListener {
                // Opens the login route with login_type set to 2, passing null for both arguments
                // of start.
                DRouter.build("qianyan://app/app/login").putExtra("login_type", 2).start(null, null)
            }
        }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Builds the footer holder, which needs both of its child views; if either is absent, the
        // thrown message names the one held in missingId.
        if (viewType == 0) {
            val view = LayoutInflater.from(parent.context).inflate(2131493178, parent, false)
            // missingId always holds the ID about to be checked, so on failure it names the view
            // that was not found.
            var missingId = 2131296359
            if (ViewBindings.findChildViewById<TextView>(view, 2131296359) != null) {
                missingId = 2131297121
                if (ViewBindings.findChildViewById<ImageView>(view, 2131297121) != null) {
                    val layout = view as ConstraintLayout
                    return FooterViewHolder(layout)
                }
            }
            throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(missingId)
            )
        }
        // Account rows use the same chain: each child is checked in turn, and the first absent one
        // stops creation with its resource name in the exception.
        val view = LayoutInflater.from(parent.context).inflate(2131493177, parent, false)
        var missingId = 2131296478
        val avatarView = ViewBindings.findChildViewById<AvatarView>(view, 2131296478)
        if (avatarView != null) {
            missingId = 2131296620
            val loggedInIcon = ViewBindings.findChildViewById<ImageView>(view, 2131296620)
            if (loggedInIcon != null) {
                missingId = 2131296805
                val actionIcon = ViewBindings.findChildViewById<ImageView>(view, 2131296805)
                if (actionIcon != null) {
                    missingId = 2131297293
                    if (ViewBindings.findChildViewById<TextView>(view, 2131297293) != null) {
                        missingId = 2131297471
                        val nicknameView = ViewBindings.findChildViewById<TextView>(view, 2131297471)
                        if (nicknameView != null) {
                            val layout = view as ConstraintLayout
                            val binding = AccountItemBinding(
                                layout,
                                avatarView,
                                loggedInIcon,
                                actionIcon,
                                nicknameView
                            )
                            return AccountViewHolder(binding)
                        }
                    }
                }
            }
        }
        throw NullPointerException(
            "Missing required view with ID: " + view.resources.getResourceName(missingId)
        )
    }

    /**
     * Holds one account per bound row and reports a row tap with false through the adapter's
     * listener, which is read at tap time rather than at bind time.
     */
    private inner class AccountItemClickListener(
        private val account: AccountEntity
    ) :
        View.OnClickListener {

        override fun onClick(view: View?) {
            listener?.invoke(account, false)
        }

    }

    inner class AccountViewHolder(val binding: AccountItemBinding) :
        RecyclerView.ViewHolder(binding.root)

    inner class FooterViewHolder(view: View) :
        RecyclerView.ViewHolder(view)


}
