/*
 * Shows a search form over a horizontally scrolling, paged list of scrap books and lets the user
 * confirm one. onCreateView inflates the layout and builds the binding, onViewCreated wires the
 * listeners and starts paging, and onDestroyView drops the binding again. Pages come from a Pager
 * whose flow is cached in the view model's scope and pushed into the shared lazy adapter through
 * ChooseBookCollector. Pressing the action button asks the view model to load the draft for
 * selectedBook, and uiState is observed to react to the answer.
 */
package app.scrap5

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.cachedIn
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.util.EditTextUtils
import app.message.ResultClickHandler
import app.paging2.PagingLoadStateAdapter
import app.paging.ScrapChooseBookListPagingSource
import app.scrap2.loadDraft
import androidx.paging.CombinedLoadStates
import com.zhy.qianyan.core.data.bean.ChooseBean
import kotlinx.coroutines.launch
import app.scrap2.ScrapViewModel
import app.signing.RequestSigner
import app.talk.ValueConsumer
import app.ui.binding.SearchFormBinding2
import com.zhy.qianyan.core.data.model.ScrapBook
import kotlinx.coroutines.flow.FlowCollector
import ui.scrap.adapter.ScrapBookAdapter

class ChooseBookDialogFragment : HiltFragmentBaseA() {

    @JvmField
    var binding: SearchFormBinding2? = null

    @JvmField
    var loaded = false

    /**
     * The book the action button acts on; while it is null, pressing the button does nothing.
     */
    @JvmField
    var selectedBook: ScrapBook? = null

    private val viewModel: ScrapViewModel by viewModels()

    /**
     * Lazy, so the adapter is created on first use in onViewCreated and then kept by the fragment
     * across view recreation, while the binding is rebuilt each time.
     */
    @JvmField
    val adapter: Lazy<ScrapBookAdapter> = lazy { ScrapBookAdapter() }

    override fun onCreateView(
           inflater: LayoutInflater,
           container: ViewGroup?,
           savedInstanceState: Bundle?
    ): View? {
        // The layout is inflated without a parent, so the dialog host, not the container, decides
        // how it is attached.
        val view = inflater.inflate(
              2131493079,
              null,
            false
        )

        // Each required child is looked up in turn, and id always holds the one just checked, so
        // the exception below names the first missing view. Some views are only checked and not
        // kept in the binding.
        var id = 2131297395
        if (ViewBindings.findChildViewById<ImageView>(view, id) != null) {
            id = 2131297439
            if (ViewBindings.findChildViewById<ConstraintLayout>(view, id) != null) {
                id = 2131297440
                val titleView = ViewBindings.findChildViewById<TextView>(view, id)
                if (titleView != null) {
                    id = 2131297464
                    val actionButton = ViewBindings.findChildViewById<Button>(view, id)
                    if (actionButton != null) {
                        id = 2131297748
                        val listView = ViewBindings.findChildViewById<RecyclerView>(view, id)
                        if (listView != null) {
                            id = 2131298163
                            val inputView = ViewBindings.findChildViewById<EditText>(view, id)
                            if (inputView != null) {
                                id = 2131298166
                                if (ViewBindings.findChildViewById<ConstraintLayout>(view, id) != null) {
                                    id = 2131298169
                                    if (ViewBindings.findChildViewById<TextView>(view, id) != null) {
                                        val layout = view as ConstraintLayout
                                        binding = SearchFormBinding2(
                                            layout,
                                            titleView,
                                            actionButton,
                                            listView,
                                            inputView
                                        )
                                        return layout
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared so the destroyed view is not held; any binding!! access after this point throws.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The Done key is handled by a listener given the input field, and the keyboard is opened
        // at once so the user can type straight away.
        binding!!.inputView.setOnEditorActionListener(
            HideKeyboardOnDoneListener(
                binding!!.inputView
            )
        )
        EditTextUtils.showKeyboard(binding!!.inputView)

        binding!!.listView.layoutManager = LinearLayoutManager(
            requireContext(),
            LinearLayoutManager.HORIZONTAL, false
        )
        // The adapter is wrapped with a load-state footer whose retry re-runs the failed page load
        // on the same adapter.
        binding!!.listView.adapter =
            adapter.value.withLoadStateFooter(
                footer = PagingLoadStateAdapter { adapter.value.retry() }
            )

        // The unchecked casts are what let these listener objects be plugged in as plain Kotlin
        // function types.
        @Suppress("UNCHECKED_CAST")
        adapter.value.itemClickListener = BookChooseCallback(this) as (View, Int, ChooseBean<ScrapBook>) -> Unit

        @Suppress("UNCHECKED_CAST")
        adapter.value.addLoadStateListener(ValueConsumer(this, 2) as (CombinedLoadStates) -> Unit)
        // The chosen book's draft is looked up; the answer closes the dialog.
        binding!!.actionButton.setOnClickListener {
            selectedBook?.let { book -> lifecycleScope.launch { viewModel.loadDraft(book.bookId) } }
        }
        // The observer is bound to the view lifecycle, so it stops once the view is destroyed and
        // is registered again with the new view.
        viewModel.uiState.observe(viewLifecycleOwner, ResultClickHandler(3, this))
        // Collection only runs while the fragment is at least STARTED and is suspended below that
        // state.
        lifecycleScope.launchWhenStarted {
            // Pages of 10 with a prefetch distance of 10 and no initial key; without a signed-in
            // account the source is given user id 0. cachedIn uses viewModelScope, so loaded pages
            // outlive this view.
            Pager(
                PagingConfig(10, 10),
                null
            ) { ScrapChooseBookListPagingSource(viewModel.scrapRepository, RequestSigner.currentAccount?.userId ?: 0) }.flow
                .cachedIn(viewModel.viewModelScope)
                .collect(ChooseBookCollector(this@ChooseBookDialogFragment))
        }
    }

    /**
     * Forwards every PagingData emitted by the pager into the fragment's adapter. The type
     * parameter is cast back to ChooseBean<ScrapBook> unchecked, so the pager must really emit
     * that type.
     */
    class ChooseBookCollector<T : Any>(
        private val fragment: ChooseBookDialogFragment
    ) : FlowCollector<PagingData<T>> {

        override suspend fun emit(value: PagingData<T>) {
            fragment.adapter.value.submitData(
                @Suppress("UNCHECKED_CAST")
                value as PagingData<ChooseBean<ScrapBook>>
            )
        }
    }
}
