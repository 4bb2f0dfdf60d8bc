/*
 * Runs a club search page. A recommendation fragment fills the bottom container until a word is
 * searched. Then a result host fragment is added to the top container under a fixed tag. Later
 * searches find that host by its tag and pass the new word to its inner ClubListFragment instead
 * of adding another host.
 */
package com.zhy.qianyan.ui.club

import com.zhy.qianyan.ui.base.BaseActivity
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.asLiveData
import app.ui.binding.SearchPageBinding
import app.club.ClubDao
import app.club.ClubListFragment
import app.club.ClubListHostFragment
import app.club.ClubRecommendFragment
import club.TextChangeListener
import com.didi.drouter.annotation.Router
import com.zhy.qianyan.R
import dagger.hilt.android.AndroidEntryPoint

@Router(host = "app", path = "/app/club_search", scheme = "qianyan")
@AndroidEntryPoint
class ClubSearchActivity : Hilt_ClubSearchActivity() {
    companion object {
        const val NO_ID = 0
    }

    lateinit var binding: SearchPageBinding
    val viewModel: ClubDao by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = SearchPageBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.iconView.setOnClickListener { finish() }
        with(binding.searchView) {
            setHint(R.string.club_search)
            setOnSearchListener { word -> showResult(word) }
            textChangeListener = TextChangeListener(this@ClubSearchActivity)
        }
        // Every distinct value from the dispatcher flow triggers a new layout pass of the bottom
        // container.
        viewModel.searchDao.dispatcher.asLiveData().distinctUntilChanged().observe(this) {
            binding.fragmentBottom.requestLayout()
        }
        binding.fragmentBottom.visibility = View.VISIBLE
        // NO_ID doubles as a height here, so the bottom container's height is set to 0.
        binding.fragmentBottom.layoutParams.height = NO_ID
        // Only on first creation: after recreation the fragment manager restores the
        // recommendation fragment, and adding it again would stack a second copy.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction().run {
                add(binding.fragmentBottom.id, ClubRecommendFragment())
                commit()
            }
        }
    }

    fun showResult(word: String) {
        val fragment = supportFragmentManager.findFragmentByTag("ClubSearchResultFragment")
        if (fragment is ClubListHostFragment) {
            // Reuse the shown result page and search again with the new word
            val result = supportFragmentManager.findFragmentByTag("ClubSearchResultFragment") as? ClubListHostFragment
            if (result != null) {
                result.word = word
                // isAdded guards the childFragmentManager lookup, which is not usable before the
                // host is attached.
                if (result.isAdded && result.word != null) {
                    val fragment = result.childFragmentManager.findFragmentByTag("ClubListFragment")
                    if (fragment is ClubListFragment) {
                        fragment.onConfirm(result.word!!, true)
                    }
                }
            }
        } else {
            // A new host gets the word through its "word" argument instead of the field set in the
            // branch above.
            val args = Bundle()
            args.putString("word", word)
            val newFragment = ClubListHostFragment()
            newFragment.arguments = args
            supportFragmentManager.beginTransaction().run {
                add(binding.fragmentTop.id, newFragment, "ClubSearchResultFragment")
                commit()
            }
        }
        // Whichever branch ran, the search group is hidden and the result container shown.
        binding.group.visibility = View.GONE
        binding.fragmentTop.visibility = View.VISIBLE
    }
}
