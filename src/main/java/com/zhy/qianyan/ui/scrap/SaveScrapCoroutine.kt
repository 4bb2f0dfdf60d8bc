/*
 * Saves the scrap. It shows a loading state, measures how much of the window bottom is hidden, and
 * pauses briefly when that gap looks like an open keyboard. Then, on the Default dispatcher, it
 * takes a PNG screenshot of each page that has content and collects each page's bean and
 * screenshot path in two lists kept in step. If any screenshot fails, or no page has content, it
 * hides loading, shows a toast and stops. Otherwise it hands the lists, title, animation, edit
 * mode, scrap and book id to runSaveScrap in the view model's scope.
 */
package com.zhy.qianyan.ui.scrap

import android.graphics.Rect
import android.util.Log
import app.flags.BitmapUtils
import app.flags.KeyboardHeightHelper
import app.flags.ReminderToasts
import com.zhy.qianyan.view.scrap.bean.ScrapBean
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import androidx.lifecycle.viewModelScope
import app.scrap2.runSaveScrap
import java.util.UUID
import kotlin.math.abs

//保存剪影
internal suspend fun EditScrapActivity.saveScrapCoroutine(title: String) {
    showLoading()
    val decorView = window.decorView
    val rect = Rect()
    decorView.getWindowVisibleDisplayFrame(rect)
    Log.d("KeyboardUtils", "getDecorViewInvisibleHeight: " + (decorView.bottom - rect.bottom))
    // The hidden height is taken as an absolute value, so a frame reaching past the decor bottom
    // still counts as a positive gap.
    val h = abs(decorView.bottom - rect.bottom)
    val h1 = resources.run {
        var navigationHeight = 0
        val navigationId =
            getIdentifier("navigation_bar_height", "dimen", "android")
        if (navigationId != 0) navigationHeight = getDimensionPixelSize(navigationId)
        navigationHeight +
        getDimensionPixelSize(getIdentifier("status_bar_height", "dimen", "android"))
    }
    // A gap no larger than navigation bar plus status bar counts as no keyboard and is stored as
    // the baseline. A larger gap has that baseline subtracted: with h = 900 and a stored baseline
    // of 120, visibleHeight is 780.
    val visibleHeight = if (h <= h1) {
        KeyboardHeightHelper.lastKeyboardHeight = h
        0
    } else h - KeyboardHeightHelper.lastKeyboardHeight

    if (visibleHeight > 0) delay(100)
    val screenShotPaths = ArrayList<String>()
    val scrapBeans = ArrayList<ScrapBean>()
    var haveError = false
    withContext(Dispatchers.Default) {
        pagerAdapter.fragments.forEach {
            val scrapBean2 = it.getScrapBean()
            // Only pages with brush strokes, a non-blank background material id or stickers are
            // saved. Skipped pages add nothing, so scrapBeans and screenShotPaths stay
            // index-aligned.
            if ((scrapBean2.brushBean.list.isNotEmpty() || scrapBean2.backgroundBean.material.id.isNotBlank() ||
                        scrapBean2.stickerBeans.list.isNotEmpty())
            ) {
                scrapBeans.add(it.getScrapBean())
                // A fragment that is not added yields an empty path, which is treated the same as
                // a failed save.
                val path = if (it.isAdded) {
                    val saveFile =
                        "${it.requireContext().getExternalFilesDir("scrap/screen_shot")}/${System.currentTimeMillis()}-${UUID.randomUUID()}.png"
                    if (BitmapUtils.saveViewToFile(it.binding!!.root, saveFile)
                    ) saveFile else ""
                } else ""
                if (path.isEmpty()) {
                    haveError = true
                    // This leaves the whole withContext block on the first failure, so the partial
                    // lists are never used.
                    return@withContext
                }
                screenShotPaths.add(path)
            }
        }
    }
    if (haveError) {
        hideLoading()
        ReminderToasts.showShortToast(2131952651)
        return
    }
    if (scrapBeans.isEmpty()) {
        hideLoading()
        ReminderToasts.showShortToast(2131952093)
        return
    }
    val viewModel = getScrapViewModel()
    val bookId = scrapBook!!.bookId

    // These values are captured here, before the launch, so the background save works on fixed
    // values.
    val propertiesBean = animBean.value
    val emodeBean = editMode
    val scrapCC = scrap

    viewModel.viewModelScope.launch(Dispatchers.Default) {
        viewModel.runSaveScrap(screenShotPaths, scrapBeans, title, propertiesBean, emodeBean, scrapCC, bookId)
    }
}
