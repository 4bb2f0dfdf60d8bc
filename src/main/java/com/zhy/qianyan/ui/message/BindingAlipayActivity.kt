/*
 * Shows the Alipay binding screen. It inflates the layout and requires nine views to be present,
 * but keeps only the clickable image and the container in its binding. Clicks and view model state
 * are handled by separate listener objects that each receive this activity. The Alipay auth
 * parameters are requested in a coroutine started after the state observer is registered.
 */
package com.zhy.qianyan.ui.message

import androidx.lifecycle.Observer

import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.viewModelScope
import app.message.ActionClickListener2
import app.message.ActivityResultHandler2
import app.message.alipayAuthParamRunner
import app.message.BaseActivityClickListener
import app.message.ChatRedPacketViewModel
import app.ui.binding.ImageGroupBinding
import views.ViewLookup
import com.didi.drouter.annotation.Router
import kotlinx.coroutines.launch

@Router(scheme = "qianyan", host = "app", path = "/app/binding_alipay")
class BindingAlipayActivity : Hilt_BindingAlipayActivity() {
    /**
     * lateinit: set only after all nine lookups succeed.
     */
    lateinit var mBinding: ImageGroupBinding
    var alipayAccount = ""
    val viewModel: ChatRedPacketViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Bind the layout's views; the id of the first missing one is reported
        val view = layoutInflater.inflate(2131492911, null, false)
        // Holds the id of the lookup in progress; whichever lookup returns null is the one the
        // final exception reports.
        var missingId = 2131296480
        val image = ViewLookup.findView(2131296480, view) as ImageView?
        if (image != null) {
            missingId = 2131296511
            val container = ViewLookup.findView(2131296511, view) as ConstraintLayout?
            if (container != null) {
                missingId = 2131296531
                // These seven views are checked for presence only and are not kept; if any is
                // missing, the activity still fails at the throw.
                if ((ViewLookup.findView(2131296531, view) as ImageView?) != null) {
                    missingId = 2131296535
                    if ((ViewLookup.findView(2131296535, view) as TextView?) != null) {
                        missingId = 2131296595
                        if ((ViewLookup.findView(2131296595, view) as ImageView?) != null) {
                            missingId = 2131296596
                            if ((ViewLookup.findView(2131296596, view) as TextView?) != null) {
                                missingId = 2131298044
                                if ((ViewLookup.findView(2131298044, view) as TextView?) != null) {
                                    missingId = 2131298155
                                    if ((ViewLookup.findView(2131298155, view) as TextView?) != null) {
                                        missingId = 2131298169
                                        if ((ViewLookup.findView(2131298169, view) as TextView?) != null) {
                                            // The cast requires the layout's root to be a
                                            // ConstraintLayout.
                                            val root = view as ConstraintLayout
                                            mBinding = ImageGroupBinding(root, image, container)
                                            setContentView(root)
                                            // The image and the container get their click handlers
                                            // from two different listener types, each built with
                                            // this activity.
                                            mBinding.image.setOnClickListener(ActionClickListener2(0, this))
                                            mBinding.container.setOnClickListener(BaseActivityClickListener(this, 0))
                                            // The state observer is tied to this activity's
                                            // lifecycle, so no state reaches it after the activity
                                            // is destroyed.
                                            viewModel.uiState.observe(this, Observer(ActivityResultHandler2(this, 0)::invoke))
                                            // Started in viewModelScope, the auth request keeps
                                            // running across configuration changes and is
                                            // cancelled only when the view model is cleared.
                                            viewModel.viewModelScope.launch { viewModel.alipayAuthParamRunner() }
                                            return
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }
}
