/*
 * Base frame for a scrapbook sticker: it holds a StickerBean, wraps a content view built by a
 * subclass inside padding, and turns touches into dragging, pinch or handle scaling, rotation, tap
 * reports and type-specific editors. One shared touchListener serves both the content layer
 * (recognized by its R.id.content_layer id) and the scale handle (recognized by its "iv_scale"
 * tag). Down events record a base position and size in fields, and later move events scale from
 * that base so the sticker's center stays put. Stored widths and heights live in the view's own
 * LayoutParams with padding added on each side, and updateBean copies position, rotation and inner
 * size back into the bean. Card editors hand an edited bean back through beanChangeBlock, which
 * rebuilds the content via refreshStickerView, while setControlsVisibility toggles the handles and
 * the isEditable flag that gates dragging, scaling, rotating and double-tap editing.
 */
package com.zhy.qianyan.view.scrap.sticker;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Bundle;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import app.lib.core.dialog.card.ScrapDateCardDialogFragment;
import app.lib.core.dialog.card.ScrapLocationCardDialogFragment;
import app.lib.core.dialog.card.ScrapSchedulesCardDialogFragment;
import app.lib.core.picker.PhotoPicker;
import app.lib.core.ui.scrap.ScrapPhotoPickCallback;
import app.lib.core.util.display.DensityUtils;
import app.lib.core.widget.sticker.StickerClickGuard;
import app.lib.core.widget.sticker.edit.callback.EditStickerCallback;
import app.lib.core.widget.sticker.edit.callback.EditTextStickerCallback;

import com.zhy.qianyan.R;
import com.zhy.qianyan.core.utils.DeviceInfoUtils;
import com.zhy.qianyan.ui.scrap.EditScrapActivity;
import com.zhy.qianyan.view.scrap.bean.MaterialDataBean;
import com.zhy.qianyan.view.scrap.bean.StickerBean;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public abstract class ScrapBaseStickerView extends FrameLayout {
    /**
     * Dashed border color at an unaligned angle; BorderView switches to alignedColor when rotation
     * is exactly 0, 90, -90 or -180 degrees.
     */
    public static final int selectedColor = Color.parseColor("#B99BFF");
    public static final int alignedColor = Color.parseColor("#6BA7EC");
    /**
     * Static, so all stickers share it; each constructor overwrites it with status bar height plus
     * 48dp, and the scale handle adds it to the view's Y to compare against raw screen Y.
     */
    public static int topOffset;

    public StickerBean stickerBean;
    /**
     * When false, the touch listener reports the event as unhandled and sets allowParentIntercept
     * to false before doing anything else.
     */
    public boolean canTouch;
    public boolean isEditable = true;
    /**
     * Passed to requestDisallowInterceptTouchEvent in dispatchTouchEvent, so true asks the parent
     * not to intercept; the listener sets it to isEditable on each event it handles.
     */
    public boolean allowParentIntercept = true;
    /**
     * Inner content size (layout size minus padding on both sides) captured when a handle drag or
     * pinch starts; -1 until the first such gesture.
     */
    public double baseHeight = -1;
    public double baseWidth = -1;
    /**
     * View position captured together with baseWidth/baseHeight; scaling offsets from these saved
     * values rather than the current position, so repeated move events do not compound.
     */
    public float savedX = -1;
    public float savedY = -1;
    /**
     * Raw screen point of the scale handle's ACTION_DOWN; a move reported at exactly this point is
     * ignored.
     */
    public float downRawX = -1;
    public float downRawY = -1;
    /**
     * Raw point of the previous drag event; each drag move shifts the view by the difference and
     * then replaces it.
     */
    public float lastRawX = -1;
    public float lastRawY = -1;
    public Context context;
    public View stickerView;
    public TextView label;
    public Paint borderPaint = new Paint();
    /**
     * Space around the content on every side; every width and height written into the layout
     * params includes padding * 2.
     */
    public int padding;
    public int leftPadding, topPadding;
    public int extraWidth, extraHeight;
    /**
     * contentLayoutParams is the layout used when the content view is re-added in
     * refreshStickerView; newLayoutParams keeps the last layout that method applied.
     */
    public LayoutParams contentLayoutParams, defaultLayoutParams, newLayoutParams;
    /**
     * totalRotation accumulates angle changes across handle drags and holds the unsnapped value;
     * lastAngle is the touch angle at the previous handle event.
     */
    public float totalRotation, lastAngle;
    /**
     * Finger distance at ACTION_POINTER_2_DOWN; 0 means no pinch has started since the last
     * ACTION_DOWN, which is the condition for single-finger dragging.
     */
    public float initialSpan;
    public double initialDistance;
    /**
     * Set once a second pointer goes down during a gesture; a double tap is then not treated as an
     * edit request.
     */
    public boolean isMultiTouch;
    /**
     * Set when a double tap on a photo sticker asks for a replacement photo.
     */
    public boolean editRequested;
    public double centerX, centerY;

    /**
     * minSpan is a minimum content area in square pixels (50 * 50 = 2500); maxWidth caps the
     * scaled content width.
     */
    public int screenWidth, availableHeight, maxWidth, minSpan;

    public OperationListener operationListener;
    public EditStickerCallback editCallback;
    public EditTextStickerCallback textStickerCallback;

    public BorderView borderView;
    public ImageView scaleHandle, deleteHandle, stickerHandle, photoHandle, editHandle;

    public int handleOffset;

    /**
     * Reads the screen size, derives the layout limits, and creates the border and five handle
     * images; the border, scale and delete views get tags, and the listener relies on the
     * "iv_scale" tag to find the scale handle. No content view exists yet; refreshStickerView
     * builds it through createContentView.
     */
    public ScrapBaseStickerView(Context context, StickerBean stickerBean) {
        super(context);
        this.stickerBean = stickerBean;
        this.context = context;
        canTouch = true;

        int[] screenSize = new int[2];
        screenSize[0] = DeviceInfoUtils.INSTANCE.getScreenWidthInPx();
        screenSize[1] = DeviceInfoUtils.INSTANCE.getScreenHeightInPx();
        Context context2 = this.context;
        int bottomBar = DensityUtils.dp2px(120);
        Resources resources = context2.getResources();
        // Vertical space unavailable to stickers: the system status bar height, looked up by
        // resource name, plus a 120dp bottom bar.
        int mh = resources.getDimensionPixelSize(resources.getIdentifier("status_bar_height", "dimen", "android")) + bottomBar;
        screenWidth = screenSize[0];
        // For example, a 2400px screen with an 80px status bar and 120dp = 360px at density 3
        // leaves 1960px.
        availableHeight = screenSize[1] - mh;
        minSpan = (int) Math.pow(50, 2);
        // For example, a 1080px-wide screen allows content up to 1620px wide.
        maxWidth = (int) (screenWidth * 1.5f);

        borderView = new BorderView(context);
        scaleHandle = new ImageView(context);
        deleteHandle = new ImageView(context);
        stickerHandle = new ImageView(context);
        photoHandle = new ImageView(context);
        editHandle = new ImageView(context);

        scaleHandle.setImageResource(R.drawable.dark_ic_sticker_scale);
        deleteHandle.setImageResource(R.drawable.dark_ic_sticker_delete);
        stickerHandle.setImageResource(R.drawable.dark_ic_sticker_sticker);
        photoHandle.setImageResource(R.drawable.dark_ic_sticker_photo);
        editHandle.setImageResource(R.drawable.dark_ic_sticker_edit);

        borderView.setTag("iv_border");
        scaleHandle.setTag("iv_scale");
        deleteHandle.setTag("iv_delete");

        handleOffset = DensityUtils.dp2px(25);
        int topBar = DensityUtils.dp2px(48);
        Context context3 = this.context;
        Resources resources2 = context3.getResources();
        // Status bar plus a 48dp top bar, the offset between the parent's Y coordinates and raw
        // screen Y used for the rotation center.
        ScrapBaseStickerView.topOffset = resources2.getDimensionPixelSize(resources2.getIdentifier("status_bar_height", "dimen", "android")) + topBar;
    }

    // Distance between the first two pointers, or 0 when there are not exactly two
    public static float calculateSpan(ScrapBaseStickerView scrapBaseStickerView, MotionEvent motionEvent) {
        if (motionEvent.getPointerCount() != 2) {
            return 0.0f;
        }
        float x = motionEvent.getX(0) - motionEvent.getX(1);
        float y = motionEvent.getY(0) - motionEvent.getY(1);
        // For example, pointers at (0, 0) and (30, 40) give a span of 50.
        return (float) Math.sqrt((y * y) + (x * x));
    }

    // Angle in degrees of the touch point around the given center
    public static float calculateAngle(ScrapBaseStickerView scrapBaseStickerView, MotionEvent motionEvent, double d, double d2) {
        // atan2 yields degrees in (-180, 180]; a point straight below the center (larger raw Y)
        // gives 90, and one straight right gives 0.
        return (float) Math.toDegrees(Math.atan2(motionEvent.getRawY() - d2, motionEvent.getRawX() - d));
    }

    /**
     * Handed to the card dialogs, which call it with an edited bean; it stores that bean and
     * rebuilds the content view from it.
     */
    public final Function1<StickerBean, Unit> beanChangeBlock = new Function1<StickerBean, Unit>() {
        @Override
        public Unit invoke(StickerBean node) {
            ScrapBaseStickerView.this.stickerBean = node;
            refreshStickerView();
            return null;
        }
    };

    public abstract void initContent();

    /**
     * Builds the content from the given bean; the caller attaches the shared touch listener and
     * the content_layer id to the result.
     */
    public abstract View createContentView(StickerBean stickerBean);

    /**
     * Called by refreshStickerView right after the new content view is built; its result replaces
     * stickerBean and supplies the size for the new layout.
     */
    public abstract StickerBean getNewNode();

    public abstract Bitmap getBitmap();

    public abstract View getMainView();

    /**
     * The id must be set so the shared touch listener routes this view's events to the main-layer
     * branch instead of the handle branch.
     */
    private void getNewStickerView() {
        stickerView = createContentView(stickerBean);
        stickerView.setOnTouchListener(touchListener);
        stickerView.setId(R.id.content_layer);
    }

    // Update content view
    public final void refreshStickerView() {
        // The old content is removed first so that only one content layer exists; the new one goes
        // back at index 0, so it draws beneath any other children.
        removeView(stickerView);
        getNewStickerView();
        StickerBean newItem = getNewNode();
        this.stickerBean = newItem;
        int width = (int) newItem.getWidth();
        int height = (int) newItem.getHeight();
        // A zero width or height in the bean falls back to the material's width and height
        // strings, parsed as floats, when both are non-empty.
        if (width == 0 || height == 0) {
            MaterialDataBean material = newItem.getMaterial();
            if (!material.getWidth().isEmpty() && !material.getHeight().isEmpty()) {
                width = (int) Float.parseFloat(material.getWidth());
                height = (int) Float.parseFloat(material.getHeight());
            }
        }
        // Keeps the current width and derives height from the content's aspect: layout width 320,
        // padding 10 and content 150x75 give scale 2 and a new layout height of 75*2 + 20 = 170.
        float scale = ((float) (getLayoutParams().width - (padding * 2))) / width;
        LayoutParams layoutParams = new LayoutParams(getLayoutParams().width, (int) (height * scale + padding * 2));
        this.newLayoutParams = layoutParams;
        setLayoutParams(layoutParams);
        addView(stickerView, 0, contentLayoutParams);
    }

    public final View.OnTouchListener touchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View view, MotionEvent event) {
            // Returning false lets the event go elsewhere, and clearing allowParentIntercept stops
            // this sticker from blocking the parent on the next dispatch.
            if (!canTouch) {
                allowParentIntercept = false;
                return false;
            }
            allowParentIntercept = isEditable;

            // Any view other than the content layer is handled only if tagged "iv_scale"; other
            // tags fall through to return true without acting.
            if (view.getId() != R.id.content_layer) {
                // Scale and rotate handle
                if ("iv_scale".equals(view.getTag())) {
                    switch (event.getAction()) {
                        case MotionEvent.ACTION_DOWN: {
                            // Captures the base for the whole handle drag: position, inner size,
                            // touch point, and the sticker center in raw screen coordinates
                            // (parent offset added, plus topOffset vertically).
                            savedX = getX();
                            savedY = getY();

                            baseWidth = getLayoutParams().width - padding * 2;
                            baseHeight = getLayoutParams().height - padding * 2;

                            downRawX = event.getRawX();
                            downRawY = event.getRawY();

                            centerX = getX() + ((View) getParent()).getX() + getWidth() / 2f;
                            centerY = getY() + ((View) getParent()).getY() + getHeight() / 2f + topOffset;
                            lastAngle = calculateAngle(ScrapBaseStickerView.this, event, centerX, centerY);
                            // Handle-to-center distance at the start; each move's distance divided
                            // by this is the scale factor.
                            initialDistance = Math.hypot(downRawX - centerX, downRawY - centerY);
                            break;
                        }
                        case MotionEvent.ACTION_MOVE: {
                            if (isEditable) {
                                // A move at exactly the down point is consumed with no rotation or
                                // resize.
                                if (downRawX == event.getRawX() && downRawY == event.getRawY()) {
                                    return true;
                                }

                                // Dragging the handle twice as far from the center as at the start
                                // doubles the size; dragging closer shrinks it.
                                double distance = Math.hypot(event.getRawX() - centerX, event.getRawY() - centerY);

                                float angle = calculateAngle(ScrapBaseStickerView.this, event, centerX, centerY);
                                // Adds only the change since the previous event, so rotation
                                // carries over between drags instead of jumping to the absolute
                                // touch angle.
                                totalRotation += angle - lastAngle;

                                // Snap to right angles within 3 degrees
                                if (totalRotation < 3 && totalRotation > -3) {
                                    setRotation(0);
                                } else if (totalRotation < -87 && totalRotation > -93) {
                                    setRotation(-90);
                                } else if (totalRotation < -177 && totalRotation > -183) {
                                    setRotation(-180);
                                } else if (totalRotation < -267 && totalRotation > -273) {
                                    setRotation(-270);
                                } else if (totalRotation > 87 && totalRotation < 93) {
                                    setRotation(90);
                                } else if (totalRotation > 177 && totalRotation < 183) {
                                    setRotation(180);
                                } else if (totalRotation > 267 && totalRotation < 273) {
                                    setRotation(270);
                                } else {
                                    // Outside every snap window the raw total is used: 88 displays
                                    // as 90, 95 as 95, and totalRotation keeps the unsnapped value
                                    // so later moves continue smoothly.
                                    setRotation(totalRotation);
                                }

                                lastAngle = calculateAngle(ScrapBaseStickerView.this, event, centerX, centerY);

                                // Growth is applied only while the new content width stays within
                                // maxWidth; otherwise the size stays at its last value.
                                if (distance > initialDistance && distance / initialDistance * baseWidth <= maxWidth) {
                                    // Text content stops growing at text size 400, consuming the
                                    // event without changing layout.
                                    if (stickerView instanceof AutoResizeTextView && ((AutoResizeTextView) stickerView).getTextSize() >= 400) {
                                        return true;
                                    }
                                    // Shifting left and up by half the added size keeps the center
                                    // fixed: base 200x100 at ratio 1.5 moves by 50 and 25 and
                                    // becomes 300x150 plus padding.
                                    setX(savedX - (float) ((distance / initialDistance - 1) * baseWidth / 2));
                                    setY(savedY - (float) ((distance / initialDistance - 1) * baseHeight / 2));
                                    getLayoutParams().width = (int) (distance / initialDistance * baseWidth + padding * 2);
                                    getLayoutParams().height = (int) (distance / initialDistance * baseHeight + padding * 2);
                                } else if (distance < initialDistance) {
                                    double ratio = distance / initialDistance;
                                    // Shrinking stops at minSpan area: base 200x100 at ratio 0.5
                                    // gives 100*50 = 2500, still allowed, while any smaller ratio
                                    // leaves the size unchanged.
                                    if (ratio * (baseWidth * ratio * baseHeight) >= minSpan) {
                                        // Text content stops shrinking at text size 22.
                                        if (stickerView instanceof AutoResizeTextView && ((AutoResizeTextView) stickerView).getTextSize() <= 22) {
                                            return true;
                                        }
                                        // Moving right and down by half the removed size keeps the
                                        // center fixed while shrinking.
                                        setX(savedX + (float) ((1 - distance / initialDistance) * baseWidth / 2));
                                        setY(savedY + (float) ((1 - distance / initialDistance) * baseHeight / 2));
                                        getLayoutParams().width = (int) (distance / initialDistance * baseWidth + padding * 2);
                                        getLayoutParams().height = (int) (distance / initialDistance * baseHeight + padding * 2);
                                    }
                                }
                                // The layout params were changed in place, so requestLayout is
                                // needed for the new size to take effect.
                                postInvalidate();
                                requestLayout();
                            }
                            break;
                        }
                        case MotionEvent.ACTION_UP: {
                            Log.v("StickerView", "iv_scale action up");
                            break;
                        }
                    }
                }
            } else {
                // Main layer
                switch (event.getAction()) {
                    // A new gesture clears the pinch state so single-finger dragging is possible
                    // again, and records the start point for drag deltas.
                    case MotionEvent.ACTION_DOWN: {
                        Log.v("StickerView", "sticker view action down");
                        isMultiTouch = false;
                        lastRawX = event.getRawX();
                        lastRawY = event.getRawY();
                        initialSpan = 0f;
                        break;
                    }

                    // getAction() includes pointer index bits, so this case matches only when the
                    // pointer at index 1 goes down; a third pointer does not restart the pinch.
                    case MotionEvent.ACTION_POINTER_2_DOWN: {
                        isMultiTouch = true;
                        initialSpan = calculateSpan(ScrapBaseStickerView.this, event);
                        savedX = getX();
                        savedY = getY();
                        baseWidth = getLayoutParams().width - padding * 2;
                        baseHeight = getLayoutParams().height - padding * 2;
                        break;
                    }

                    case MotionEvent.ACTION_MOVE: {
                        if (isEditable) {
                            // Pinch scaling needs both a started pinch and exactly two pointers
                            // now; with one pointer left after a pinch, nothing moves until the
                            // next ACTION_DOWN.
                            if (initialSpan > 0 && calculateSpan(ScrapBaseStickerView.this, event) > 0) {
                                float span = calculateSpan(ScrapBaseStickerView.this, event);
                                // Same center-preserving math as the handle, with the finger span
                                // ratio as the factor: spans 100 then 120 scale the base by 1.2.
                                if (span > initialSpan && baseWidth * (span / initialSpan) <= maxWidth) {
                                    if (stickerView instanceof AutoResizeTextView && ((AutoResizeTextView) stickerView).getTextSize() >= 400) {
                                        return true;
                                    }
                                    setX(savedX - (float) (baseWidth * (span / initialSpan - 1) / 2));
                                    setY(savedY - (float) (baseHeight * (span / initialSpan - 1) / 2));
                                    getLayoutParams().width = (int) (baseWidth * (span / initialSpan) + padding * 2);
                                    getLayoutParams().height = (int) (baseHeight * (span / initialSpan) + padding * 2);
                                } else if (span < initialSpan) {
                                    double ratio = span / initialSpan;
                                    // Same 2500 square-pixel minimum area as the handle shrink
                                    // path.
                                    if (baseWidth * ratio * baseHeight * ratio >= minSpan) {
                                        if (stickerView instanceof AutoResizeTextView && ((AutoResizeTextView) stickerView).getTextSize() <= 22) {
                                            return true;
                                        }
                                        setX(savedX + (float) (baseWidth * (1 - span / initialSpan) / 2));
                                        setY(savedY + (float) (baseHeight * (1 - span / initialSpan) / 2));
                                        getLayoutParams().width = (int) (baseWidth * (span / initialSpan) + padding * 2);
                                        getLayoutParams().height = (int) (baseHeight * (span / initialSpan) + padding * 2);
                                    }
                                }
                                postInvalidate();
                                requestLayout();
                                return true;
                            } else if (initialSpan == 0) {
                                // Moves the view by the raw finger movement: a finger going from
                                // (100, 200) to (110, 195) shifts it by +10 and -5.
                                float deltaX = event.getRawX() - lastRawX;
                                float deltaY = event.getRawY() - lastRawY;
                                setX(getX() + deltaX);
                                setY(getY() + deltaY);
                                lastRawX = event.getRawX();
                                lastRawY = event.getRawY();
                            }
                        }
                        break;
                    }

                    case MotionEvent.ACTION_UP: {
                        if (isEditable) {
                            // A second tap within 300 ms opens the editor for the sticker type
                            long now = System.currentTimeMillis();
                            long elapsed = now - StickerClickGuard.lastClickTime;
                            boolean isDoubleTap;
                            // An elapsed time from 1 up to 299 ms counts as the second tap; 0 or
                            // 300 and above stamps now as the new first tap. lastClickTime is a
                            // static field, shared by all stickers.
                            if (1L <= elapsed && elapsed < 300) {
                                isDoubleTap = true;
                            } else {
                                StickerClickGuard.lastClickTime = now;
                                isDoubleTap = false;
                            }
                            // Editing opens only for a double tap without a second finger during
                            // the gesture, and only when a bean is present.
                            if (isDoubleTap && !isMultiTouch && stickerBean != null) {
                                switch (getStickerType()) {
                                    case "texts":
                                        textStickerCallback.onEditTextSticker(stickerBean);
                                        break;
                                    case "stickers":
                                        if (editCallback != null) {
                                            editCallback.onEditSticker();
                                        }
                                        break;
                                    case "photos":
                                        // editRequested is set even when the context is not an
                                        // EditScrapActivity and no picker opens; the picker asks
                                        // for one photo.
                                        editRequested = true;
                                        if (getContext() instanceof EditScrapActivity) {
                                            EditScrapActivity activity = (EditScrapActivity) getContext();
                                            PhotoPicker.pickPhotosWithDefaults(PhotoPicker.INSTANCE, activity, 1, false, false, new ScrapPhotoPickCallback(activity), 12);
                                        }
                                        break;
                                    case "card":
                                        StickerBean stickerBean = ScrapBaseStickerView.this.stickerBean;
                                        String subType = stickerBean.getSubType();
                                        // Each card subtype opens its dialog with the current bean
                                        // under "argument_bean" and beanChangeBlock to receive the
                                        // result; dialogs show only from a FragmentActivity, and
                                        // other subtypes open nothing.
                                        switch (subType) {
                                            case "date": {
                                                ScrapDateCardDialogFragment scrapDateCardDialogFragment = new ScrapDateCardDialogFragment();
                                                Bundle bundle = new Bundle();
                                                bundle.putParcelable("argument_bean", stickerBean);
                                                scrapDateCardDialogFragment.setArguments(bundle);
                                                Function1<StickerBean, Unit> block = beanChangeBlock;
                                                scrapDateCardDialogFragment.block = block;
                                                if (getContext() instanceof FragmentActivity) {
                                                    scrapDateCardDialogFragment.show(((FragmentActivity) getContext()).getSupportFragmentManager(), "ScrapDateCardDialogFragment");
                                                }
                                                break;
                                            }
                                            case "location": {
                                                ScrapLocationCardDialogFragment scrapLocationCardDialogFragment = new ScrapLocationCardDialogFragment();
                                                Bundle bundle = new Bundle();
                                                bundle.putParcelable("argument_bean", stickerBean);
                                                scrapLocationCardDialogFragment.setArguments(bundle);
                                                Function1<StickerBean, Unit> block = beanChangeBlock;
                                                scrapLocationCardDialogFragment.block = block;
                                                if (getContext() instanceof FragmentActivity) {
                                                    scrapLocationCardDialogFragment.show(((FragmentActivity) getContext()).getSupportFragmentManager(), "ScrapLocationCardDialogFragment");
                                                }
                                                break;
                                            }
                                            case "plan": {
                                                ScrapSchedulesCardDialogFragment scrapSchedulesCardDialog = new ScrapSchedulesCardDialogFragment();
                                                Bundle bundle = new Bundle();
                                                bundle.putParcelable("argument_bean", stickerBean);
                                                scrapSchedulesCardDialog.setArguments(bundle);
                                                Function1<StickerBean, Unit> block = beanChangeBlock;
                                                scrapSchedulesCardDialog.block = block;
                                                if (getContext() instanceof FragmentActivity) {
                                                    scrapSchedulesCardDialog.show(((FragmentActivity) getContext()).getSupportFragmentManager(), "ScrapSchedulesCardDialogFragment");
                                                }
                                                break;
                                            }
                                        }
                                        break;
                                }
                            }
                        }
                        // Report a single tap unless this tap follows another within 300 ms
                        long currentTime = System.currentTimeMillis();
                        long sinceLastClick = currentTime - StickerClickGuard.lastClickTime;
                        boolean isRepeatTap = false;
                        // Reads the same shared timestamp that the double-tap check above may have
                        // just updated during this event.
                        if (1L <= sinceLastClick && sinceLastClick < 300) {
                            isRepeatTap = true;
                        } else {
                            StickerClickGuard.lastClickTime = currentTime;
                        }
                        if (!isRepeatTap) {
                            // Reached on every ACTION_UP that is not a repeat, including after
                            // drags and pinches.
                            operationListener.onStickerTapped(ScrapBaseStickerView.this);
                        }
                        break;
                    }
                }
            }
            return true;
        }
    };

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Without a parent there is nobody to ask, so the event is dispatched as usual.
        if (getParent() == null) {
            return super.dispatchTouchEvent(event);
        }
        // Runs before the listener sees this event, so it uses the allowParentIntercept value set
        // while handling the previous event.
        this.getParent().requestDisallowInterceptTouchEvent(this.allowParentIntercept);
        return super.dispatchTouchEvent(event);
    }

    public void setIsEditStickerLayer(boolean isEditLayer) {

    }

    /**
     * Takes the inner content size and adds padding on both sides: 200x100 with padding 10 becomes
     * a 220x120 layout.
     */
    public void setStickerSize(int width, int height) {
        this.getLayoutParams().width = width + padding * 2;
        this.getLayoutParams().height = height + padding * 2;
        postInvalidate();
        requestLayout();
    }

    /**
     * Writes the current on-screen state into the bean held by this view and returns that same
     * bean.
     */
    public StickerBean updateBean() {
        StickerBean stickerBean = getStickerBean();
        // Stored as negative radians: a view rotation of 90 degrees becomes about -1.5708.
        stickerBean.setDegree(-((float) Math.toRadians((double) getRotation())));
        // Position is stored as the sticker center in the grandparent's coordinates: own offset
        // plus the parent's offset plus half the size.
        stickerBean.setXRate(getX() + ((View) getParent()).getX() + (((float) getWidth()) / 2.0f));
        stickerBean.setYRate(getY() + ((View) getParent()).getY() + (((float) getHeight()) / 2.0f));
        // Stored size excludes padding, matching what setStickerSize expects back.
        stickerBean.setWidth((float) (getLayoutParams().width - (padding * 2)));
        stickerBean.setHeight((float) (getLayoutParams().height - (padding * 2)));
        return stickerBean;
    }

    public void setEditStickerCallBack(EditStickerCallback editStickerCallBack) {
        this.editCallback = editStickerCallBack;
    }

    public void setEditTextStickerCallback(EditTextStickerCallback editTextStickerCallback) {
        this.textStickerCallback = editTextStickerCallback;
    }

    public void setOperationListener(OperationListener operationListener) {
        this.operationListener = operationListener;
    }

    public StickerBean getStickerBean() {
        return stickerBean;
    }

    public String getStickerType() {
        return stickerBean.getType();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Log.v("StickerView", "onDraw");
    }

    public void setCanTouch(boolean canTouch) {
        this.canTouch = canTouch;
    }

    /**
     * Hiding clears isEditable, which stops drag, scale, rotation and double-tap editing but not
     * tap reports; only the handles that apply to the sticker's type are toggled.
     */
    public void setControlsVisibility(boolean visible) {
        if (!visible) {
            borderView.setVisibility(GONE);
            deleteHandle.setVisibility(GONE);
            scaleHandle.setVisibility(GONE);
            if ("stickers".equals(stickerBean.getType())) {
                stickerHandle.setVisibility(GONE);
            }
            if ("stickers".equals(stickerBean.getType()) || "texts".equals(stickerBean.getType())) {
                editHandle.setVisibility(GONE);
            }
            if ("photos".equals(stickerBean.getType())) {
                photoHandle.setVisibility(GONE);
            }
            if (label != null) {
                this.label.setVisibility(GONE);
            }
            isEditable = false;
        } else {
            borderView.setVisibility(VISIBLE);
            deleteHandle.setVisibility(VISIBLE);
            scaleHandle.setVisibility(VISIBLE);
            if ("stickers".equals(stickerBean.getType())) {
                stickerHandle.setVisibility(VISIBLE);
            }
            if ("photos".equals(stickerBean.getType())) {
                photoHandle.setVisibility(VISIBLE);
            }
            if ("stickers".equals(stickerBean.getType()) || "texts".equals(stickerBean.getType())) {
                editHandle.setVisibility(VISIBLE);
            }
            if (label != null) {
                label.setVisibility(VISIBLE);
            }
            isEditable = true;
        }
    }

    /**
     * Draws the dashed selection rectangle; its constructor configures the outer class's shared
     * borderPaint, so the stroke settings live on the sticker, not on this view.
     */
    public class BorderView extends View {
        public BorderView(Context context) {
            super(context);
            borderPaint.setColor(selectedColor);
            borderPaint.setAntiAlias(true);
            borderPaint.setDither(true);
            borderPaint.setStyle(Paint.Style.STROKE);
            borderPaint.setStrokeWidth(2);
            // Dashes of 5px on and 5px off, starting 1px into the pattern.
            DashPathEffect dashPathEffect = new DashPathEffect(new float[]{5, 5, 5, 5,}, 1);
            borderPaint.setPathEffect(dashPathEffect);
        }

        @Override
        public void onDraw(Canvas canvas) {
            super.onDraw(canvas);
            float rotation = ScrapBaseStickerView.this.getRotation();
            borderPaint.setColor(selectedColor);
            // 180, 270 and -270 degrees keep the selected color here even though the handle drag
            // can snap to them.
            if (rotation == 0 || rotation == 90 || rotation == -90 || rotation == -180) {
                borderPaint.setColor(alignedColor);
            }
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) getLayoutParams();
            Rect rect = new Rect();
            // The border's own bounds with its margins removed on each side.
            rect.left = this.getLeft() - layoutParams.leftMargin;
            rect.top = this.getTop() - layoutParams.topMargin;
            rect.right = this.getRight() - layoutParams.rightMargin;
            rect.bottom = this.getBottom() - layoutParams.bottomMargin;
            canvas.drawRect(rect, borderPaint);
        }
    }


    /**
     * Callbacks from a sticker to its host; of these, this class calls onStickerTapped on each tap
     * that is not a repeat.
     */
    public interface OperationListener {
        void onStickerTapped(ScrapBaseStickerView stickerView);

        void onStickerLongPressed(ScrapBaseStickerView stickerView);

        void onStickerDataChanged(StickerBean bean);
    }
}
