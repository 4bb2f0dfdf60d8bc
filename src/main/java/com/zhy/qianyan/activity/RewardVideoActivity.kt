/*
 * Shows a full-screen rewarded video ad and reports to the React Native side whether the user
 * earned the reward, then closes itself. initView picks an ad slot from the "bean" intent extra,
 * builds the request, creates the ad view, shows a loading dialog and registers a listener. The
 * SDK then drives everything through that listener: onAdReady shows the ad or retries once after a
 * short delay, while load failure, a failed retry and closing the ad each send a "reward_video"
 * event carrying an "own_coin" flag and finish the activity. The rewarded field is the state
 * shared between callbacks: onAdReward sets it and onAdClose reports it. onDestroy releases the ad
 * view.
 */
package com.zhy.qianyan.activity

import com.adroi.polyunion.listener.RewardVideoListener
import com.adroi.polyunion.view.AdRequestConfig
import com.adroi.polyunion.view.AdView
import com.facebook.react.bridge.Arguments
import com.zhy.qianyan.R
import com.zhy.qianyan.module.UtilModule
import com.zhy.qianyan.utils.LogUtil
import com.zhy.qianyan.utils.ToastUtil

class RewardVideoActivity : BaseActivityKt() {
    override fun getLayoutId() = R.layout.activity_reward_video

    /**
     * Created in initView and dereferenced with !! by the listener callbacks and onDestroy, so
     * those rely on initView having run first.
     */
    private var rewardVideo: AdView? = null

    /**
     * Stays false unless onAdReward fires, so closing the ad early reports no reward.
     */
    private var rewarded = false

    override fun initData() {

    }

    override fun initView() {
        // The "bean" boolean extra, which reads as false when absent, switches from the default
        // slot id to the second one.
        var ads = "s87c7f420"
        if (intent.getBooleanExtra("bean",false)){
             ads = "sf3fd49de"
        }

        val request = AdRequestConfig.Builder()
            .AdSize(20151021)
            .slotId(ads)
            .widthPX(1080)
            .heightPX(1920)
            .build()
        rewardVideo = AdView(this, request)
        // The dialog is hidden only in the delayed retry path below.
        showDialogLoading()
        rewardVideo!!.setRewardVideoListener(object : RewardVideoListener {
            override fun onAdReady() {
                LogUtil.e("adroiAD", "RewardVideo onAdReady: " + rewardVideo!!.isRewardVideoOk)
                // A ready ad is shown at once; otherwise the second check below is the only other
                // chance before giving up.
                if (rewardVideo!!.isRewardVideoOk) {
                    rewardVideo!!.showRewardVideoAd()
                } else {
                    // Not ready yet: wait briefly, then check once more on the UI thread
                    Thread {
                        Thread.sleep(400)
                        // The toast and finish() below must run on the main thread, not the
                        // sleeping background thread.
                        runOnUiThread(Runnable {
                            hideDialogLoading()
                            LogUtil.e("adroiAD", "RewardVideo onVideoCached" + rewardVideo!!.isRewardVideoOk)
                            if (rewardVideo!!.isRewardVideoOk) {
                                rewardVideo!!.showRewardVideoAd()
                            } else {
                                // The second check also failed, so the user is told, React
                                // receives own_coin false and the activity closes.
                                ToastUtil.showLong(this@RewardVideoActivity, "视频播放失败， 请稍后再试")
                                val result = Arguments.createMap()
                                result.putBoolean("own_coin", false)
                                UtilModule.sendTransMisson(UtilModule.reactContext, "reward_video", result)
                                finish()
                            }
                        })
                    }.start()
                }
            }

            override fun onVideoCached() {
                LogUtil.e("adroiAD", "RewardVideo onVideoCached" + rewardVideo!!.isRewardVideoOk)

            }

            override fun onAdShow() {
                LogUtil.e("adroiAD", "RewardVideo onAdShow")
            }

            override fun onAdClick(adId: String?) {
                LogUtil.e("adroiAD", "RewardVideo onAdClick")
            }

            // A load failure reports own_coin false and closes without showing anything.
            override fun onAdFailed(s: String) {
                LogUtil.e("adroiAD", "RewardVideo onAdFailed: $s")
                val result = Arguments.createMap()
                result.putBoolean("own_coin", false)
                UtilModule.sendTransMisson(UtilModule.reactContext, "reward_video", result)
                finish()
            }

            override fun onVideoComplete() {
                LogUtil.e("adroiAD", "RewardVideo onVideoComplete")
            }

            override fun onAdReward() {
                LogUtil.e("adroiAD", "RewardVideo onAdReward")
                // This is the only place rewarded becomes true.
                rewarded = true
            }

            // Closing the ad sends own_coin true only if onAdReward fired before.
            override fun onAdClose() {
                LogUtil.e("adroiAD", "RewardVideo onAdClose")
                val result = Arguments.createMap()
                result.putBoolean("own_coin", rewarded)
                // Uses the same event name and key as the failure paths, so the React side handles
                // one result shape.
                UtilModule.sendTransMisson(UtilModule.reactContext, "reward_video", result)
                finish()
            }
        })
    }

    override fun onDestroy() {
        super.onDestroy()
        rewardVideo!!.onDestroyAd()
    }
}
