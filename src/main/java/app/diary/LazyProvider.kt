/*
 * Returns either a list adapter or a session type, depending on type, by casting the host
 * fragment. Type 0 treats it as a DiaryListFragment and picks an adapter from its mode. Any other
 * type treats it as a ConversationFragment and reads its session_type argument, falling back to
 * P2P.
 */
package app.diary

import app.diary.adapter.DiaryListAdapter
import app.diary.adapter.DiaryPersonalAdapter
import app.paging2.PermissionFragment as BaseFragment
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum
import com.zhy.qianyan.ui.message.ConversationFragment

class LazyProvider(private val withObj: BaseFragment, private val type: Int) : () -> Any? {
    override fun invoke(): Any? {
        when(type){
            0-> {
                val self = withObj as DiaryListFragment
                // Modes 2 and 3 differ only in the ListPagingAdapter flag. Every other mode gets
                // DiaryPersonalAdapter, whose fourth argument is false only for mode -1.
                return when (self.mode) {
                    1 -> DiaryListAdapter(self.requireActivity(), self.diaryViewModel, true)
                    2 -> {
                        ListPagingAdapter(false)
                    }
                    3 -> {
                        ListPagingAdapter(true)
                    }
                    else -> DiaryPersonalAdapter(
                        self.requireActivity(),
                        self.diaryViewModel,
                        self.isEmptyHint,
                        self.mode != -1,
                        self.isAddAllowed
                    )
                }
            }
            else->{
                val history= withObj as ConversationFragment
                return (history.arguments?.getSerializable("session_type") ?: SessionTypeEnum.P2P) as SessionTypeEnum
                    }
        }
    }
}
