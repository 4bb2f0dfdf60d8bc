/*
 * Builds a diary header showing the day of month, weekday, year and month with an optional time,
 * location, weather icon and a mood colour. init inflates the layout and checks that each required
 * child exists, throwing a NullPointerException naming the missing resource. It then packs the
 * children into a ConversationState that every setter writes through. Location taps go to
 * onLocationClick, which can be set directly or through setOnLocationClickListener.
 */
package com.zhy.qianyan.view

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.zhy.qianyan.R
import databinding.ConversationState
import app.util.IconResolver
import java.util.Calendar
import java.util.Date

class DiaryHeaderView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet?, defaultStyleAttr: Int = 0
) : FrameLayout(context, attrs, defaultStyleAttr) {

    private val binding: ConversationState

    fun setDate(date: Date, showTime: Boolean) {
        val calendar = Calendar.getInstance()
        calendar.time = date
        binding.day.text = calendar[Calendar.DAY_OF_MONTH].toString()
        // DAY_OF_WEEK 1 is Sunday and 2 to 7 are Monday to Saturday, each mapped to its Chinese
        // name.
        binding.week.text = when (calendar[Calendar.DAY_OF_WEEK]) {
            2 -> "星期一"
            3 -> "星期二"
            4 -> "星期三"
            5 -> "星期四"
            6 -> "星期五"
            7 -> "星期六"
            1 -> "星期日"

            else -> ""
        }
        val year = calendar[Calendar.YEAR]
        // Calendar.MONTH counts from 0, so 1 is added.
        val month = calendar[Calendar.MONTH] + 1
        if (showTime) {
            val hour = calendar[Calendar.HOUR_OF_DAY]
            val minute = calendar[Calendar.MINUTE]

            // Example: month index 2 prints as 03, and hour 9 with minute 5 prints as 09:05, after
            // two spaces.
            binding.date.text = String.format("%d年%02d月  %02d:%02d",year,month,hour,minute)
        }else{
            binding.date.text = String.format("%d年%02d月",year,month)
        }
    }

    fun setLocation(address: String?) {
        binding.run {
            if (!address.isNullOrBlank()) {
                locationLayout.visibility = VISIBLE
                // The background is cleared every time an address is shown.
                locationLayout.background = null
                var text: String = address
                // Only the part before the first hyphen is kept, so "A-B-C" shows as "A".
                if (address.contains("-")) {
                    val tempAddress = address.split("-")
                    text = tempAddress[0]
                }
                this.address.text = text
                this.address.setTextColor(ContextCompat.getColor(context, R.color.secondary_text_default_material_light))
            } else{
                locationLayout.visibility = GONE
            }
        }
    }

    fun setLocationLayoutVisible(value:Boolean){
        binding.locationLayout.visibility = if (value) VISIBLE else GONE
    }

    fun setMood(colorString: String) {
        // An invalid colour string is swallowed and the day keeps its current colour.
        try {
            binding.day.setTextColor(Color.parseColor(colorString))
        } catch (e: Exception) {

        }
    }
    fun setOnLocationClickListener(block: Function0<Unit>){
        onLocationClick = block
    }

    fun setWeather(weather: Int?) {
        // resolve gives a drawable id or null, and null hides the icon.
        IconResolver.resolve(weather).let {
            binding.run {
                if (it!=null){
                    this.weather.visibility = VISIBLE
                    this.weather.setImageResource(it)
                }else{
                    this.weather.visibility = GONE
                }

            }
        }
    }

    var onLocationClick:Function0<Unit>?=null

    companion object {
        private const val DEFAULT_FLAG = 0
    }

    init {
        // The layout is inflated unattached and then added, so root is the layout's own root view.
        val root = LayoutInflater.from(context).inflate(R.layout.view_diary_header, this,false)
        addView(root)
        fun missingView(id: Int) =
            NullPointerException("Missing required view with ID: " + root.resources.getResourceName(id))
        val address = root.findViewById<TextView>(R.id.address) ?: throw missingView(R.id.address)
        // dash and weatherBg are only checked for presence and are not kept.
        root.findViewById<TextView>(R.id.dash) ?: throw missingView(R.id.dash)
        val date = root.findViewById<TextView>(R.id.date) ?: throw missingView(R.id.date)
        val day = root.findViewById<TextView>(R.id.day) ?: throw missingView(R.id.day)
        val location = root.findViewById<LinearLayout>(R.id.location_layout) ?: throw missingView(R.id.location_layout)
        root.findViewById<ImageView>(R.id.weatherBg) ?: throw missingView(R.id.weatherBg)
        val weatherView = root.findViewById<ImageView>(R.id.weather) ?: throw missingView(R.id.weather)
        val week = root.findViewById<TextView>(R.id.week) ?: throw missingView(R.id.week)
        binding = ConversationState(address, date, day, location, weatherView, week)
        location.setOnClickListener { onLocationClick?.invoke() }
    }
}
