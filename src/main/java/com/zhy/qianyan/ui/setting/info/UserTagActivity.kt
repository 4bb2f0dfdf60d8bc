/*
 * Shows two four-column tag grids on a DualListBinding, with firstList backed by tagAdapter,
 * secondList by selectedAdapter, and a save item in the menu. onCreate inflates the layout, wires
 * both grids, the menu listener and each adapter's listener, then starts GetUserTagCoroutine in
 * the view model's scope and observes userTagData through GuideProgressAction.
 */
package com.zhy.qianyan.ui.setting.info

import android.os.Bundle
import androidx.activity.viewModels
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.GridLayoutManager
import app.ui.binding.DualListBinding
import com.didi.drouter.annotation.Router
import com.zhy.qianyan.R
import com.zhy.qianyan.core.data.model.UserTag
import dagger.hilt.android.AndroidEntryPoint
import decoration.DecorationInitializer
import kotlinx.coroutines.launch
import talk.GuideProgressAction
import userinfo.ChatListenerHub
import userinfo.ClubGuestConversationBinding
import userinfo.ClubServiceHolder
import app.userinfo.GetUserTagCoroutine
import userinfo.MenuClickListener
import userinfo.SelectedTagListener
import app.userinfo.UserTagViewModel

@Router(scheme = "qianyan", host = "app", path = "/app/user_tag")
@AndroidEntryPoint
class UserTagActivity : Hilt_UserTagActivity() {
    lateinit var mBinding: DualListBinding
    val viewModel: UserTagViewModel by viewModels()
    /**
     * A HashSet keeps each UserTag at most once, judged by its equals and hashCode, so adding a
     * tag already present leaves the set unchanged.
     */
    val selectedTags = hashSetOf<UserTag>()
    val tagAdapter by lazy(ClubGuestConversationBinding())
    val selectedAdapter by lazy(ChatListenerHub())
    val decorationLazy by lazy(DecorationInitializer(2, this))
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mBinding = DualListBinding.inflate(layoutInflater)
        setContentView(mBinding.root)
        setTitleResId(R.string.title_your_tag)
        showMenuText(R.string.btn_save)
        // A span count of 4 puts four tags on each row; the other grid below uses the same value.
        mBinding.secondList.layoutManager =
            GridLayoutManager(baseContext, 4)
        mBinding.secondList.adapter = selectedAdapter
        mBinding.firstList.layoutManager =
            GridLayoutManager(baseContext, 4)
        mBinding.firstList.adapter = tagAdapter
        setOnMenuClickListener(MenuClickListener(this))
        tagAdapter.listener = ClubServiceHolder(this)
        selectedAdapter.listener = SelectedTagListener(this)
        val userTagViewModel = viewModel
        // viewModelScope is cancelled only when the view model is cleared, so the load keeps
        // running across a rotation; observing after launching still gets the result because
        // LiveData hands the latest value to an observer once the activity is started.
        userTagViewModel.viewModelScope.launch(block = GetUserTagCoroutine(userTagViewModel, null))
        viewModel.userTagData.observe(this, GuideProgressAction(this, 1))
    }
    companion object {
        const val INITIAL_INDEX = 0
    }
}
