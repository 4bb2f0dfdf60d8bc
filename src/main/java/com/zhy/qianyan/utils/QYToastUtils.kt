/*
 * Shows short, centered reward toasts built from a custom layout. The public showToast picks a
 * one-reward or two-reward view by how many messages it gets, fills it with each message's type
 * image and count, and passes it to the private showToast, which wraps it in a Toast. Both view
 * builders inflate the same layout and reveal only the container they fill, so that layout holds
 * both containers.
 */
package com.zhy.qianyan.utils

import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import androidx.constraintlayout.widget.ConstraintLayout

import com.zhy.qianyan.R

object QYToastUtils {

    /**
     * rewardCount is shown as "+N" only when it is above zero, so a count of 0 leaves the count
     * hidden.
     */
    data class Message(val type: Type, var rewardCount: Int = 0)

    /**
     * Each reward kind carries the drawable resource shown as its toast image.
     */
    sealed class Type(val res: Int) {
        object Coin : Type(R.mipmap.bg_toast_coin)
        object Candy : Type(R.mipmap.bg_toast_candy)
        object ClubRush : Type(R.mipmap.bg_toast_club_rush)
        object Growth : Type(R.mipmap.bg_toast_growth_value)
        object Skin : Type(R.mipmap.bg_toast_skin)
        object Vip : Type(R.mipmap.bg_toast_vip)
        object Guard : Type(R.mipmap.bg_toast_guard)
        object Cp : Type(R.mipmap.bg_toast_cp)
    }


    fun showToast(
        context: Context,
        rewards: Collection<Message>,
        desc: String,
    ) {
        // Only collections of one or two messages produce a view; an empty collection, or three or
        // more messages, shows nothing. With two messages, first and last are the two elements in
        // iteration order.
        val view = when (rewards.size) {
            1 -> getView(context, rewards.first(), desc)
            2 -> getView(context, rewards.first(), rewards.last(), desc)
            else -> null
        }
        view?.let { showToast(context, it) }
    }

    private fun getView(context: Context, message: Message, desc: String): View {
        val view = LayoutInflater.from(context).inflate(R.layout.toast_custom, null)

        val clOne = view.findViewById<ConstraintLayout>(R.id.clOne)
        clOne.visibility = View.VISIBLE

        view.findViewById<ImageView>(R.id.ivOne).setImageResource(message.type.res)

        val tvOne = view.findViewById<TextView>(R.id.tvOne)
        // The icon is always set, but the count text appears only for a positive count; for
        // example, 5 shows "+5".
        if (message.rewardCount > 0) {
            tvOne.visibility = View.VISIBLE
            tvOne.text = "+${message.rewardCount}"
        }
        val tvOneDesc = view.findViewById<TextView>(R.id.tvOneDesc)
        tvOneDesc.text = desc

        return view

    }

    private fun getView(
        context: Context,
        message1: Message,
        message2: Message,
        desc: String,
    ): View {
        val view = LayoutInflater.from(context).inflate(R.layout.toast_custom, null)
        val clTwo = view.findViewById<ConstraintLayout>(R.id.clTwo)
        clTwo.visibility = View.VISIBLE

        val ivTwoOne = view.findViewById<ImageView>(R.id.ivTwoOne)
        val ivTwoTwo = view.findViewById<ImageView>(R.id.ivTwoTwo)
        val tvTwoOne = view.findViewById<TextView>(R.id.tvTwoOne)
        val tvTwoTwo = view.findViewById<TextView>(R.id.tvTwoTwo)

        // In the two-reward view, a count of zero or less hides both the icon and the count for
        // that slot, so two zero counts leave only the description.
        if (message1.rewardCount > 0) {
            ivTwoOne.visibility = View.VISIBLE
            ivTwoOne.setImageResource(message1.type.res)
            tvTwoOne.visibility = View.VISIBLE
            tvTwoOne.text = "+${message1.rewardCount}"
        }
        if (message2.rewardCount > 0) {
            ivTwoTwo.visibility = View.VISIBLE
            ivTwoTwo.setImageResource(message2.type.res)
            tvTwoTwo.visibility = View.VISIBLE
            tvTwoTwo.text = "+${message2.rewardCount}"
        }

        val tvTwoDesc = view.findViewById<TextView>(R.id.tvTwoDesc)
        tvTwoDesc.text = desc

        return view
    }

    private fun showToast(context: Context, view: View) {
        // The toast uses the custom view, sits at the center with zero offset and lasts the short
        // duration.
        val toast = Toast(context).apply {
            this.view = view
            this.duration = Toast.LENGTH_SHORT
            this.setGravity(Gravity.CENTER, 0, 0)
        }
        toast.show()
    }
}
