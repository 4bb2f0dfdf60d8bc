/*
 * Binds one DynamicInfo to a row of dynamic_item_layout, picking the avatar widget, the name and
 * badge texts, the content text and the button style from the item's news_type and
 * button.button_type. Each branch sets visibility and styling on both sides, because rows are
 * reused across items of different types and would otherwise keep the previous item's state.
 * Button taps go to the callback registered with buttonTypeEvent, and row taps open the backpack
 * screen only for news types 8 and 9.
 */
package com.zhy.qianyan.personal.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.util.TypedValue
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.zhy.qianyan.R
import com.zhy.qianyan.adapter.BaseAdapterKt
import com.zhy.qianyan.adapter.BaseViewHolder
import com.zhy.qianyan.bean.UserInfo
import com.zhy.qianyan.mine.backpack.activity.BackpackActivity
import com.zhy.qianyan.personal.data.DynamicInfo
import com.zhy.qianyan.utils.PhoneUtils
import com.zhy.qianyan.utils.StringUtils
import com.zhy.qianyan.utils.ViewBgTools
import com.zhy.qianyan.utils.image.GlideImageLoader
import com.zhy.qianyan.core.data.model.AvatarUser
import com.zhy.qianyan.view.AvatarView

class DynamicItemAdapter(val context: Context) : BaseAdapterKt<DynamicInfo>(context) {

    /**
     * Assigned only through buttonTypeEvent; reading this lateinit before it is assigned throws
     * UninitializedPropertyAccessException, so the callback must be registered before any row's
     * button is tapped.
     */
    private lateinit var buttonEvent: (info: DynamicInfo, position: Int) -> Unit

    @SuppressLint("SetTextI18n")
    override fun onBindView(holder: BaseViewHolder, position: Int) {
        val info = getMDatas()[position]
        val avatarView = holder.getView<AvatarView>(R.id.avatar_img)
        val otherImg = holder.getView<ImageView>(R.id.other_img)
        val userName = holder.getView<TextView>(R.id.user_name)
        val userAgeCon = holder.getView<TextView>(R.id.user_age_con)
        val userAddress = holder.getView<TextView>(R.id.user_address)
        val contentText = holder.getView<TextView>(R.id.content_text)
        val buttonLayout = holder.getView<LinearLayout>(R.id.button_layout)
        val buttonText = holder.getView<TextView>(R.id.button_text)
        // News types in this list show the composite AvatarView built from the user fields; every
        // other type shows a plain image loaded by URL. Both views get their visibility set, so a
        // recycled row never shows both.
        val typeList = listOf(1, 2, 3, 4, 5, 6, 8, 12, 13, 14, 15, 16, 17, 19, 20, 21, 45, 46)
        if (info.news_type in typeList) {
            avatarView.visibility = View.VISIBLE
            otherImg.visibility = View.GONE
            val avatarUserInfo = AvatarUser(info.user.user_id, info.user.nickname, info.user.avtar, info.user.lvl, info.user.suffix_lvl, info.user.sex, info.user.vip)
            avatarView.updateAvatar(avatarUserInfo)
        } else {
            otherImg.visibility = View.VISIBLE
            avatarView.visibility = View.GONE
            // For types 9, 10, 11 and 18, or whenever avtar is non-empty, the user's image is
            // used; otherwise elseObj.icon is. For example, type 7 with an empty avtar loads
            // elseObj.icon, while type 9 with an empty avtar still passes the empty avtar.
            val avatarUrl =
                if (info.news_type in listOf(9, 10, 11, 18) || !StringUtils.isEmpty(info.user.avtar)) {
                    info.user.avtar
                } else {
                    info.elseObj.icon
                }
            GlideImageLoader.loadImage(otherImg, avatarUrl)
        }
        when (info.news_type) {
            // Type 401 reuses the age badge as an expiry line with its own colour, 9sp size and
            // zero padding. For the name, nickname wins, then elseObj.name, and if both are empty
            // the recycled text is left as it was.
            401 -> {
                userAgeCon.visibility = View.VISIBLE
                userAddress.visibility = View.GONE
                userAgeCon.text = "有效期至${info.button.expire_time}"
                userAgeCon.setTextColor(Color.parseColor("#FF1919"))
                userAgeCon.setTextSize(9f)
                userAgeCon.setPadding(0, 0, 0, 0)
                if (!StringUtils.isEmpty(info.user.nickname)) {
                    userName.text = info.user.nickname
                } else if (!StringUtils.isEmpty(info.elseObj.name)) {
                    userName.text = info.elseObj.name
                }
            }
            else -> {
                // Unlike typeList above, this list adds 24 to 27 and lacks 45 and 46, so types 24
                // to 27 get the age and address badges with the plain image, and 45 and 46 get the
                // AvatarView but the name-only branch below.
                val typeList1 = listOf(
                    1,
                    2,
                    3,
                    4,
                    5,
                    6,
                    8,
                    12,
                    13,
                    14,
                    15,
                    16,
                    17,
                    19,
                    20,
                    21,
                    24,
                    25,
                    26,
                    27
                )
                if (info.news_type in typeList1) {
                    userName.text = info.user.nickname
                    if (info.user.age > 0 || info.user.constellation.isNotEmpty()) {
                        userAgeCon.visibility = View.VISIBLE
                        // Age 25 with constellation C gives "25 C", age 0 gives just "C", and an
                        // empty constellation gives just "25".
                        userAgeCon.text = if (info.user.age > 0 && info.user.constellation.isNotEmpty()) {
                            "${info.user.age} ${info.user.constellation}"
                        } else if (info.user.age > 0) {
                            "${info.user.age}"
                        } else {
                            info.user.constellation
                        }
                        userAgeCon.background =
                            ViewBgTools.viewBgDrawable(Color.parseColor("#FFCCDA"), floatArrayOf(3f))
                        // A row recycled from type 401 gets the layout's text colour and size back, which the
                        // address badge beside it keeps.
                        userAgeCon.setTextColor(userAddress.textColors)
                        userAgeCon.setTextSize(TypedValue.COMPLEX_UNIT_PX, userAddress.textSize)
                    } else {
                        userAgeCon.visibility = View.GONE
                    }
                    if (!StringUtils.isEmpty(info.user.addr)) {
                        userAddress.visibility = View.VISIBLE
                        // Only the text before the first '-' is shown, after a leading space:
                        // "A-B-C" shows " A", and an address without '-' is shown whole.
                        userAddress.text = " ${info.user.addr.split("-")[0]}"
                        userAddress.background =
                            ViewBgTools.viewBgDrawable(Color.parseColor("#B89AFF"), floatArrayOf(3f))
                    } else {
                        userAddress.visibility = View.GONE
                    }
                } else if (info.news_type in listOf(9, 10, 11, 18)) {
                    userAgeCon.visibility = View.GONE
                    userAddress.visibility = View.GONE
                    userName.text = info.user.nickname
                } else {
                    userAddress.visibility = View.GONE
                    userAgeCon.visibility = View.GONE
                    if (!StringUtils.isEmpty(info.user.nickname)) {
                        userName.text = info.user.nickname
                    } else if (!StringUtils.isEmpty(info.elseObj.name)) {
                        userName.text = info.elseObj.name
                    }
                }
            }
        }
        // With a non-empty sub the text is main, a space, then sub, and only sub is coloured; for
        // main "abc" and sub "de" the text is "abc de" and the span covers 4 to 6.
        // Color.parseColor throws IllegalArgumentException if content.color is not a colour string
        // it recognises.
        if (!StringUtils.isEmpty(info.content.sub)) {
            val startStr = "${info.content.main} ${info.content.sub}"
            val spannableString = SpannableString(startStr)
            val i = spannableString.length
            // colour only the sub part that follows the main text
            spannableString.setSpan(
                ForegroundColorSpan(Color.parseColor(info.content.color)),
                (info.content.main + " ").length,
                i,
                Spannable.SPAN_EXCLUSIVE_INCLUSIVE
            )
            contentText.text = spannableString
        } else {
            contentText.text = info.content.main
        }
        // Made visible first so a row recycled from a hidden-button item shows its button again;
        // the else branch below hides it for any button_type outside the three lists.
        buttonLayout.visibility = View.VISIBLE
        buttonText.text = info.button.button_content
        // The three lists share no value, so each button_type picks at most one style: filled with
        // white text, or one of two outlined styles.
        val typeList1 = listOf(1, 4, 7, 10, 13, 17, 18, 19, 20, 22, 24, 26, 201, 301, 401)
        val typeList2 = listOf(2, 3)
        val typeList3 = listOf(5, 6, 8, 9, 11, 12, 14, 15, 25, 27, 402, 403)
        when (info.button.button_type) {
            in typeList1 -> {
                buttonText.background = ViewBgTools.viewBgDrawable(Color.parseColor("#B89AFF"), floatArrayOf(8f))
                buttonText.setTextColor(ContextCompat.getColor(context, R.color.white))
            }
            in typeList2 -> {
                buttonText.background =
                    ViewBgTools.viewBgLineDrawable(Color.parseColor("#A895E7"), 2, floatArrayOf(8f))
                buttonText.setTextColor(ContextCompat.getColor(context, R.color.text_color3))
            }
            in typeList3 -> {
                buttonText.background =
                    ViewBgTools.viewBgLineDrawable(Color.parseColor("#CCCCCC"), 2, floatArrayOf(8f))
                buttonText.setTextColor(ContextCompat.getColor(context, R.color.text_color10))
            }
            else -> {
                buttonLayout.visibility = View.GONE
            }
        }
        // Both listeners are reattached on every bind so they capture this item and position; a
        // tap that PhoneUtils.isFastClick reports as fast is dropped.
        buttonText.setOnClickListener {
            if (PhoneUtils.isFastClick()) {
                return@setOnClickListener
            }
            buttonEvent.invoke(info, position)
        }
        holder.itemView.setOnClickListener {
            if (PhoneUtils.isFastClick()) {
                return@setOnClickListener
            }
            // Other news types ignore row taps; these two open BackpackActivity for the signed-in
            // user's id with 0 as the last argument.
            if (info.news_type == 8 || info.news_type == 9) {
                BackpackActivity.start(context, UserInfo.getUserInfo().getUserId(), 0)
            }
        }
    }

    /**
     * A later call replaces the callback, and rows already bound use the new one, because their
     * listeners read the field at tap time.
     */
    fun buttonTypeEvent(method: (info: DynamicInfo, position: Int) -> Unit) {
        buttonEvent = method
    }

    override fun getItemLayoutId(): Int {
        return R.layout.dynamic_item_layout
    }
}
