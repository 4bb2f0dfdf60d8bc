/*
 * Builds a no-title notice dialog from the teen-mode layout when it is constructed. After checking
 * that six expected views exist, it sets the layout as content and turns off cancelling. Both the
 * close icon and the text button dismiss the dialog, and because back presses and outside taps are
 * off, those two views are how a user closes it.
 */
package invite.share

import android.content.Context
import android.view.Window
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatDialog
import androidx.constraintlayout.widget.ConstraintLayout
import com.zhy.qianyan.R
import androidx.viewbinding.ViewBindings

class TeenagerNoticeDialog(context: Context) : AppCompatDialog(context, R.style.MineDialog) {

    init {
        // Window features must be requested before content is set, so this call comes before
        // setContentView.
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE)
        val inflate = layoutInflater.inflate(R.layout.teen_mode_close_dialog, null, false)
        // Every view of the layout is required; the first missing one is reported.
        run {
            var missingId = 2131296658
            val close = ViewBindings.findChildViewById<ImageView>(inflate, missingId)
            if (close != null) {
                missingId = 2131296664
                if (ViewBindings.findChildViewById<ImageView>(inflate, missingId) != null) {
                    missingId = 2131296826
                    if (ViewBindings.findChildViewById<ImageView>(inflate, missingId) != null) {
                        missingId = 2131297636
                        val textBtn = ViewBindings.findChildViewById<TextView>(inflate, missingId)
                        if (textBtn != null) {
                            missingId = 2131298151
                            if (ViewBindings.findChildViewById<TextView>(inflate, missingId) != null) {
                                missingId = 2131298156
                                if (ViewBindings.findChildViewById<TextView>(inflate, missingId) != null) {
                                    // The cast requires the layout's root to be a
                                    // ConstraintLayout.
                                    setContentView(inflate as ConstraintLayout)
                                    setCancelable(false)

                                    close.setOnClickListener {
                                        dismiss()
                                    }
                                    textBtn.setOnClickListener {
                                        dismiss()
                                    }
                                    // Leaving the run block here skips the throw once every lookup
                                    // succeeds; otherwise execution falls out of the nested ifs
                                    // with missingId holding the id of the lookup that failed.
                                    return@run
                                }
                            }
                        }
                    }
                }
            }
            val resourceName = inflate.resources.getResourceName(missingId)
            throw NullPointerException("Missing required view with ID: $resourceName")
        }
    }
}
