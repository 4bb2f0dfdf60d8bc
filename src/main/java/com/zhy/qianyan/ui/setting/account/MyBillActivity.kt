/*
 * Shows a paged bill history under a month label that opens a year-month picker. onCreate sets the
 * menu text, limits the picker to the years from 2020 to the current year, and sets both the label
 * and the picker to the current month. It attaches the shared adapter with a retry footer to the
 * list. It then starts observeLoadStates and loadMyBillData in coroutines tied to the activity's
 * lifecycle. Clicks hide or show the picker, and confirming a month copies it to the label and
 * calls loadMyBillData again.
 */
package com.zhy.qianyan.ui.setting.account

import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import app.account3.loadMyBillData
import app.account3.MyBillMenuClickListener
import app.account3.MyBillViewModel
import app.account3.observeLoadStates
import app.adapter2.CoinHistoryAdapter
import com.didi.drouter.annotation.Router
import com.zhy.qianyan.R
import dagger.hilt.android.AndroidEntryPoint
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import app.ui.binding.MyBillBinding
import app.paging2.LoadStateFooterAdapter
import androidx.lifecycle.lifecycleScope

/**
 * 我的账单界面
 */
@Router(scheme = "qianyan", host = "app", path = "/app/my_bill")
@AndroidEntryPoint
class MyBillActivity : Hilt_MyBillActivity(), View.OnClickListener {

    companion object {
        const val DEFAULT_CODE = 0
    }

    lateinit var mBinding: MyBillBinding

    val viewModel by viewModels<MyBillViewModel>()

    /**
     * Created on first use in onCreate; the footer's retry lambda refers to this same instance.
     */
    val adapter: CoinHistoryAdapter by lazy { CoinHistoryAdapter(this) }
    var initialized = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mBinding = MyBillBinding.inflate(layoutInflater)
        setContentView(mBinding.root)
        mMenuText.text = getString(R.string.my_diamond_bill2)
        mMenuIcon.visibility = View.GONE
        mMenuText.visibility = View.VISIBLE
        setTitleText(getString(R.string.my_diamond_bill))
        setOnMenuClickListener(MyBillMenuClickListener())
        // Non-cyclic, so scrolling stops at the first and last year instead of wrapping.
        mBinding.spinner.apply {
            setCyclic(false)
            setStarYear(2020)
            val year = Calendar.getInstance().get(Calendar.YEAR)
            // The end year is read from the device clock when the activity is created.
            setEndYear(year)
        }
        // The picker stays hidden until the date label is tapped.
        mBinding.pickerLayout.visibility = View.GONE
        mBinding.cancel.setOnClickListener(this)
        mBinding.determine.setOnClickListener(this)
        mBinding.dateText.setOnClickListener(this)
        val millis = System.currentTimeMillis()
        // The pattern gives a four-digit year and a two-digit month, each followed by its Chinese
        // unit character.
        val selectedTimeStr = SimpleDateFormat("yyyy年MM月", Locale.CHINA).format(Date(millis))
        mBinding.dateText.text = selectedTimeStr

        val calendar = Calendar.getInstance()
        // Starts the picker on the same month the label shows.
        mBinding.spinner.setDate(calendar)

        //history
        val mLayoutManager = LinearLayoutManager(this)
        mBinding.historyRecycler.layoutManager = mLayoutManager
        // withLoadStateFooter wraps the adapter in a ConcatAdapter that shows load state below the
        // list; its retry button re-runs the failed page load.
        mBinding.historyRecycler.adapter =
            adapter.withLoadStateFooter(LoadStateFooterAdapter { adapter.retry() })
        // start the bill coroutines tied to this activity
        lifecycleScope.launchWhenResumed { observeLoadStates() }
        // The block runs once the activity is at least STARTED and is suspended while it is below
        // that state.
        lifecycleScope.launchWhenStarted { loadMyBillData(this@MyBillActivity) }
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.cancel -> mBinding.pickerLayout.visibility = View.GONE
            R.id.determine -> {
                mBinding.pickerLayout.visibility = View.GONE
                // The label shows the picker's month value as returned; the initial pattern is not
                // applied here.
                val selectedTimeStr = mBinding.spinner.month
                mBinding.dateText.text = selectedTimeStr
                // Each confirmation starts another coroutine in lifecycleScope, and these are
                // cancelled only when the activity is destroyed.
                lifecycleScope.launchWhenStarted { loadMyBillData(this@MyBillActivity) }
            }
            // Shows the picker; a confirm or cancel click hides it again.
            R.id.date_text -> mBinding.pickerLayout.visibility = View.VISIBLE
        }
    }
}
