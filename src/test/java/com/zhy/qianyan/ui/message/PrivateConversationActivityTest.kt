package com.zhy.qianyan.ui.message

import android.app.Activity
import android.os.Bundle
import android.os.Looper
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.GridView
import apiserver.ApiState
import app.message.MessageFragment
import com.netease.nimlib.sdk.NIMClient
import com.netease.nimlib.ImServer
import com.netease.nimlib.sdk.auth.AuthService
import com.netease.nimlib.sdk.msg.MessageBuilder
import com.netease.nimlib.sdk.msg.MsgService
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum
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
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.GraphicsMode
import java.time.Duration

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

    /** Taps the action at that place of the chat's more panel (浅记 3, 话题 4) and opens the screen that it starts. */
    private fun moreAction(chat: Activity, index: Int): Activity = moreActionScreen(chat, index).get()

    private fun moreActionScreen(chat: Activity, index: Int): ActivityController<Activity> {
        val input = conversation(chat)!!.inputController!!
        input.inputViews.moreActionPanelIcon.performClick()
        var grid: GridView? = null
        assertTrue(AppStart.settle({ grid = find(input.panels.actionsPanelViews.root); (grid?.childCount ?: 0) > index }, 5_000))
        grid!!.performItemClick(grid!!.getChildAt(index), index, index.toLong())
        return AppStart.start(AppStart.started())
    }

    private fun find(view: View): GridView? =
        view as? GridView ?: (view as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { find(group.getChildAt(it)) } }

    /** Taps the row of that text on the picker, sends the share sheet that it opens, and waits for the card in the chat with the user. */
    private fun share(picker: Activity, text: String, with: ApiState.User): Any {
        assertTrue(AppStart.settle({ AppStart.visibleTexts(picker).any { it.trim() == text } }, 15_000))
        AppStart.clickText(picker.window.decorView, AppStart.visibleTexts(picker).first { it.trim() == text })
        val sheet = AppStart.fragment(picker, app.chat.sticker.ShareDialog::class.java)!!
        sheet.requireView().findViewById<View>(R.id.send_button).performClick()
        var card: Any? = null
        assertTrue(AppStart.settle({
            card = NIMClient.getService(MsgService::class.java).queryRecentContact(with.userId.toString(), SessionTypeEnum.P2P)?.attachment
            card != null && picker.isFinishing
        }, 10_000))
        return card!!
    }

    /** A share whose send lands after the picker went to the background still closes its sheet. */
    @Test
    fun aShareSentInTheBackgroundClosesItsSheet() {
        val state = AppStart.server.state
        val a = state.addUser("阿戌")
        val b = state.addUser("阿亥")
        state.addDiary(a.userId).apply {
            content = "夜里听雨"; feelColor = "#FFA3C9"; createTime = "2026-12-02 21:00:00"
            address = ""; tag = ""; audio = ""; audioContent = ""
        }
        AppStart.signedInMain(a)
        val screen = moreActionScreen(openChat(b), 3)
        val picker = screen.get()
        assertTrue(AppStart.settle({ AppStart.visibleTexts(picker).any { it.trim() == "夜里听雨" } }, 15_000))
        AppStart.clickText(picker.window.decorView, AppStart.visibleTexts(picker).first { it.trim() == "夜里听雨" })
        val sheet = AppStart.fragment(picker, app.chat.sticker.ShareDialog::class.java)!!
        sheet.requireView().findViewById<View>(R.id.send_button).performClick()
        screen.pause().stop().saveInstanceState(Bundle())
        assertTrue(AppStart.settle({ !sheet.isAdded }, 10_000))
    }

    /** The chat's 浅记 action lists my diaries; the one picked arrives in the chat as its card. */
    @Test
    fun myDiaryIsSharedIntoTheChat() {
        val state = AppStart.server.state
        val a = state.addUser("阿壬")
        val b = state.addUser("阿癸")
        val diary = state.addDiary(a.userId).apply {
            content = "湖边散步"; feelColor = "#FFA3C9"; createTime = "2026-12-01 08:00:00"
            address = ""; tag = ""; audio = ""; audioContent = ""
        }
        AppStart.signedInMain(a)
        val picker = moreAction(openChat(b), 3)
        val card = share(picker, "湖边散步", b) as app.chat.attachment.DiaryMessage
        assertEquals(diary.diaryId, card.diaryId)
    }

    /** The 浅记 action's 手帖 page lists my scrap sheets; the one picked shares its book. */
    @Test
    fun myScrapSheetSharesItsBookIntoTheChat() {
        val state = AppStart.server.state
        val a = state.addUser("阿子")
        val b = state.addUser("阿丑")
        val book = state.addBook(a.userId).apply { name = "夏天"; coverId = 1; tagId = 1 }
        state.addSheet(a.userId, book.bookId).apply { name = "海边一页"; paperCount = 1; zipUrl = ""; createTime = "2026-07-01 10:00:00" }
        AppStart.signedInMain(a)
        val picker = moreAction(openChat(b), 3)
        picker.findViewById<androidx.viewpager2.widget.ViewPager2>(R.id.pager).setCurrentItem(1, false)
        val card = share(picker, "海边一页", b) as app.chat.attachment.ScrapMessage
        assertEquals(book.bookId, card.bookId)
    }

    /** The chat's 话题 action lists the talks I follow; the one picked arrives as its card. */
    @Test
    fun aTalkIFollowIsSharedIntoTheChat() {
        val state = AppStart.server.state
        val a = state.addUser("阿寅")
        val b = state.addUser("阿卯")
        val talk = state.addTalk(b.userId, 1, "周末露营").apply { followers.add(a.userId) }
        state.addTalk(b.userId, 1, "没关注的")
        AppStart.signedInMain(a)
        val picker = moreAction(openChat(b), 4)
        assertTrue(AppStart.settle({ AppStart.visibleTexts(picker).any { it.contains("周末露营") } }, 15_000))
        assertTrue(AppStart.visibleTexts(picker).none { it.contains("没关注的") })
        val card = share(picker, AppStart.visibleTexts(picker).first { it.contains("周末露营") }.trim(), b) as app.chat.attachment.TopicMessage
        assertEquals(talk.talkId, card.topicId)
    }

    /** The row of the chat's list that holds a view of that id, once it shows; its content is tapped. */
    private fun tapMessage(chat: Activity, id: Int) {
        val list = conversation(chat)!!.binding!!.recyclerView
        var row: View? = null
        assertTrue(AppStart.settle({
            row = (0 until list.childCount).map { list.getChildAt(it) }.firstOrNull { it.findViewById<View>(id) != null }
            row != null
        }, 15_000))
        row!!.findViewById<View>(R.id.message_content).performClick()
    }

    /** A picture in the chat opens the preview of the chat's pictures at that one. */
    @Test
    fun aPictureOpensThePreviewOfTheChatsPictures() {
        val state = AppStart.server.state
        val a = state.addUser("阿辰")
        val b = state.addUser("阿巳")
        val file = java.io.File.createTempFile("photo", ".png")
        android.graphics.Bitmap.createBitmap(8, 8, android.graphics.Bitmap.Config.ARGB_8888)
            .compress(android.graphics.Bitmap.CompressFormat.PNG, 100, file.outputStream())
        ImServer.get().sendAs(b.userId.toString(), MessageBuilder.createImageMessage(a.userId.toString(), SessionTypeEnum.P2P, file))
        AppStart.signedInMain(a)
        val chat = openChat(b)
        tapMessage(chat, R.id.img_thumbnail)
        val preview = AppStart.start(AppStart.started()).get() as PreviewPictureActivity
        assertTrue(AppStart.settle({ preview.pictures.size == 1 }, 15_000))
        assertTrue(preview.mMessage.isTheSame(preview.pictures[0] as com.netease.nimlib.sdk.msg.model.IMMessage))
    }

    /** A picture the other account sent is saved from its preview's long press (保存到手机). */
    @Test
    fun aPictureIsSavedFromItsPreviewsLongPress() {
        val state = AppStart.server.state
        val a = state.addUser("阿申")
        val b = state.addUser("阿酉")
        val file = java.io.File.createTempFile("saved", ".png")
        android.graphics.Bitmap.createBitmap(8, 8, android.graphics.Bitmap.Config.ARGB_8888)
            .compress(android.graphics.Bitmap.CompressFormat.PNG, 100, file.outputStream())
        ImServer.get().sendAs(b.userId.toString(), MessageBuilder.createImageMessage(a.userId.toString(), SessionTypeEnum.P2P, file))
        AppStart.signedInMain(a)
        tapMessage(openChat(b), R.id.img_thumbnail)
        val preview = AppStart.start(AppStart.started()).get() as PreviewPictureActivity
        assertTrue(AppStart.settle({ preview.currentView != null }, 15_000))
        val time = android.os.SystemClock.uptimeMillis()
        preview.currentView!!.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, 10f, 10f, 0))
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        shadowOf(org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0)
        assertTrue(AppStart.settle({ "保存成功" == org.robolectric.shadows.ShadowToast.getTextOfLatestToast() }, 15_000))
        val attachment = preview.mMessage.attachment as com.netease.nimlib.sdk.msg.attachment.ImageAttachment
        val saved = java.io.File(preview.getExternalFilesDir(android.os.Environment.DIRECTORY_PICTURES), attachment.fileName + "." + attachment.extension)
        org.junit.Assert.assertArrayEquals(file.readBytes(), saved.readBytes())
    }

    /** A large picture shows in its preview decoded at the size that the screen needs, not at its full one. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun aLargePictureShowsSampledDownInItsPreview() {
        val state = AppStart.server.state
        val a = state.addUser("阿戌")
        val b = state.addUser("阿亥")
        val file = java.io.File.createTempFile("large", ".png")
        android.graphics.Bitmap.createBitmap(2000, 2000, android.graphics.Bitmap.Config.ARGB_8888)
            .compress(android.graphics.Bitmap.CompressFormat.PNG, 100, file.outputStream())
        ImServer.get().sendAs(b.userId.toString(), MessageBuilder.createImageMessage(a.userId.toString(), SessionTypeEnum.P2P, file))
        AppStart.signedInMain(a)
        tapMessage(openChat(b), R.id.img_thumbnail)
        val preview = AppStart.start(AppStart.started()).get() as PreviewPictureActivity
        var shown: android.graphics.Bitmap? = null
        assertTrue(AppStart.settle({ shown = (preview.currentView?.drawable as? android.graphics.drawable.BitmapDrawable)?.bitmap; shown != null }, 15_000))
        assertTrue(shown!!.width < 2000)
    }

    /** Another's sticker in the chat opens its preview, whose 添加 collects it among my stickers and whose 举报 reports it. */
    @Test
    fun anothersStickerIsCollectedAndReportedFromItsPreview() {
        val state = AppStart.server.state
        val a = state.addUser("阿午")
        val b = state.addUser("阿未")
        val sticker = apiserver.ApiState.Emoticon(9301, "点赞", b.userId).apply { icon = "sticker/9301.png" }
        state.emoticons.add(sticker)
        val message = app.chat.attachment.EmoticonMessage().apply { eid = sticker.id; name = sticker.name; icon = sticker.icon; sourceId = b.userId }
        ImServer.get().sendAs(b.userId.toString(), MessageBuilder.createCustomMessage(a.userId.toString(), SessionTypeEnum.P2P, message))
        AppStart.signedInMain(a)
        val chat = openChat(b)
        tapMessage(chat, R.id.im_message_item_image)
        val preview = AppStart.start(AppStart.started()).get() as PreviewEmoticonActivity
        preview.mBinding.saveButton.performClick()
        assertTrue(AppStart.settle({ sticker.collectors.contains(a.userId) }, 15_000))
        // its report names the sticker
        preview.mBinding.reportButton.performClick()
        GroupChatDetailActivityTest.report(preview, "抄袭")
        assertEquals(mapOf("obj_type" to 8, "obj_id" to "9301"), state.reports.last().filterKeys { it.startsWith("obj_") })
    }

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

    /** An emoji picked from the emoji panel goes into the input (its delete key takes the last one back whole), is sent as its text and shows as its image. */
    @Test
    fun aPickedEmojiIsSentAsText() {
        val state = AppStart.server.state
        val a = state.addUser("阿笑")
        val b = state.addUser("阿看")
        signIn(a)
        val chat = openChat(b)
        val input = conversation(chat)!!.inputController!!
        input.inputViews.emojiInputIcon.performClick()
        var grid: GridView? = null
        assertTrue(AppStart.settle({ grid = find(input.panels.emoticonPickerView); (grid?.childCount ?: 0) > 0 }, 5_000))
        grid!!.performItemClick(grid!!.getChildAt(0), 0, 0)
        grid!!.performItemClick(grid!!.getChildAt(1), 1, 1)
        val del = grid!!.count - 1
        grid!!.performItemClick(grid!!.getChildAt(del), del, del.toLong())
        assertEquals("[angry]", input.inputViews.contentEdit.text.toString())
        assertTrue(input.inputViews.sendMsgLayout.isShown)
        input.inputViews.sendMsgLayout.performClick()
        assertTrue(AppStart.settle({
            NIMClient.getService(MsgService::class.java).queryRecentContact(b.userId.toString(), SessionTypeEnum.P2P)?.content == "[angry]"
        }, 5_000))
        assertTrue(AppStart.settle({ AppStart.findText(chat.window.decorView, "[angry]") != null }, 5_000))
        val shown = (AppStart.findText(chat.window.decorView, "[angry]") as android.widget.TextView).text as android.text.Spanned
        assertEquals(1, shown.getSpans(0, shown.length, android.text.style.ImageSpan::class.java).size)
    }

    /** The chat shows the other user's card, their name and tags, the first time it opens, and not again. */
    @Test
    fun theUsersCardShowsOnlyTheFirstTime() {
        val state = AppStart.server.state
        val a = state.addUser("阿卡")
        val b = state.addUser("阿片").apply { tags = "1,3" }
        signIn(a)
        val first = openChat(b)
        val card = first.findViewById<android.widget.TextView>(R.id.user_card)
        assertTrue(AppStart.settle({ card.isShown }, 10_000))
        assertEquals("阿片 读书 旅行", card.text.toString())
        first.finish()

        val again = openChat(b)
        AppStart.settle({ false }, 2_000)
        assertTrue(!again.findViewById<View>(R.id.user_card).isShown)
    }

    /**
     * In a chat with a user who does not follow them, an account without VIP sends three
     * messages a day; the fourth is held back with a notice of the daily limit, whose 去开通 offers VIP.
     */
    @Test
    fun aChatWithSomeoneNotFollowingMeTakesThreeMessagesADay() {
        val state = AppStart.server.state
        val a = state.addUser("阿限")
        val b = state.addUser("阿冷")
        AppStart.vipPlan(1, "月度会员", 12, 2, 20)
        signIn(a)
        val chat = openChat(b)
        for (text in listOf("一", "二", "三")) {
            send(chat, text)
            assertTrue(AppStart.settle({ AppStart.visibleTexts(chat).contains(text) }, 5_000))
        }
        send(chat, "四")
        assertTrue(AppStart.settle({ AppStart.showingDialog() is app.dialog2.AlertDialogBuilder }, 5_000))
        assertEquals("四", chat.findViewById<EditText>(R.id.content_edit)!!.text.toString())
        assertEquals("三", NIMClient.getService(MsgService::class.java).queryRecentContact(b.userId.toString(), SessionTypeEnum.P2P)?.content)
        val notice = AppStart.showingDialog() as app.dialog2.AlertDialogBuilder
        assertEquals("今天的免费私信次数已用完，开通会员即可继续发送", notice.binding.messageView.text.toString())
        assertEquals("去开通", notice.binding.positiveButton.text.toString())
        notice.binding.positiveButton.performClick()
        assertTrue(AppStart.settle({ !notice.isShowing }, 5_000))
        // the VIP dialog stays with the plan on offer (with none, it says the network failed and closes)
        val vip = { (chat as PrivateConversationActivity).supportFragmentManager.findFragmentByTag("MireRenDialogFragment") as mireren.MireRenDialog? }
        assertTrue(AppStart.settle({ vip()?.priceAdapter?.prices?.isNotEmpty() == true }, 15_000))
        AppStart.settle({ false }, 1_000)
        assertTrue(vip()!!.dialog!!.isShowing)
    }

    /** In the chat that the message tab opens, the sender's avatar opens their card, which follows them. */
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

    /** A priced collection's card shows its price; a tap asks for it, and once it is paid the collection opens and the card says so. */
    @Test
    fun aPricedCollectionsCardIsPaidForAndOpens() {
        val state = AppStart.server.state
        val a = state.addUser("阿读").apply { balance = 8.0 }
        val b = state.addUser("阿写")
        val collection = app.article.collection.ArticleTabFragmentTest.published(state, b.userId, 11, "秘密", "付费的字").apply { payNum = 5 }
        val card = app.chat.attachment.CorpusMessage().apply { corpusId = collection.collId; title = "秘密"; price = 5; createUserId = b.userId }
        ImServer.get().sendAs(b.userId.toString(), MessageBuilder.createCustomMessage(a.userId.toString(), SessionTypeEnum.P2P, card))

        AppStart.signedInMain(a)
        val chat = openChat(b)
        assertTrue(AppStart.settle({ AppStart.visibleTexts(chat).containsAll(listOf("秘密", "5糖豆")) }, 15_000))
        AppStart.clickText(chat.window.decorView, "秘密")
        assertTrue(AppStart.settle({ AppStart.showingDialog()?.let { AppStart.findText(it.window!!.decorView, "该文集需要付费，5糖豆即可浏览") } != null }, 15_000))
        assertTrue(AppStart.clickText(AppStart.showingDialog()!!.window!!.decorView, "确定"))
        assertEquals(collection.collId, AppStart.started().getIntExtra("coll_id", 0))
        assertTrue(collection.paidBy.contains(a.userId))
        assertTrue(AppStart.visibleTexts(chat).contains("已付费"))
    }

    /** Sends the two texts, picks the item on the second one's long-press menu, sees it leave the chat, and closes it. */
    private fun sendTwoAndPick(chat: Activity, first: String, second: String, item: String) {
        send(chat, first)
        send(chat, second)
        assertTrue(AppStart.settle({ AppStart.visibleTexts(chat).contains(second) }, 5_000))
        var content: View? = AppStart.findText(chat.window.decorView, second)
        while (content != null && content.id != R.id.message_content) content = content.parent as? View
        content!!.performLongClick()
        val menu = AppStart.showingDialog() as android.app.AlertDialog
        val items = (0 until menu.listView.adapter.count).map { menu.listView.adapter.getItem(it).toString() }
        menu.listView.performItemClick(null, items.indexOf(item), 0)
        assertTrue(AppStart.settle({ !AppStart.visibleTexts(chat).contains(second) }, 5_000))
        chat.finish()
    }

    /** A text that I sent is taken back from its long-press menu: it leaves my chat and the other account's. */
    @Test
    fun aSentTextIsRevokedFromItsMenu() {
        val state = AppStart.server.state
        val a = state.addUser("阿撤")
        val b = state.addUser("阿收")
        signIn(a)
        sendTwoAndPick(openChat(b), "在吗", "发错了", "撤回消息")

        signIn(b)
        val chatOfB = openChat(a)
        assertTrue(AppStart.settle({ AppStart.visibleTexts(chatOfB).contains("在吗") }, 5_000))
        assertTrue(AppStart.visibleTexts(chatOfB).none { it == "发错了" })
    }

    /** A message deleted from its menu leaves the chat, and stays gone when the chat opens again. */
    @Test
    fun aTextDeletedFromItsMenuStaysGoneWhenTheChatOpensAgain() {
        val state = AppStart.server.state
        val a = state.addUser("阿删")
        val b = state.addUser("阿留")
        signIn(a)
        sendTwoAndPick(openChat(b), "留着", "删掉", "删除消息")

        val again = openChat(b)
        assertTrue(AppStart.settle({ AppStart.visibleTexts(again).contains("留着") }, 5_000))
        assertTrue(AppStart.visibleTexts(again).none { it == "删掉" })
    }

    /** The chat opens on the last twenty messages; scrolled to its top, it adds the older ones once each. */
    @Test
    fun theOlderMessagesComeWhenTheChatIsScrolledToItsTop() {
        val state = AppStart.server.state
        val a = state.addUser("阿翻")
        val b = state.addUser("阿话")
        for (i in 1..25) {
            ImServer.get().sendAs(b.userId.toString(), MessageBuilder.createTextMessage(a.userId.toString(), SessionTypeEnum.P2P, "第${i}条"))
            Thread.sleep(2)
        }
        signIn(a)
        val chat = openChat(b)
        val list = conversation(chat)!!.listController!!
        assertTrue(AppStart.settle({ list.mAdapter.data.any { it.content == "第25条" } }, 5_000))
        list.binding.recyclerView.scrollToPosition(0)
        assertTrue(AppStart.settle({ list.mAdapter.data.any { it.content == "第1条" } }, 5_000))
        assertEquals(25, list.mAdapter.data.count { it.content?.startsWith("第") == true })
    }

    /** A voice clip plays with its animation, and its row shows the still icon when it ends, also when another row was bound while it played. */
    @Test
    fun aPlayingVoiceRowStopsItsAnimationWhenItEnds() {
        val state = AppStart.server.state
        val a = state.addUser("阿播")
        val b = state.addUser("阿唱")
        val clip = java.io.File.createTempFile("clip", ".aac").apply { writeBytes(ByteArray(16)) }
        org.robolectric.shadows.ShadowMediaPlayer.addMediaInfo(org.robolectric.shadows.util.DataSource.toDataSource(clip.absolutePath),
            org.robolectric.shadows.ShadowMediaPlayer.MediaInfo(60_000, 0))
        ImServer.get().sendAs(b.userId.toString(), MessageBuilder.createAudioMessage(a.userId.toString(), SessionTypeEnum.P2P, clip, 3_000))
        signIn(a)
        val chat = openChat(b)
        tapMessage(chat, R.id.playStateImage)
        val playing = conversation(chat)!!.binding!!.recyclerView.findViewById<android.widget.ImageView>(R.id.playStateImage)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertTrue(playing.drawable is android.graphics.drawable.AnimationDrawable)

        ImServer.get().sendAs(b.userId.toString(), MessageBuilder.createAudioMessage(a.userId.toString(), SessionTypeEnum.P2P, clip, 2_000))
        val list = conversation(chat)!!.binding!!.recyclerView
        assertTrue(AppStart.settle({ (0 until list.childCount).count { list.getChildAt(it).findViewById<View>(R.id.playStateImage) != null } == 2 }, 15_000))
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61))
        assertTrue(playing.drawable !is android.graphics.drawable.AnimationDrawable)
    }

    /**
     * The voice button, held and let go over it, sends what it recorded as a voice message;
     * slid up before it is let go, it tells so and sends nothing.
     */
    @Test
    fun theHeldVoiceButtonSendsAVoiceMessageUnlessSlidUp() {
        val state = AppStart.server.state
        val a = state.addUser("阿说")
        val b = state.addUser("阿听")
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.RECORD_AUDIO)
        signIn(a)
        val chat = openChat(b)
        val input = conversation(chat)!!.inputController!!
        input.inputViews.voiceInputIcon.performClick()
        val button = input.inputViews.recordAudioButton
        assertTrue(button.isShown)
        val at = IntArray(2).also { button.getLocationOnScreen(it) }
        val x = at[0].toFloat()
        fun hold(upY: Float) {
            button.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, at[1].toFloat(), 0))
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
            button.dispatchTouchEvent(MotionEvent.obtain(0, 2_000, MotionEvent.ACTION_MOVE, x, upY, 0))
        }
        fun sent() = NIMClient.getService(MsgService::class.java).queryRecentContact(b.userId.toString(), SessionTypeEnum.P2P)
        hold(at[1] - 100f)
        assertTrue(AppStart.visibleTexts(chat).contains("松开手指，取消发送"))
        button.dispatchTouchEvent(MotionEvent.obtain(0, 2_000, MotionEvent.ACTION_UP, x, at[1] - 100f, 0))
        assertEquals(null, sent())

        hold(at[1].toFloat())
        button.dispatchTouchEvent(MotionEvent.obtain(0, 2_000, MotionEvent.ACTION_UP, x, at[1].toFloat(), 0))
        assertTrue(AppStart.settle({ sent()?.msgType == MsgTypeEnum.audio }, 5_000))
    }
}
