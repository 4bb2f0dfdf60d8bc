/*
 * Watches an integer animator and acts once its value reaches 0: it requests the next barrage,
 * hides the tab group, shows the first barrage from the held response in the tag scroll, and then
 * cancels and drops the activity's animator.
 */
package app.personal.home

import android.animation.ValueAnimator
import androidx.core.view.isGone
import androidx.lifecycle.lifecycleScope
import com.zhy.qianyan.core.data.model.CandyBarrageResponse
import com.zhy.qianyan.ui.personal.PersonalHomeActivity
import converters.date.Result2

/**
 * 动画监听器
 */
class BarrageAnimatorListener constructor(
    private val activity: PersonalHomeActivity,
    private val response: Result2<CandyBarrageResponse>,
) : ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(animation: ValueAnimator) {
        val value = animation.animatedValue as Int
        if (value == 0) {
            activity.lifecycleScope.launchWhenResumed {
                activity.requestBarrage()
            }
            activity.mBinding.tabGroup.isGone = true
            // The response must be a Success whose barrage list is not empty; both the cast and
            // index 0 depend on it.
            val list = listOf((response as Result2.Success<CandyBarrageResponse>).data.barrages[0])
            activity.mBinding.tagScroll.showBarrage(list, false)
            // 停止并释放动画
            activity.valueAnimator?.cancel()
            // Cancelling first stops further updates, so this block does not run again for the
            // same animator.
            activity.valueAnimator = null
        }
    }
}
