/*
 * Drives the friends and add-friend screens against the API state. Pager pages are fragments found
 * by the tag "f" plus their position, and each lookup is a lambda run again inside
 * AppStart.settle, because the page and its binding may only appear after a tap. Tests set up
 * follows directly in the state, sign in, and check which names each list shows and the follow
 * button's text, read by followState from the first row. The last test has one user follow another
 * from search, then the other follow back from its fans page, and ends with each in the other's
 * friends list.
 */
package com.zhy.qianyan.ui.message

import android.app.Activity
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.didi.drouter.api.DRouter
import com.zhy.qianyan.AppStart
import com.zhy.qianyan.R
import org.junit.Assert.assertNull
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Friends (/app/friend, /app/add_friend) with the API stand-in: one account finds another by name
 * and follows it; the other sees it among its fans, follows back, and both list each other as
 * friends.
 */
@RunWith(RobolectricTestRunner::class)
class FriendActivityTest {
    companion object {
        @BeforeClass
        @JvmStatic
        fun serve() {
            AppStart.serve()
        }
    }

    private fun started(): Activity = AppStart.start(AppStart.nextStarted()).get()

    private fun openFriends(): FriendActivity {
        // Routing with no context starts a new FriendActivity on every call, so each test or
        // account gets a fresh screen.
        DRouter.build("qianyan://app/app/friend").start(null, null)
        return started() as FriendActivity
    }

    /** The list of the pager's page, once it shows a row. */
    private fun page(friends: FriendActivity, position: Int): RecyclerView {
        // Passing false switches page at once, without scrolling through the pages between.
        friends.binding.pager.setCurrentItem(position, false)
        // Position 1 gives the tag "f1"; the safe calls return null until that fragment and its
        // binding exist, which is why the wait re-runs this lambda.
        val list = { (friends.supportFragmentManager.findFragmentByTag("f$position") as FriendListFragment?)?.binding?.recyclerView }
        assertTrue(AppStart.settle({ list()?.findViewById<View>(R.id.name_view) != null }, 10_000))
        return list()!!
    }

    /** The list of the tab with the title, once a tap on the title has opened it and it shows the name. */
    private fun tab(friends: FriendActivity, title: String, name: String): RecyclerView {
        assertTrue(AppStart.clickText(friends.binding.tabIndicator, title))
        // The tag is built from the page current after the tap, so it follows whichever page the
        // title chose.
        val list = { (friends.supportFragmentManager.findFragmentByTag("f${friends.binding.pager.currentItem}") as FriendListFragment?)?.binding?.recyclerView }
        assertTrue(AppStart.settle({ list()?.let { AppStart.findText(it, name) } != null }, 10_000))
        return list()!!
    }

    @Test
    fun theFollowingTabListsWhomIFollowAndTheFansTabWhoFollowsMe() {
        val state = AppStart.server.state
        val me = state.addUser("小绿")
        val idol = state.addUser("阿星")
        val fan = state.addUser("阿迷")
        state.follows(me.userId).add(idol.userId)
        state.follows(fan.userId).add(me.userId)
        signIn(me)
        val friends = openFriends()
        // The following tab waits for 阿星 and must not list 阿迷, who only follows the user.
        assertNull(AppStart.findText(tab(friends, "关注", "阿星"), "阿迷"))
        assertNull(AppStart.findText(tab(friends, "粉丝", "阿迷"), "阿星"))
    }
    /** The follow button of the list's first row: 关注, 已关注 (one way) or 互相关注. */
    private fun followState(list: RecyclerView): String = list.findViewById<TextView>(R.id.name_view)!!.text.toString()

    /** The add-friend screen's first tag page (读书) lists the users holding that tag. */
    @Test
    fun aTagPageOfTheAddFriendScreenListsTheUsersHoldingItsTag() {
        val state = AppStart.server.state
        val me = state.addUser("找书友")
        // Only the user whose tags is "1" should appear on the first tag page, and the user with
        // "2" should not.
        state.addUser("爱读书的人").tags = "1"
        state.addUser("爱唱歌的人").tags = "2"
        signIn(me)
        openFriends().binding.avatarImage.performClick()
        val addFriend = started() as AddFriendActivity
        // Page 0 of the add-friend pager holds the first tag's list.
        val list = { (addFriend.supportFragmentManager.findFragmentByTag("f0") as FriendListFragment?)?.binding?.recyclerView }
        assertTrue(AppStart.settle({ list()?.let { AppStart.findText(it, "爱读书的人") } != null }, 10_000))
        assertNull(AppStart.findText(list()!!, "爱唱歌的人"))
    }

    @Test
    fun aFoundUserIsFollowedAndFollowsBackAsAFriend() {
        val state = AppStart.server.state
        val a = state.addUser("小红")
        val b = state.addUser("小蓝")
        signIn(a)
        openFriends().binding.avatarImage.performClick()
        val addFriend = started() as AddFriendActivity
        val search = addFriend.mBinding.searchView
        search.binding.input.setText("小蓝")
        search.onEditorAction(search.binding.input, EditorInfo.IME_ACTION_SEARCH, null)
        // Search results sit in a fragment tagged FriendListFragment, not in a pager page.
        val found = { (addFriend.supportFragmentManager.findFragmentByTag("FriendListFragment") as FriendListFragment?)?.binding?.recyclerView }
        assertTrue(AppStart.settle({ found()?.findViewById<View>(R.id.name_view) != null }, 10_000))
        assertEquals("关注", followState(found()!!))
        found()!!.findViewById<View>(R.id.name_view)!!.performClick()
        assertTrue(AppStart.settle({ b.userId in state.follows(a.userId) }, 5_000))
        // The tap must change both the server's follows and the button, from 关注 to 已关注.
        assertTrue(AppStart.settle({ followState(found()!!) == "已关注" }, 5_000))

        // Signing in as b and opening a new friends screen shows the relation from b's side.
        signIn(b)
        val friendsOfB = openFriends()
        // Page 1 is the fans list, where 小红 appears because she follows b.
        val fans = page(friendsOfB, 1)
        assertTrue(AppStart.visibleTexts(friendsOfB).contains("小红"))
        // b does not follow 小红 yet, so the button still offers 关注.
        assertEquals("关注", followState(fans))
        fans.findViewById<View>(R.id.name_view)!!.performClick()
        assertTrue(AppStart.settle({ a.userId in state.follows(b.userId) }, 5_000))
        // With both directions followed the button reads 互相关注.
        assertTrue(AppStart.settle({ followState(fans) == "互相关注" }, 5_000))
        val friendsAgain = openFriends()
        // Page 0 of a fresh screen is the friends list, which must now include 小红.
        page(friendsAgain, 0)
        assertTrue(AppStart.visibleTexts(friendsAgain).contains("小红"))
    }
}
