/*
 * Callbacks for the gift red packet detail screen: its packet list loaded, or failed to load.
 */
package com.zhy.qianyan.im.mvp.viewfeatures;

import com.zhy.qianyan.bean.GiftRedBean;

import java.util.List;

public interface GiftRedPacketDetailContract {

    interface IView {
        void getGiftRedListSuccess(List<GiftRedBean> data);

        void getGiftRedListFail();
    }
}
