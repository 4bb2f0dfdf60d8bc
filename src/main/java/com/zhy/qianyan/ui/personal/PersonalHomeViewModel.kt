/*
 * Drives a personal home screen by funneling asynchronous results into a single uiState LiveData.
 * Each updateState call builds a fresh PersonalHomeUiState where only the arguments passed are set
 * and every other field is null. Candy barrage and privacy fetches publish through updateState.
 * Candy gain and steal instead return their results to the caller and refresh the stored balance
 * on success. Sending candy is delegated to PersonalHomeRepository, which receives this ViewModel.
 */
package com.zhy.qianyan.ui.personal

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import apicall.apiCall
import apicall.apiCallDirect
import com.zhy.qianyan.core.data.model.CandyGainResponse
import com.zhy.qianyan.core.data.model.CandyStealResponse
import com.zhy.qianyan.core.data.model.UserSettingData
import datasource.getCandyBarrageRequest
import datasource.getCandyGainRequest
import datasource.getCandyStealRequest
import datasource.getUserPrivacyStateRequest
import app.event.Event
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import personalstate.PersonalHomeUiState
import app.account2.QianyanRepository
import app.account2.AccountRepository as UserRepository
import converters.date.Result2

class PersonalHomeViewModel(
    private val qianyanRepository: QianyanRepository,
    private val userRepository: UserRepository
)  : ViewModel(){

    // 主页状态
    val uiState = MutableLiveData<PersonalHomeUiState>()

    // 重置状态
    fun resetState() {
        // Emits a state with resetOpenValue true and every Event field null.
        updateState(true)
    }

    // 更新状态
    fun updateState(
        resetOpenValue:Boolean = false,//重置开关值

        follow: Event<UserFollowOrFans.Follow>? = null,//关注信息
        fans: Event<UserFollowOrFans.Fans>? = null,//粉丝信息
        welcomeWallInfo: Event<WelcomeWallInfo?>? = null,//欢迎墙信息
        sendCandy: Event<CandyBarrageResponse>? = null,//送糖状态
        commentNum: Event<LiveData<Int>>? = null,//日报评论数
        candyBarrage: Event<Result2<CandyBarrageResponse>>? = null,//糖果弹幕
        addReviews:  Event<AddPersonalHomeResponse?>? = null,//添加评论状态
        loadReviews:  Event<PersonalHomeResponse?>? = null,//加载评论状态
        likeReviews: Event<LikePersonalHomeResponse?>? = null,//点赞评论状态
        reviewsDetail: Event<GetPersonalHomeDetailResponse?>? = null,//评论详情状态
        deleteReviews: Event<Any?>? = null,
        state:Event<Boolean>? = null,//关注状态
        setting: Event<UserSettingData?>? = null,//设置项
        mBlockUser:Event<BlacklistState?>? = null,//屏蔽状态
        mPlaceholder:Event<ReportPlaceholderState?>? = null//萝卜坑状态

    ){
        // Replaces the whole state rather than merging, so a field set by one call is null again
        // in the next emission unless passed again.
        uiState.value = PersonalHomeUiState(
            resetOpenValue = resetOpenValue,
            reviewsDetail = reviewsDetail,
            deleteReviews = deleteReviews,
            likeReviews = likeReviews,
            loadReviews = loadReviews,
            addReviews = addReviews,
            setting = setting,
            follow = follow,
            fans = fans,
            welcomeWallInfo = welcomeWallInfo,
            sendCandy = sendCandy,
            candyBarrage = candyBarrage,
            commentNum = commentNum,//未使用
            state = state,
            mBlockUser = mBlockUser,
            mPlaceholder = mPlaceholder
        )
    }

    /**
     * 赠送糖果
     * @param candies 糖果
     */
    fun sendCandy(candies: Int,isGyl:Boolean = false,isAffirm:Boolean = true){
        viewModelScope.launch {
            // Runs the repository's suspending request inside viewModelScope, passing this
            // ViewModel and the caller's flags unchanged; by default isGyl is false and isAffirm
            // is true.
            PersonalHomeRepository.sendCandyRequest(
                isAffirm = isAffirm,
                viewModel = this@PersonalHomeViewModel,
                candies = candies,
                isGyl = isGyl
            )
        }
    }

    /**
     * 查询糖果弹幕信息
     */
    fun getCandyBarrage(buid:Int){
        viewModelScope.launch {
            // Unlike getUserPrivacyState, the whole Result2 is published, errors included, so the
            // observer must handle both Success and Error.
            val candyBarrage = apiCall{ getCandyBarrageRequest(buid,qianyanRepository.localSource)}
            updateState( candyBarrage = Event(candyBarrage))
        }
    }

    /**
     * 领取糖果
     */
    suspend fun getCandyGain(candies: Int,diaryId:Int): Result2<CandyGainResponse> {
        val candyGain = apiCall{ getCandyGainRequest(candies,diaryId,qianyanRepository.localSource)}
        // Only a Success updates the stored balance; the result is returned either way so the
        // caller can react to failures.
        if (candyGain is Result2.Success){
            userRepository.updateBalance(candyGain.response.balance, null)
        }
        return candyGain
    }

    /**
     * 偷糖果
     */
    suspend fun getCandySteal(candies: Int,diaryId:Int): Result2<CandyStealResponse> {
        // Follows getCandyGain: on success the response's balance becomes the stored balance, and
        // the caller still receives the full result.
        val candySteal = apiCall{ getCandyStealRequest(candies,diaryId,qianyanRepository.localSource)}
        if (candySteal is Result2.Success){
            userRepository.updateBalance(candySteal.response.balance, null)
        }
        return candySteal
    }

    /**
     * 获取用户隐私状态
     */
    fun getUserPrivacyState(buid:Int){
        viewModelScope.launch {
            // Fetches with apiCallDirect rather than apiCall, then switches to the main dispatcher
            // explicitly before touching uiState.
            val userPrivacyState = apiCallDirect{ getUserPrivacyStateRequest(buid,qianyanRepository.localSource)}
            // updateState assigns LiveData.value, which has to happen on the main thread.
            withContext(Dispatchers.Main){
                when(userPrivacyState){
                    is Result2.Success ->{
                        // A Success with null data, and any non-Success result, emit nothing and
                        // leave the previous state in place.
                        userPrivacyState.response.data?.let {
                            updateState(setting = Event(it))
                        }
                    }
                    else ->{}
                }
            }
        }
    }

}
