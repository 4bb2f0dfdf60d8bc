/*
 * Abstract FrameLayout for a movable scrapbook item. A subclass builds the content view from a
 * StickerBean; this class creates a dashed border and handle icons and turns touches into drag,
 * pinch zoom, rotate-and-scale and tap actions. touchListener tells content touches (id
 * new_sticker) from scale-handle touches (tag iv_scale) and changes this view's x, y, rotation and
 * layout params directly. Start values recorded on ACTION_DOWN or on the second-finger down are
 * read by later ACTION_MOVE events. Double taps open an editor chosen by bean type, and card
 * dialogs report edits through beanCallback, which rebuilds the content view.
 */
package app.scrap.sticker;

import android.content.Context;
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

import com.zhy.qianyan.R;
import com.zhy.qianyan.core.utils.DeviceInfoUtils;
import com.zhy.qianyan.ui.scrap.EditScrapActivity;
import com.zhy.qianyan.view.scrap.bean.MaterialDataBean;
import com.zhy.qianyan.view.scrap.bean.StickerBean;

import app.callback.StickerEditCallback;
import app.callback.StickerTextEditCallback;
import app.material.MaterialLoader;
import app.flags.PermissionRequester;
import app.scrap2.ImagePathsHandler;
import app.scrap5.ScrapDateCardDialogFragment;
import app.scrap5.ScrapLocationCardDialogFragment;
import app.scrap5.StickerCardDialog;
import app.signing.DensityUtils;
import kotlin.jvm.functions.Function1;

public abstract class StickerView extends FrameLayout {

    /* ---------------- colours ---------------- */
    public static final int   DEFAULT_BORDER_COLOR = Color.parseColor("#B99BFF");
    public static final int   ALIGNED_BORDER_COLOR = Color.parseColor("#6BA7EC");

    /**
     * Static, so the most recently constructed sticker sets it for all instances; handleScaleTouch
     * adds it to centerY.
     */
    public static int topInset = 0;  // status bar height + 48dp, set in the constructor

    public final Context context;

    /**
     * Built by the subclass through createContentView, replaced by refreshStickerView and given
     * the shared touchListener.
     */
    public View    stickerView;
    public ControlsView controlsView;
    /**
     * When false, touchListener returns false without handling the event and lets the parent
     * intercept on the next dispatch.
     */
    public   boolean touchEnabled;

    public final int handleSize;
    public final int screenWidth;
    public final int availableHeight;
    /**
     * Equals 2500 and is compared with the scaled content width times height, so shrinking stops
     * once the content area would fall below 2500 square pixels.
     */
    public final int minDiagonalSquared;
    /**
     * Pinch and handle scaling grow only while the new content width stays at or below this value,
     * e.g. 1620 on a 1080-pixel-wide screen.
     */
    public final int maxWidth;
    public boolean allowParentIntercept = true;

    /**
     * Space on each side of the content. Every size calculation adds or subtracts padding * 2 to
     * convert between content size and layout size.
     */
    public int padding;
    public int savedWidth;
    public int savedHeight;
    public int contentWidth;
    public int contentHeight;
    public FrameLayout.LayoutParams handleLayoutParams;
    // the "double tap" hint under the frame, laid out by the page that adds the sticker
    public TextView hintView;
    public int hintWidth, hintHeight;
    public FrameLayout.LayoutParams hintLayoutParams;

    // sticker bean passed in the constructor
    public StickerBean bean;

    /* callbacks for editing stickers and text stickers */
    public StickerEditCallback editStickerCallback;
    public StickerTextEditCallback          editTextStickerCallback;
    /**
     * Tap handling and RemoveOnEndListener call this without a null check, so it must be set
     * before either can happen.
     */
    public  OperationListener               operationListener;

    // --- pinch/drag state ----
    public boolean multiTouch;
    /**
     * The view's x and y at gesture start. Scaling offsets from these values so the content grows
     * or shrinks around its centre.
     */
    public float   downX = -1.0F, downY = -1.0F;
    /**
     * Content size (layout size minus padding) at gesture start; -1 until the first gesture.
     */
    public double  startWidth = -1.0, startHeight = -1.0;
    /**
     * Raw finger position at the previous drag event. Each move shifts the view by the delta from
     * here, then stores the new position.
     */
    public float   dragRawX = -1.0F, dragRawY = -1.0F;
    /**
     * Zero means no pinch is active, which makes ACTION_MOVE drag instead. It is reset only on
     * ACTION_DOWN.
     */
    public float   startPinchDistance;

    // --- rotate/scale state ---
    public float  rotation, startAngle;
    public double startDistance;
    /**
     * Sticker centre in raw screen coordinates, fixed when the scale handle is pressed.
     */
    public double centerX, centerY;
    public float  lastRawX = -1.0F, lastRawY = -1.0F;

    // scale / delete / flip / photos / edit handles on the border
    public final BorderView borderView;
    public final ImageView  scaleHandle, deleteHandle, flipHandle, photoHandle, editHandle;
    /**
     * Controls whether moves, double taps and handle rotate/scale take effect;
     * setControlsVisibility keeps it in step with the visible controls.
     */
    public boolean controlsVisible = true;

    /**
     * Shared by BorderView; the BorderView constructor configures it and its onDraw recolours it.
     */
    public final Paint borderPaint = new Paint();

    /* -------------------------------------------------
     * Constructor & handle wiring
     * ------------------------------------------------- */
    public StickerView(Context ctx, StickerBean bean) {

        super(ctx);
        this.bean = bean;

        context = ctx;
        touchEnabled = true;

        // ---------- sizes ----------
        final int[] screen = {
                DeviceInfoUtils.INSTANCE.getScreenWidthInPx(),
                DeviceInfoUtils.INSTANCE.getScreenHeightInPx()
        };
        // Height left out of availableHeight: 120dp plus the system status bar height, looked up
        // by its resource name.
        int reserved = DensityUtils.dp2px(120)
                + context.getResources().getDimensionPixelSize(
                context.getResources().getIdentifier("status_bar_height", "dimen", "android"));

        screenWidth     = screen[0];
        availableHeight = screen[1] - reserved;

        minDiagonalSquared = (int) Math.pow(50, 2);      // kill tiny stickers
        maxWidth           = (int) (screenWidth * 1.5f); // upper bound for the content width

        // ---------- border view ----------
        borderView = new BorderView(ctx);

        // ---------- handles ----------
        scaleHandle  = new ImageView(ctx);
        deleteHandle = new ImageView(ctx);
        flipHandle   = new ImageView(ctx);
        photoHandle  = new ImageView(ctx);
        editHandle   = new ImageView(ctx);

        scaleHandle .setImageResource(R.drawable.icon_sticker_scale);
        deleteHandle.setImageResource(R.drawable.icon_sticker_delete);
         flipHandle .setImageResource(R.drawable.icon_sticker_flip);
        photoHandle .setImageResource(R.drawable.icon_sticker_photo_edit);
        editHandle  .setImageResource(R.drawable.icon_sticker_edit);

        borderView.setTag("iv_border");
        scaleHandle.setTag("iv_scale");
        deleteHandle.setTag("iv_delete");

        handleSize = DensityUtils.dp2px(25);


        // reserved is reused here: it now holds 48dp plus the status bar height, stored in the
        // static topInset.
        reserved = DensityUtils.dp2px(48)
                + context.getResources().getDimensionPixelSize(
                context.getResources().getIdentifier("status_bar_height", "dimen", "android"));

        StickerView.topInset = reserved;

    }

    /**
     * Angle in degrees of the raw touch point around (cx, cy), taken from atan2, so it lies
     * between -180 and 180. Screen y grows downward, so a point directly below the centre gives
     * 90.
     */
    public static float computeAngle(StickerView view, MotionEvent e, double cx, double cy) {
        return (float) Math.toDegrees(Math.atan2(e.getRawY() - cy, e.getRawX() - cx));
    }

    /**
     * Distance between pointers 0 and 1 in view-local coordinates. It returns 0 unless the event
     * has exactly two pointers, and the move handler treats 0 as no pinch.
     */
    public static float pinchDistance(StickerView view, MotionEvent e) {
        if (e.getPointerCount() != 2) return 0;
        float dx = e.getX(0) - e.getX(1);
        float dy = e.getY(0) - e.getY(1);
        return (float) Math.sqrt(dx * dx + dy * dy);
    }


    /* -------------------------------------------------
     * Refresh helpers
     * ------------------------------------------------- */

    private void getNewStickerView() {
        // The id new_sticker set below is what onTouch uses to route touches on this content to
        // handleContentTouch.
        stickerView = createContentView(bean);
        stickerView.setOnTouchListener(touchListener);
        stickerView.setId(R.id.new_sticker);
    }

    /**
     * Swaps in a new content view and resizes this view so the content keeps its aspect ratio at
     * the current layout width.
     */
    public final void refreshStickerView() {
        removeView(stickerView);
        getNewStickerView();

        // The bean used for sizing comes from the subclass's getNewNode and replaces the one
        // beanCallback just stored.
        final StickerBean bean = getNewNode();
        this.bean = bean;

        int w = (int) bean.getWidth(), h = (int) bean.getHeight();
        // A zero width or height falls back to the material's size strings, which are used only
        // when both are non-empty.
        if (w == 0 || h == 0) {
            MaterialDataBean md = bean.getMaterial();
            if (!md.getWidth().isEmpty() && !md.getHeight().isEmpty()) {
                w = (int) Float.parseFloat(md.getWidth());
                h = (int) Float.parseFloat(md.getHeight());
            }
        }

        // The width stays fixed and the height follows the aspect ratio. With layout width 220,
        // padding 10, w 100 and h 50, scale is 2 and the new height is 50*2+20 = 120.
        float scale = (float) (getLayoutParams().width - padding * 2) / w;
        layoutParams = new LayoutParams(getLayoutParams().width,
                (int) (h * scale + padding * 2));
        setLayoutParams(layoutParams);

        // Index 0 puts the content first in drawing order, below the other children.
        addView(stickerView, 0, lp);
    }

    @Override
    public final boolean dispatchTouchEvent(MotionEvent ev) {
        // With no parent there is no intercept to control, so the event is dispatched normally.
        if (getParent() == null) return super.dispatchTouchEvent(ev);

        // Passing true stops the parent from intercepting. touchListener sets this to
        // controlsVisible, or to false when touch is disabled.
        getParent().requestDisallowInterceptTouchEvent(allowParentIntercept);
        // touchListener runs inside super.dispatchTouchEvent, so the flag applied above is the
        // value left by the previous event.
        return super.dispatchTouchEvent(ev);
    }

    public final StickerBean updateBeanFromView() {
        // Rotation is stored negated and in radians, so 90 degrees becomes about -1.5708.
        bean.setDegree((float) -Math.toRadians(getRotation()));
        // XRate and YRate receive the sticker centre in the grandparent's coordinates: the view's
        // own position, plus the parent's offset, plus half the size.
        bean.setXRate((getX() + ((View) getParent()).getX() + getWidth() / 2f));
        bean.setYRate((getY() + ((View) getParent()).getY() + getHeight() / 2f));
        // The stored sizes are content sizes, without padding.
        bean.setWidth(getLayoutParams().width - padding * 2);
        bean.setHeight(getLayoutParams().height - padding * 2);
        return bean;
    }

    public StickerBean getStickerBean() { return bean; }
    public String getStickerType(){   return bean.getType(); }

    /* -------------------------------------------------
     * Size helpers
     * ------------------------------------------------- */
    public final void setSize(int w, int h) {
        // w and h are content sizes; padding is added on both sides.
        getLayoutParams().width = padding * 2 + w;
        getLayoutParams().height = padding * 2 + h;
        postInvalidate();
        requestLayout();
    }

    /* -------------------------------------------------
     * Drawing & subclass hooks
     * ------------------------------------------------- */
    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Log.v("StickerView", "onDraw");

    }

    public abstract Bitmap getBitmap();
    public abstract View createContentView(StickerBean bean);
    public abstract StickerBean getNewNode();
    public abstract void refreshContent();
    public abstract View getMainView();
    public void setEditStickerCallBack(StickerEditCallback callBack) {
        this.editStickerCallback = callBack;
    }

    public void setEditTextStickerCallback(StickerTextEditCallback callback){
        this.editTextStickerCallback = callback;
    }

    /**
     * 设置可触摸
     * @param canTouch
     */
    public void setCanTouch(boolean canTouch){
        touchEnabled = canTouch;
    }

    public void setOperationListener(OperationListener operationListener) {
        this.operationListener = operationListener;
    }

    /**
     * Hides or shows the border and the delete and scale handles, plus the handles for this bean
     * type: flip for stickers, edit for stickers and texts, photo for photos.
     */
    public void setControlsVisibility(boolean isShow) {
        if (!isShow) {
            borderView.setVisibility(GONE);
            deleteHandle.setVisibility(GONE);
            scaleHandle.setVisibility(GONE);
            if ("stickers".equals(bean.getType())) {
                flipHandle.setVisibility(GONE);
            }
            if ("stickers".equals(bean.getType()) || "texts".equals(bean.getType())) {
                editHandle.setVisibility(GONE);
            }
            if ("photos".equals(bean.getType())) {
                photoHandle.setVisibility(GONE);
            }
            if (controlsView != null){
                controlsView.setVisibility(GONE);
            }
            // With this false, content and handle moves are ignored and double taps do nothing,
            // but single taps still reach onStickerTapped.
            controlsVisible = false;
        } else {
            controlsView.setVisibility(VISIBLE);
            borderView.setVisibility(VISIBLE);
            deleteHandle.setVisibility(VISIBLE);
            scaleHandle.setVisibility(VISIBLE);
            if ("stickers".equals(bean.getType())) {
                flipHandle.setVisibility(VISIBLE);
            }
            if ("photos".equals(bean.getType())) {
                photoHandle.setVisibility(VISIBLE);
            }
            if ("stickers".equals(bean.getType()) || "texts".equals(bean.getType())) {
                editHandle.setVisibility(VISIBLE);
            }
            if (controlsView != null){
                controlsView.setVisibility(VISIBLE);
            }
            controlsVisible = true;
        }
    }

    public void setIsEditStickerLayer(boolean b) {
    }

    /* ==================== inner classes ==================== */

    /** Dashed border around the sticker; drawn in the aligned colour at 0, ±90 and -180 degrees. */
    public final class BorderView extends View {

        /**
         * Configures the outer borderPaint as a 2px stroke of 5px dashes with 5px gaps. Every new
         * BorderView resets the shared paint.
         */
        public BorderView(Context ctx) {
            super(ctx);
            borderPaint.setColor(DEFAULT_BORDER_COLOR);
            borderPaint.setAntiAlias(true);
            borderPaint.setDither(true);
            borderPaint.setStyle(Paint.Style.STROKE);
            borderPaint.setStrokeWidth(2f);
            borderPaint.setPathEffect(new DashPathEffect(new float[]{5f, 5f, 5f, 5f}, 1f));
        }

        @Override
        public final void onDraw(Canvas canvas) {
            super.onDraw(canvas);

            // The colour is reset on each draw. The comparison is exact, so only rotations that
            // handleScaleTouch snapped to 0, 90, -90 or -180 get the aligned colour.
            float rot = StickerView.this.getRotation();
            borderPaint.setColor(DEFAULT_BORDER_COLOR);
            if (rot == 0 || rot == 90 || rot == -90 || rot == -180) {
                borderPaint.setColor(ALIGNED_BORDER_COLOR);
            }

            // The rectangle is this view's bounds in its parent with each layout margin subtracted
            // from the matching edge.
            LayoutParams lp = (LayoutParams) getLayoutParams();
            Rect r = new Rect();
            r.left   = getLeft()   - lp.leftMargin;
            r.top    = getTop()    - lp.topMargin;
            r.right  = getRight()  - lp.rightMargin;
            r.bottom = getBottom() - lp.bottomMargin;
            canvas.drawRect(r, borderPaint);
        }
    }

    /**
     * Callback invoked by {@link StickerView} for various life‑cycle events.
     */
    public interface OperationListener {
        /**
         * Called from RemoveOnEndListener when the removal animation ends, before the view is
         * detached.
         */
        void onStickerRemoved(StickerView item);
        /**
         * Called on a content release that does not complete a double tap.
         */
        void onStickerTapped(StickerView item);
        void onBeanUpdated(StickerBean bean);
    }

    /**
     * layoutParams holds the params refreshStickerView sets on this view; lp is what it passes to
     * addView for the new content.
     */
    public LayoutParams layoutParams, lp;
    /**
     * Set when a photos sticker is double-tapped, just before the permission request starts.
     */
    public boolean openedPhoto = false;

    /**
     * Handed to the card dialogs: it stores the bean they return and rebuilds the content view.
     * Returns null as the Function1 result.
     */
    public final Function1 beanCallback = bean -> {
        this.bean = (StickerBean) bean;
        refreshStickerView();
        return null;
    };

    /**
     * Attached to the content view (id new_sticker) and the scale handle (tag "iv_scale"). While
     * touch is enabled, every event is consumed.
     */
    public final View.OnTouchListener touchListener = new View.OnTouchListener() {

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            // Returning false leaves the event unconsumed, and the flag lets the parent intercept
            // on the next dispatch.
            if (!touchEnabled) {
                allowParentIntercept = false;
                return false;
            }
            // While controls are visible the parent is kept from intercepting; while they are
            // hidden the parent may intercept.
            allowParentIntercept = controlsVisible;

            // Content and scale-handle touches are told apart by id and tag. In both cases the
            // event is consumed.
            if (v.getId() == R.id.new_sticker) {
                handleContentTouch(event);

            } else if ("iv_scale".equals(v.getTag())) {
                handleScaleTouch(event);
            }
            return true;
        }

        /* -----------------------------------------------
         * Content touch = drag / pinch / tap
         * ------------------------------------------------- */
        private void handleContentTouch(MotionEvent event) {
            // getAction is unmasked, so ACTION_POINTER_2_DOWN matches only a pointer going down at
            // index 1, that is, the second finger.
            final int action = event.getAction();

            if (action == MotionEvent.ACTION_DOWN) {
                Log.v("StickerView", "sticker view action down");
                multiTouch = false;
                dragRawX = event.getRawX();
                dragRawY = event.getRawY();
                // Zero makes later moves drag until a second finger records a pinch distance.
                startPinchDistance = 0;

            } else if (action == MotionEvent.ACTION_POINTER_2_DOWN) {
                multiTouch = true;
                startPinchDistance = pinchDistance(StickerView.this, event);
                downX = getX();
                downY = getY();
                // Content size at pinch start. The pinch scales it by the ratio of the current
                // finger distance to the starting one.
                startWidth = getLayoutParams().width - padding * 2;
                startHeight = getLayoutParams().height - padding * 2;

            } else if (action == MotionEvent.ACTION_UP) {
                // MaterialLoader.lastClickTime is a static value shared by all stickers, so two
                // releases 1 to 299 ms apart count as a double tap, even on different stickers.
                // Otherwise this release's time is stored as a first tap.
                if (controlsVisible) {
                    long now = System.currentTimeMillis();
                    long delta = now - MaterialLoader.lastClickTime;
                    if (1 <= delta && delta < 300) {
                        // Double‑tap handling
                        if (!multiTouch && bean != null) {
                            String type = bean.getType();
                            switch (type) {
                                case "texts":
                                    // Text stickers open the text edit panel with this bean.
                                    editTextStickerCallback.showEditPanel(bean);
                                    break;
                                case "stickers":
                                    if (editStickerCallback != null){
                                        editStickerCallback.onLeave();
                                    }
                                    break;
                                case "photos":
                                    // The permission request runs only when the view is hosted by
                                    // EditScrapActivity, and it passes an ImagePathsHandler built
                                    // for that activity.
                                    openedPhoto = true;
                                    if (getContext() instanceof EditScrapActivity) {
                                        EditScrapActivity activity = ((EditScrapActivity) getContext());
                                        PermissionRequester.INSTANCE.requestPermissions(
                                                activity,
                                                1,
                                                false,
                                                false,
                                                new ImagePathsHandler(activity)
                                        );
                                    }
                                    break;
                                case "card":
                                    // Cards open a dialog chosen by subtype. The dialog gets the
                                    // bean under argument_bean and beanCallback for the result,
                                    // and is shown only if the context is a FragmentActivity.
                                    // Other subtypes do nothing.
                                    switch (bean.getSubType()) {
                                        case "date": {
                                            ScrapDateCardDialogFragment dialog = new ScrapDateCardDialogFragment();
                                            Bundle bundle = new Bundle();
                                            bundle.putParcelable("argument_bean", bean);
                                            dialog.setArguments(bundle);
                                            dialog.setCallback(beanCallback);
                                            if (getContext() instanceof FragmentActivity) {
                                                dialog.show(((FragmentActivity) getContext()).getSupportFragmentManager(),
                                                        "ScrapDateCardDialogFragment");
                                            }
                                            break;
                                        }
                                        case "location": {
                                            ScrapLocationCardDialogFragment dialog = new ScrapLocationCardDialogFragment();
                                            Bundle bundle = new Bundle();
                                            bundle.putParcelable("argument_bean", bean);
                                            dialog.setArguments(bundle);
                                            dialog.setCallback(beanCallback);
                                            if (getContext() instanceof FragmentActivity) {
                                                dialog.show(((FragmentActivity) getContext()).getSupportFragmentManager(),
                                                        "ScrapLocationCardDialogFragment");
                                            }
                                            break;
                                        }
                                        case "plan": {
                                            StickerCardDialog dialog = new StickerCardDialog();
                                            Bundle bundle = new Bundle();
                                            bundle.putParcelable("argument_bean", bean);
                                            dialog.setArguments(bundle);
                                            dialog.onSelect = beanCallback;
                                            if (getContext() instanceof FragmentActivity) {
                                                dialog.show(((FragmentActivity) getContext()).getSupportFragmentManager(),
                                                        "ScrapSchedulesCardDialogFragment");
                                            }
                                            break;
                                        }
                                    }
                                    break;
                            }
                        }
                    } else {
                        MaterialLoader.lastClickTime = now;
                    }
                }
                /* single‑click → notify observer */
                long tapTime = System.currentTimeMillis();
                if (1 <= (tapTime - MaterialLoader.lastClickTime) && (tapTime - MaterialLoader.lastClickTime) < 300) {
                    return;
                }
                MaterialLoader.lastClickTime = tapTime;
                operationListener.onStickerTapped(StickerView.this);

            } else if (action == MotionEvent.ACTION_MOVE) {
                // Moves are ignored while controls are hidden.
                if (!controlsVisible) return;

                // Multi‑finger pinch
                if (pinchDistance(StickerView.this, event) > 0 && startPinchDistance > 0) {
                    float newDist = pinchDistance(StickerView.this, event);

                    // Growing is allowed while the new content width stays within maxWidth, and x
                    // and y shift by half the size gain so the centre stays put. With startWidth
                    // 200 and distances from 100 to 150, the content width becomes 300 and x
                    // becomes downX - 50.
                    if (newDist > startPinchDistance &&
                            startWidth * (newDist / startPinchDistance) <= maxWidth) {
                        // Text content stops growing at text size 400 and stops shrinking at 22.
                        // The return also skips the invalidate and layout below.
                        if (stickerView instanceof AutoResizeTextView &&
                                ((AutoResizeTextView) stickerView).getTextSize() >= 400) return;
                        setX(downX - (float) (startWidth * (newDist / startPinchDistance - 1) / 2));
                        setY(downY - (float) (startHeight * (newDist / startPinchDistance - 1) / 2));
                        getLayoutParams().width  = (int) (startWidth  * (newDist / startPinchDistance) + padding * 2);
                        getLayoutParams().height = (int) (startHeight * (newDist / startPinchDistance) + padding * 2);

                    } else if (newDist < startPinchDistance && startWidth * (newDist / startPinchDistance)
                            * startHeight * (newDist / startPinchDistance) >= minDiagonalSquared) {
                        if (stickerView instanceof AutoResizeTextView &&
                                ((AutoResizeTextView) stickerView).getTextSize() <= 22) return;
                        setX(downX + (float) (startWidth  * (1 - newDist / startPinchDistance) / 2));
                        setY(downY + (float) (startHeight * (1 - newDist / startPinchDistance) / 2));
                        getLayoutParams().width  = (int) (startWidth  * (newDist / startPinchDistance) + padding * 2);
                        getLayoutParams().height = (int) (startHeight * (newDist / startPinchDistance) + padding * 2);
                    }
                    postInvalidate();
                    requestLayout();

                } else if (startPinchDistance == 0) {
                    // drag
                    float dx = event.getRawX() - dragRawX;
                    float dy = event.getRawY() - dragRawY;
                    setX(getX() + dx);
                    setY(getY() + dy);
                    dragRawX = event.getRawX();
                    dragRawY = event.getRawY();
                }
            }
        }

        /* -------------------------------------------------
         * Scale handle touch = rotate / scale
         * ------------------------------------------------- */
        private void handleScaleTouch(MotionEvent event) {
            int action = event.getAction();
            // Pressing the handle records the start geometry; the centre and angles use raw screen
            // coordinates.
            if (action == MotionEvent.ACTION_DOWN) {
                downX = getX();
                downY = getY();
                startWidth  = getLayoutParams().width  - padding * 2;
                startHeight = getLayoutParams().height - padding * 2;
                lastRawX    = event.getRawX();
                lastRawY    = event.getRawY();
                centerX = getX() + ((View) getParent()).getX() + getWidth() / 2f;
                // topInset is added so centerY is in the same frame as getRawY.
                centerY = getY() + ((View) getParent()).getY() + getHeight() / 2f + topInset;
                startAngle    = computeAngle(StickerView.this, event, centerX, centerY);
                // Finger distance from the centre at press. Later scale ratios are measured
                // against this value, not against the previous move.
                startDistance = Math.hypot(lastRawX - centerX, lastRawY - centerY);

            } else if (action == MotionEvent.ACTION_MOVE && controlsVisible) {
                // lastRawX and lastRawY are set only on press, so this skips moves whose raw
                // position equals the press point.
                if (lastRawX == event.getRawX() && lastRawY == event.getRawY()) return;

                double distance = Math.hypot(event.getRawX() - centerX, event.getRawY() - centerY);
                // Adds the angle change since the previous move. startAngle is refreshed below, so
                // rotation is a running sum.
                rotation += computeAngle(StickerView.this, event, centerX, centerY) - startAngle;

                // Snap rotation to 0/90 or other angle if near
                if (rotation < 3 && rotation > -3) {
                    setRotation(0);
                } else if (rotation < -87 && rotation > -93) {
                    setRotation(-90);
                } else if (rotation < -177 && rotation > -183) {
                    setRotation(-180);
                } else if (rotation < -267 && rotation > -273) {
                    setRotation(-270);
                } else if (rotation > 87 && rotation < 93) {
                    setRotation(90);
                } else if (rotation > 177 && rotation < 183) {
                    setRotation(180);
                } else if (rotation > 267 && rotation < 273) {
                    setRotation(270);
                } else {
                    setRotation(rotation);
                }

                startAngle = computeAngle(StickerView.this, event, centerX, centerY);

                // Follows the same grow and shrink rules as the pinch, using the handle's distance
                // from the centre in place of finger spacing. With startDistance 100 and distance
                // 130, the content scales to 1.3 times its size at press.
                if (distance > startDistance && distance / startDistance * startWidth <= maxWidth) {
                    if (stickerView instanceof AutoResizeTextView &&
                            ((AutoResizeTextView) stickerView).getTextSize() >= 400) {
                        return;
                    }
                    setX(downX - (float) (startWidth * (distance / startDistance - 1) / 2));
                    setY(downY - (float) (startHeight * (distance / startDistance - 1) / 2));
                    getLayoutParams().width  = (int) (startWidth  * (distance / startDistance) + padding * 2);
                    getLayoutParams().height = (int) (startHeight * (distance / startDistance) + padding * 2);

                } else if (distance < startDistance && startWidth * (distance / startDistance)
                        * startHeight * (distance / startDistance) >= minDiagonalSquared) {

                    if (stickerView instanceof AutoResizeTextView &&
                            ((AutoResizeTextView) stickerView).getTextSize() <= 22) {
                        return;
                    }
                    setX(downX + (float) (startWidth  * (1 - distance / startDistance) / 2));
                    setY(downY + (float) (startHeight * (1 - distance / startDistance) / 2));
                    getLayoutParams().width  = (int) (startWidth  * (distance / startDistance) + padding * 2);
                    getLayoutParams().height = (int) (startHeight * (distance / startDistance) + padding * 2);
                }
                postInvalidate();
                requestLayout();

            } else if (action == MotionEvent.ACTION_UP) {
                // Release only logs, and rotation keeps its sum for the next handle drag.
                Log.v("StickerView", "iv_scale action up");
            }
        }
    };

}
