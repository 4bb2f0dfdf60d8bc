package com.zhy.qianyan.ui.message

import android.app.Activity
import android.view.View
import android.widget.EditText
import apiserver.ApiState
import app.message.MessageFragment
import com.netease.nimlib.sdk.NIMClient
import com.netease.nimlib.ImServer
import com.netease.nimlib.sdk.auth.AuthService
import com.netease.nimlib.sdk.msg.MessageBuilder
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum
import com.zhy.qianyan.AppStart
import com.zhy.qianyan.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The account signed in by the token update, with a signed-out IM session. */
internal fun signIn(user: ApiState.User) {
    NIMClient.getService(AuthService::class.java).logout()
    AppStart.signIn(user)
}

/**
 * The 1:1 chat (/app/private_conversation), opened as the message tab opens it, with the API and
 * IM stand-ins: one account's text reaches the other account's chat, and the reply shows there.
 */
@RunWith(RobolectricTestRunner::class)
class PrivateConversationActivityTest {
    companion object {
        @BeforeClass
        @JvmStatic
        fun serve() {
            AppStart.serve()
        }
    }

    @Before
    fun newProcess() {
        AppStart.newProcess()
    }

    /** Opens the chat with the user as the message tab does, and waits for its input. */
    private fun openChat(with: ApiState.User): Activity {
        MessageFragment.openPrivateConversation(with.nickname, false, false, with.userId, null)
        val chat = AppStart.start(AppStart.nextStarted()).get()
        assertTrue(AppStart.settle({ conversation(chat)?.inputController != null }, 15_000))
        return chat
    }

    private fun conversation(chat: Activity) =
        (chat as PrivateConversationActivity).supportFragmentManager.findFragmentByTag("ConversationFragment") as ConversationFragment?

    private fun send(chat: Activity, text: String) {
        chat.findViewById<EditText>(R.id.content_edit)!!.setText(text)
        chat.findViewById<View>(R.id.send_msg_layout)!!.performClick()
    }

    @Test
    fun aTextReachesTheOtherAccountWhoReplies() {
        val state = AppStart.server.state
        val a = state.addUser("阿甲")
        val b = state.addUser("阿乙")
        signIn(a)
        val chatOfA = openChat(b)
        send(chatOfA, "你好呀")
        assertTrue(AppStart.settle({ AppStart.visibleTexts(chatOfA).contains("你好呀") }, 5_000))
        chatOfA.finish()

        signIn(b)
        val chatOfB = openChat(a)
        assertTrue(AppStart.settle({ AppStart.visibleTexts(chatOfB).contains("你好呀") }, 5_000))
        send(chatOfB, "你也好")
        assertTrue(AppStart.settle({ AppStart.visibleTexts(chatOfB).contains("你也好") }, 5_000))
    }

    /** E8: in the chat that the message tab opens, the sender's avatar opens their card, which follows them. */
    @Test
    fun theSendersCardFollowsThem() {
        val state = AppStart.server.state
        val a = state.addUser("阿丙")
        val b = state.addUser("阿丁")
        ImServer.get().sendAs(b.userId.toString(), MessageBuilder.createTextMessage(a.userId.toString(), SessionTypeEnum.P2P, "在吗"))

        val main = AppStart.signedInMain(a)
        main.findViewById<View>(R.id.chat_tab).performClick()
        assertTrue(AppStart.settle({ AppStart.findText(main.window.decorView, "阿丁") != null }, 15_000))
        AppStart.clickText(main.window.decorView, "阿丁")
        val chatOfA = AppStart.start(AppStart.started()).get()
        assertTrue(AppStart.settle({ AppStart.visibleTexts(chatOfA).contains("在吗") }, 15_000))
        var item: View? = AppStart.findText(chatOfA.window.decorView, "在吗")
        while (item != null && item.findViewById<View>(R.id.avatar_left) == null) item = item.parent as? View
        item!!.findViewById<View>(R.id.avatar_left).performClick()
        val card = AppStart.fragment(chatOfA, app.chat.sticker.UserProfileDialog::class.java)!!
        assertTrue(AppStart.settle({ card.userInfo != null }, 15_000))
        card.binding!!.focusLayout.performClick()
        assertTrue(AppStart.settle({ state.follows(a.userId).contains(b.userId) }, 15_000))
    }

    @Test
    fun aDiaryCardOpensTheDiary() {
        val state = AppStart.server.state
        val a = state.addUser("阿戊")
        val b = state.addUser("阿己")
        val card = app.chat.attachment.DiaryMessage().apply { diaryId = 31; content = "山里的一天" }
        ImServer.get().sendAs(b.userId.toString(), MessageBuilder.createCustomMessage(a.userId.toString(), SessionTypeEnum.P2P, card))

        AppStart.signedInMain(a)
        val chat = openChat(b)
        // the card's text is the diary's, as its mentions are parsed (a space after it)
        assertTrue(AppStart.settle({ AppStart.visibleTexts(chat).any { it.trim() == "山里的一天" } }, 15_000))
        AppStart.clickText(chat.window.decorView, AppStart.visibleTexts(chat).first { it.trim() == "山里的一天" })
        val diary = AppStart.started()
        assertEquals(com.zhy.qianyan.ui.diary.DiaryDetailActivity::class.java.name, diary.component!!.className)
        assertEquals(31, diary.getIntExtra("diary_id", 0))
    }

    @Test
    fun aScrapBookCardOpensTheBook() {
        val state = AppStart.server.state
        val a = state.addUser("阿庚")
        val b = state.addUser("阿辛")
        val book = state.addBook(b.userId).apply { name = "秋游"; coverId = 1; tagId = 1 }
        // a book's card, as its share sheet sends it to a friend
        val card = app.chat.attachment.ScrapMessage().apply { bookId = book.bookId; title = "秋游" }
        ImServer.get().sendAs(b.userId.toString(), MessageBuilder.createCustomMessage(a.userId.toString(), SessionTypeEnum.P2P, card))

        AppStart.signedInMain(a)
        val chat = openChat(b)
        assertTrue(AppStart.settle({ AppStart.visibleTexts(chat).contains("秋游") }, 15_000))
        AppStart.clickText(chat.window.decorView, "秋游")
        val opened = AppStart.started()
        assertEquals(com.zhy.qianyan.ui.scrap.ScrapDetailActivity::class.java.name, opened.component!!.className)
        val detail = AppStart.start(opened).get()
        assertTrue(AppStart.settle({ AppStart.visibleTexts(detail).containsAll(listOf("秋游", "阿辛")) }, 15_000))
    }
}
