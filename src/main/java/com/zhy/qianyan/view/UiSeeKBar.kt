package com.zhy.qianyan.view

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatSeekBar

/** The seek bar of the teenager-mode VIP screen. */
class UiSeeKBar(context: Context, attrs: AttributeSet?) : AppCompatSeekBar(context, attrs)
