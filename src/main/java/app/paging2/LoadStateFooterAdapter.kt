/*
 * Footer for a paged list that shows a progress bar and a status text for the current load state.
 * Because displayLoadStateAsItem is always true, the footer row exists in every state, including
 * NotLoading with more pages, where it is blank. Holders are recycled, so each branch sets the
 * visibility of both views and the row's click listener, leaving nothing stale from an earlier
 * state.
 */
package app.paging2

import android.view.View
import android.view.ViewGroup
import androidx.paging.LoadState
import androidx.paging.LoadStateAdapter
import androidx.recyclerview.widget.RecyclerView
import app.diary.ActionClickListener4
import app.gift.FragmentActionHandler
import com.zhy.qianyan.R
import converters.date.LoadException

class LoadStateFooterAdapter(
    private val footerLayoutRes: Int = 0,
    private val retryLabelRes: (() -> Int?)? = null,
    val onRetry: () -> Unit
) : LoadStateAdapter<RecyclerView.ViewHolder>() {
    /**
     * Passed to each holder as its background. Because it is null, the setBackgroundResource calls
     * below are skipped for holders created here.
     */
    private val footerBackgroundRes: Int? = null

    override fun displayLoadStateAsItem(loadState: LoadState): Boolean = true

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, loadState: LoadState) {
        // Every holder comes from onCreateViewHolder below, so the cast holds.
        holder as RetryViewHolder
        val backgroundRes = holder.backgroundRes

        val progressBar = holder.progressBar
        val errorText = holder.errorText

        if (loadState is LoadState.Loading) {
            if (backgroundRes != null) {
                holder.itemView.setBackgroundResource(backgroundRes)
            }

            progressBar.visibility = View.VISIBLE
            errorText.visibility = View.VISIBLE
            errorText.setText(R.string.loading)

            holder.itemView.setOnClickListener(NoOpAdapterClickListener())
        } else if (loadState is LoadState.Error) {
            if (backgroundRes != null) {
                holder.itemView.setBackgroundResource(backgroundRes)
            }

            progressBar.visibility = View.GONE
            errorText.visibility = View.VISIBLE

            // A LoadException shows the configurable label on a row whose click does nothing here.
            // Any other error shows the load-more error text and gets a click listener built with
            // this holder.
            if (loadState.error is LoadException) {
                if (retryLabelRes != null) {
                    when (val labelRes = retryLabelRes.invoke()) {
                        null -> {
                            errorText.setText(R.string.load_more_error_retry)
                        }
                        -1 -> {
                            errorText.visibility = View.GONE
                        }
                        else -> {
                            errorText.setText(labelRes)
                        }
                    }
                } else {
                    errorText.setText(R.string.load_more_error_retry)
                }

                holder.itemView.setOnClickListener(NoOpAdapterClickListener())
            } else {
                errorText.setText(R.string.LoadMoreError)

                holder.itemView.setOnClickListener(ActionClickListener4(
                    3,
                    holder
                ))
            }
        } else if (loadState is LoadState.NotLoading) {
            if (loadState.endOfPaginationReached) {
                if (backgroundRes != null) {
                    holder.itemView.setBackgroundResource(backgroundRes)
                }

                progressBar.visibility = View.GONE
                errorText.visibility = View.VISIBLE

                // Uses the same label choice as the LoadException case, so a lambda returning -1
                // leaves an empty row.
                if (retryLabelRes != null) {
                    when (val labelRes = retryLabelRes.invoke()) {
                        null -> {
                            errorText.setText(R.string.load_more_error_retry)
                        }
                        -1 -> {
                            errorText.visibility = View.GONE
                        }
                        else -> {
                            errorText.setText(labelRes)
                        }
                    }
                } else {
                    errorText.setText(R.string.load_more_error_retry)
                }

                holder.itemView.setOnClickListener(NoOpAdapterClickListener())
            } else {
                // More pages remain: nothing is shown, and the click listener from the previous
                // bind is removed.
                progressBar.visibility = View.GONE
                errorText.visibility = View.GONE

                holder.itemView.setOnClickListener(null)
            }
        }
    }

    /**
     * Every load state gets the same holder type; footerLayoutRes picks the layout, and 0 gives
     * the default.
     */
    override fun onCreateViewHolder(parent: ViewGroup, loadState: LoadState) =
        RetryViewHolder(parent, footerLayoutRes, footerBackgroundRes, FragmentActionHandler(
            1,
            this)
        )
}
