/*
 * Shows a collection of PrerogativeBean items in a three-column grid, filled through setData.
 */
package com.zhy.qianyan.pay.vip.fragment

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.zhy.qianyan.R
import com.zhy.qianyan.fragment.BaseFragmentKt
import com.zhy.qianyan.pay.vip.PrerogativeAdapter
import com.zhy.qianyan.pay.vip.bean.PrerogativeBean

class PrerogativeFragment : BaseFragmentKt() {
    /**
     * Lazy creation lets setData run before initView; the list stays in the adapter until the
     * RecyclerView is attached.
     */
    private val mAdapter: PrerogativeAdapter by lazy {
        PrerogativeAdapter()
    }

    override fun initView() {
        rootView.findViewById<RecyclerView>(R.id.rv).layoutManager = GridLayoutManager(requireContext(), 3)
        rootView.findViewById<RecyclerView>(R.id.rv).adapter = mAdapter
    }

    fun setData(data: Collection<PrerogativeBean>) {
        mAdapter.setList(data)
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_prerogative
    }
}
