/*
 * A like button that shows an icon with a short like count and sends a like or an unlike for a
 * scrapbook URL when tapped. Callers first set it up with init, setType, setSheetId, setCount and
 * setState. A tap goes to praiseChange, which checks the network and any request already running,
 * logs an analytics event chosen by fromType, and calls ScrapRepository. It then flips the icon,
 * plays a scale animation and tells the listener straight away, without waiting for the reply. The
 * callbacks later change the count and post an RxBus event on success, or put the old icon back on
 * failure.
 */
package com.zhy.qianyan.view.praiseview;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.zhy.qianyan.R;
import com.zhy.qianyan.bean.UserInfo;
import com.zhy.qianyan.module.ScrapModule;
import com.zhy.qianyan.net.OnRepositoryCallback;
import com.zhy.qianyan.net.repository.ScrapRepository;
import com.zhy.qianyan.scrap.bean.LikeResponseBean;
import com.zhy.qianyan.scrap.bean.ScrapBookBean;
import com.zhy.qianyan.utils.MobClickAgentUtil;
import com.zhy.qianyan.utils.NetUtil;
import com.zhy.qianyan.utils.QYBitmapUtil;
import com.zhy.qianyan.utils.StringUtils;
import com.zhy.qianyan.utils.ToastUtil;
import com.zhy.qianyan.utils.rxbus.RxBus;
import com.zhy.qianyan.utils.rxbus.RxBusEvent;

public class PraiseView extends LinearLayout {
    /**
     * These values are matched against fromType to pick the analytics event; T_SCRAP_DETAIL also
     * makes a successful request update ScrapModule.
     */
    public static int T_SCRAP_BOOK = 1;
    public static int T_SCRAP_SQUARE = 2;
    public static int T_SCRAP_DETAIL = 3;
    private ImageView ivPraise;
    private TextView tvCount;
    private LinearLayout rlPraise;


    //判断是否选中
    private boolean mIsSelected;
    //未选中状态的资源图片
    private int mNormalRes = R.mipmap.ic_scrap_detail_comment_not_like;
    //选中状态的资源图片
    private int mSelectedRes = R.mipmap.ic_scrap_detail_comment_like;

    /**
     * True while a like or unlike request is running, so praiseChange ignores more taps until the
     * callback clears it.
     */
    private boolean isRequest;

    private OnSelectedStateChangedListener mSelectedStateChanged;


    /**
     * The like total being shown; a successful request changes it by the user's level, not by one.
     */
    private int count;

    private ScrapBookBean scrapBookBean;
    /**
     * Starts at 0, which matches none of the T_ constants, so no analytics event and no
     * ScrapModule update happen until setType is called.
     */
    private int fromType;

    /**
     * When this is empty, a tap still flips the icon and tells the listener, but no request is
     * sent.
     */
    private String url;
    private int sheetId;


    public PraiseView(Context context) {
        this(context, null);
    }

    public PraiseView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PraiseView(final Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Inflating with this as the parent attaches the layout to the view, so root is this view
        // and the whole view takes the tap.
        View root = LayoutInflater.from(context).inflate(R.layout.icon_count_view, this);
        ivPraise = (ImageView) root.findViewById(R.id.ivPraise);
        tvCount = (TextView) root.findViewById(R.id.tvCount);
        rlPraise = root.findViewById(R.id.rlPraise);
        root.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                praiseChange(!mIsSelected);
            }
        });

        setCount(0);
    }

    public void init(ScrapBookBean scrapBookBean, String url) {
        this.scrapBookBean = scrapBookBean;
        this.url = url;
    }

    public void setType(int fromType) {
        this.fromType = fromType;
    }

    public void setSheetId(int sheetId) {
        this.sheetId = sheetId;
    }

    /**
     * Examples: 0 or less shows "赞", 9999 shows "9999", 12345 gives 12345/10000 = 1 and shows
     * "1万+", and 1,500,000 gives 150, which is capped at 99 and shows "99万+". The icon is not
     * changed.
     */
    public void setCount(int count) {
        this.count = count;
        if (this.count <= 0) {
            tvCount.setText("赞");
        } else if (count > 9999) {
            int wan = count / 10000;

            if (wan > 99) {
                wan = 99;
            }
            tvCount.setText(wan + "万+");
        } else {
            tvCount.setText(count + "");
        }

    }

    public void setViewSize(int size) {
        QYBitmapUtil.setViewHeight(rlPraise, size);
        QYBitmapUtil.setViewLay(ivPraise, size);

    }

    public void setTextSize(float px) {
        tvCount.setTextSize(px);
    }

    /**
     * 初始化选中状态
     *
     * @param isSelected
     */
    public void setState(boolean isSelected) {
        // Sets the state with no request, no animation and no listener call, which suits binding
        // data that comes from the server.
        mIsSelected = isSelected;
        ivPraise.setImageResource(mIsSelected ? mSelectedRes : mNormalRes);
    }


    /**
     * 监听选中状态
     *
     * @param selectedStateChanged
     */
    public void setOnStateChangedListener(OnSelectedStateChangedListener selectedStateChanged) {
        mSelectedStateChanged = selectedStateChanged;
    }

    private void praiseChange(final boolean isSelected) {
        // Offline taps stop here, before isRequest is set, so the state and icon stay as they
        // were.
        if (!NetUtil.isNetworkConnected()) {
            ToastUtil.showShort(getContext(), R.string.network_fail);
            return;
        }
        if (isRequest) return;

        isRequest = true;
        if (!StringUtils.isEmpty(url)) {

            // mIsSelected still holds the state from before the tap, so a selected view sends an
            // unlike and an unselected one sends a like.
            if (mIsSelected) {
                if (fromType == T_SCRAP_BOOK) {
                    MobClickAgentUtil.onEvent(getContext(), "133", "手帐本-取消赞");
                } else if (fromType == T_SCRAP_SQUARE) {
                    MobClickAgentUtil.onEvent(getContext(), "168", "手帐-广场-取消赞");
                } else if (fromType == T_SCRAP_DETAIL) {
                    MobClickAgentUtil.onEvent(getContext(), "169", "手帐详情-取消赞");
                }

                ScrapRepository.getInstance().scrapBookCancelLike(url, new OnRepositoryCallback<LikeResponseBean>() {
                    @Override
                    public void onSuccess(LikeResponseBean data) {
                        isRequest = false;
                        // Example: count 20 with user level 3 gives 17. The count is read when the
                        // callback runs.
                        count -= UserInfo.getUserInfo().getLvl();
                        setCount(count);

                        if (scrapBookBean != null) {
                            // Event code 2005 marks an unlike and 2004 marks a like; both carry
                            // the bean and the new count and are posted only when a bean was
                            // given.
                            RxBus.getDefault().post(new RxBusEvent(2005, scrapBookBean, count));

                            if (fromType == T_SCRAP_DETAIL) {
                                ScrapModule.scrapCancelLike(scrapBookBean.getBook_id(), sheetId);
                            }

                        }
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        isRequest = false;
                        // Puts the selected icon back after a failed unlike; the listener is not
                        // called again, so it keeps the unselected state it was given.
                        mIsSelected = true;
                        ivPraise.setImageResource(mSelectedRes);
                    }

                });
            } else {
                if (fromType == T_SCRAP_BOOK) {
                    MobClickAgentUtil.onEvent(getContext(), "133", "手帐本-点赞");
                } else if (fromType == T_SCRAP_SQUARE) {
                    MobClickAgentUtil.onEvent(getContext(), "168", "手帐-广场-点赞");
                } else if (fromType == T_SCRAP_DETAIL) {
                    MobClickAgentUtil.onEvent(getContext(), "169", "手帐详情-点赞");
                }

                ScrapRepository.getInstance().scrapBookLike(url, new OnRepositoryCallback<LikeResponseBean>() {
                    @Override
                    public void onSuccess(LikeResponseBean data) {
                        isRequest = false;
                        count += UserInfo.getUserInfo().getLvl();
                        setCount(count);

                        if (scrapBookBean != null) {
                            RxBus.getDefault().post(new RxBusEvent(2004, scrapBookBean, count));

                            if (fromType == T_SCRAP_DETAIL) {
                                ScrapModule.scrapLike(scrapBookBean.getBook_id(), sheetId);
                            }
                        }
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        isRequest = false;
                        mIsSelected = false;
                        ivPraise.setImageResource(mNormalRes);
                    }
                });
            }
        } else {
            // With no URL the guard is released at once, so the next tap is not blocked.
            isRequest = false;
        }
        // Runs right after the request starts, so the icon changes before the server answers and
        // the callbacks fix things up later.
        mIsSelected = isSelected;
        ivPraise.setImageResource(isSelected ? mSelectedRes : mNormalRes);
        animImageView(isSelected);

        if (mSelectedStateChanged != null) {
            mSelectedStateChanged.select(mIsSelected);
        }
    }

    private void addCount() {
        ++count;
        setCount(count);
    }

    private void minusCount() {
        --count;
        setCount(count);
    }

    private void animImageView(boolean isSelected) {
        // The icon grows to 1.2 on select or shrinks to 0.9 on unselect, then goes back to 1 on
        // both axes.
        float scale = isSelected ? 1.2f : 0.9f;
        //Scale XY
        PropertyValuesHolder animScaleX = PropertyValuesHolder.ofFloat("scaleX", 1f, scale, 1f);
        PropertyValuesHolder animScaleY = PropertyValuesHolder.ofFloat("scaleY", 1f, scale, 1f);
        ObjectAnimator animator = ObjectAnimator.ofPropertyValuesHolder(ivPraise,
                animScaleX, animScaleY);

        animator.start();
    }

    /**
     * select is called with the new state after each tap that gets past the network and request
     * checks, before the reply comes back.
     */
    public interface OnSelectedStateChangedListener {
        void select(boolean isSelect);
    }

}
