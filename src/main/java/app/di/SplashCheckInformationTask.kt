/*
 * Decides what the splash screen does first, after initialize() has run. If the
 * information-agreement flag is already set, it routes at once. Otherwise it migrates legacy
 * accounts. If nothing was migrated, it shows a policy dialog: the left button finishes the
 * activity, and the right button runs checkPermission and then goToLoginOrMain. If migration
 * succeeded, it records agreement, calls init2, and then either refreshes the legacy account's
 * token or routes on.
 */
package app.di

import android.text.method.LinkMovementMethod
import android.view.KeyEvent
import android.view.View
import android.widget.Button
import android.widget.CheckBox
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.viewbinding.ViewBindings
import app.dialog.PromptDialog
import app.flags.PolicySpanBuilder
import app.flags.PrivacyAgreeSync
import app.flags.getInformationAgree
import app.ui.binding.CheckBoxFrameBinding
import com.zhy.qianyan.SplashActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

 suspend fun SplashActivity.checkInformation() {
    initialize()

    val flagStore = flagUtils
    val agreed = withContext(Dispatchers.IO) { flagStore.getInformationAgree() }
    if (agreed) {
        goToLoginOrMain()
        return
    }

    // The first value decides whether the dialog appears. When the second value is non-null, a
    // token refresh takes the place of routing.
    val (migrated, legacyAccount) = viewModel.migrateLegacyAccounts()

    if (!migrated) {
        val policy = getString(2131952735)
        val policyText = PolicySpanBuilder.buildPolicySpans(policy)

        val dialog = PromptDialog(this, 2132017446)
        dialog.supportRequestWindowFeature(1)
        val view = dialog.layoutInflater.inflate(2131493092, null, false)

        // This local helper returns Nothing, so each ?: below either yields the view or throws,
        // naming the missing resource.
        fun missingView(id: Int): Nothing = throw NullPointerException(
            "Missing required view with ID: ".plus(view.resources.getResourceName(id))
        )

        // Bind the dialog layout by hand, failing on the first missing view
        val checkBox = ViewBindings.findChildViewById<CheckBox>(view, 2131296611) ?: missingView(2131296611)
        val checkLayout = ViewBindings.findChildViewById<LinearLayout>(view, 2131296612) ?: missingView(2131296612)
        // The results of these lookups are discarded; they run only to require that the views
        // exist.
        ViewBindings.findChildViewById<TextView>(view, 2131296613) ?: missingView(2131296613)
        val closeImage = ViewBindings.findChildViewById<ImageView>(view, 2131296658) ?: missingView(2131296658)
        val leftButton = ViewBindings.findChildViewById<Button>(view, 2131296723) ?: missingView(2131296723)
        ViewBindings.findChildViewById<ConstraintLayout>(view, 2131296742) ?: missingView(2131296742)
        ViewBindings.findChildViewById<TextView>(view, 2131296743) ?: missingView(2131296743)
        val middleButton = ViewBindings.findChildViewById<Button>(view, 2131297458) ?: missingView(2131297458)
        val contentLayout = ViewBindings.findChildViewById<FrameLayout>(view, 2131297539) ?: missingView(2131297539)
        val contentText = ViewBindings.findChildViewById<TextView>(view, 2131297540) ?: missingView(2131297540)
        val rightButton = ViewBindings.findChildViewById<Button>(view, 2131297621) ?: missingView(2131297621)
        val bottomLayout = ViewBindings.findChildViewById<LinearLayout>(view, 2131297818) ?: missingView(2131297818)
        ViewBindings.findChildViewById<TextView>(view, 2131297819) ?: missingView(2131297819)
        ViewBindings.findChildViewById<ImageView>(view, 2131298164) ?: missingView(2131298164)
        ViewBindings.findChildViewById<TextView>(view, 2131298169) ?: missingView(2131298169)

        // The inflated root must itself be a ConstraintLayout, or this cast throws.
        val root = view as ConstraintLayout
        dialog.binding = CheckBoxFrameBinding(
            root, checkBox, checkLayout, closeImage, leftButton,
            middleButton, contentLayout, contentText, rightButton, bottomLayout
        )
        dialog.setContentView(root)
        dialog.setCanceledOnTouchOutside(false)
        // Each listener reads the dialog's handler property when the click happens, so the
        // placeholders set below and the handlers assigned later take effect without rebinding.
        closeImage.setOnClickListener { dialog.dismiss() }
        bottomLayout.setOnClickListener { dialog.onBottomClick() }
        checkLayout.setOnClickListener { dialog.onCheckClick() }
        middleButton.setOnClickListener { dialog.onMiddleClick() }
        // The right and left buttons dismiss the dialog after running their handler, while the
        // other clicks leave it open.
        rightButton.setOnClickListener {
            dialog.onRightClick()
            dialog.dismiss()
        }
        leftButton.setOnClickListener {
            dialog.onLeftClick()
            dialog.dismiss()
        }
        dialog.onBottomClick = {}
        dialog.onCheckClick = {}
        dialog.onRightClick = {}
        dialog.onLeftClick = {}
        dialog.onMiddleClick = {}
        // Returning true for the back key consumes it, so pressing back does not close the dialog.
        dialog.setOnKeyListener { _, keyCode, _ -> keyCode == KeyEvent.KEYCODE_BACK }

        val binding = dialog.binding
        binding.frame.visibility = View.VISIBLE
        val movementMethod = LinkMovementMethod.getInstance()
        val text = binding.label
        // LinkMovementMethod lets taps reach the clickable spans in the policy text.
        text.movementMethod = movementMethod
        text.visibility = View.VISIBLE
        text.text = policyText
        leftButton.setText(2131952076)
        dialog.onLeftClick = { finish() }
        binding.secondaryButton.setText(2131951763)
        dialog.onRightClick = {
            lifecycleScope.launch {
                checkPermission()
                goToLoginOrMain()
            }
        }
        dialog.show()
        return
    }

    // Agreement is recorded on the IO dispatcher first, and init2 then runs back on the caller's
    // dispatcher.
    withContext(Dispatchers.IO) { PrivacyAgreeSync(flagStore)(this) }
    manager.init2(application)

    if (legacyAccount != null) {
        // The refresh runs in the view model's scope, so it outlives this call, and no routing
        // happens on this path.
        viewModel.viewModelScope.launch {
            viewModel.updateTokenCoroutine(legacyAccount)
        }
    } else {
        goToLoginOrMain()
    }
}
