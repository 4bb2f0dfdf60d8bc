/*
 * Supplies the editor screen's two pager tabs. Position 0 builds an EditDiaryFragment and passes
 * the constructor's values to it through an arguments bundle; any other position builds a
 * ScrapHomeFragment. The state adapter creates fragments on demand, so the values reach the editor
 * only through those arguments.
 */
package app.diary

import android.os.Bundle
import androidx.fragment.app.Fragment
import app.paging2.TabFragmentStateAdapter
import app.scrap2.ScrapHomeFragment
import com.zhy.qianyan.core.data.model.Diary
import com.zhy.qianyan.ui.diary.EditActivity

class DiaryPagerAdapter(
    activity: EditActivity,
    val firstEnter: Boolean,
    val diary: Diary?,
    val toggleHot: Boolean,
    val talkId: Int,
    val talkName : String?
) :
    TabFragmentStateAdapter(activity) {
    override fun getItemCount() = 2

    override fun createFragment(position: Int): Fragment {
        return if (position == 0){
            EditDiaryFragment().apply {
                // These string keys must match the keys the editor fragment reads from its
                // arguments.
                arguments = Bundle().apply {
                    putBoolean("first_enter", firstEnter)
                    putParcelable("diary", diary)
                    putBoolean("toggle_hot", toggleHot)
                    putInt("talk_id", talkId)
                    putString("talk_name", talkName)
                }
            }
        }else{
            ScrapHomeFragment()
        }
    }
}
