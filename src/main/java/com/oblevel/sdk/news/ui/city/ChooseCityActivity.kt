/*
 * Shows a searchable city list and lets the user pick a city or use the located one. onCreate runs
 * setToolbar, initData and initView in that order: the XML resource is parsed into beanList, which
 * the adapter then shows with sticky headers and a letter side bar. Row 0 is the located-city row,
 * whose text follows the shared location LiveData. Picking a city writes the "select_city"
 * preference, sets the status through CityPreferencesUtil and finishes. onDestroy settles any
 * location state still pending.
 */
package com.oblevel.sdk.news.ui.city

import android.Manifest
import android.app.Dialog
import android.content.pm.PackageManager
import android.content.res.XmlResourceParser
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.core.app.ActivityCompat
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.oblevel.sdk.news.R
import com.oblevel.sdk.news.provider.LocationStatus
import com.oblevel.sdk.news.ui.city.view.SideBar
import com.oblevel.sdk.news.utils.CityPreferencesUtil
import com.oblevel.sdk.news.utils.Preference
import com.oblevel.sdk.news.utils.SdkAppInstance
import com.oblevel.sdk.news.utils.ToastUtil
import com.oblevel.sdk.news.utils.setStatusBarFollowNightMode
import com.oblevel.sdk.news.view.CommonDialog
import com.oblevel.sdk.news.view.OnCloseListener
import com.oblevel.sdk.utils.LogUtil
import java.io.IOException
import org.xmlpull.v1.XmlPullParser
import org.xmlpull.v1.XmlPullParserException

class ChooseCityActivity : AppCompatActivity() {

    /**
     * Request code passed to requestPermissions and matched again in onRequestPermissionsResult.
     */
    private val MY_PERMISSION_LOCATION = 1000
    /**
     * Kept so onDestroy can cancel a dialog that is still showing; each new dialog replaces the
     * reference.
     */
    private var mPermissionDialog: CommonDialog? = null
    private lateinit var mCityRecyclerView: RecyclerView
    private lateinit var mToolbar: Toolbar
    private lateinit var mTitleTextView: TextView
    private lateinit var mSideBar: SideBar
    private lateinit var mCenterTextView: TextView
    private lateinit var mAdapter: CityAdapter
    /**
     * Filled once by initData and given to the adapter by reference, so edits here show after a
     * notify call. Index 0 is treated as the located-city row by the click listener and
     * updateCityAdapter.
     */
    private val beanList: MutableList<CityBean> = ArrayList()
    /**
     * Last status seen from the LiveData; used to ignore taps while a location request is running.
     */
    var mLocationStatus: LocationStatus? = LocationStatus.INIT

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.oblevel_sdk_activity_choosecity)
        setToolbar()
        // Fills beanList before initView hands it to the adapter, so the first layout already has
        // every row.
        initData()
        initView()
        // Only fine location is checked; without it the user sees the dialog first, and no
        // location request or observer starts.
        if (ActivityCompat.checkSelfPermission(
                this@ChooseCityActivity,
                Manifest.permission.ACCESS_FINE_LOCATION
            )
            != PackageManager.PERMISSION_GRANTED
        ) {
            showPermissionDialog()
        } else {
            observeLocation()
        }
    }

    private fun initView() {
        mSideBar = findViewById(R.id.side_bar)
        mAdapter = CityAdapter(this, beanList)
        mCenterTextView = findViewById(R.id.tv_center)
        mCityRecyclerView = findViewById(R.id.city_recycler_view)
        mCityRecyclerView.addItemDecoration(StickHeaderDecoration(this))
        mCityRecyclerView.layoutManager = LinearLayoutManager(this)
        mCityRecyclerView.adapter = mAdapter
        mAdapter.setOnItemClickListener(rvItemClickListener)
        mSideBar.setOnTouchingLetterChangedListener(sideBarChangedListener)
    }

    private fun setToolbar() {
        mToolbar = findViewById(R.id.toolbar)
        mTitleTextView = findViewById(R.id.toolbar_title)
        // The title starts from the stored current city, before the user picks anything.
        setCurrentCityTitle(CityPreferencesUtil.getCurrentCity())
        setSupportActionBar(mToolbar)
        supportActionBar?.setDisplayShowTitleEnabled(false)//禁用原本的标题
        mToolbar.setNavigationOnClickListener { finish() }
        setStatusBarFollowNightMode()
    }

    private fun setTitle(title: String) {
        mTitleTextView.text = title
    }

    private fun setCurrentCityTitle(city: String) {
        // The city name is inserted at the placeholder in the title string resource.
        val cityText = String.format(getString(R.string.oblevel_choosecity_title), city)
        setTitle(cityText)
    }

    /**
     * 从xml中解析数据
     */
    private fun initData() {
        // Declared outside the try so that finally can close the parser even when parsing throws
        // partway through.
        var parser: XmlResourceParser? = null
        try {
            val xmlPullParser = resources.getXml(R.xml.oblevel_city)
            parser = xmlPullParser
            // Holds the id of the most recent city element; each following item is tagged with it.
            // For example, city id "A" followed by item "X" gives CityBean("X", "A"). An item
            // before any city gets "".
            var currCatalog = ""
            var eventType = xmlPullParser.eventType
            while (eventType != XmlPullParser.END_DOCUMENT) {
                val nodeName = xmlPullParser.name
                when (eventType) {
                    XmlPullParser.START_TAG -> {
                        if ("city" == nodeName) {
                            // A missing attribute becomes the text "null" through Kotlin's
                            // nullable toString, not an exception.
                            currCatalog = xmlPullParser.getAttributeValue(null, "id").toString()
                        } else if ("item" == nodeName) {
                            val name = xmlPullParser.getAttributeValue(null, "name").toString()
                            beanList.add(CityBean(name, currCatalog))
                        }
                    }
                }
                // Advances one event; the loop ends only at END_DOCUMENT.
                eventType = xmlPullParser.next()
            }
        } catch (e: XmlPullParserException) {
            // Parsing stops at the first error, but rows already read stay in beanList, so the
            // list can be partial.
            LogUtil.i("XmlPullParserException", e)
        } catch (e: IOException) {
            LogUtil.i("IOException", e)
        } catch (t: Throwable) {
        } finally {
            parser?.close()
        }
    }

    private val sideBarChangedListener: SideBar.OnTouchingLetterChangedListener =
        object : SideBar.OnTouchingLetterChangedListener {
            override fun onTouchingLetterChanged(s: String) {
                //根据字母获取该字母对应首次出现的位置
                val position = mAdapter.getPositionForSection(s)
                // -1 means no row starts with that letter, and the touch is ignored.
                if (position != -1) {
                    mSideBar.setTextView(mCenterTextView)
                    moveToPosition(position)
                }
            }
        }

    private val rvItemClickListener: CityAdapter.OnItemClickListener =
        object : CityAdapter.OnItemClickListener {
            override fun onItemClick(v: View, bean: CityBean, position: Int) {
                // A delegated property backed by the "select_city" preference, default "";
                // assigning to it stores the value.
                var selectCity: String by Preference("select_city", "")
                if (position == 0) {//点击定位到的省市
                    val city = bean.text
                    // Compares the row text against the literal placeholder texts to decide
                    // whether a location is still missing.
                    if(city == "定位中…" || city == "未获取到当前位置，点击再次获取") {//如果还没有获取
                        //如果没有定位权限，需要申请定位权限
                        if (ActivityCompat.checkSelfPermission(
                                this@ChooseCityActivity,
                                Manifest.permission.ACCESS_FINE_LOCATION
                            )
                            != PackageManager.PERMISSION_GRANTED
                        ) {
                            showPermissionDialog()
                            return
                        }

                        // Stops a second request while one is running.
                        if (mLocationStatus == LocationStatus.POSITIONING) {
                            ToastUtil.showShortToast(this@ChooseCityActivity, R.string.oblevel_location_start)
                            return
                        }
                        // The status is set to POSITIONING before the request starts, so the
                        // observer and onDestroy see the pending state.
                        CityPreferencesUtil.setCity(LocationStatus.POSITIONING)
                        getLocationInfo()
                    } else {//定位到了，选择定位城市
                        selectCity = city
                        setCurrentCityTitle(city)
                        CityPreferencesUtil.setCity(LocationStatus.SUCCESS)
                        finish()
                    }
                } else {//点击从列表选择的省市
                    val city = bean.text
                    // Tapping the city that is already current does nothing, and the screen stays
                    // open.
                    val currentCity = CityPreferencesUtil.getCurrentCity()
                    if (currentCity == city) {
                        return
                    }
                    selectCity = city
                    setCurrentCityTitle(city)
                    CityPreferencesUtil.setCity(LocationStatus.SUCCESS)
                    finish()
                }
            }
        }

    /**
     * 没有权限时，提示授权对话框
     */
    fun showPermissionDialog() {
        val dialog = CommonDialog(this, R.style.OblevelDialogTheme)
        dialog.setTitle(getString(R.string.oblevel_permission_title))
        dialog.setText(getString(R.string.oblevel_permission_location))
        dialog.setNegativeButton(getString(R.string.oblevel_permission_cancel))
        dialog.setPositiveButton(getString(R.string.oblevel_permission_ok))
        dialog.setListener(object : OnCloseListener {
            override fun onClick(dialog: Dialog, confirm: Boolean, name: String) {
                // Either button closes the dialog; only the positive one goes on to the system
                // permission request.
                dialog.cancel()
                if (confirm) {
                    //去请求权限
                    requestPermission()
                }
            }
        })
        dialog.setCanceledOnTouchOutside(false)
        // Back and outside taps are disabled, so the user must press one of the two buttons.
        dialog.setCancelable(false)
        dialog.show()
        dialog.setTextGravity(Gravity.START)
        mPermissionDialog = dialog
    }

    /**
     * 申请权限
     */
    fun requestPermission() {
        // Asks for fine and coarse location together; the answer arrives in
        // onRequestPermissionsResult under MY_PERMISSION_LOCATION.
        ActivityCompat.requestPermissions(
            this, arrayOf<String>(
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION
            ), MY_PERMISSION_LOCATION
        )
    }

    private fun moveToPosition(position: Int) {
        if (position != -1) {
            mCityRecyclerView.scrollToPosition(position)
            // The offset of 0 puts the row at the top edge instead of just scrolling it into view.
            // The cast relies on the LinearLayoutManager set in initView.
            val mLayoutManager: LinearLayoutManager = mCityRecyclerView.layoutManager as LinearLayoutManager
            mLayoutManager.scrollToPositionWithOffset(position, 0)
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int, permissions: Array<String>, grantResults: IntArray
    ) {
        when (requestCode) {
            MY_PERMISSION_LOCATION -> {//定位
                // Only the first result, fine location, is checked. An empty result array falls
                // into the else branch and starts observing.
                if (grantResults.isNotEmpty() && grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                    //授权失败
                    updateCityAdapter("未获取到当前位置，点击再次获取")
                    ToastUtil.showShortToast(this, getString(R.string.oblevel_permission_location2))
                } else {
                    //授权成功
                    observeLocation()
                }
            }
            else -> {}
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    /**
     * 启动并监听定位
     */
    private fun observeLocation() {
        //启动定位
        getLocationInfo()
        //监听定位结果
        val vm = SdkAppInstance.appViewModel
        // The observer is tied to this activity's lifecycle and receives the current LiveData
        // value as well as later changes.
        vm.locationInfo.observe(this, Observer {
            mLocationStatus = it?.locationStatus
            when(mLocationStatus) {
                LocationStatus.POSITIONING -> {
                    updateCityAdapter(resources.getString(R.string.oblevel_location_start))
                }
                LocationStatus.FAILED -> {
                    updateCityAdapter("未获取到当前位置，点击再次获取")
                }
                LocationStatus.ACTIVITY_SUCCESS -> {
                    // A success without a city leaves the row and title unchanged.
                    val city = it?.city ?: return@Observer
                    updateCity(city)
                }
                else -> {}
            }
        })
    }

    private fun getLocationInfo() {
        // Every location start in this screen goes through here, both the first request and
        // retries from row 0.
        CityPreferencesUtil.requestLocation(true)
    }

    private fun updateCity(city: String) {
        // The title is read back from the stored current city, not from the city argument, which
        // is shown only in row 0.
        setCurrentCityTitle(CityPreferencesUtil.getCurrentCity())
        updateCityAdapter(city)
    }

    private fun updateCityAdapter(text: String) {
        // Guards against an empty list, for example when the XML failed to parse.
        if (beanList.isNotEmpty()) {
            // The existing bean is changed in place and put back in the same slot;
            // notifyItemChanged(0) redraws only that row.
            beanList[0].apply {
                this.text = text
                beanList[0] = this
            }
            mAdapter.notifyItemChanged(0)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        mPermissionDialog?.cancel()
        //当前正在定位，此时切换，要通知结束定位
        val locationInfo = SdkAppInstance.appViewModel.locationInfo.value ?: return
        when(locationInfo.locationStatus) {
            LocationStatus.INIT -> {

            }
            LocationStatus.POSITIONING -> {
                // Leaving while a request is running records FAILED, so the status is not left at
                // POSITIONING.
                CityPreferencesUtil.setCity(LocationStatus.FAILED)
            }
            LocationStatus.SUCCESS -> {}
            LocationStatus.FAILED -> {}
            LocationStatus.ACTIVITY_SUCCESS -> {
                // If the location succeeded but the user chose nothing, the located city becomes
                // the selected one before the status is set to SUCCESS.
                val locationCity: String by Preference("location_city", "")
                var selectCity: String by Preference("select_city", "")
                if(selectCity.isBlank()) {
                    selectCity = locationCity
                }
                CityPreferencesUtil.setCity(LocationStatus.SUCCESS)
            }
        }
    }
}
