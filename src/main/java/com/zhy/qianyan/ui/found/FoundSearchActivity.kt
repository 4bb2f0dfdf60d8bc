/*
 * Runs the discovery search screen. onCreate inflates the search layout, hands the search box's
 * click, submit and text-change callbacks to handler objects, and observes the view model's search
 * DAO flow. A type read at startup decides which fragment goes into the bottom container. The same
 * value is passed as "index" to the result fragment. showSearchResult creates or reuses one
 * SearchResultFragment in the top container, then hides the group view and shows that container.
 */
package com.zhy.qianyan.ui.found

import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.fragment.app.commit
import androidx.lifecycle.Observer
import androidx.lifecycle.asLiveData
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.lifecycleScope
import app.found.ArgumentReader
import app.found.ClickDispatcher
import app.found.DatabaseViewModel
import app.found.MultiResultHandler
import app.found.ResultHandler
import app.found.SearchResultFragment
import app.found.SearchSubmitHandler
import app.talk.TalkListFragment
import app.ui.binding.SearchPageBinding
import app.club.ClubRecommendFragment
import app.paging2.IndexCallback
import com.didi.drouter.annotation.Router
import com.zhy.qianyan.R
import com.zhy.qianyan.ui.found.article.ArticleRankFragment
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.delay
import app.util.EditTextUtils

/**
 * 发现搜索界面
 */
@Router(scheme = "qianyan", host = "app", path = "/app/found_search")
@AndroidEntryPoint
class FoundSearchActivity : Hilt_FoundSearchActivity(), IndexCallback {

    companion object {
        /**
         * Fallback type passed to ArgumentReader; any type other than 3 or 4 leads to the club
         * recommendation fragment.
         */
        const val DEFAULT_TYPE = 0
    }

    private var searchType = DEFAULT_TYPE
    /**
     * Evaluated once, on first access, so onCreate and showSearchResult both see the same value.
     */
    private val tagIdLazy: Int by lazy { ArgumentReader(DEFAULT_TYPE, this).invoke() as Int }
    val viewModel: DatabaseViewModel by viewModels()
    lateinit var mBinding: SearchPageBinding

    override fun onPositionChanged(position: Int) {
        // Forwards the position reported through IndexCallback to the like view's animation.
        mBinding.likeView.playLikeAnimation(position)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mBinding = SearchPageBinding.inflate(layoutInflater)
        setContentView(mBinding.root)

        searchType = tagIdLazy

        mBinding.iconView.setOnClickListener(ClickDispatcher(0, this))
        mBinding.searchView.setHint(R.string.hint_search)
        mBinding.searchView.setOnSearchListener { ResultHandler(0, this).invoke(it) }
        mBinding.searchView.textChangeListener = { s, start, before, count -> SearchSubmitHandler(this).invoke(s, start, before, count) }

        // distinctUntilChanged drops an emission equal to the previous one, so the handler runs
        // only when the value changes; observing with this activity stops delivery once it is
        // destroyed.
        viewModel.searchDao.dispatcher.asLiveData().distinctUntilChanged()
            .observe(this) { MultiResultHandler(0, this).invoke(it) }

        mBinding.fragmentBottom.visibility = View.VISIBLE
        mBinding.fragmentBottom.layoutParams.height = 0
        // On recreation the fragment manager restores fragments added earlier, so they are added
        // only on a first creation.
        if (savedInstanceState == null) {
            when (searchType) {
                // Type 4 shows the article ranking; looking up the tag first avoids adding a
                // second copy when one is already attached.
                4 -> {
                    supportFragmentManager.findFragmentByTag("ArticleRankCardFragment") as? ArticleRankFragment
                        ?: supportFragmentManager.commit {
                            add(
                                mBinding.fragmentBottom.id,
                                ArticleRankFragment.newInstance(),
                                "ArticleRankCardFragment"
                            )
                        }
                }
                // Type 3 shows a talk list with fixed arguments: tag_id 2, a null word and
                // recommend mode off.
                3 -> {
                    supportFragmentManager.findFragmentByTag("TalkListFragment") as? TalkListFragment
                        ?: supportFragmentManager.commit {
                            add(
                                mBinding.fragmentBottom.id,
                                TalkListFragment().apply {
                                    arguments = Bundle().apply {
                                        putInt("tag_id", 2)
                                        putString("word", null)
                                        putBoolean("is_recommend", false)
                                    }
                                },
                                "TalkListFragment"
                            )
                        }
                }
                else -> {
                    // Every other type, including DEFAULT_TYPE 0, adds the club recommendation
                    // fragment.
                    supportFragmentManager.findFragmentByTag("ArticleRankCardFragment") as? ArticleRankFragment
                        ?: supportFragmentManager.commit {
                            add(
                                mBinding.fragmentBottom.id,
                                ClubRecommendFragment(),
                                "ClubRecommendFragment"
                            )
                        }
                }
            }
        }

        // launchWhenStarted suspends the block while the activity is below STARTED; after a 100 ms
        // delay the keyboard is shown for the search input.
        lifecycleScope.launchWhenStarted {
            delay(100L)
            EditTextUtils.showKeyboard(mBinding.searchView.binding.input)
        }
    }


    /**
     * Repeated searches update the one fragment found under the tag instead of stacking new ones.
     */
    fun showSearchResult(word: String) {
        var fragment =
            supportFragmentManager.findFragmentByTag("FoundSearchResultFragment") as? SearchResultFragment
        if (fragment == null) {
            fragment = SearchResultFragment()
            // Arguments carry the word and the startup type; for example, searching "cat" after a
            // type 3 launch passes word "cat" and index 3.
            fragment.arguments = Bundle().apply {
                putString("word", word)
                putInt("index", tagIdLazy)
            }
            supportFragmentManager.commit {
                add(mBinding.fragmentTop.id, fragment, "FoundSearchResultFragment")
            }
        } else {
            (supportFragmentManager.findFragmentByTag("FoundSearchResultFragment") as? SearchResultFragment)?.let {
                // An existing fragment gets the new word and is reloaded with true.
                it.word = word
                it.reload(true)
            }
        }
        // Hiding the group and showing the top container switches the screen from the initial
        // content to the results.
        mBinding.group.visibility = View.GONE
        mBinding.fragmentTop.visibility = View.VISIBLE
    }
}
