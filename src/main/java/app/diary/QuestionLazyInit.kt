package app.diary

import com.zhy.qianyan.core.data.model.Question
import com.zhy.qianyan.ui.setting.HelpDetailActivity

/** The question the help list handed to the detail screen (kind 1, its only caller's), or null. */
class QuestionLazyInit(private val activity: HelpDetailActivity, private val kind: Int) : () -> Question? {
    override fun invoke(): Question? = activity.intent.getParcelableExtra("question")
}
