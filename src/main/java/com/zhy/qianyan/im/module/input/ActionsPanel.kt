package com.zhy.qianyan.im.module.input

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.zhy.qianyan.R
import com.zhy.qianyan.im.module.input.actions.BaseAction

/**
 * The panel of more actions under a chat's input bar (the actionsLayout in view): one entry an
 * action, its icon above its title; a click runs the action. It is filled once.
 */
object ActionsPanel {
    fun init(view: View, actions: List<BaseAction>) {
        val layout = view.findViewById<ViewGroup>(R.id.actionsLayout) ?: return
        if (layout.childCount > 0) return
        for (action in actions) {
            val item = LayoutInflater.from(view.context).inflate(R.layout.nim_actions_item_layout, layout, false)
            item.findViewById<ImageView>(R.id.imageView).setImageResource(action.iconResId)
            item.findViewById<TextView>(R.id.textView).text = action.title
            item.setOnClickListener { action.onClick() }
            layout.addView(item)
        }
    }
}
