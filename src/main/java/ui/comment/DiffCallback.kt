package ui.comment

import androidx.recyclerview.widget.DiffUtil

/** What LoadMoreAdapter's list differ compares items by. */
typealias DiffCallback<T> = DiffUtil.ItemCallback<T>
