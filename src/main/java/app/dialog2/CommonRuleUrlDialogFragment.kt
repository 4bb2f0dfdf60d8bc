/*
 * Builds its view in code rather than from a layout: a vertical column with a text line above a
 * web view, both filled from the fragment's arguments when the view is created.
 */
package app.dialog2

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.LinearLayout
import android.widget.TextView
import app.ui.sheet2.BaseActivityFragment

/**
 * A dialog with the "title" argument over the rule page that the "rule_url" argument names.
 */
class CommonRuleUrlDialogFragment : BaseActivityFragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = requireContext()
        return LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            addView(TextView(context).apply { text = arguments?.getString("title") })
            // With no rule_url argument, the web view is handed an empty string instead of null.
            addView(WebView(context).apply { loadUrl(arguments?.getString("rule_url") ?: "") })
        }
    }
}
