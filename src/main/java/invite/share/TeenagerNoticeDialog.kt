package invite.share

import android.content.Context
import android.view.Window
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatDialog
import androidx.constraintlayout.widget.ConstraintLayout
import com.zhy.qianyan.R

class TeenagerNoticeDialog(context: Context) : AppCompatDialog(context, R.style.MineDialog) {

    init {
        // This must be requested before setContentView, or the window feature request throws.
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE)
        val inflate = layoutInflater.inflate(R.layout.teen_mode_close_dialog, null, false)
        // Every view of the layout is required; the first missing one is reported.
        run {
            // missingId is advanced before each lookup, so when the chain stops it holds the view
            // that came back null.
            var missingId = 2131296658
            val close = V2.b_2.d<ImageView>(missingId, inflate)
            if (close != null) {
                missingId = 2131296664
                if (V2.b_2.d<ImageView>(missingId, inflate) != null) {
                    missingId = 2131296826
                    if (V2.b_2.d<ImageView>(missingId, inflate) != null) {
                        missingId = 2131297636
                        val textBtn = V2.b_2.d<TextView>(missingId, inflate)
                        if (textBtn != null) {
                            missingId = 2131298151
                            if (V2.b_2.d<TextView>(missingId, inflate) != null) {
                                missingId = 2131298156
                                if (V2.b_2.d<TextView>(missingId, inflate) != null) {
                                    setContentView(inflate as ConstraintLayout)
                                    // Back presses and outside touches never close this dialog.
                                    // The close icon and the text button dismiss it.
                                    setCancelable(false)

                                    close.setOnClickListener {
                                        dismiss()
                                    }
                                    textBtn.setOnClickListener {
                                        dismiss()
                                    }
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
