/*
 * Pairs a gift presenter with its view: the presenter fetches gift pages and sends gift red
 * packets, and the view is told the success or failure of each request.
 */
package com.zhy.qianyan.im.mvp.viewfeatures;

import com.zhy.qianyan.bean.GiftBean;
import com.zhy.qianyan.im.bean.CreateGiftRedPacketResponseBean;

import io.rong.imlib.model.Conversation;

import java.util.List;

public interface ChooseGiftContract {
    interface IPresenter {
        void getGiftList(int page_index, int page_size);

        void sendGift(List<GiftBean> list, Conversation.ConversationType conversationType, String suid, int num, int giftCoins);
    }

    interface IView {
        void getGiftListSuccess(List<GiftBean> giftBeans);

        void getGiftListFail();

        void createGiftRedSuccess(CreateGiftRedPacketResponseBean result);

        void createGiftRedFail();

    }
}
