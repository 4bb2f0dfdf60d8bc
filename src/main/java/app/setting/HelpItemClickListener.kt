package app.setting

import com.didi.drouter.api.DRouter
import com.zhy.qianyan.core.data.model.Question

/** A question of the help page: opens its answer. */
class HelpItemClickListener : (Question) -> Unit {
    override fun invoke(question: Question) {
        DRouter.build("qianyan://app/app/help_detail").putExtra("question", question).start(null, null)
    }
}
