/*
 * Builds a user with two mutual follows, signs in, and calls the create-group listener directly to
 * reach the create screen. A tap on create with no one chosen must make no group; after both rows
 * are chosen, a second tap must start the group's conversation. The single group in the state must
 * carry the intent's session_id as its tid, its IM team must name the signed-in user as creator,
 * and its members must be that user followed by the friends in their order.
 */
package com.zhy.qianyan.ui.message

import app.message.CreateGroupChatClickListener
import com.netease.nimlib.ImServer
import com.netease.nimlib.sdk.team.TeamService
import com.zhy.qianyan.AppStart
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Group chats (/app/create_group_chat) with the API and IM stand-ins: two friends are chosen, the
 * group is made as an IM team of the three, and its conversation opens.
 */
@RunWith(RobolectricTestRunner::class)
class CreateGroupChatActivityTest {
    companion object {
        @BeforeClass
        @JvmStatic
        fun serve() {
            AppStart.serve()
        }
    }

    @Test
    fun twoChosenFriendsMakeAGroupWhoseConversationOpens() {
        val state = AppStart.server.state
        val a = state.addUser("甲一")
        val friends = listOf(state.addUser("乙二"), state.addUser("丙三"))
        // Each friend follows and is followed back, so both count as friends and fill the two rows
        // awaited below.
        for (friend in friends) {
            state.follows(a.userId).add(friend.userId)
            state.follows(friend.userId).add(a.userId)
        }
        signIn(a)
        // The listener is called with a null view, which is enough for it to start the create
        // screen.
        CreateGroupChatClickListener().onClick(null)
        val create = AppStart.start(AppStart.nextStarted()).get() as CreateGroupChatActivity
        val list = create.binding.memberList
        assertTrue(AppStart.settle({ create.listAdapter.itemCount == 2 }, 10_000))
        create.binding.createButton.performClick()
        // With no friend chosen the first tap must leave the state without any group.
        assertEquals(0, state.groups.size)
        // Rows 0 and 1 are the two friends, chosen before create is pressed again.
        list.getChildAt(0).performClick()
        list.getChildAt(1).performClick()
        create.binding.createButton.performClick()

        val conversation = arrayOfNulls<android.content.Intent>(1)
        assertTrue(AppStart.settle({ AppStart.nextStarted()?.also { conversation[0] = it } != null }, 5_000))
        // single() fails unless exactly one group was made by the second tap.
        val group = state.groups.values.single()
        assertEquals(GroupConversationActivity::class.java.name, conversation[0]!!.component!!.className)
        assertEquals(group.tid, conversation[0]!!.getStringExtra("session_id"))
        val team = ImServer.get().service(TeamService::class.java).queryTeamBlock(group.tid)
        assertEquals(a.userId.toString(), team.creator)
        // Order matters here: the creator comes first, then the friends as listed, e.g. [a, 乙二,
        // 丙三].
        assertEquals(listOf(a.userId) + friends.map { it.userId }, group.members)
    }
}
