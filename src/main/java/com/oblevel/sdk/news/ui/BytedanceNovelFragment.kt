/*
 * Shows the NovelSDK novel fragment once the shared SDK config has loaded, with a hint view
 * covering the other states. onCreateView observes the config LiveData: processing shows a
 * progress hint, failed or init shows a retry hint that restarts config loading, and success hides
 * the hint and calls setupNews. setupNews embeds the novel fragment as a child only when the
 * config succeeded and this fragment is visible. Visibility, resume, hidden and destroy events are
 * passed on to that child.
 */
package com.oblevel.sdk.news.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer

import com.bytedance.novel.pangolin.NovelSDK
import com.oblevel.sdk.news.R
import com.oblevel.sdk.news.utils.SdkAppInstance
import com.oblevel.sdk.news.utils.SdkConfig
import com.oblevel.sdk.news.view.HintView

/**
 * 字节小说
 */
internal class BytedanceNovelFragment : Fragment() {

    private lateinit var mHintView: HintView

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        val rootView =
            inflater.inflate(R.layout.oblevel_sdk_fragment_bytedance_novel_sub_news, container, false)
        mHintView = rootView.findViewById(R.id.hint_view)
        SdkAppInstance.appViewModel.sdkConfigLiveData.observe(viewLifecycleOwner, Observer { sdkConfig ->
            when (sdkConfig?.getConfigStatus) {
                SdkConfig.GetConfigStatus.PROCESSING -> {
                    mHintView.changeErrorView(
                        R.string.oblevel_processing,
                        R.mipmap.oblevel_sdk_config,
                        null,
                        null
                    )
                }
                SdkConfig.GetConfigStatus.FAILED, SdkConfig.GetConfigStatus.INIT -> {
                    mHintView.changeToNetworkErrorView(View.OnClickListener {
                        SdkConfig.initSdkConfig()
                    })
                }
                SdkConfig.GetConfigStatus.SUCCESS -> {
                    mHintView.visibility = View.GONE
                    setupNews()
                }
                else -> {
                }
            }
        })
        // Starts config loading when it has not begun or has failed, so the observer above later
        // receives processing and then success or failure.
        if (SdkAppInstance.appViewModel.sdkConfigLiveData.value?.getConfigStatus == SdkConfig.GetConfigStatus.FAILED || SdkAppInstance.appViewModel.sdkConfigLiveData.value?.getConfigStatus == SdkConfig.GetConfigStatus.INIT) {
            SdkConfig.initSdkConfig()
        }
        return rootView
    }

    private var mFragment: Fragment? = null

    private fun setupNews() {
        // This check is needed because setUserVisibleHint also calls setupNews, possibly before
        // the config has loaded.
        if (SdkAppInstance.appViewModel.sdkConfigLiveData.value?.getConfigStatus != SdkConfig.GetConfigStatus.SUCCESS) {
            return
        }
        if (!userVisibleHint || activity == null) return
        // One novel fragment is kept per instance, so repeated calls re-place the same child
        // instead of creating new ones.
        if (mFragment == null) {
            mFragment = NovelSDK.getNovelFragment()
        }
        mFragment?.let {
            val fragmentTransaction =
                childFragmentManager.beginTransaction()
            fragmentTransaction.replace(R.id.container, it)
            // commitAllowingStateLoss lets the transaction go through even after the activity has
            // saved its state.
            fragmentTransaction.commitAllowingStateLoss()
        }
    }

    override fun onResume() {
        super.onResume()
        // Unlike the sub-news variant, a null parent leaves the visibility hint as it is. Only a
        // hidden parent clears it.
        if (parentFragment != null && !parentFragment!!.userVisibleHint && userVisibleHint) {
            setUserVisibleHint(false)
        }
        mFragment?.onResume()
    }

    /**
     * The child is removed along with the view, and the next setupNews call adds it again.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        mFragment?.let {
            val fragmentTransaction =
                childFragmentManager.beginTransaction()
            fragmentTransaction.remove(it)
            fragmentTransaction.commitAllowingStateLoss()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        mFragment?.onDestroy()
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        // setupNews runs before the hint is passed on, so a fragment created here already receives
        // the new visibility.
        setupNews()
        mFragment?.userVisibleHint = isVisibleToUser
    }

    override fun onHiddenChanged(hidden: Boolean) {
        mFragment?.onHiddenChanged(hidden)
    }

}
