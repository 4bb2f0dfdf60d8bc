/*
 * A base FrameLayout for one editable item on a scrapbook page. It wraps a content view supplied
 * by a subclass with a dashed border, corner buttons (delete, scale-and-rotate, mirror or crop,
 * copy) and a double-tap hint label. After construction with a bean, initView must be called: it
 * sizes the frame as the content plus a margin on every side, places it from the bean's center
 * coordinates, and wires the listeners. One shared touch listener drags, pinch-scales and
 * double-tap-edits through the content, and rotates and scales through the corner button, by
 * changing this view's position, layout params and rotation. Content replacements rebuild the
 * inner view through addNewStickerView, and calculate writes the on-screen state back into the
 * bean.
 */
package com.zhy.qianyan.scrap.view.stickerview;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Rect;
import android.provider.MediaStore;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.zhy.qianyan.R;
import com.zhy.qianyan.scrap.activity.ImageCropActivity;
import com.zhy.qianyan.scrap.bean.ScrapMaterialDataBean;
import com.zhy.qianyan.scrap.bean.StickerBean;
import com.zhy.qianyan.scrap.callback.EditStickerCallBack;
import com.zhy.qianyan.scrap.callback.EditTextStickerCallback;
import com.zhy.qianyan.scrap.callback.HideWeightCallback;
import com.zhy.qianyan.scrap.callback.ScrapCardCallback;
import com.zhy.qianyan.scrap.dialog.CardPlanDialog;
import com.zhy.qianyan.scrap.dialog.LocationCardDialog;
import com.zhy.qianyan.scrap.dialog.ScrapDateCardDialog;
import com.zhy.qianyan.scrap.util.ScrapUtils;
import com.zhy.qianyan.utils.ColorUtil;
import app.signing.DensityUtils;
import com.zhy.qianyan.utils.MobClickAgentUtil;
import com.zhy.qianyan.utils.PhoneUtils;
import com.zhy.qianyan.utils.QYBitmapUtil;
import com.zhy.qianyan.utils.ScreenUtils;
import com.zhy.qianyan.utils.SystemUtil;
import com.zhy.qianyan.view.scrap.sticker.FlashTextView;

/**
 * 贴纸父类
 */
public abstract class BaseStickerView extends FrameLayout {
    public static final String TAG = "StickerView";
    /**
     * Used by StickerAdsorbent with strict bounds, so for example 88.5° is shown as 90°, but
     * exactly 87° or 93° is left as it is.
     */
    private static final int ADSORBENT_ROTATION = 3; //旋转吸附阈值3°
    private static final int BUTTON_SIZE_DP = 25; //四周按钮的直径dp
    /**
     * BorderView draws with this colour by default and switches to the pressed colour only when
     * the frame's rotation is exactly 0, 90, -90 or -180.
     */
    private static final int STICKER_BORDER_COLOR = ColorUtil.parseColor("#B99BFF");
    private static final int STICKER_BORDER_COLOR_PRESSED = ColorUtil.parseColor("#6BA7EC");
    /**
     * The text-size bounds apply only when the content is an AutoResizeTextView: once its size
     * reaches a bound, further scaling in that direction is ignored for the event.
     */
    private static final int MAX_TEXT_SIZE = 400; //最大文字大小
    private static final int MIN_TEXT_SIZE = 22; //最小文字大小
    /**
     * setDoubleEditTv picks the photo hint for the "photos" type and this text for every other
     * type.
     */
    private static final String DOUBLE_EDIT_TEXT = "双击编辑";
    private static final String DOUBLE_EDIT_PHOTO = "双击更换图片";
    private Context context; //上下文
    private View stickerView; //显示贴纸的View,当然也可以是TextVeiw，也可以是显示日期的自定义view
    /**
     * The bean is replaced in several places (setViewSticker, addNewStickerView, the card
     * callback, updateSticker), so read it through this field rather than keeping an earlier
     * reference.
     */
    private StickerBean stickerBean;
    private int buttonSize; //四周按钮的直径px
    private HideWeightCallback hideWeightCallBack;
    private int stickerW, stickerH; //由StickerBean得来的贴纸宽高
    /**
     * Equals buttonSize / 2 + doubleTextH. Every conversion between content size and frame size
     * adds or subtracts margin * 2.
     */
    private int margin;//px
    private float this_orgX = -1, this_orgY = -1; //点击缩放按钮时贴纸的左边x,y
    private double scale_orgWidth = -1, scale_orgHeight = -1;  //点击缩放按钮时贴纸的高宽
    private float rotate_orgX = -1, rotate_orgY = -1; //点击缩放按钮时触点的x,y
    /**
     * Raw screen position of the previous single-finger event. Each drag step moves the frame by
     * the difference and then resets these values.
     */
    private float move_orgX = -1, move_orgY = -1;
    /**
     * Screen size from SystemUtil. The height has ScrapUtils' top height removed, and half of each
     * value is the default center for a new sticker.
     */
    private int mScreenWidth; //屏幕宽px
    private int mScreenHeight; //屏幕高px
    /**
     * Static, so every instance shares it and each init overwrites it. It is added to centerY so
     * that the frame's center is compared with raw touch coordinates.
     */
    private static int topStateHeight; //状态栏+actionbar
    /**
     * Degrees, with the opposite sign to the bean's radian degree. It accumulates while the scale
     * button is dragged, and can differ from getRotation() because snapping changes only the shown
     * rotation.
     */
    private float mDegreesRotate; //当前旋转的角度
    private LayoutParams main_params;
    private LayoutParams iv_sticker_params;
    private LayoutParams double_tv_params;
    private boolean isEditPhoto;
    /**
     * Set to 1.5 × screen width. Any scale step that would make the content wider than this is
     * skipped.
     */
    private int maxW; //最大宽度
    /**
     * When false, the touch listener returns false at once and lets the parent intercept again.
     */
    private boolean canTouch;
    private TextView doubleEditTv;
    private int doubleTextW, doubleTextH;
    private boolean isInEdit = true; // 是否处于可编辑状态
    /**
     * Set when a second finger goes down and cleared on the next first-finger down, so a pinch
     * ending in a quick lift does not count as a double tap.
     */
    private boolean double_pointer;

    /**
     * The only constructor that sets the bean. initView and most handlers dereference stickerBean,
     * so a view built by the other constructors needs a bean before initView runs.
     */
    public BaseStickerView(Context context, StickerBean stickerBean) {
        super(context);
        this.stickerBean = stickerBean;
        init(context); //初始化
    }

    public BaseStickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public BaseStickerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        this.context = context;
        canTouch = true;
        // Runs from every constructor after the field initializers, so borderPaint and
        // mTouchListener already exist when the child views are created here.
        int[] size = SystemUtil.getScreenSize(context);
        int topHeight = ScrapUtils.getTopHeight(context);
        mScreenWidth = size[0];
        mScreenHeight = size[1] - topHeight;
        // Minimum content area for shrinking: 50 × 50 = 2500 px².
        minArea = (int) Math.pow(50, 2);
        maxW = (int) (mScreenWidth * 1.5f);
        // The border, scale and delete views get tags. The touch listener recognises the scale
        // button by its "iv_scale" tag.
        iv_border = new BorderView(context);
        iv_scale = new ImageView(context);
        iv_delete = new ImageView(context);
        iv_mirror = new ImageView(context);
        iv_cut = new ImageView(context);
        iv_copy = new ImageView(context);
        iv_scale.setImageResource(R.mipmap.sticker_resize_icon);
        iv_delete.setImageResource(R.mipmap.sticker_delete_icon);
        iv_mirror.setImageResource(R.mipmap.sticker_mirror_icon);
        iv_cut.setImageResource(R.mipmap.sticker_cut_icon);
        iv_copy.setImageResource(R.mipmap.sticker_copy_icon);
        iv_border.setTag("iv_border");
        iv_scale.setTag("iv_scale");
        iv_delete.setTag("iv_delete");
        buttonSize = DensityUtils.dp2px(context, BUTTON_SIZE_DP);
        // 48dp plus the status bar height. For example, 48dp at density 3 is 144px, which with a
        // 72px status bar gives 216px.
        topStateHeight = DensityUtils.dp2px(context, 48) +
                ScreenUtils.getStatusHeight(context);
    }

    /**
     * Hook called after each rotation step of the scale button, after snapping has been applied.
     * The base class does nothing.
     */
    protected void onRotating() {
    }

    /**
     * 这方法最复杂，也十分重要，初始化组件
     */
    public void initView() {
        // Order matters: setDoubleEditTv fills doubleTextH and setViewSticker fills
        // stickerW/stickerH, and the margin below is computed from both.
        setDoubleEditTv(); //设置双击提醒
        setViewSticker(); //设置贴纸控件的大小
        // With buttonSize 50px and a hint 34px high, margin is 59. A corner button offset by 34
        // and 50 wide then has its center at 59, exactly on the border corner.
        margin = buttonSize / 2 + doubleTextH;
        main_params = new LayoutParams(stickerW + margin * 2, stickerH + margin * 2); //这里很重要，注意，初始化网格的位置是上下左右四周都留出来margin的空间
        // A center of (0, 0) counts as unset and is replaced by the screen center. Integer
        // division applies, so a 1081px width gives 540.
        if (stickerBean.getX_rate() == 0 && stickerBean.getY_rate() == 0) {
            stickerBean.setX_rate(mScreenWidth / 2);
            stickerBean.setY_rate(mScreenHeight / 2);
        }
        // x_rate/y_rate are the content's center. For center 540, stickerW 200 and margin 59, the
        // frame's left is 540 - 100 - 59 = 381.
        setX(stickerBean.getX_rate() - (stickerW) / 2 - margin);
        setY(stickerBean.getY_rate() - (stickerH) / 2 - margin);
        // Content and border fill the frame inset by margin on all sides, so they follow any later
        // change to the frame's layout params.
        iv_sticker_params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        iv_sticker_params.setMargins(margin, margin, margin, margin);
        LayoutParams iv_border_params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        iv_border_params.setMargins(margin, margin, margin, margin);

        // Each corner button is inset by doubleTextH from its corner, which centers it on the
        // matching corner of the content.
        LayoutParams iv_scale_params = new LayoutParams(buttonSize, buttonSize);
        iv_scale_params.gravity = Gravity.BOTTOM | Gravity.RIGHT;
        iv_scale_params.bottomMargin = iv_scale_params.rightMargin = doubleTextH;

        LayoutParams iv_delete_params = new LayoutParams(buttonSize, buttonSize);
        iv_delete_params.gravity = Gravity.TOP | Gravity.LEFT;
        iv_delete_params.leftMargin = iv_delete_params.topMargin = doubleTextH;

        LayoutParams iv_mirror_params = new LayoutParams(buttonSize, buttonSize);
        iv_mirror_params.gravity = Gravity.TOP | Gravity.RIGHT;
        iv_mirror_params.topMargin = iv_mirror_params.rightMargin = doubleTextH;

        LayoutParams iv_copy_params = new LayoutParams(buttonSize, buttonSize);
        iv_copy_params.gravity = Gravity.BOTTOM | Gravity.LEFT;
        iv_copy_params.leftMargin = iv_copy_params.bottomMargin = doubleTextH;

        setLayoutParams(main_params); //设置网格自己的位置和宽高（边框）
        addView(stickerView, iv_sticker_params); //添加贴纸控件
        // The copy button exists only for the "stickers" and "texts" types.
        if ("stickers".equals(stickerBean.getType()) || "texts".equals(stickerBean.getType())) {
            addView(iv_copy, iv_copy_params);
            iv_copy.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // calculate brings the bean up to date with the current position, size and
                    // rotation. The copy's center is then moved 30dp right and down before the
                    // listener receives it.
                    StickerBean stickerBean = calculate();
                    stickerBean.setX_rate(stickerBean.getX_rate() + DensityUtils.dp2px(context, 30));
                    stickerBean.setY_rate(stickerBean.getY_rate() + DensityUtils.dp2px(context, 30));
                    operationListener.copy(stickerBean);
                    //埋点：点击复制
                    MobClickAgentUtil.onEvent(context, "152", "制作手帐-选中区域-复制");
                }
            });
        }
        addView(iv_border, iv_border_params);
        addView(iv_delete, iv_delete_params);
        // Mirror value 1 flips the content around its vertical axis with rotationY -180, and 0
        // shows it unflipped. Any other value leaves the content's rotationY as it is.
        if ("stickers".equals(stickerBean.getType())) {
            addView(iv_mirror, iv_mirror_params);
            if (stickerBean.getMirror() == 0) {
                stickerView.setRotationY(0);
            } else {
                if (stickerBean.getMirror() == 1) {
                    stickerView.setRotationY(-180);
                }
            }
            stickerView.invalidate();
            this.requestLayout();
        }
        //photos 添加裁剪按钮
        if ("photos".equals(stickerBean.getType())) {
            // Photos get a crop button in the top-right slot, using the mirror button's params. It
            // starts the crop screen with request code 1003 and marks this sticker through
            // isEditPhoto.
            addView(iv_cut, iv_mirror_params);
            iv_cut.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    isEditPhoto = true;
                    Intent intent = new Intent(context, ImageCropActivity.class);
                    intent.putExtra("object", stickerBean.getPhoto_path());
                    ((Activity) context).startActivityForResult(intent, 1003);
                }
            });
        }

        if (double_tv_params != null) {
            addView(doubleEditTv, double_tv_params);
        }
        // The scale button is added last, so it is drawn above the other children and gets touches
        // first where they overlap.
        addView(iv_scale, iv_scale_params);
        stickerView.setOnTouchListener(mTouchListener); //设置手势监听器
        // The touch listener tells the content view from the scale button by id 100.
        // getNewStickerView sets the same id on rebuilt content.
        stickerView.setId(100); //设置id为100，以便后面回调回来判断是哪个控件被点击
        iv_scale.setOnTouchListener(mTouchListener);
        iv_delete.setOnClickListener(new OnClickListener() { //删除按钮点击动画、删除
            @Override
            public void onClick(View v) {
                if (getParent() != null) {
                    // Text stickers are removed at once, while the others shrink away first. In
                    // both cases the listener is told before the frame leaves its parent.
                    if ("texts".equals(stickerBean.getType())) {
                        ViewGroup mParentView = (ViewGroup) getParent();
                        operationListener.onDeleteClick(BaseStickerView.this);
                        mParentView.removeView(BaseStickerView.this);
                    } else {
                        animateAdjustmentDeleteSticker();
                    }

                    MobClickAgentUtil.onEvent(context, "152", "制作手帐-选中区域-关闭");
                }
            }
        });

        iv_mirror.setOnClickListener(new OnClickListener() {//镜像按钮点击
            @Override
            public void onClick(View v) {
                if (getParent() != null) {
                    // Toggles between mirror values 0 and 1 and keeps the bean in step with the
                    // shown flip.
                    if (stickerBean.getMirror() == 0) {
                        stickerView.setRotationY(-180);
                        stickerBean.setMirror(1);
                    } else {
                        if (stickerBean.getMirror() == 1) {
                            stickerView.setRotationY(0);
                            stickerBean.setMirror(0);
                        }
                    }
                    stickerView.invalidate();
                    requestLayout();

                    MobClickAgentUtil.onEvent(context, "152", "制作手帐-选中区域-镜像");
                }
            }
        });

        // The bean stores radians with the opposite sign. A degree of 0.5236 becomes -30° here,
        // and calculate reverses this.
        mDegreesRotate = (float) (stickerBean.getDegree() * (-180) / Math.PI);
        setRotation(mDegreesRotate);

    }

    /**
     * If the bean lacks a width or height, the subclass's current bean from getNewNode replaces it
     * and supplies the size.
     */
    private void setViewSticker() {
        stickerView = getMainView();
        if (stickerBean.getWidth() == 0 || stickerBean.getHeight() == 0) {
            stickerBean = getNewNode();
            stickerW = (int) stickerBean.getWidth();
            stickerH = (int) stickerBean.getHeight();
        } else {
            stickerW = (int) stickerBean.getWidth();
            stickerH = (int) stickerBean.getHeight();
        }
    }

    /**
     * 双击提醒文字，显示在中下部
     */
    private void setDoubleEditTv() {
        String editStr;
        if ("photos".equals(stickerBean.getType())) {
            editStr = DOUBLE_EDIT_PHOTO;
        } else {
            editStr = DOUBLE_EDIT_TEXT;
        }
        doubleEditTv = new FlashTextView(context);
        doubleEditTv.setText(editStr);
        doubleEditTv.setTextSize(12);
        // Measuring with UNSPECIFIED specs gives the label's natural size. Its height becomes part
        // of the margin, so there is room below the content for the hint.
        int w = View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED);
        int h = View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED);
        doubleEditTv.measure(w, h);
        doubleTextW = doubleEditTv.getMeasuredWidth();
        doubleTextH = doubleEditTv.getMeasuredHeight();
        double_tv_params = new LayoutParams(doubleTextW, doubleTextH);
        double_tv_params.gravity = Gravity.BOTTOM
                | Gravity.CENTER_HORIZONTAL;
    }

    /**
     * True while this sticker waits for a picker or crop result it started. The host reads it to
     * find the sticker and clears it with cancleEditPhoto.
     */
    public boolean isEditPhoto() {
        return isEditPhoto;
    }

    public void cancleEditPhoto() {
        isEditPhoto = false;
    }

    public void setCanTouch(boolean canTouch) {
        this.canTouch = canTouch;
    }


    /**
     * 贴纸当前的角度在旋转吸附阀值的范围内，角度直接旋转至水平、垂直位置
     */
    private void StickerAdsorbent() {

        // Only the shown rotation is snapped, and mDegreesRotate keeps its exact value, so
        // continued dragging can leave the snap zone. Angles outside ±270 are never snapped.
        if (mDegreesRotate < ADSORBENT_ROTATION &&
                mDegreesRotate > -ADSORBENT_ROTATION) {
            setRotation(0);
        } else if (mDegreesRotate < -90 + ADSORBENT_ROTATION &&
                mDegreesRotate > -90 - ADSORBENT_ROTATION) {
            setRotation(-90);
        } else if (mDegreesRotate < -180 + ADSORBENT_ROTATION &&
                mDegreesRotate > -180 - ADSORBENT_ROTATION) {
            setRotation(-180);
        } else if (mDegreesRotate < -270 + ADSORBENT_ROTATION &&
                mDegreesRotate > -270 - ADSORBENT_ROTATION) {
            setRotation(-270);
        } else if (mDegreesRotate > 90 - ADSORBENT_ROTATION &&
                mDegreesRotate < 90 + ADSORBENT_ROTATION) {
            setRotation(90);
        } else if (mDegreesRotate > 180 - ADSORBENT_ROTATION &&
                mDegreesRotate < 180 + ADSORBENT_ROTATION) {
            setRotation(180);
        } else if (mDegreesRotate > 270 - ADSORBENT_ROTATION &&
                mDegreesRotate < 270 + ADSORBENT_ROTATION) {
            setRotation(270);
        } else {
            setRotation(mDegreesRotate);
        }
    }

    /**
     * 执行贴纸View消失的动画，并删除贴纸
     */
    private void animateAdjustmentDeleteSticker() {
        // The buttons are hidden first so that only the content shrinks. The start size, position
        // and alpha are captured once, and each step interpolates from them.
        setControlsVisibility(false);
        ValueAnimator valueAnimator = ValueAnimator.ofInt(0, 20);
        //重要视觉属性
        final int width = getLayoutParams().width;
        final int height = getLayoutParams().height;
        final float x = getX();
        final float y = getY();
        final float alpha = getAlpha();
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                Integer v = (Integer) animation.getAnimatedValue();
                // At step v of 20, x moves right by width / 2 × v / 20. At v = 20, x is x + width
                // / 2 and the width is 0, so the frame collapses toward its horizontal center
                // while fading to alpha 0.
                BaseStickerView.this.setX(x + (width / 2 + x - x) * v / 20);
                BaseStickerView.this.setY(y + (height / 2 + y - y) * v / 20);
                BaseStickerView.this.getLayoutParams().width = (int) (width + (0 - width) * v / 20f);
                BaseStickerView.this.getLayoutParams().height = (int) (height + (0 - height) * v / 20f);
                BaseStickerView.this.setAlpha(alpha + (0 - alpha) * v / 20);
                //重绘
                postInvalidate();
                requestLayout();
            }
        });
        valueAnimator.addListener(new ValueAnimator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                //删除贴纸
                ViewGroup mParentView = (ViewGroup) BaseStickerView.this.getParent();
                // Removal happens only when the animation ends. The listener is notified before
                // the frame leaves its parent.
                operationListener.onDeleteClick(BaseStickerView.this);
                mParentView.removeView(BaseStickerView.this);
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        valueAnimator.start();
    }


    /**
     * Shared by the content view and the scale button. Every branch changes the frame itself, not
     * the child that was touched.
     */
    private View.OnTouchListener mTouchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {  //简单点理解，这个函数里面执行的就是互斥事件，同一个时间里面只能执行if或者switch里的一种情况
            if (!canTouch) {
                dispatchTouchEvent = false;
                return false;
            }
            // This flag is read by dispatchTouchEvent on the next event: in edit mode the parent
            // is asked not to intercept, so dragging does not scroll the page.
            if (isInEdit) {
                dispatchTouchEvent = true;
            } else {
                dispatchTouchEvent = false;
            }
            if (v.getId() == 100) { //拖动贴纸本体：单指移动，双指缩放
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        Log.v(TAG, "sticker view action down");
                        // A new gesture clears the pinch baseline, so spacing == 0 selects
                        // single-finger dragging until a second finger goes down.
                        double_pointer = false;
                        move_orgX = event.getRawX(); //触点的x,y
                        move_orgY = event.getRawY();
                        spacing = 0;
                        break;
                    case MotionEvent.ACTION_UP: //弹起时判断是否是点击
                        if (isInEdit) {
                            // A quick second lift counts as a double tap and opens the editor for
                            // this type, but not when the gesture used two fingers or controls are
                            // hidden.
                            if (PhoneUtils.isFastClick(300)) { //300毫秒内再次点击，即双击
                                if (!double_pointer) { //双指不触发
                                    editSticker();
                                }
                            }
                        }
                        // A lift not seen as a fast click tells the listener that this sticker was
                        // tapped.
                        if (!PhoneUtils.isFastClick(300)) {
                            MobClickAgentUtil.onEvent(context, "153", "制作手帐-双击更换内容");
                            operationListener.onEdit(BaseStickerView.this);
                        }
                        break;
                    case MotionEvent.ACTION_MOVE:
                        if (isInEdit) {
                            // Pinching needs exactly two pointers now and a baseline recorded when
                            // the second finger went down. After the second finger lifts, spacing
                            // stays non-zero, so neither branch runs and the sticker stays put
                            // until the next down.
                            if (spacing(event) > 0 && spacing > 0) {
                                float tempSpacing = spacing(event);
                                // The ratio is measured against the baseline, not the previous
                                // step. With a 200px-wide baseline and fingers 1.5× further apart,
                                // the content becomes 300px and x moves left by 50, which keeps
                                // the center fixed.
                                if (tempSpacing > spacing && scale_orgWidth * (tempSpacing / spacing) <= maxW) { //放大
                                    if (stickerView instanceof AutoResizeTextView) {
                                        float size = ((AutoResizeTextView) stickerView).getTextSize();
                                        if (size >= MAX_TEXT_SIZE) {
                                            return true;
                                        }
                                    }
                                    setX(this_orgX - (float) (scale_orgWidth * ((tempSpacing / spacing) - 1) / 2));
                                    setY(this_orgY - (float) (scale_orgHeight * ((tempSpacing / spacing) - 1) / 2));
                                    getLayoutParams().width = (int) (scale_orgWidth * (tempSpacing / spacing) + margin * 2);
                                    getLayoutParams().height = (int) (scale_orgHeight * (tempSpacing / spacing) + margin * 2);
                                } else if (tempSpacing < spacing && scale_orgWidth * (tempSpacing / spacing) *
                                        scale_orgHeight * (tempSpacing / spacing) >= minArea) { //缩小
                                    if (stickerView instanceof AutoResizeTextView) {
                                        float size = ((AutoResizeTextView) stickerView).getTextSize();
                                        if (size <= MIN_TEXT_SIZE) {
                                            return true;
                                        }
                                    }
                                    setX(this_orgX + (float) (scale_orgWidth * (1 - (tempSpacing / spacing)) / 2));
                                    setY(this_orgY + (float) (scale_orgHeight * (1 - (tempSpacing / spacing)) / 2));
                                    getLayoutParams().width = (int) (scale_orgWidth * (tempSpacing / spacing) + margin * 2);
                                    getLayoutParams().height = (int) (scale_orgHeight * (tempSpacing / spacing) + margin * 2);

                                }
                                postInvalidate();
                                requestLayout();
                            } else if (spacing == 0) {
                                // Raw coordinates are used because the frame moves under the
                                // finger, so view-local coordinates would shift with each step.
                                float dx = event.getRawX() - move_orgX;
                                float dy = event.getRawY() - move_orgY;
                                setX(getX() + dx);
                                setY(getY() + dy);
                                move_orgX = event.getRawX();
                                move_orgY = event.getRawY();
                            }
                        }
                        break;
                    case 261: //第二根手指按下，记录双指缩放的初始状态
                        double_pointer = true;
                        // Records the baseline for this pinch: finger distance, frame position,
                        // and content size without the margins.
                        spacing = spacing(event);
                        this_orgX = getX();
                        this_orgY = getY();
                        scale_orgWidth = getLayoutParams().width - margin * 2;
                        scale_orgHeight = getLayoutParams().height - margin * 2;
                        break;
                    default:
                        break;
                }
            } else if ("iv_scale".equals(v.getTag())) {  //如果按住右下角的缩放button
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        this_orgX = getX();
                        this_orgY = getY();
                        scale_orgWidth = getLayoutParams().width - margin * 2;
                        scale_orgHeight = getLayoutParams().height - margin * 2;
                        rotate_orgX = event.getRawX();
                        rotate_orgY = event.getRawY();
                        // The frame's center is converted to raw screen coordinates through the
                        // parent's offset and topStateHeight, then fixed for the rest of the
                        // gesture.
                        centerX = getX() + ((View) getParent()).getX() + getWidth() / 2f;
                        centerY = getY() + ((View) getParent()).getY() + getHeight() / 2f + topStateHeight;
                        // The starting angle of the finger around the center. Only the change
                        // between steps is added to mDegreesRotate.
                        lastRotateDegree = rotationToStartPoint(event, centerX, centerY);
                        length1 = getLength(centerX, centerY, rotate_orgX, rotate_orgY);
                        break;
                    case MotionEvent.ACTION_UP:
                        Log.v(TAG, "iv_scale action up");
                        break;
                    case MotionEvent.ACTION_MOVE:
                        if (isInEdit) {
                            // An event at the exact down position changes nothing and is consumed.
                            if (rotate_orgX == event.getRawX() && rotate_orgY == event.getRawY()) {
                                return true;
                            }
                            double length2 = getLength(centerX, centerY, event.getRawX(), event.getRawY());
                            // Each step adds the difference between the finger's current and
                            // previous angle. Going from 10° to 25° around the center adds 15°.
                            mDegreesRotate += rotationToStartPoint(event, centerX, centerY) - lastRotateDegree;
                            StickerAdsorbent(); //角度吸附
                            lastRotateDegree = rotationToStartPoint(event, centerX, centerY);
                            onRotating();
                            // The scale is the distance from the center now divided by the
                            // distance at down. Moving from 100px to 150px away gives 1.5, with
                            // the same growth rules as pinching.
                            if (length2 > length1 && scale_orgWidth * (length2 / length1) <= maxW) { //放大,从小变大
                                if (stickerView instanceof AutoResizeTextView) {
                                    float size = ((AutoResizeTextView) stickerView).getTextSize();
                                    if (size >= MAX_TEXT_SIZE) {
                                        return true;
                                    }
                                }
                                setX(this_orgX - (float) (scale_orgWidth * ((length2 / length1) - 1) / 2));
                                setY(this_orgY - (float) (scale_orgHeight * ((length2 / length1) - 1) / 2));
                                getLayoutParams().width = (int) (scale_orgWidth * (length2 / length1) + margin * 2);
                                getLayoutParams().height = (int) (scale_orgHeight * (length2 / length1) + margin * 2);
                            } else if (length2 < length1 && scale_orgWidth * (length2 / length1) *
                                    scale_orgHeight * (length2 / length1) >= minArea) { //缩小,从大变小
                                if (stickerView instanceof AutoResizeTextView) {
                                    float size = ((AutoResizeTextView) stickerView).getTextSize();
                                    if (size <= MIN_TEXT_SIZE) {
                                        return true;
                                    }
                                }
                                setX(this_orgX + (float) (scale_orgWidth * (1 - (length2 / length1)) / 2));
                                setY(this_orgY + (float) (scale_orgHeight * (1 - (length2 / length1)) / 2));
                                getLayoutParams().width = (int) (scale_orgWidth * (length2 / length1) + margin * 2);
                                getLayoutParams().height = (int) (scale_orgHeight * (length2 / length1) + margin * 2);
                            }
                            postInvalidate();
                            requestLayout();
                        }
                        break;
                }
            }
            // Every handled event is consumed, so the content and the scale button keep receiving
            // the rest of their gesture.
            return true;
        }
    };
    /**
     * Set to 2500 in init. The scale handlers compare width × height of the scaled content against
     * it.
     */
    private int minArea;
    private float lastRotateDegree; //上一次触点相对中心点的角度
    private double length1; //按下缩放按钮时中心点到触点的距离
    /**
     * Finger distance when the second finger went down. A value of 0 means no pinch baseline
     * exists.
     */
    private float spacing; //双指按下时的手指距离
    private boolean dispatchTouchEvent = true; //解决拖拽时与父控件的滑动冲突
    private ImageView iv_scale;
    private ImageView iv_delete;
    private ImageView iv_mirror;
    private ImageView iv_cut;
    private ImageView iv_copy;
    /**
     * Set on each scale-button down and reused for every move of that gesture, so rotation and
     * length are measured around a fixed point.
     */
    private double centerX; //中心点x，y在scale的时候动态获取，同一次事件一直不变
    private double centerY;
    /**
     * Given to the card dialogs. Their result replaces this view's bean and rebuilds the content
     * view.
     */
    private ScrapCardCallback scrapCardCallback = new ScrapCardCallback() {
        @Override
        public void setCardCallback(Object object) {
            stickerBean = (StickerBean) object;
            updateCardSticker();
        }

        @Override
        public void hideViewCallback() {
        }
    };

    public void setHideWeightCallBack(HideWeightCallback hideWeightCallBack) {
        this.hideWeightCallBack = hideWeightCallBack;
    }

    /**
     * 图层是否有编辑过
     */
    private boolean isEditStickerLayer;

    /**
     * 设置图层是否有编辑过
     *
     * @param isShow
     */
    public void isEditStickerLayer(boolean isShow) {
        this.isEditStickerLayer = isShow;
    }

    /**
     * Draws the dashed frame around the content. It reads the outer frame's rotation to choose its
     * colour.
     */
    private class BorderView extends View {

        public BorderView(Context context) {
            super(context);
            init();
        }

        public BorderView(Context context, AttributeSet attrs) {
            super(context, attrs);
            init();
        }

        public BorderView(Context context, AttributeSet attrs, int defStyleAttr) {
            super(context, attrs, defStyleAttr);
            init();
        }

        /**
         * A 2px stroke, dashed as 5px on and 5px off with phase 1.
         */
        private void init() {
            borderPaint.setColor(STICKER_BORDER_COLOR);
            borderPaint.setAntiAlias(true);
            borderPaint.setDither(true);
            borderPaint.setStyle(Paint.Style.STROKE);
            borderPaint.setStrokeWidth(2);
            DashPathEffect effect = new DashPathEffect(new float[]{5, 5, 5, 5}, 1);
            borderPaint.setPathEffect(effect);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            super.onDraw(canvas);
            float rotation = BaseStickerView.this.getRotation();
            borderPaint.setColor(STICKER_BORDER_COLOR);
            // These are among the values StickerAdsorbent snaps to, so the colour change shows
            // that the sticker is level or upright.
            if (rotation == 0 || rotation == 90 || rotation == -90 || rotation == -180) {
                borderPaint.setColor(STICKER_BORDER_COLOR_PRESSED);
            }
            LayoutParams params = (LayoutParams) getLayoutParams();
            Rect rect = new Rect();
            // The view's left equals its leftMargin (margin), so the rectangle is its own bounds.
            // For a 200×100 view the rect is (0, 0, 200, 100).
            rect.left = getLeft() - params.leftMargin;
            rect.top = getTop() - params.topMargin;
            rect.right = getRight() - params.rightMargin;
            rect.bottom = getBottom() - params.bottomMargin;
            canvas.drawRect(rect, borderPaint);
        }
    }

    private BorderView iv_border; //边框
    /**
     * Initialised by a field initializer, which runs before init(context) creates the BorderView
     * that configures this paint.
     */
    Paint borderPaint = new Paint();

    /**
     * 两点间的距离
     */
    private double getLength(double x1, double y1, double x2, double y2) {
        // Straight-line distance, for example from (0, 0) to (3, 4) is 5.
        return Math.hypot(x2 - x1, y2 - y1);
    }

    /**
     * Hides or shows every control this type has, and sets isInEdit. While isInEdit is false the
     * touch listener ignores moves, double taps, and the parent-intercept request.
     */
    public void setControlsVisibility(boolean isEdit) {
        if (!isEdit) {
            iv_border.setVisibility(GONE);
            iv_delete.setVisibility(GONE);
            iv_scale.setVisibility(GONE);
            if ("stickers".equals(stickerBean.getType())) {
                iv_mirror.setVisibility(GONE);
            }
            if ("stickers".equals(stickerBean.getType()) || "texts".equals(stickerBean.getType())) {
                iv_copy.setVisibility(GONE);
            }
            if ("photos".equals(stickerBean.getType())) {
                iv_cut.setVisibility(GONE);
            }
            if (doubleEditTv != null) {
                doubleEditTv.setVisibility(GONE);
            }
            isInEdit = false;
        } else {
            doubleEditTv.setVisibility(VISIBLE);
            iv_border.setVisibility(VISIBLE);
            iv_delete.setVisibility(VISIBLE);
            iv_scale.setVisibility(VISIBLE);
            if ("stickers".equals(stickerBean.getType())) {
                iv_mirror.setVisibility(VISIBLE);
            }
            if ("photos".equals(stickerBean.getType())) {
                iv_cut.setVisibility(VISIBLE);
            }
            if ("stickers".equals(stickerBean.getType()) || "texts".equals(stickerBean.getType())) {
                iv_copy.setVisibility(VISIBLE);
            }
            if (doubleEditTv != null) {
                doubleEditTv.setVisibility(VISIBLE);
            }
            isInEdit = true;
        }
    }

    private EditStickerCallBack editStickerCallBack;

    public void setEditStickerCallBack(EditStickerCallBack editStickerCallBack) {
        this.editStickerCallBack = editStickerCallBack;
    }

    private EditTextStickerCallback editTextStickerCallback;

    public void setEditTextStickerCallback(EditTextStickerCallback editTextStickerCallback) {
        this.editTextStickerCallback = editTextStickerCallback;
    }

    /**
     * 双击后编辑
     */
    private void editSticker() {
        // Chooses the editor from the bean's type. Photos and cards open screens here, while
        // stickers and texts hand off to callbacks set by the host.
        if (stickerBean == null) {
            return;
        }
        switch (stickerBean.getType()) {
            case "photos":
                isEditPhoto = true;
                // Opens the system image picker with request code 1002. The host passes the chosen
                // path to updatePhotoSticker on the sticker whose isEditPhoto is true.
                Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                ((Activity) context).startActivityForResult(intent, 1002);
                break;
            case "stickers":
                if (editStickerCallBack != null) {
                    editStickerCallBack.updateSticker();
                }
                break;
            case "texts":
                editTextStickerCallback.editTextStickerCallback(stickerBean);
                break;
            case "card":
                editCardSticker();
                break;
            default:
                break;
        }
    }

    private void editCardSticker() {
        // Each card subtype opens its own dialog with scrapCardCallback, and the dialog's result
        // rebuilds the content.
        switch (stickerBean.getSub_type()) {
            case "location":
                LocationCardDialog locationCardDialog = new LocationCardDialog(context, scrapCardCallback, stickerBean);
                locationCardDialog.show();
                break;
            case "date":
                new ScrapDateCardDialog(context, scrapCardCallback, stickerBean).show();
                break;
            case "plan":
                CardPlanDialog cardPlanDialog = new CardPlanDialog(context, scrapCardCallback, stickerBean);
                cardPlanDialog.show();
                break;
            default:
                break;
        }
    }

    public void updatePhotoSticker(String photo_Path) {
        stickerBean.setPhoto_path(photo_Path);
        // QYBitmapUtil.getWH returns the size as "width,height", which is parsed into the bean
        // before the content is rebuilt.
        String wh = QYBitmapUtil.getWH(stickerBean.getPhoto_path());
        String[] split = wh.split(",");
        stickerBean.setWidth(Integer.parseInt(split[0]));
        stickerBean.setHeight(Integer.parseInt(split[1]));
        addNewStickerView();
    }

    private void addNewStickerView() {
        // Replaces the content but keeps the frame's current width. The height is recomputed from
        // the new content's aspect ratio, falling back to the material's size when the bean has
        // none.
        removeView(stickerView);
        getNewStickerView();
        stickerBean = getNewNode();
        int w = (int) stickerBean.getWidth();
        int h = (int) stickerBean.getHeight();
        if (w == 0 || h == 0) {
            ScrapMaterialDataBean material = stickerBean.getMaterial();
            if (material != null) {
                w = (int) Float.parseFloat(material.getWidth());
                h = (int) Float.parseFloat(material.getHeight());
            }
        }
        // With a 318px frame and a 59px margin, the content is 200px wide. A 400×300 image gives a
        // rate of 0.5, so the new frame height is 150 + 118 = 268.
        float rate = (float) (getLayoutParams().width - margin * 2) / w;
        main_params = new LayoutParams(getLayoutParams().width, (int) (h * rate + margin * 2));
        setLayoutParams(main_params); //设置网格自己的位置和宽高（边框）
        // Index 0 keeps the content below the border, hint and buttons, both in drawing and in
        // touch order.
        addView(stickerView, 0, iv_sticker_params);
    }

    public void updateSticker(StickerBean stickerBean) {
        this.stickerBean = stickerBean;
        addNewStickerView();
    }

    /**
     * 按贴纸内容宽高更新控件大小
     */
    public void updateSticker(int width, int height) {
        // Takes content dimensions and adds the margin on both sides, so the border and buttons
        // stay around the new size.
        getLayoutParams().width = width + margin * 2;
        getLayoutParams().height = height + margin * 2;
        postInvalidate();
        requestLayout();
    }

    public void updateStickerWidth(int width) {
        getLayoutParams().width = width + margin * 2;
        postInvalidate();
        requestLayout();
    }

    public void updateStickerHeight(int height) {
        getLayoutParams().height = height + margin * 2;
        postInvalidate();
        requestLayout();
    }

    /**
     * 卡片编辑后重建贴纸控件
     */
    public void updateCardSticker() {
        addNewStickerView();
    }

    /**
     * 创建新的贴纸控件并设置触摸监听
     */
    private void getNewStickerView() {
        // Rebuilt content needs the shared touch listener and id 100 again, or dragging and
        // double-tap would stop working.
        stickerView = getNewMainView(stickerBean);
        stickerView.setOnTouchListener(mTouchListener);
        stickerView.setId(100);
    }

    protected abstract View getNewMainView(StickerBean stickerBean);

    /**
     * Distance between pointers 0 and 1 in local coordinates. It returns 0 unless exactly two
     * pointers are down, and the pinch logic relies on that.
     */
    private float spacing(MotionEvent event) {
        float x, y;
        if (event.getPointerCount() == 2) { //两指间距离
            x = event.getX(0) - event.getX(1); //双指缩放
            y = event.getY(0) - event.getY(1);
            return (float) Math.sqrt(x * x + y * y);
        } else {
            return 0;
        }
    }

    /**
     * @param event
     * @param c_x   中心点x
     * @param c_y   中心点y
     * @return 根据中心点到触点，到控件，会根据倾斜角度，返回某个角度
     */
    private float rotationToStartPoint(MotionEvent event, double c_x, double c_y) {
        // atan2 gives the finger's angle around the center in the range -180° to 180°, with y
        // increasing downward.
        double x = event.getRawX() - c_x;
        double y = event.getRawY() - c_y;
        return (float) Math.toDegrees(Math.atan2(y, x));  //其实最后拿到了这次旋转的角度，无论顺时针逆时针，累加即可；
    }

    /**
     * The angle of the line from the first to the second pointer, or 0 unless exactly two pointers
     * are down.
     */
    private float rotationToDoubleFingers(MotionEvent event) { //双指连线的角度
        float rotation = 0;
        if (event.getPointerCount() == 2) {
            double x = event.getX(1) - event.getX(0);
            double y = event.getY(1) - event.getY(0);
            rotation = (float) Math.toDegrees(Math.atan2(y, x));
        }
        return rotation;
    }


    /**
     * 创建显示贴纸内容的控件
     *
     * @return
     */
    protected abstract View getMainView();

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (getParent() == null) {
            return super.dispatchTouchEvent(ev);
        } else {
            // Runs before the child's touch listener, so the flag comes from the previously
            // handled event. True asks the parent to leave the gesture to this sticker.
            getParent().requestDisallowInterceptTouchEvent(dispatchTouchEvent);
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Log.v(TAG, "onDraw");
    }

    protected abstract void recycleBitmap();

    public abstract Bitmap getBitmap();

    public String getStickerType() {
        return stickerBean.getType();
    }

    public void recycle() {
        recycleBitmap();
    }

    public StickerBean getStickerBean() {
        return stickerBean;
    }

    // 获取当前正加载的bean
    protected abstract StickerBean getNewNode();

    public interface OperationListener {
        void onTop(BaseStickerView view);

        void onDeleteClick(BaseStickerView stickerView); //delete

        void onEdit(BaseStickerView stickerView); //编辑

        void copy(StickerBean stickerBean);
    }

    private OperationListener operationListener;

    public void setOperationListener(OperationListener listener) {
        operationListener = listener;
    }

    public StickerBean calculate() {
        // Converts the view state back to the bean's form. A rotation of 90° is stored as -1.5708.
        // The center is taken in the parent's parent coordinates, and the size excludes the
        // margins.
        stickerBean.setDegree((float) (-Math.toRadians(getRotation())));
        stickerBean.setX_rate(getX() + ((View) getParent()).getX() + getWidth() / 2f);
        stickerBean.setY_rate(getY() + ((View) getParent()).getY() + getHeight() / 2f);
        stickerBean.setHeight(getLayoutParams().height - margin * 2); //控件的宽高适配
        stickerBean.setWidth(getLayoutParams().width - margin * 2);
        return stickerBean;
    }

}
