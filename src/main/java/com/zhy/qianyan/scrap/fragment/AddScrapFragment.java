/*
 * Hosts a scrap page editor made of three layers: a paper background view, a freehand brush view,
 * and a FrameLayout of sticker views. The sticker views are kept in step with the mStickers list.
 * A ScrapBean given through setScrap before the view is first created is replayed in initData:
 * brush strokes first, then the background, then each sticker through addSticker. Outside screens
 * drive the editor through public methods for brushes, undo and redo, layer order and text
 * styling, and hear back through the ScrapCallback. That callback must be set before stickers are
 * touched, because most sticker paths call it without a null check. getScrapData builds a new
 * ScrapBean from the live views.
 */
package com.zhy.qianyan.scrap.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;

import com.zhy.qianyan.BaseFragment;
import com.zhy.qianyan.R;
import com.zhy.qianyan.scrap.bean.BackgroundBean;
import com.zhy.qianyan.scrap.bean.BrushBean;
import com.zhy.qianyan.scrap.bean.ScrapBean;
import com.zhy.qianyan.scrap.bean.ScrapMaterialDataBean;
import com.zhy.qianyan.scrap.bean.StickerBean;
import com.zhy.qianyan.scrap.bean.StickerBeans;
import com.zhy.qianyan.scrap.callback.DrawBrushCallback;
import com.zhy.qianyan.scrap.callback.EditStickerCallBack;
import com.zhy.qianyan.scrap.callback.EditTextStickerCallback;
import com.zhy.qianyan.scrap.callback.ScrapCallback;
import com.zhy.qianyan.scrap.util.ScrapUtils;
import com.zhy.qianyan.scrap.view.ScrapBrushView;
import com.zhy.qianyan.scrap.view.ScrapPaperView;
import com.zhy.qianyan.scrap.view.stickerview.BaseStickerView;
import com.zhy.qianyan.scrap.view.stickerview.DateStickerView;
import com.zhy.qianyan.scrap.view.stickerview.LocationStickerView;
import com.zhy.qianyan.scrap.view.stickerview.NormalStickerView;
import com.zhy.qianyan.scrap.view.stickerview.PhotoStickerView;
import com.zhy.qianyan.scrap.view.stickerview.PlanStickerView;
import com.zhy.qianyan.scrap.view.stickerview.TextStickerView;
import com.zhy.qianyan.utils.LogUtil;
import com.zhy.qianyan.utils.ScreenUtils;
import com.zhy.qianyan.utils.rxbus.RxBus;
import com.zhy.qianyan.utils.rxbus.RxBusEvent;

import java.util.ArrayList;
import java.util.List;

public class AddScrapFragment extends BaseFragment implements View.OnClickListener,
        DrawBrushCallback, EditStickerCallBack, EditTextStickerCallback {

    private static String TAG = AddScrapFragment.class.getSimpleName();
    private Context context;
    private View root;
    private int screenWidth;
    private int screenHeight;

    private ScrapPaperView scrapPaperView;
    private ScrapBrushView scrapBrushView;
    private FrameLayout flSticker;

    private ScrapMaterialDataBean backgroundMaterial;

    private ScrapCallback callBack;
    /**
     * Sticker views in layer order, index 0 at the bottom; addSticker and setStickerPosition keep
     * it aligned with the child order of flSticker, and getSticker saves stickers in this order.
     */
    private List<BaseStickerView> mStickers;
    /**
     * The sticker that currently shows its controls, or null after setCurrentEditNone.
     */
    private BaseStickerView mNewCurrentView;

    private ScrapBean scrapBean;

    /**
     * Index in mStickers that stickerTop, stickerBottom, stickerUp and stickerDown move from and
     * write back to; it is set whenever a sticker is added, selected or sent to the top.
     */
    private int sticker_layer_index;

    private RelativeLayout rlScrap;

    //有没有更新过贴纸s
    private boolean isUpdateSticker = false;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The inflated root is cached, so init runs only once per fragment instance, and setScrap
        // or other data set later is not replayed when the view is created again.
        if (null == root) {
            root = inflater.inflate(R.layout.scrap_fragment, container, false);
            initRMethod();
            initView();
            initData();
        }
        // A reused root may still be attached to the previous container, and adding a view that
        // already has a parent throws IllegalStateException.
        ViewGroup parent = (ViewGroup) root.getParent();
        if (null != parent) {
            parent.removeView(root);
        }
        return root;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public void initView() {
        screenWidth = ScreenUtils.getScreenWidth(context);
        // The height excludes the top bar height and is used only as the screenshot size in
        // screenShot.
        screenHeight = ScreenUtils.getScreenHeight(context) - ScrapUtils.getTopHeight(context);
        scrapPaperView = root.findViewById(R.id.scrapPaperView);
        scrapBrushView = root.findViewById(R.id.scrapBrushView);
        flSticker = root.findViewById(R.id.flSticker);
        rlScrap = root.findViewById(R.id.rl_scrap);

    }

    @Override
    public void initData() {
        mStickers = new ArrayList<>();
        // The brush canvas is sized to the full screen height, not the reduced screenHeight field.
        scrapBrushView.initCanvas(ScreenUtils.getScreenWidth(context), ScreenUtils.getScreenHeight(context));
        scrapBrushView.setCallBack(this);
        // Drawing stays off until setBrush turns it on.
        scrapBrushView.setTouchEvent(false);
        if (null != scrapBean) {
            // This RxBus event is posted only when an existing scrap is being restored.
            RxBus.getDefault().post(new RxBusEvent(2024));
            if (null != scrapBean.getBrushBean() && null != scrapBean.getBrushBean().getList()) {
                scrapBrushView.initBrushView(scrapBean.getBrushBean().getList());
            }
            if (null != scrapBean.getBackgroundBean() && null != scrapBean.getBackgroundBean().getMaterial()) {
                setScrapBackground(scrapBean.getBackgroundBean().getMaterial());
            }

            if (null != scrapBean.getStickerBeans() && null != scrapBean.getStickerBeans().getList() &&
                    scrapBean.getStickerBeans().getList().size() > 0) {
                // Stickers are added in saved order, so the last one ends up on top and, because
                // addSticker selects each new sticker, it is left as the current edit.
                for (StickerBean bean : scrapBean.getStickerBeans().getList()) {
                    addSticker(bean);
                }
            }

        }
    }

    /**
     * Takes effect only if called before the first onCreateView, since initData reads this field
     * once.
     */
    public void setScrap(ScrapBean scrapBean) {
        this.scrapBean = scrapBean;
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    public void setScrapBackground(ScrapMaterialDataBean backgroundMaterial) {
        // While the view does not exist yet the call is ignored entirely, and the material is not
        // kept for later.
        if (null != backgroundMaterial && null != scrapPaperView) {
            this.backgroundMaterial = backgroundMaterial;
            scrapPaperView.loadPaper(backgroundMaterial);
        }
    }

    public ScrapMaterialDataBean getBackgroundMaterial() {
        return backgroundMaterial;
    }

    public void setCallBack(ScrapCallback callBack) {
        this.callBack = callBack;
    }

    public ScrapBean getScrapData() {
        // Before the view exists, the bean from setScrap is returned unchanged, or null if none
        // was set.
        if (null == scrapBrushView) return scrapBean;
        BrushBean brushBean = scrapBrushView.getBrushData();
        ScrapBean scrapBean = new ScrapBean();
        scrapBean.setBrushBean(brushBean);

        BackgroundBean backgroundBean = new BackgroundBean();
        // A background is attached only when one was loaded, so a scrap without paper has no
        // BackgroundBean.
        if (null != backgroundMaterial) {
            backgroundBean.setMaterial(backgroundMaterial);
            scrapBean.setBackgroundBean(backgroundBean);
        }

        StickerBeans stickerBeans = getSticker();
        // getSticker never returns null, so a sticker list, possibly empty, is always attached.
        if (null != stickerBeans) {
            scrapBean.setStickerBeans(stickerBeans);
        }
        LogUtil.d(TAG, scrapBean.getScrapJson());
        return scrapBean;
    }


    /**
     * Each view's calculate() produces its bean, in mStickers order, so the saved list keeps the
     * layer order.
     */
    public StickerBeans getSticker() {
        StickerBeans stickerBeans = new StickerBeans();
        List<StickerBean> list = new ArrayList<>();
        for (int i = 0; i < mStickers.size(); i++) {
            list.add(mStickers.get(i).calculate());
        }
        stickerBeans.setList(list);
        return stickerBeans;
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void saveScrapCallBack() {

    }


    public void setBrush(ScrapMaterialDataBean materialDataBean) {
        // Turning on drawing also turns off touch on every sticker already added; stickers added
        // later are not changed here.
        scrapBrushView.setTouchEvent(true);
        scrapBrushView.setBrush(materialDataBean);
        setStickerTouchEnable(false);
    }

    public void undo() {
        scrapBrushView.undo();
    }

    public void redo() {
        scrapBrushView.redo();
    }

    public void setBrushViewTouchEvent(boolean can) {
        scrapBrushView.setTouchEvent(can);
    }


    public void cancelEditPhoto() {
        if (null != mNewCurrentView) {
            mNewCurrentView.cancleEditPhoto();
        }
    }

    /**
     * Returns without adding anything when the fragment has no context yet, for an unknown type or
     * card sub_type, and for a "stickers" bean with no material. The new view is placed on top and
     * becomes the current edit.
     */
    public void addSticker(StickerBean bean) {
        if (null == context) return;
        String type = bean.getType();
        BaseStickerView baseStickerView = null;
        if ("stickers".equals(type)) {
            if (null == bean.getMaterial()) return;
            baseStickerView = new NormalStickerView(context, bean);
            baseStickerView.setEditStickerCallBack(this);
        } else if ("texts".equals(type)) {
            baseStickerView = new TextStickerView(context, bean);
            baseStickerView.setEditTextStickerCallback(this);
        } else if ("photos".equals(type)) {
            // While the current sticker is in photo-edit mode, a new photo replaces that sticker's
            // image instead of creating another sticker.
            if (null != mNewCurrentView && mNewCurrentView.isEditPhoto()) {
                mNewCurrentView.updatePhotoSticker(bean.getPhoto_path());
                return;
            }
            baseStickerView = new PhotoStickerView(context, bean);
        } else if ("card".equals(type)) {
            String sub_type = bean.getSub_type();
            if ("location".equals(sub_type)) {
                baseStickerView = new LocationStickerView(context, bean);
            } else if ("plan".equals(sub_type)) {
                baseStickerView = new PlanStickerView(context, bean);
            } else if ("date".equals(sub_type)) {
                baseStickerView = new DateStickerView(context, bean);
            } else {
                return;
            }
        } else {
            return;
        }

        baseStickerView.initView();
        BaseStickerView finalBaseStickerView1 = baseStickerView;
        finalBaseStickerView1.setOperationListener(new BaseStickerView.OperationListener() {
            @Override
            public void onDeleteClick(BaseStickerView currentView) {
                // The layer panel is hidden before the view is dropped from both the list and
                // flSticker.
                hideStickerLayerLay();
                mStickers.remove(currentView);
                flSticker.removeView(currentView);
                callBack.hideTextToolsView();
                callBack.onOperationScrap();
            }

            @Override
            public void onEdit(BaseStickerView currentView) {
                if (mNewCurrentView != null) {
                    mNewCurrentView.setControlsVisibility(false);
                }
                mNewCurrentView = currentView;
                mNewCurrentView.setControlsVisibility(true);
                // Selecting a sticker records its list position so later layer moves start from
                // where it really is.
                sticker_layer_index = mStickers.indexOf(mNewCurrentView);
                showStickerLayerLay();
            }

            @Override
            public void onTop(BaseStickerView currentView) {
                // This changes only the list order, not the child order in flSticker. The index
                // is set to the top position the sticker ends up in.
                int position = mStickers.indexOf(currentView);
                // Example: with 4 stickers and this one at index 1, it is removed and appended, so
                // it sits at index 3 and the index becomes 3.
                sticker_layer_index = mStickers.size() - 1;
                if (position == mStickers.size() - 1) {
                    return;
                }
                BaseStickerView sticker = mStickers.remove(position);
                mStickers.add(mStickers.size(), sticker);
            }

            @Override
            public void copy(StickerBean bean) {
                // The copy goes through addSticker, so it lands on top and becomes the current
                // edit.
                StickerBean copyBean = bean.copy();
                addSticker(copyBean);
                callBack.onOperationScrap();
            }
        });

        // The view and the list entry are both appended, which keeps their indexes equal.
        flSticker.addView(finalBaseStickerView1);
        mStickers.add(finalBaseStickerView1);
        sticker_layer_index = mStickers.size() - 1;
        setCurrentEdit(baseStickerView);
    }

    private void hideStickerLayerLay() {
        // Nothing happens when no sticker is selected, so the callback is not told to hide the
        // panel in that case.
        if (null != mNewCurrentView) {
            callBack.hideStickerLayerLay();
            mNewCurrentView.isEditStickerLayer(false);
        }
    }

    private void showStickerLayerLay() {
        // The layer-edit flag is cleared on every sticker first, so at most the current one shows
        // it.
        for (int i = 0; i < mStickers.size(); i++) {
            mStickers.get(i).isEditStickerLayer(false);
        }
        if (null != mNewCurrentView) {
            callBack.showStickerLayerLay();
            mNewCurrentView.isEditStickerLayer(true);
        }

    }

    private void setCurrentEdit(BaseStickerView baseStickerView) {
        if (mNewCurrentView != null) {
            mNewCurrentView.setControlsVisibility(false);
        }
        mNewCurrentView = baseStickerView;
        mNewCurrentView.setControlsVisibility(true);
    }


    public BaseStickerView getCurrentEdit() {
        return mNewCurrentView;
    }

    public void stickerTop() {
        // Example: with 5 stickers and the index at 2, stickerTop sets it to 4 and stickerUp to 3;
        // when the index is already at 4 both return early.
        if (sticker_layer_index >= mStickers.size() - 1) return;
        sticker_layer_index = mStickers.size() - 1;
        setStickerPosition(sticker_layer_index);
    }

    public void stickerBottom() {
        // When the index is already 0, stickerBottom and stickerDown do nothing.
        if (sticker_layer_index <= 0) return;
        sticker_layer_index = 0;
        setStickerPosition(sticker_layer_index);
    }

    public void stickerUp() {
        if (sticker_layer_index >= mStickers.size() - 1) return;
        sticker_layer_index++;
        setStickerPosition(sticker_layer_index);
    }


    public void stickerDown() {
        if (sticker_layer_index <= 0) return;
        sticker_layer_index--;
        setStickerPosition(sticker_layer_index);
    }

    /**
     * The current view is removed and reinserted at position in both flSticker and mStickers, so
     * the drawing order and the saved order stay equal. After the removal the list holds one fewer
     * entry, so any position from 0 up to the old last index is still a valid insert index.
     */
    private void setStickerPosition(int position) {
        if (null == mNewCurrentView) return;
        LogUtil.d(TAG, "position==" + position);
        flSticker.removeView(mNewCurrentView);
        flSticker.addView(mNewCurrentView, position);
        mStickers.remove(mNewCurrentView);
        mStickers.add(position, mNewCurrentView);
        callBack.onOperationScrap();
    }


    /**
     * TextView
     */

    public void setTextAlign(int align) {
        // Each text setter acts only when the current sticker is a TextStickerView; for any other
        // sticker, or none, the call is silently ignored.
        if (null != mNewCurrentView && mNewCurrentView instanceof TextStickerView) {
            ((TextStickerView) mNewCurrentView).setTextAlign(align);
            callBack.onOperationScrap();
        }
    }

    public void setTextColor(String color) {
        if (null != mNewCurrentView && mNewCurrentView instanceof TextStickerView) {
            ((TextStickerView) mNewCurrentView).setTextColor(color);
            callBack.onOperationScrap();
        }
    }

    public void setTextFont(ScrapMaterialDataBean textFont) {
        if (null != mNewCurrentView && mNewCurrentView instanceof TextStickerView) {
            ((TextStickerView) mNewCurrentView).setTextFont(textFont);
            callBack.onOperationScrap();
        }
    }


    public void setTextContent(String content) {
        if (null != mNewCurrentView && mNewCurrentView instanceof TextStickerView) {
            ((TextStickerView) mNewCurrentView).setText(content);
            callBack.onOperationScrap();
        }
    }


    @Override
    public void hideWeightCallBack(int type) {
        // The type argument is not used; any call drops the current selection first.
        setCurrentEditNone();
        if (null == callBack) return;
        callBack.hideTextToolsView();
    }

    //设置当前的贴纸为null失焦
    public void setCurrentEditNone() {
        // The layer panel is hidden only when there was a selection to clear.
        if (null != mNewCurrentView) {
            mNewCurrentView.setControlsVisibility(false);
            callBack.hideStickerLayerLay();
            mNewCurrentView = null;
        }

    }

    @Override
    public void updateSticker() {
        // Records that a sticker changed so callers can check isUpdateSticker, then forwards the
        // event.
        setUpdateSticker(true);
        callBack.updateSticker();
    }

    public void setUpdateSticker(Boolean is) {
        isUpdateSticker = is;
    }

    public boolean isUpdateSticker() {
        return isUpdateSticker;
    }

    public void updateSticker(StickerBean stickerBean) {
        // Replaces data only on the selected sticker; without a selection the bean is dropped.
        if (null == mNewCurrentView) return;
        mNewCurrentView.updateSticker(stickerBean);
    }


    @Override
    public void editTextStickerCallback(StickerBean stickerBean) {
        // Opening the text tools closes the layer panel for the current sticker first.
        hideStickerLayerLay();
        callBack.showTextToolsView(stickerBean);
    }


    public void setStickerTouchEnable(boolean enable) {
        // Applies only to stickers added so far.
        for (int i = 0; i < mStickers.size(); i++) {
            mStickers.get(i).setCanTouch(enable);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Each sticker view is recycled when the fragment is destroyed.
        for (int i = 0; i < mStickers.size(); i++) {
            mStickers.get(i).recycle();
        }
    }


    public String screenShot() {
        // Captures rlScrap at full screen width and at the height without the top bar, and returns
        // the String that saveScrapBitmap gives back.
        return ScrapUtils.saveScrapBitmap(rlScrap, screenWidth, screenHeight);
    }

}
