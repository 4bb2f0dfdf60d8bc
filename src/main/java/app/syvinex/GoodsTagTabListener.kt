package app.syvinex

import androidx.viewpager.widget.ViewPager

/** A tapped goods tag shows its page. */
class GoodsTagTabListener(private val pager: ViewPager) {
    fun onSwitchPage(index: Int, smoothScroll: Boolean) {
        pager.setCurrentItem(index, smoothScroll)
    }
}
