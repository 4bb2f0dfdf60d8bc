package app.ui

import android.view.View
import com.zhy.qianyan.core.data.model.User


/**
 * Type 0 returns Unit; other types return the User copied with myFocus 0 (not followed).
 */
class TitleBarOrUserFunction(private val type:Int): (Any?) -> Any? {
    override fun invoke(receiver: Any?): Any? {
        return when (type){
            0->{
                receiver as View
                Unit
            }
            else->{
                (receiver as User).copy(myFocus = 0)
            }
        }
    }
}
