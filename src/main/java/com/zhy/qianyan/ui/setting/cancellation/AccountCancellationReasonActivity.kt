/*
 * Lets the user pick cancellation reasons from a two-column grid or type a reason, with
 * updateSubmitEnabled deciding whether submit is enabled. onCreate sets the title and back
 * handler, attaches the adapter, adds a ReasonTextWatcher to the input and keeps it in
 * textWatcher, and sets the adapter's item-click handler and the submit listener. onDestroy
 * removes the stored watcher again. The adapter comes from adapterLazy, so the grid and
 * updateSubmitEnabled share the single instance created on first access.
 */
package com.zhy.qianyan.ui.setting.cancellation

import android.os.Bundle
import androidx.recyclerview.widget.GridLayoutManager
import app.account.cancel.ReasonTextWatcher
import app.article.collection.MultiHandler2
import app.article.collection.ProviderHandler
import app.diary.ItemClickAction
import app.message.ListSupplierFactory
import app.choose.ChooseAdapter
import app.message.ViewActionClickListener
import app.ui.binding.SubmitListBinding
import com.didi.drouter.annotation.Router

@Router(scheme = "qianyan", host = "app", path = "/app/account_cancellation_reason")
class AccountCancellationReasonActivity :
        Hilt_AccountCancellationReasonActivity() {

    @JvmField
    val lazyOther = lazy(ItemClickAction(2, this@AccountCancellationReasonActivity))

    @JvmField
    val adapterLazy = lazy { ListSupplierFactory(1).invoke() as ChooseAdapter }

    /**
     * Nullable so onDestroy only removes a watcher that onCreate actually added.
     */
    var textWatcher: ReasonTextWatcher? = null

    lateinit var binding: SubmitListBinding

    /**
     * Submit is allowed when any item is chosen or the input has any text, whitespace included.
     */
    fun updateSubmitEnabled() {
        // Chosen items are checked first; the input text is read only when none is chosen.
        binding.submitButton.isEnabled = if (adapterLazy.value.items.any { it.isChoose }) {
            true
        } else {
            binding.inputView.text.toString().isNotEmpty()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = SubmitListBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.titleBar.apply {
            setTitle("注销原因")
            val back = MultiHandler2(2, this@AccountCancellationReasonActivity)
            // One handler instance is kept and each back tap is forwarded to it.
            setListeners({ back.invoke(it) })
        }
        binding.recyclerView.apply {
            // Two columns per row.
            layoutManager = GridLayoutManager(this@AccountCancellationReasonActivity, 2)
            adapter = adapterLazy.value
        }

        // The watcher is built with this activity, so it keeps a reference to it.
        val firstTextWatcher = ReasonTextWatcher(this@AccountCancellationReasonActivity)

        binding.inputView.addTextChangedListener(firstTextWatcher)
        textWatcher = firstTextWatcher
        adapterLazy.value.onItemClick = ProviderHandler(1,
                this@AccountCancellationReasonActivity)
        binding.submitButton.setOnClickListener(ViewActionClickListener(this@AccountCancellationReasonActivity,
                2))
    }

    override fun onDestroy() {
        super.onDestroy()
        // Detaches the watcher that references this activity, so the input view no longer calls it
        // after destruction.
        textWatcher?.let { binding.inputView.removeTextChangedListener(it) }
    }


    companion object {
        const val DEFAULT_CODE = 0
    }
}
