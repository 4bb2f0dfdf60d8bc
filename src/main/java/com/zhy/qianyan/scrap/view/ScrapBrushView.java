/*
 * Provides a touch drawing surface for three brush kinds chosen by setBrush: a smoothed
 * highlighter stroke ("nitepen"), a trail of stamped bitmaps ("lace") and a straight tiled strip
 * ("tape"). Finished strokes are painted into an offscreen bitmap through paintCanvas and recorded
 * as BrushPointBeans in allBrushNodes. The live tape preview sits on a second bitmap and the live
 * highlighter in mPath, and onDraw layers all three. initCanvas must run before any drawing,
 * because it creates both offscreen canvases. Undo and redo flip the hide flag on recorded strokes
 * and replay them, while getBrushData and initBrushView export and restore the visible history.
 */
package com.zhy.qianyan.scrap.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.zhy.qianyan.scrap.bean.BrushBean;
import com.zhy.qianyan.scrap.bean.BrushPointBean;
import com.zhy.qianyan.scrap.bean.BrushPointBeans;
import com.zhy.qianyan.scrap.bean.ScrapMaterialDataBean;
import com.zhy.qianyan.scrap.callback.DrawBrushCallback;
import com.zhy.qianyan.scrap.util.ScrapUtils;
import com.zhy.qianyan.utils.ColorUtil;
import com.zhy.qianyan.utils.LogUtil;
import com.zhy.qianyan.utils.QYBitmapUtil;

import java.util.ArrayList;
import java.util.List;

public class ScrapBrushView extends View {
    private static final String TAG = "ScrapBrushView";
    private Context context;
    private ScrapMaterialDataBean scrapMaterialDataBean;
    /**
     * Highlighter stroke width in pixels; the constructor scales this base value by the screen
     * width ratio.
     */
    private float nitePenWidth = 40F;
    private int nitePenAlpha = 255;
    private String nitePenColor;
    private BrushPointBeans brushPointNodes, nitePenPointBeans;
    /**
     * Index into brushBitmaps of the last lace stamp drawn, so that successive stamps cycle
     * through the bitmaps.
     */
    private int temp;
    private Bitmap[] brushBitmaps = null;
    private Paint mPaint;
    private Paint  tapePaint;
    private boolean canTouchEvent;
    private float mLastX, mLastY;
    private int screenWidth, screenHeight;
    private float mDownX, mDownY;
    /**
     * Minimum drag distance in pixels before a tape gesture draws anything; it is set only when a
     * tape brush is chosen.
     */
    private int slop;
    private boolean move;
    /**
     * Stroke history in drawing order. Entries flagged hidden are undone strokes that redo can
     * bring back until the next stroke begins.
     */
    private List<BrushPointBeans> allBrushNodes;
    /**
     * Half the size of the first lace bitmap, used to centre each stamp on the touch point and to
     * space the stamps.
     */
    private int halfBrushBitmapWidth, halfBrushBitmapHeight;
    private String brushType;
    private List<BrushPointBean> pointList;
    /**
     * paintCanvas writes committed strokes into paintBitmap; tapeCanvas writes the live tape
     * preview into tapePaintBitmap.
     */
    private Canvas paintCanvas = null, tapeCanvas=null;
    private Bitmap paintBitmap = null,tapePaintBitmap=null;
    /**
     * Last raw touch point of the current highlighter stroke; it is the control point for the next
     * quadratic segment.
     */
    private float mX, mY;
    private DrawBrushCallback callback;
    private Path mPath;
    /**
     * Touch-down position, used only to detect a tap while drawing is disabled.
     */
    private float downX, downY;
    private Bitmap tapeBitmap;

    public ScrapBrushView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        allBrushNodes = new ArrayList<>();
        pointList = new ArrayList<>();
        // Scaling here keeps the pen's visual thickness proportional across screen widths.
        nitePenWidth *= ScrapUtils.getWidthRatio(context);
        mPath = new Path();
        mPaint = new Paint(Paint.DITHER_FLAG);
        mPaint.setAntiAlias(true);
        mPaint.setDither(true);
        mPaint.setColor(0xFF00FF00);
        mPaint.setAlpha(nitePenAlpha);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeJoin(Paint.Join.ROUND);
        mPaint.setStrokeCap(Paint.Cap.ROUND);
        mPaint.setStrokeWidth(nitePenWidth);

        tapePaint = new Paint();
        tapePaint.setAntiAlias(true);
        tapePaint.setDither(true);
        tapePaint.setFilterBitmap(true);
    }

    /**
     * Allocates the two full-size layers the view draws into. Every drawing path writes through
     * paintCanvas or tapeCanvas, so this must be called before touch input or replay.
     */
    public void initCanvas(int screenWidth, int screenHeight) {
        this.screenWidth = screenWidth;
        this.screenHeight = screenHeight;
        this.paintBitmap = QYBitmapUtil.createBitmap(this.screenWidth,this.screenHeight);
        this.paintCanvas = new Canvas();
        this.paintCanvas.setBitmap(paintBitmap);
        this.tapePaintBitmap = QYBitmapUtil.createBitmap(this.screenWidth,this.screenHeight);
        this.tapeCanvas = new Canvas();
        this.tapeCanvas.setBitmap(tapePaintBitmap);
    }

    public void setCallBack(DrawBrushCallback callback) {
        this.callback = callback;
    }

    /**
     * Layers committed strokes, then the tape preview, then any highlighter path still in
     * progress; mPath is null between highlighter strokes. Drawing errors are printed instead of
     * thrown.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        try {
            canvas.drawBitmap(paintBitmap,0,0,null);
            canvas.drawBitmap(tapePaintBitmap,0,0,null);
            if (mPath != null) {
                canvas.drawPath(mPath, mPaint);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }


    /**
     * Selects the active brush from the material's sub type and preloads what that kind needs: a
     * colour for nitepen, a bitmap sequence for lace, a tile bitmap and touch slop for tape.
     */
    public void setBrush(ScrapMaterialDataBean bean) {
        this.scrapMaterialDataBean = bean;
        brushType =bean.getSub_type();
        switch (brushType) {
            case "nitepen":
                nitePenColor = bean.getColor();
                mPaint.setColor(ColorUtil.parseColor(nitePenColor));
                mPaint.setAlpha(nitePenAlpha);
                break;
            case "lace":
                brushBitmaps = ScrapUtils.getBrushBitmaps(bean.getId(),bean.getIcons(), bean.getWidth(), bean.getHeight(),context);
                // With no lace bitmaps the half sizes keep their previous values, and canDraw
                // refuses lace input while brushBitmaps is null.
                if (brushBitmaps == null || brushBitmaps.length <= 0) {
                    return;
                }
                halfBrushBitmapWidth = brushBitmaps[0].getWidth() / 2;
                halfBrushBitmapHeight = brushBitmaps[0].getHeight() / 2;
                break;
            case "tape":
                tapeBitmap = ScrapUtils.getBrushTapeBitmap(bean,getContext());
                slop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
                break;

        }
    }

    /**
     * Drawing is allowed only when touch is enabled and the chosen brush has its resources, e.g.
     * lace needs brushBitmaps and tape needs tapeBitmap.
     */
    private boolean canDraw() {
        if ("lace".equals(brushType) && brushBitmaps != null && canTouchEvent) {
            return true;
        }
        if ("tape".equals(brushType) && tapeBitmap != null && canTouchEvent) {
            return true;
        }
        if ("nitepen".equals(brushType) && canTouchEvent) {
            return true;
        }
        return false;
    }

    /**
     * When drawing is off, a tap is reported to the callback. When it is on, the DOWN, MOVE and UP
     * events build a stroke for the active brush and record it in allBrushNodes when the finger
     * lifts. Every event is consumed.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();

        if(!canDraw()){
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    downX = event.getX();
                    downY = event.getY();
                    break;
                case MotionEvent.ACTION_UP:
                    // A press and release within 5 pixels on both axes counts as a tap.
                    if (Math.abs(downX - event.getX()) < 5 && Math.abs(downY - event.getY()) < 5) {
                        callback.hideWeightCallBack(1);
                    }
                    break;
            }
        }else {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    // Starting a new stroke drops all undone strokes, so redo cannot bring them
                    // back afterwards. The loop runs backwards so that removals do not shift
                    // indexes it has yet to visit.
                    for (int i = allBrushNodes.size() - 1; i >= 0; i--) {
                        BrushPointBeans node = allBrushNodes.get(i);
                        if (node.isHide()) {
                            allBrushNodes.remove(node);
                        }
                    }
                    // Reapplying the pen settings is needed because replaying saved strokes in
                    // redraw or redo leaves mPaint with the last replayed stroke's colour, alpha
                    // and width.
                    if ("nitepen".equals(brushType)) {
                        mPaint.setColor(ColorUtil.parseColor(nitePenColor));
                        mPaint.setAlpha(nitePenAlpha);
                        mPaint.setStrokeWidth(nitePenWidth);
                        drawHighLighterDown(event.getX(), event.getY());
                        nitePenPointBeans = new BrushPointBeans();
                        pointList = new ArrayList<>();
                        pointList.add(new BrushPointBean(mX, mY));
                    }
                    if ("lace".equals(brushType)) {
                        brushPointNodes = new BrushPointBeans();
                        pointList = new ArrayList<>();
                        paintSingleStamp(event.getX(), event.getY());
                    }
                    // Tape records only start and end points; the strip is drawn straight between
                    // them, not along the path.
                    if ("tape".equals(brushType)) {
                        mLastX = x;
                        mDownX = x;
                        mLastY = y;
                        mDownY = y;
                        brushPointNodes = new BrushPointBeans();
                    }



                    break;
                case MotionEvent.ACTION_UP:
                    // The lift point is passed to drawHighLighterUp but not added to pointList, so
                    // a replay ends the path on the last recorded move point.
                    if ("nitepen".equals(brushType)) {
                        drawHighLighterUp(event.getX(), event.getY());
                        nitePenPointBeans.setType("nitepen");
                        nitePenPointBeans.setColor(nitePenColor);
                        nitePenPointBeans.setAlpha(nitePenAlpha);
                        nitePenPointBeans.setDia(nitePenWidth);
                        nitePenPointBeans.setList(pointList);
                        allBrushNodes.add(nitePenPointBeans);
                    }
                    if ("lace".equals(brushType)) {
                        if (brushPointNodes != null) {
                            brushPointNodes.setType("lace");
                            brushPointNodes.setList(pointList);
                            brushPointNodes.setBrushBitmaps(brushBitmaps);
                            brushPointNodes.setMaterial(scrapMaterialDataBean);
                            allBrushNodes.add(brushPointNodes);
                        }
                    }
                    if ("tape".equals(brushType)) {
                        if (brushPointNodes != null) {
                            brushPointNodes.setType("tape");
                            brushPointNodes.setTapeBitmap(tapeBitmap);
                            brushPointNodes.setMaterial(scrapMaterialDataBean);
                            // Drawing onto paintCanvas commits the strip. drawTape also swaps in a
                            // blank preview bitmap, so the live preview disappears at the same
                            // time.
                            drawTape(brushPointNodes,tapeBitmap,paintCanvas);
                            allBrushNodes.add(brushPointNodes);
                        }
                    }

                    // Called after every lift, even when the active brush added no stroke.
                    callback.saveScrapCallBack();
                    break;
                case MotionEvent.ACTION_MOVE:
                    if ("nitepen".equals(brushType)) {
                        drawHighLighterMove(event.getX(), event.getY());
                        pointList.add(new BrushPointBean(mX, mY));
                    }
                    if ("lace".equals(brushType)) {
                        paintSingleStampMove(event.getX(), event.getY());
                    }
                    if ("tape".equals(brushType)) {
                        mLastX = x;
                        mLastY = y;
                        // Below the slop nothing is drawn. Past it, each move redraws the whole
                        // strip from the press point to the current finger position on the preview
                        // layer.
                        if (distance(mDownX, mDownY, mLastX, mLastY) > slop) {
                            if (brushPointNodes != null) {
                                brushPointNodes.setStartX(mDownX);
                                brushPointNodes.setStartY(mDownY);
                                brushPointNodes.setEndX(mLastX);
                                brushPointNodes.setEndY(mLastY);
                                drawTape(brushPointNodes, tapeBitmap, tapeCanvas);
                            }
                        }
                    }
                    break;
            }
            // Forces onDraw so that the preview layer and mPath show the latest state.
            invalidate();
        }
        return true;
    }

    /**
     * Tiles bitmap along the segment from the start to the end point: tiles are laid out
     * horizontally from the start, centred on its y, and the canvas is rotated about the start so
     * that the row follows the segment. Each call first gives tapeCanvas a fresh blank bitmap,
     * which clears the preview.
     */
    private void drawTape(BrushPointBeans point, Bitmap bitmap, Canvas canvas) {
        if (bitmap == null) {
            return;
        }

        // Replacing the bitmap instead of clearing it also changes the bitmap onDraw reads, since
        // tapePaintBitmap is that same field.
        tapePaintBitmap = Bitmap.createBitmap(screenWidth, screenHeight, Bitmap.Config.ARGB_8888);
        tapeCanvas.setBitmap(tapePaintBitmap);     //把bitmap给画布
        float sx = point.getStartX();
        float sy = point.getStartY();
        float ex = point.getEndX();
        float ey = point.getEndY();

        double distance = distance(sx, sy, ex, ey);//斜边长度
        double degree = computeDegree(sx, sy, ex, ey);   //角度
        RectF src;
        List<RectF> srcs = new ArrayList<>();


        // Enough whole tiles to cover the length, e.g. a distance of 250 with 100-pixel tiles
        // gives 2 + 1 = 3 tiles spanning 300 pixels.
        int strokeCount = (int) (distance / bitmap.getWidth()) + 1;
        for (int i = 0; i < strokeCount; i++) {
            src = new RectF(sx + bitmap.getWidth() * i, sy - bitmap.getHeight() / 2, sx + bitmap.getWidth() * (i + 1), sy + bitmap.getHeight() / 2);
            srcs.add(src);
        }
        // The clip trims the row to the exact length, e.g. cutting the third tile above at 250.
        // The height halves use integer division.
        RectF clip = new RectF(sx, sy - bitmap.getHeight() / 2, sx + (float) distance, sy + bitmap.getHeight() / 2);

        canvas.save();
        // Rotation happens before the clip, so both the clip and the tiles are turned about the
        // start point.
        canvas.rotate((float) degree, sx, sy);
        canvas.clipRect(clip); //把通过这个矩形范围内的图形呈现 其余的隐藏
        for (RectF r : srcs) {
            canvas.drawBitmap(bitmap, null, r, tapePaint);
        }
        canvas.restore();
    }

    public void setTouchEvent(boolean tf) {
        canTouchEvent = tf;
    }


    /**
     * While touch drawing is enabled, asks the parent not to intercept events, so that a scrolling
     * container cannot take over a stroke.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        getParent().requestDisallowInterceptTouchEvent(canTouchEvent);
        return super.dispatchTouchEvent(ev);
    }


    /**
     * Euclidean distance between two points, used for the tape slop check and the tape length.
     */
    public static double distance(float x1, float y1, float x2, float y2) {
        float x = x2 - x1;
        float y = y2 - y1;
        return Math.sqrt((x * x + y * y));
    }


    /**
     * Begins a new highlighter path at the touch point and clears the move flag, so that a release
     * without movement can be treated as a dot.
     */
    private void drawHighLighterDown(float x, float y) {
        move = false;
        mPath = new Path();
        mPath.reset();
        mPath.moveTo(x, y);
        mX = x;
        mY = y;
    }

    /**
     * Smooths the stroke by curving through the previous touch point to the midpoint between it
     * and the new one, e.g. from (0,0) with a touch at (10,4) the segment ends at (5,2).
     */
    private void drawHighLighterMove(float x, float y) {
        move = true;
        mPath.quadTo(mX, mY, (x + mX) / 2, (y + mY) / 2);
        mX = x;
        mY = y;
    }

    /**
     * Ends the path and paints it onto paintCanvas, then nulls mPath so that onDraw stops drawing
     * it as a live path.
     */
    private void drawHighLighterUp(float x, float y) {
        // A release at the press point with no movement paints a single dot, which the round cap
        // makes a circle of the stroke width.
        if (mX == x && mY == y && !move) {
            paintCanvas.drawPoint(x, y, mPaint);
        } else {
            mPath.lineTo(x, y);
        }
        move = false;
        paintCanvas.drawPath(mPath, mPaint);
        mPath = null;
    }

    /**
     * Stamps the first lace bitmap centred on the touch point. It stores the bitmap's top-left
     * corner rather than the touch point, which is why replay draws at stored points directly.
     */
    private void paintSingleStamp(float x, float y) {
        if (brushBitmaps == null || brushBitmaps.length <= 0) {
            return;
        }
        temp = 0;
        paintCanvas.drawBitmap(brushBitmaps[temp], x - halfBrushBitmapWidth, y - halfBrushBitmapHeight, null);
        pointList.add(new BrushPointBean(x - halfBrushBitmapWidth, y - halfBrushBitmapHeight));
    }

    /**
     * Adds a stamp only once the finger has moved at least one bitmap width from the last stamp,
     * advancing cyclically through the bitmaps.
     */
    private void paintSingleStampMove(float x, float y) {
        if (brushBitmaps == null || brushBitmaps.length <= 0) {
            return;
        }
        if (pointList == null || pointList.size() < 1) {
            return;
        }
        float distance = distanceBetweenPoints(pointList.get(pointList.size() - 1), x, y);
        // For example, with 40-pixel bitmaps (half width 20), a touch 30 pixels from the last
        // centre is skipped and one at 40 pixels stamps.
        if (distance < halfBrushBitmapWidth * 2) {
            return;
        }
        // Cycles the index, e.g. with 3 bitmaps the stamps use 0, 1, 2, 0, 1 and so on.
        if (temp + 1 >= brushBitmaps.length) {
            temp = 0;
        } else {
            temp++;
        }
        paintCanvas.drawBitmap(brushBitmaps[temp], x - halfBrushBitmapWidth, y - halfBrushBitmapHeight, null);
        pointList.add(new BrushPointBean(x - halfBrushBitmapWidth, y - halfBrushBitmapHeight));
    }

    /**
     * Stored points are top-left corners, so adding the half sizes back gives the distance from
     * the last stamp's centre to the touch point.
     */
    private float distanceBetweenPoints(BrushPointBean p1, float stopX, float stopY) {
        return (float) Math.sqrt(Math.pow(p1.getX() - stopX + halfBrushBitmapWidth, 2) + Math.pow(p1.getY() - stopY + halfBrushBitmapHeight, 2));
    }


    /**
     * Exports only strokes that are not hidden, and returns an empty BrushBean when the history is
     * empty.
     */
    public BrushBean getBrushData() {
        if (allBrushNodes == null || allBrushNodes.size() <= 0) {
            return new BrushBean();
        }

        List<BrushPointBeans> list = new ArrayList<>();
        for (int i = 0; i < allBrushNodes.size(); i++) {
            BrushPointBeans node = allBrushNodes.get(i);
            if (!node.isHide()) {
                list.add(node);
            }
        }
        BrushBean drawPathBean = new BrushBean();
        drawPathBean.setList(list);
        return drawPathBean;
    }

    /**
     * Restores a saved history: bitmaps for lace and tape entries are rebuilt from their material,
     * while entries with no material or an unknown type are dropped. The result replaces
     * allBrushNodes and is painted onto the current layer.
     */
    public void initBrushView(List<BrushPointBeans> list) {
        if (list == null || list.size() == 0) {
            return;
        }
        LogUtil.d(TAG, "初始化==" + list.toString());
        List<BrushPointBeans> brushs = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            BrushPointBeans obj = list.get(i);
            String type = obj.getType();
            if ("nitepen".equals(type)) {
                brushs.add(obj);
            } else if ("lace".equals(type)) {
                ScrapMaterialDataBean brushBean = obj.getMaterial();
                if (brushBean != null) {
                    obj.setBrushBitmaps(ScrapUtils.getBrushBitmaps(brushBean.getId(),brushBean.getIcons(), brushBean.getWidth(), brushBean.getHeight(),context));
                    brushs.add(obj);
                }
            } else if ("tape".equals(type)) {
                ScrapMaterialDataBean brushBean1 = obj.getMaterial();
                if (brushBean1 != null) {
                    Bitmap bitmap = ScrapUtils.getBrushTapeBitmap(brushBean1,getContext());
                    obj.setTapeBitmap(bitmap);
                    brushs.add(obj);
                }
            }
        }
        // Any strokes drawn before this call are discarded from the history.
        allBrushNodes = brushs;
        redraw(brushs);
        invalidate();
    }

    /**
     * Replays every visible stroke onto paintCanvas. Nitepen points go back through the live down,
     * move and up steps, so the curve is rebuilt the same way it was drawn.
     */
    public void redraw(List<BrushPointBeans> delete) {
        for (BrushPointBeans node : delete) {
            if (node.isHide()) {
                continue;
            }
            String type = node.getType();
            if ("nitepen".equals(type)) {
                int size = node.getList().size();
                int color = ColorUtil.parseColor(node.getColor());
                int alpha = node.getAlpha();
                float dia = node.getDia();
                mPaint.setColor(color);
                mPaint.setAlpha(alpha);
                mPaint.setStrokeWidth(dia);
                for (int i = 0; i < size; i++) {
                    BrushPointBean point = node.getList().get(i);
                    float x = point.getX();
                    float y = point.getY();
                    // A one-point stroke gets both down and up, producing the same dot as a tap.
                    if (i == 0) {
                        drawHighLighterDown(x, y);
                        if (size == 1) {
                            drawHighLighterUp(x, y);
                        }
                    } else if (i == size - 1) {
                        drawHighLighterUp(x, y);
                    } else {
                        drawHighLighterMove(x, y);
                    }
                }
            } else if ("lace".equals(type)) {
                Bitmap[] bitmap = node.getBrushBitmaps();
                if (bitmap == null || bitmap.length == 0) {
                    continue;
                }
                // Starts at 0 and wraps, matching the order in which paintSingleStamp and
                // paintSingleStampMove picked bitmaps.
                int count = 0;
                for (int i = 0; i < node.getList().size(); i++) {
                    BrushPointBean p = node.getList().get(i);
                    // A null bitmap entry ends the whole replay, so later strokes in the list are
                    // not painted.
                    if(bitmap[count] ==null){
                        return;
                    }
                    paintCanvas.drawBitmap(bitmap[count], p.getX(), p.getY(), null);
                    count++;
                    if (count >= bitmap.length) {
                        count = 0;
                    }
                }
            }else if ("tape".equals(type)) {
                drawTape(node,node.getTapeBitmap(),paintCanvas);
            }
        }
    }

    /**
     * Hides the most recent visible stroke and repaints all remaining visible strokes onto a new
     * blank bitmap, since pixels already painted cannot be removed one stroke at a time.
     */
    public void undo() {
        if (allBrushNodes == null || allBrushNodes.size() <= 0) {
            return;
        }
        // The new bitmap is bound to paintCanvas and also becomes the bitmap onDraw shows.
        paintBitmap = Bitmap.createBitmap(screenWidth, screenHeight, Bitmap.Config.ARGB_8888);
        paintCanvas.setBitmap(paintBitmap);
        for (int i = allBrushNodes.size() - 1; i > -1; i--) {
            BrushPointBeans obj = allBrushNodes.get(i);
            if (!obj.isHide()) {
                obj.setHide(true);
                break;
            }
        }
        redraw(allBrushNodes);
        invalidate();
    }

    /**
     * Unhides the first hidden stroke in list order and paints only that stroke on top of the
     * existing bitmap, without a full replay.
     */
    public void redo() {
        if (allBrushNodes == null || allBrushNodes.size() <= 0) {
            return;
        }

        BrushPointBeans node = new BrushPointBeans();
        for (int i = 0; i < allBrushNodes.size(); i++) {
            BrushPointBeans obj = allBrushNodes.get(i);
            if (obj.isHide()) {
                node = allBrushNodes.get(i);
                obj.setHide(false);
                break;
            }
        }
        // When nothing was hidden, node is the fresh BrushPointBeans created above, not an entry
        // from the history.
        String type = node.getType();
        if ("nitepen".equals(type)) {
            int size = node.getList().size();
            int color = ColorUtil.parseColor(node.getColor());
            int alpha = node.getAlpha();
            float dia = node.getDia();
            mPaint.setColor(color);
            mPaint.setAlpha(alpha);
            mPaint.setStrokeWidth(dia);
            for (int i = 0; i < size; i++) {
                BrushPointBean point = node.getList().get(i);
                float x = point.getX();
                float y = point.getY();
                if (i == 0) {
                    drawHighLighterDown(x, y);
                    if (size == 1) {
                        drawHighLighterUp(x, y);
                    }
                } else if (i == size - 1) {
                    drawHighLighterUp(x, y);
                } else {
                    drawHighLighterMove(x, y);
                }
            }
        } else if ("lace".equals(type)) {
            if (node.getList() == null || node.getList().size() <= 0) {
                return;
            }
            Bitmap[] bitmap = node.getBrushBitmaps();
            if (bitmap == null || bitmap.length == 0) {
                return;
            }
            int count = 0;
            for (int i = 0; i < node.getList().size(); i++) {
                BrushPointBean p = node.getList().get(i);
                paintCanvas.drawBitmap(bitmap[count], p.getX(), p.getY(), null);
                count++;
                if (count >= bitmap.length) {
                    count = 0;
                }
            }
        } else if ("tape".equals(type)) {
                drawTape(node,node.getTapeBitmap(),paintCanvas);
        }
        invalidate();
    }

    /**
     * Returns the direction from the start to the end point in degrees, in the -180 to 180 range
     * of Canvas.rotate, with positive values turning toward increasing y. For example, (0,0) to
     * (10,10) gives 45, (0,0) to (-10,10) gives 180 - 45 = 135, and (0,0) to (-10,-10) gives -180
     * - (-45) = -135.
     */
    public double computeDegree(float sx, float sy, float ex, float ey) {
        float xDiff = ex - sx;
        float yDiff = ey - sy;
        double dist = Math.sqrt(xDiff * xDiff + yDiff * yDiff);
        double asin = Math.asin(yDiff / dist);
        double toDegrees = asin / Math.PI * 180.0;
        // Coincident points give 0/0, so asin yields NaN and the method falls through to return 0.
        if (!Double.isNaN(toDegrees)) {
            if (xDiff >= 0 && yDiff <= 0) {
                return toDegrees;
            } else if (xDiff <= 0 && yDiff <= 0) {
                return -180 - toDegrees;
            } else if (xDiff <= 0 && yDiff >= 0) {
                return 180 - toDegrees;
            } else if (xDiff >= 0 && yDiff >= 0) {
                return toDegrees;
            }
        }
        return 0;
    }


}
