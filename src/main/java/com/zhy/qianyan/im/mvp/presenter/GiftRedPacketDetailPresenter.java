package com.zhy.qianyan.im.mvp.presenter;

import android.content.Context;

import com.zhy.qianyan.im.mvp.viewfeatures.GiftRedPacketDetailContract;

/**
 * The gift red packet detail's presenter: the screen shows the packet it is handed and asks this
 * presenter for nothing more.
 */
public class GiftRedPacketDetailPresenter {

    private Context mContext;
    private GiftRedPacketDetailContract.IView iView;

    public GiftRedPacketDetailPresenter(Context context, GiftRedPacketDetailContract.IView iView) {
        this.mContext = context;
        this.iView = iView;
    }
}
