/*
 * Forwards backpack requests for pieces, medals, gift reminders and exchanges to PiecesRepository,
 * and sent-gift logs to GiftRepository, each through launchRequest. Every request method owns one
 * MutableLiveData of ViewState that it hands to launchRequest, so screens observe that holder for
 * the outcome, and repeated calls feed the same holder. The ViewModel keeps no paging state of its
 * own.
 */
package com.zhy.qianyan.mine.backpack.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.zhy.qianyan.bean.BaseApiBean
import com.zhy.qianyan.mine.backpack.bean.MedalListBean
import com.zhy.qianyan.mine.backpack.bean.NewGiftListBean
import com.zhy.qianyan.mine.backpack.bean.PiecesListBean
import com.zhy.qianyan.mine.backpack.bean.PiecesLogListBean
import com.zhy.qianyan.mine.backpack.bean.SendGiftLogListBean
import com.zhy.qianyan.mvvm.ext.launchRequest
import com.zhy.qianyan.mvvm.state.ViewState
import com.zhy.qianyan.net.repository.GiftRepository
import com.zhy.qianyan.net.repository.PiecesRepository

class BackpackViewModel: ViewModel(){

    val shareUserIdLiveData = MutableLiveData<Int>()

    val exchangeResult = MutableLiveData<ViewState<BaseApiBean>>()
    /**
     * id, num and type pass through unchanged; like most calls here it gives launchRequest a third
     * argument of true.
     */
    fun exchange(id:Int,num:Int,type:Int){
        launchRequest({
            PiecesRepository.instance.exchange(id,num,type)
        },exchangeResult,true)
    }

    val getPiecesListResult = MutableLiveData<ViewState<PiecesListBean>>()
    /**
     * p and rn are forwarded as given, so the caller tracks which page comes next.
     */
    fun getPiecesList(type:Int?,userId:Int,p:Int,rn:Int){
        launchRequest({
            PiecesRepository.instance.getPiecesList(type,userId,p,rn)
        },getPiecesListResult,true)
    }

    val getAllPiecesListResult = MutableLiveData<ViewState<PiecesListBean>>()
    /**
     * Same repository call as getPiecesList with type forced to null, but its own holder keeps
     * these results apart from the filtered list.
     */
    fun getAllPiecesList(userId:Int,p:Int,rn: Int){
        launchRequest({
            PiecesRepository.instance.getPiecesList(null,userId,p,rn)
        },getAllPiecesListResult,true)
    }

    val getPiecesLogListResult = MutableLiveData<ViewState<PiecesLogListBean>>()
    fun getPiecesLogList(userId:Int,p:Int,rn:Int){
        launchRequest({
            PiecesRepository.instance.getPiecesLogList(userId,p,rn)
        },getPiecesLogListResult,true)
    }

    val newGiftRemindResult = MutableLiveData<ViewState<NewGiftListBean>>()
    /**
     * The only request here that calls launchRequest without the third argument.
     */
    fun newGiftRemind(){
        launchRequest({
            PiecesRepository.instance.newGiftRemind()
        },newGiftRemindResult)
    }

    val getMedalListResult = MutableLiveData<ViewState<MedalListBean>>()
    fun getMedalList(userId:Int){
        launchRequest({
            PiecesRepository.instance.getMedalList(userId)
        },getMedalListResult,true)
    }

    val getSendGiftLogListResult = MutableLiveData<ViewState<SendGiftLogListBean>>()
    /**
     * Unlike the other requests, this one reads from GiftRepository.
     */
    fun getSendGiftLogList(userId:Int,p:Int,rn: Int){
        launchRequest({
            GiftRepository.instance.sendGiftLog(userId,p,rn)
        },getSendGiftLogListResult,true)
    }

}
