/*
 * Lets the user reorder the channel tabs of one channel type by dragging them in a four-column
 * grid, then saves the new order. onCreate reads the type from the "type" intent extra and loads
 * that type's tabs from SdkConfig. initView hands the adapter's list to an ItemTouchHelper
 * callback, and onMove reorders that same list in place. The commit view only gets its click
 * listener once a drag ends. Committing posts the edited list into the view model's config, writes
 * the config to a file as JSON and closes the screen.
 */
package com.oblevel.sdk.news.ui.channel

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.oblevel.sdk.news.R
import com.oblevel.sdk.news.data.bean.TabBean
import com.oblevel.sdk.news.utils.ChannelConfigUtils
import com.oblevel.sdk.news.utils.SdkAppInstance
import com.oblevel.sdk.news.utils.SdkConfig
import com.oblevel.sdk.news.utils.setStatusBarFollowNightMode

class EditChannelActivity : AppCompatActivity(), View.OnClickListener {

    private lateinit var mData: List<TabBean>
    private lateinit var mCommit: TextView
    private lateinit var mType: String
    private lateinit var mTitleTextView: TextView
    private lateinit var mToolbar: Toolbar
    private lateinit var mAdapter: DragAdapter
    private lateinit var mRecyclerView: RecyclerView
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.oblevel_sdk_activity_channel)
        // If the extra is missing, onCreate returns before initView and setToolbar run, so the
        // lateinit views stay unset and only the bare layout shows.
        mType = intent.getStringExtra("type") ?: return
        mData = SdkConfig.getTabConfig(mType) ?: listOf()
        initView()
        setToolbar()

    }

    private fun setToolbar() {
        mToolbar = findViewById(R.id.toolbar)
        mTitleTextView = findViewById(R.id.toolbar_title)
        mTitleTextView.text = "编辑频道"
        setSupportActionBar(mToolbar)
        val actionBar = supportActionBar
        actionBar?.setDisplayShowTitleEnabled(false) // 隐藏 ActionBar 标题
        mToolbar.setNavigationOnClickListener {
            this@EditChannelActivity.finish()
        }
        setStatusBarFollowNightMode()
    }

    private fun initView() {
        mCommit = findViewById(R.id.change_commit)
        mRecyclerView = findViewById(R.id.recycler_view)
        val layoutManager = GridLayoutManager(this, 4, RecyclerView.VERTICAL, false)
        mRecyclerView.layoutManager = layoutManager
        mAdapter = DragAdapter()
        mAdapter.addData(mData)
        mRecyclerView.adapter = mAdapter
        // The callback and onMove below both work on mAdapter.mData, which is the list saved on
        // commit.
        val callback: ItemTouchHelper.Callback = ItemDragHelperCallBack(mAdapter.mData, listenerCallback)
        val helper = ItemTouchHelper(callback)
        helper.attachToRecyclerView(mRecyclerView)
    }

    private val listenerCallback: ItemDragHelperCallBack.OnHelperCallBack = object : ItemDragHelperCallBack.OnHelperCallBack {
        override fun onMove(fromPosition: Int, targetPosition: Int) {
            // Removing and then inserting at the target index keeps the list in step with
            // notifyItemMoved; for example, moving 0 to 2 turns [A,B,C,D] into [B,C,A,D].
            val bean = mAdapter.mData.removeAt(fromPosition)
            mAdapter.mData.add(targetPosition, bean)
            mAdapter.notifyItemMoved(fromPosition, targetPosition)
        }

        override fun onSelectedChanged(viewHolder: RecyclerView.ViewHolder, actionState: Int) {
            // item 选中状态改变
            viewHolder.itemView.alpha = 1f
            // The lifted item is drawn 20% larger, whatever the actionState.
            viewHolder.itemView.scaleX = 1.2f
            viewHolder.itemView.scaleY = 1.2f
        }

        override fun clearView(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder) {
            // item 选中状态清除
            viewHolder.itemView.alpha = 1f
            viewHolder.itemView.scaleX = 1f
            viewHolder.itemView.scaleY = 1f
            // Commit becomes active only here, after a drag finishes, so a click before any drag
            // does nothing.
            mCommit.isSelected = true
            mCommit.setOnClickListener(this@EditChannelActivity)
        }
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.change_commit -> {
                // If the live config value, its channel map or the entry for mType is missing, the
                // click ends silently without saving or finishing.
                val oldValue = SdkAppInstance.appViewModel.sdkConfigLiveData.value ?: return
                val oldTabMap = oldValue.channelConfigMap ?: return
                val tabConfig = oldTabMap[mType]?: return
                // 1、更新配置文件
                val newTabConfig = tabConfig.copy(manual = true, list = mAdapter.mData)
                val newTabMap = oldTabMap.toMutableMap()
                newTabMap[mType] = newTabConfig
                // postValue updates observers later on the main thread, while the file write below
                // runs right away with the whole channel map wrapped in AppChannelConfig.
                SdkAppInstance.appViewModel.sdkConfigLiveData.postValue(oldValue.copy(channelConfigMap = newTabMap))
                val newConfig = SdkConfig.AppChannelConfig(newTabMap)
                ChannelConfigUtils.saveConfigToFile(applicationContext,
                    SdkAppInstance.gson.toJson(newConfig), )
                finish()
            }
        }
    }
}
