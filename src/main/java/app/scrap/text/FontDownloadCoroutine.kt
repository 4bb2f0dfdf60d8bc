/*
 * Downloads a font's zip into the external "scrap/font" directory while a loading indicator shows.
 * It then selects that font in the panel's adapter on success, or shows an error toast on failure.
 */
package app.scrap.text

import android.content.Context
import com.zhy.qianyan.R
import com.zhy.qianyan.core.data.model.TextFontType
import com.zhy.qianyan.view.scrap.panel.text.ScrapTextFontsView
import app.toast.ToastUtils

suspend fun downloadFont(view: ScrapTextFontsView, font: TextFontType, context: Context, position:Int) {
    view.activity.showLoading()
    val manager = view.fontHelper
    val output = context.getExternalFilesDir("scrap/font")
    val downloadResource = manager.downloadResource(font.fontZip, output)
    view.activity.hideLoading()
    if (downloadResource) {
        // selectFont checks for data.json again, so a download that produced no data.json still
        // ends with the "download first" toast.
        view.mAdapter.selectFont(position)
    }else{
        ToastUtils.showToast(context, R.string.top_toast_error_msg)
    }
}
