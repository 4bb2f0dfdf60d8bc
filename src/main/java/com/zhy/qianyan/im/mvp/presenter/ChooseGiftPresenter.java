/*
 * Loads pages of gifts and creates gift red packets through the chat repository, and reports each
 * outcome to the bound view. The gift list kept here lives across calls: page 0 replaces it, and
 * later pages append to it, so the view always receives the whole list loaded so far. The view's
 * failure callback fires on every failed send, and only a ResponseException with status code 3
 * also opens a dialog that offers a coin recharge.
 */
package com.zhy.qianyan.im.mvp.presenter;

import android.content.Context;

import com.zhy.qianyan.R;
import com.zhy.qianyan.bean.GiftBean;
import com.zhy.qianyan.bean.GiftBeans;
import com.zhy.qianyan.im.bean.CreateGiftRedPacketResponseBean;
import com.zhy.qianyan.im.mvp.viewfeatures.ChooseGiftContract;
import com.zhy.qianyan.net.OnRepositoryCallback;
import com.zhy.qianyan.net.http.ResponseException;
import com.zhy.qianyan.net.repository.ChatRepository;
import com.zhy.qianyan.utils.ActionUtil;
import com.zhy.qianyan.utils.StringUtils;
import com.zhy.qianyan.view.CustomDialog;

import io.rong.imlib.model.Conversation;

import java.util.ArrayList;
import java.util.List;

public class ChooseGiftPresenter implements ChooseGiftContract.IPresenter {

    private Context mContext;
    private ChooseGiftContract.IView iView;
    /**
     * Never null: the constructor, the empty-page branch and the page-0 branch each assign a list,
     * although notifyList stores whatever list it is given.
     */
    private List<GiftBean> giftBeans;

    public ChooseGiftPresenter(Context context, ChooseGiftContract.IView iView) {
        this.mContext = context;
        this.iView = iView;
        giftBeans = new ArrayList<>();
    }

    @Override
    public void getGiftList(int page_index, int page_size) {
        ChatRepository.getInstance().getGiftList(page_index, page_size, new OnRepositoryCallback<GiftBeans>() {
            @Override
            public void onSuccess(GiftBeans result) {
                // Page 0 starts over. A null or empty result becomes a new empty list rather than
                // null. Otherwise the result's own list object is held and later pages are added
                // to it.
                if (page_index == 0) {
                    if (result.getGifts() == null || result.getGifts().size() <= 0)
                        giftBeans = new ArrayList<>();
                    else
                        giftBeans = result.getGifts();
                } else {
                    // For page 1 or later, a null or empty page leaves the held list unchanged.
                    // For example, 20 gifts held plus 20 more gives 40.
                    if (result.getGifts() != null && result.getGifts().size()>0)
                        giftBeans.addAll(result.getGifts());
                }

                // The view gets the same list instance this presenter keeps appending to, not a
                // copy.
                iView.getGiftListSuccess(giftBeans);
            }

            @Override
            public void onFailure(Throwable e) {
                iView.getGiftListFail();
            }
        });
    }

    @Override
    public void sendGift(List<GiftBean> list, Conversation.ConversationType conversationType, String suid, int num, int giftCoins) {
        ChatRepository.getInstance().createRedGift(list, conversationType, suid, num, giftCoins, new OnRepositoryCallback<CreateGiftRedPacketResponseBean>() {
            @Override
            public void onSuccess(CreateGiftRedPacketResponseBean result) {
                iView.createGiftRedSuccess(result);
            }

            @Override
            public void onFailure(Throwable e) {
                iView.createGiftRedFail();
                // Other failures only notify the view.
                if (e instanceof ResponseException
                        && ((ResponseException) e).getStatusCode() == 3) {
                    CustomDialog.showDialog(mContext, StringUtils.getDialogSpannableYellow("浅币不足，请充值~",
                            0,
                            2),
                            R.string.go_recharge, new CustomDialog.DialogListener() {
                                @Override
                                public void onPositiveListener() {
                                    // Only the positive button acts; the negative one closes with
                                    // no further action.
                                    ActionUtil.INSTANCE.startCoinRecharge(mContext);
                                }

                                @Override
                                public void onNegativeListener() {

                                }
                            }, true, true);
                }
            }
        });
    }


    /**
     * Replaces the held list, so the next non-zero page is appended to the list passed in here.
     */
    public void notifyList(List<GiftBean> list) {
        giftBeans = list;
    }
}
