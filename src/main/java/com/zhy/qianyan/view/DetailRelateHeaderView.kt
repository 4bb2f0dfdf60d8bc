/*
 * A FrameLayout subtype with a protected no-argument constructor whose mBinding getter returns
 * null on every read.
 */
package com.zhy.qianyan.view

import android.widget.FrameLayout
import app.client.core.databinding.DetailRelateHeaderViewBinding

class DetailRelateHeaderView protected constructor() : FrameLayout(null) {
    val mBinding: DetailRelateHeaderViewBinding?
        get() = null
}
