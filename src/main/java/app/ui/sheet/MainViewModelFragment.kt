/*
 * Starts ArticlePayInfoFetch for one id when the view is created and passes every state update
 * from the view model to a ResultHandler. The id is read lazily from the fragment arguments, and
 * the fetch runs in the view model's scope. Updates are observed with the view's lifecycle owner,
 * so delivery stops when the view is destroyed.
 */
package app.ui.sheet

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.viewModels
import androidx.lifecycle.viewModelScope

import app.article.collection.ResultHandler
import app.message.ArticlePayInfoFetch
import app.message.ArticleViewModel

import com.zhy.qianyan.R
import kotlinx.coroutines.launch

class MainViewModelFragment : InjectableFragment() {

    val viewModel: ArticleViewModel by viewModels()
    // The collection's id, which every opener puts under "coll_id"; missing arguments yield 0.
    val initialValue: Number by lazy(FragmentArgumentProvider(this, 0) as () -> Number)
    @Suppress("UNCHECKED_CAST")
    @JvmField
    var onValueSelected: Function1<Int, Unit> = IntegerDiscardingConsumer() as Function1<Int, Unit>

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The root must be a ConstraintLayout, or the cast throws.
        return inflater.inflate(R.layout.sheet_donate_end, container, false) as ConstraintLayout?
            ?: throw NullPointerException("rootView")
    }

    @SuppressLint("SetTextI18n")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val viewModel: ArticleViewModel = viewModel
        val value = initialValue.toInt()
        // Tied to viewModelScope rather than the view, so the fetch keeps running if the view is
        // recreated and ends only when the view model is cleared.
        viewModel.viewModelScope.launch { ArticlePayInfoFetch.run(viewModel, value) }
        viewModel.state.observe(viewLifecycleOwner) { ResultHandler(2, this).invoke(it) }
    }
}
