/*
 * Shows one goods item and lets the user act on it. onCreate binds thirteen views or throws naming
 * the first missing one, and titles the page from an intent-derived string. It then asks the view
 * model to load the item for goodsId and passes each detail state to a handler built around this
 * activity. onClick works from the goods field: an item whose my is 1 is applied through a setter
 * chosen by colId, any other item is ordered, and the VIP view opens a MireRenDialog whose result
 * 0 reloads the item. finish always returns RESULT_OK carrying goods, which may be null.
 */
package com.zhy.qianyan.ui.setting.syvinex

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.activity.viewModels
import androidx.constraintlayout.widget.Barrier
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import app.di.SwitchProvider
import app.dialog2.DefaultListSupplier
import app.syvinex.SyviNexDetailViewModel
import app.syvinex.createMarketOrder
import app.syvinex.setSkin
import app.syvinex.setTheme
import app.syvinex.setWorldSkin
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import app.message.ResultClickHandler
import app.message.UiActionHandler
import app.signing.RequestSigner
import app.ui.binding.GoodsDetailBinding
import mireren.MireRenDialog
import com.didi.drouter.annotation.Router
import com.zhy.qianyan.R
import com.zhy.qianyan.core.data.database.entity.AccountEntity
import com.zhy.qianyan.core.data.model.Goods
import com.zhy.qianyan.view.CommonTitleBar
import com.zhy.qianyan.view.radiusview.RadiusTextView
import dagger.hilt.android.AndroidEntryPoint
import app.device.DeviceIdProvider
import androidx.viewbinding.ViewBindings

@Router(path = "/app/dress_up_detail", scheme = "qianyan", host = "app")
@AndroidEntryPoint
class SyviNexDetailActivity : Hilt_SyviNexDetailActivity(), View.OnClickListener {
    lateinit var binding: GoodsDetailBinding

    val detailViewModel: SyviNexDetailViewModel by viewModels()

    /**
     * A missing extra gives 0, and that 0 is still passed to loadGoodsDetail.
     */
    val goodsId: Int by lazy { intent.getIntExtra("dress_up_detail_id", 0) }
    /**
     * A null result becomes an empty string, which leaves the title as only the suffix added at
     * setTitle.
     */
    private val title: String by lazy { SwitchProvider(this, 1).invoke() as String? ?: "" }
    val previewLazy by lazy(DefaultListSupplier(1))
    @JvmField
    var goods: Goods? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val view = layoutInflater.inflate(2131492932, null, false)
        // Set before each lookup so the exception below names the view that was missing.
        var id = 2131296500
        // Look up the layout's views; the first missing one ends in the exception below
        run {
            // Looked up only to confirm it exists, like the other unbound lookups below.
            ViewBindings.findChildViewById(view, 2131296500) as Barrier? ?: return@run
            id = R.id.actionButton
            val actionButton = ViewBindings.findChildViewById(view, R.id.actionButton) as RadiusTextView? ?: return@run
            id = 2131296814
            val priceText = ViewBindings.findChildViewById(view, 2131296814) as TextView? ?: return@run
            id = 2131296921
            val originalPriceText = ViewBindings.findChildViewById(view, 2131296921) as TextView? ?: return@run
            id = 2131297431
            val stockText = ViewBindings.findChildViewById(view, 2131297431) as TextView? ?: return@run
            id = 2131297632
            val salesText = ViewBindings.findChildViewById(view, 2131297632) as TextView? ?: return@run
            id = 2131297748
            val detailList = ViewBindings.findChildViewById(view, 2131297748) as RecyclerView? ?: return@run
            id = 2131298060
            ViewBindings.findChildViewById(view, 2131298060) as TextView? ?: return@run
            id = 2131298061
            val infoLayout = ViewBindings.findChildViewById(view, 2131298061) as ConstraintLayout? ?: return@run
            id = 2131298062
            val infoText = ViewBindings.findChildViewById(view, 2131298062) as TextView? ?: return@run
            id = 2131298159
            val titleBar = ViewBindings.findChildViewById(view, 2131298159) as CommonTitleBar? ?: return@run
            id = 2131298340
            ViewBindings.findChildViewById(view, 2131298340) as View? ?: return@run
            id = R.id.vipButton
            val vipButton = ViewBindings.findChildViewById(view, R.id.vipButton) as TextView? ?: return@run
            id = 2131298371
            ViewBindings.findChildViewById(view, 2131298371) as TextView? ?: return@run
            id = 2131298372
            val optionsLayout = ViewBindings.findChildViewById(view, 2131298372) as ConstraintLayout? ?: return@run
            id = 2131298373
            val optionText = ViewBindings.findChildViewById(view, 2131298373) as TextView? ?: return@run
            // The root has to be a ConstraintLayout; another type fails with a cast error instead
            // of the exception below.
            val root = view as ConstraintLayout
            binding = GoodsDetailBinding(
                root, actionButton, priceText, originalPriceText, stockText, salesText,
                detailList, infoLayout, infoText, titleBar, vipButton, optionsLayout, optionText
            )
            setContentView(root)
            binding.titleBar.apply {
                setListeners(backListener = ResultClickHandler(1, this@SyviNexDetailActivity))
                setTitle(this@SyviNexDetailActivity.title + "预览")
            }

            // goodsId is first read here, so the lazy extra lookup happens at this point.
            detailViewModel.loadGoodsDetail(goodsId)


            // Registering the activity as listener sends these clicks to onClick, which acts only
            // on the actionButton and vipButton ids; any other id falls through the when with no
            // effect.
            binding.buyButton.setOnClickListener(this)
            binding.vipTipText.setOnClickListener(this)
            val stateHandler = UiActionHandler(2, this)
            detailViewModel.detailState.observe(this) { stateHandler.invoke(it) }
            return
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
    }

    /**
     * Every exit through finish, including the default system back, reports RESULT_OK with the
     * current goods under dress_up_good, even when goods is null.
     */
    override fun finish() {
        val data = Intent()
        data.putExtra("dress_up_good", goods)
        setResult(RESULT_OK, data)
        super.finish()
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.actionButton -> {
                goods?.run {
                    // When my is 1, colId 6, 7 and 8 call setSkin, setTheme and setWorldSkin; any
                    // other colId launches a coroutine that does nothing.
                    if (my == 1) {
                        lifecycleScope.launch {
                            when (colId) {
                                6 ->
                                    detailViewModel.setSkin(skinId)

                                7 ->
                                    detailViewModel.setTheme(themeId)

                                8 ->
                                    detailViewModel.setWorldSkin(id)
                            }
                        }

                    } else {
                        goods?.run {
                            // Unit 1 keeps the value as it is; any other unit multiplies it by
                            // 100, so a value of 3 becomes 300 before toInt sends it as the
                            // amount.
                            val goodPrice = if (payNewcoinUnit == 1) payNewcoinVal else payNewcoinVal * 100
                            // level, user, goods ids, pay type 0, the amount, device id; the rest unset
                            lifecycleScope.launch {
                                // Without a current account, the user id sent is 0; the goods id
                                // goes as its decimal string.
                                detailViewModel.createMarketOrder(
                                    null,
                                    RequestSigner.currentAccount?.userId ?: 0,
                                    id.toString(),
                                    0,
                                    goodPrice.toInt(),
                                    DeviceIdProvider.getDeviceId(this@SyviNexDetailActivity),
                                    null, null, null, null
                                )
                            }
                        }
                    }
                }
            }

            R.id.vipButton -> {
                val account: AccountEntity? = RequestSigner.currentAccount
                // Only an account whose vip is 1 gets month 12 in the arguments; otherwise the key
                // is left out, while source is always put, as null.
                val month: Int? = if (account != null && account.vip == 1) 12 else null
                val bundle = Bundle()
                if (month != null) {
                    bundle.putInt("month", month)
                }
                bundle.putString("source", null)
                val dialog = MireRenDialog()
                dialog.arguments = bundle
                // The dismiss callback is set before show, so it is in place for any later
                // dismissal.
                // A confirmed purchase (0) reloads the goods with the new VIP prices.
                dialog.onDismissCallback = { if (it == 0) detailViewModel.loadGoodsDetail(goodsId) }
                // The dialog is shown under this tag in the activity's own fragment manager.
                dialog.show(supportFragmentManager, "MireRenDialogFragment")
            }
        }
    }

    companion object {
        const val INITIAL_INDEX = 0
    }
}
