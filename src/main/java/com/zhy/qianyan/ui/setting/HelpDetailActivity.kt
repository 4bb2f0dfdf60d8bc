/*
 * Shows the detail of one Question: its title on top, followed by its images. The question is read
 * lazily when onCreate first touches it, and the screen finishes if it is null. Otherwise two
 * adapters, each given a one-off list, are joined in a ConcatAdapter.
 */
package com.zhy.qianyan.ui.setting

import android.os.Bundle
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import app.diary.QuestionLazyInit
import app.help.QuestionImageAdapter
import app.help.QuestionTitleAdapter
import app.account.cancel.TitleBarBackListener
import app.ui.binding.TitledListBinding
import com.didi.drouter.annotation.Router
import com.zhy.qianyan.core.data.model.Question
import dagger.hilt.android.AndroidEntryPoint

@Router(scheme = "qianyan", host = "app", path = "/app/help_detail")
@AndroidEntryPoint
class HelpDetailActivity : Hilt_HelpDetailActivity() {
    lateinit var binding: TitledListBinding

    /**
     * The lazy value is computed once, so the null check and the later uses all see the same
     * object.
     */
    val question: Question? by lazy(QuestionLazyInit(this, 1))

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = TitledListBinding.inflate(layoutInflater, null, false)
        setContentView(binding.root)

        // Finishing and returning here is what makes the later question!! calls unable to throw.
        if (question == null) {
            finish()
            return
        }

        with(binding.titleBar) {
            setTitle("帮助和反馈")
            setListeners(TitleBarBackListener(0, this@HelpDetailActivity))
        }

        val concatAdapter =
            ConcatAdapter(
                QuestionTitleAdapter(null).apply { replaceAll(mutableListOf(question!!)) },
                QuestionImageAdapter(null).apply {
                    // Each image is reduced to its img field, in the original order; an empty
                    // image list just shows the title.
                    replaceAll(question!!.images.map { it.img })
                }
            )

        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        binding.recyclerView.adapter = concatAdapter
    }

    companion object {
        const val UNSET = 0
    }
}
