package app.talk

import com.zhy.qianyan.core.data.model.SelectUser

/**
 * Called with the user chosen in a SelectUserAdapter row.
 */
fun interface SelectUserClickListener {
    fun onSelect(user: SelectUser)
}
