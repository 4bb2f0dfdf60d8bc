/*
 * A drawing view that records finger strokes in three brush modes, chosen by setBrush from a
 * material's sub-type: a freehand pen, a lace brush that stamps material bitmaps along the finger,
 * and a tape brush that tiles one bitmap along a straight line from touch-down to lift.
 * onTouchEvent sends each gesture either to tap detection, which calls the callback, or to the
 * current mode, which draws on drawCanvas and stores the stroke as a BrushPointBeans in
 * brushBeans. drawBrushBeans replays stored strokes with the same drawing helpers, and
 * getBrushData returns the visible ones. setBrush must run before drawing so brushType, the paint
 * and the mode's bitmaps are ready, and drawCanvas must be set before a stroke touches it.
 */
package com.zhy.qianyan.view.scrap;

import brush.BrushCallBack;
import app.material.MaterialLoader;


import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.zhy.qianyan.core.utils.DeviceInfoUtils;
import com.zhy.qianyan.view.scrap.bean.BrushBean;
import com.zhy.qianyan.view.scrap.bean.BrushPointBean;
import com.zhy.qianyan.view.scrap.bean.BrushPointBeans;
import com.zhy.qianyan.view.scrap.bean.MaterialDataBean;

import java.util.ArrayList;

public class ScrapBrushView extends View {
    public BrushCallBack callBack;

    /**
     * Canvas that finished strokes and replayed strokes are drawn on; startStroke, endStroke, the
     * lace stamping and the tape commit all write through it.
     */
    public Canvas drawCanvas = null;
    public Bitmap baseBitmap=null;
    public boolean touchEnabled;//true：绘制  false：点击

    //手动绘制--铺满图片的画笔
    public Bitmap strokeBitmap = null;
    public Canvas strokeCanvas = null;

    public final Paint paint;
    public final Paint bitmapPaint;

    public Path path;
    /**
     * Base width in a 750-unit-wide design; the constructor rescales it to screen pixels once.
     */
    public float brushSize=40;
    public float lastX,lastY;

    public String brushType;
    public MaterialDataBean  material;

    public String color;//nitepen
    /**
     * Bitmaps of the lace material, stamped in turn and wrapping back to the first; halfWidth and
     * halfHeight come from the first one and center every stamp on the finger.
     */
    public ArrayList laceBitmaps=null;//lace
    public int halfWidth,halfHeight,laceIndex;//lace
    public float downX,downY;
    public BrushPointBeans currentBeans;//nitepen 当前笔画
    /**
     * Recorded strokes in drawing order, hidden ones included until the next touch-down drops
     * them.
     */
    public ArrayList<BrushPointBeans> brushBeans=new ArrayList<>();
    /**
     * Points of the stroke now being drawn; a new list is made on each touch-down and handed to
     * the stroke's bean on lift.
     */
    public ArrayList points=new ArrayList();
    public Bitmap tapeBitmap;//tape
    public float tapeStartX,tapeStartY;//胶带启示位置
    public boolean hasMoved;//是否移动了
    public int touchSlop;//触发滑动的最小距离
    public int canvasWidth,canvasHeight;
    /**
     * Bean of the lace or tape stroke in progress; the pen uses currentBeans instead.
     */
    public BrushPointBeans currentBean;


    public ScrapBrushView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Scales the stroke width to the screen: on a 1080 px wide screen, 1080 / 750 * 40 = 57.6
        // px, which becomes both brushSize and the pen width.
        float paintWidth = brushSize = DeviceInfoUtils.INSTANCE.getScreenWidthInPx()/750f*brushSize;
        path = new Path();

        paint = new Paint(Paint.DITHER_FLAG);
        paint.setAntiAlias(true);
        paint.setDither(true);
        paint.setColor(Color.GREEN);//笔的颜色
        paint.setAlpha(0xff);
        //这两句关键 画笔一定要是STROKE（描边）而不是FILL（填充）
        paint.setStyle(Paint.Style.STROKE);
        // Round joins and caps smooth the corners between quad segments and make a single tap draw
        // a round dot.
        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeWidth(paintWidth);
        bitmapPaint = new Paint();
        bitmapPaint.setAntiAlias(true);
        bitmapPaint.setDither(true);
        // Filtering smooths tape and lace bitmaps when they are scaled into tile rectangles or
        // rotated.
        bitmapPaint.setFilterBitmap(true);
    }


    //手指按下时调用，设置path的起点
    public final void startStroke(float x, float y) {
        // Cleared so endStroke can tell a tap with no movement from a real stroke.
        hasMoved = false;
        path = new Path();
        // 如果已经存在旧的路径，可以在这里清除
        path.reset();
        path.moveTo(x, y);
        lastX = x;
        lastY = y;
    }

    //手指移动，不断调用，更新prePath
    public final void continueStroke(float x, float y) {
        if (path != null) {
            hasMoved = true;
            // 绘制路径并更新 lastX 和 lastY
            float midX = (lastX + x) / 2;
            float midY = (lastY + y) / 2;
            path.quadTo(lastX, lastY, midX, midY);
            lastX = x;
            lastY = y;
        }
    }

    //手指抬起，画好一笔，回到afterPath，重置prePath
    public final void endStroke(float x, float y) {
        //如果原坐标等于结束后的坐标 说明只按了一下
        if(lastX==x&&lastY==y&&!hasMoved) {
            // A tap with no movement leaves the path with only a moveTo, which draws nothing, so
            // the dot is drawn directly.
            drawCanvas.drawPoint(x,y,paint);
        }else if (path != null) {
            path.lineTo(x, y);
        }
        // The path is drawn onto drawCanvas once at lift, and then set to null so onDraw stops
        // drawing the in-progress copy over it.
        hasMoved = false;
        //将新路径绘制到 Canvas 上
        if (path != null) {
            drawCanvas.drawPath(path, paint);
        }
        // 清空临时路径
        path = null;
    }

    /**
     * Tiles bitmap along the segment from the bean's start to its end point: tiles are laid out
     * unrotated to the right of the start, the canvas is rotated about the start point toward the
     * end, and a clip the length of the segment cuts off the last tile.
     */
    public final void drawTiledBitmap( BrushPointBeans beans,Bitmap bitmap,Canvas finalCanvas) {
        if (bitmap == null) {
            return;
        }

        // 清理临时 Bitmap和canvas
        strokeBitmap = Bitmap.createBitmap(canvasWidth, canvasHeight, Bitmap.Config.ARGB_8888); // 初始化为透明层
        strokeCanvas.setBitmap(strokeBitmap);

        //拿到起始点和结束页，绘制胶带
        float startX = beans.getStartX(); // 起点X坐标
        float startY = beans.getStartY(); // 起点Y坐标
        float endX =  beans.getEndX();   // 终点X坐标
        float endY = beans.getEndY();   // 终点Y坐标

        // 计算斜率和角度
        float deltaX = endX - startX;
        float deltaY = endY - startY;
        //直线距离 ，也就是起始点和结束点的宽度
        double lineLength = Math.sqrt(deltaX * deltaX + deltaY * deltaY);
        // 计算斜率和角度
        double sine = deltaY / Math.sqrt(deltaX * deltaX + deltaY * deltaY);
        // 计算弧度
        double radians = Math.asin(sine);
        // 转换为角度
        double rotationAngle = radians / Math.PI * 180.0;

        //判断角度
        if(Double.isNaN(rotationAngle)) {
            rotationAngle=0;
        }else {
            if ((deltaX>=0&& deltaY<=0)) {
                //第一象限
            } else if (deltaX<=0 && deltaY<=0) {
                //第二象限
                rotationAngle = -180 - rotationAngle;
            } else if (deltaX<=0 && deltaY>=0) {
               //第三象限
              rotationAngle = 180 - rotationAngle;
            } else if (!(deltaX >=0 &&  deltaY>=0)) {
                //不在第四象限
                rotationAngle = 0;
            }

        }

        //计算每个小方块的位置
        ArrayList<RectF> rectList = new ArrayList<>();
        //最后一个bitmap横向部分显示
        int count;//笔横向循环次数
        // One tile more than fits fully: a 250 px line with 100 px tiles gives 2 + 1 = 3 tiles
        // covering 300 px, and the clip trims them back to 250 px.
        count = (int) (lineLength / bitmap.getWidth()) + 1;
        int left = 0;
        for (int i = 0; i < count; i++) {
            RectF rectF;
            // Each tile is centered vertically on the start point; the half height uses integer
            // division, so odd heights lose one pixel.
            rectF = new RectF(startX + left, startY - bitmap.getHeight()/2, startX + (left + bitmap.getWidth()), startY + bitmap.getHeight()/2);
            rectList.add(rectF);
            left = left + bitmap.getWidth();
        }
        RectF clipRect = new RectF(startX, startY - bitmap.getHeight()/2, startX + (float) lineLength, startY + bitmap.getHeight()/2);
        //先画bitmap然后铺满，再旋转,再遮罩
        finalCanvas.save();
        // 应用旋转
        finalCanvas.rotate((float) rotationAngle, startX, startY);
        // 应用裁剪（裁剪范围同样会随旋转变换）
        finalCanvas.clipRect(clipRect);
        for (RectF rect : rectList) {
            finalCanvas.drawBitmap(bitmap,null , rect,bitmapPaint);
        }
        finalCanvas.restore();
    }


    @Override
    public final boolean dispatchTouchEvent(MotionEvent ev) {
        //禁止父控件处理滑动事件
        getParent().requestDisallowInterceptTouchEvent(touchEnabled);
        return super.dispatchTouchEvent(ev);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        float eventX = event.getX();
        float eventY = event.getY();
        //触摸事件默认消耗
        boolean drawing = ("lace".equals(brushType)&& laceBitmaps !=null&&touchEnabled)
                ||("tape".equals(brushType)&&tapeBitmap !=null&&touchEnabled)
                ||("nitepen".equals(brushType)&&touchEnabled);
        if(!drawing){
            //不绘制时，按下后几乎未移动就抬起视为点击
            int action = event.getAction();
            if (action == MotionEvent.ACTION_DOWN) {
                downX = event.getX();
                downY = event.getY();
            } else if (action == MotionEvent.ACTION_UP && Math.abs(downX - event.getX()) < 5 && Math.abs(downY - event.getY()) < 5) {
                callBack.onBrushTouch();
            }
        }else {
            int action = event.getAction();
            // The width is read once per event, so a stored pen stroke keeps the width that was in
            // use at lift.
            float paintWidth = brushSize;
            switch (action) {
                case MotionEvent.ACTION_DOWN:
                    //删除所有暂存的笔画，确保和视图显示一致
                    for (int i=brushBeans.size()-1;i>=0;i--){
                        BrushPointBeans removeBeans= brushBeans.get(i);
                        if(removeBeans.getHide()){
                            brushBeans.remove(removeBeans);
                        }
                    }
                    //如果是手写笔
                    if("nitepen".equals(brushType)){
                        int textColor = Color.BLACK;
                        // Only strings of at least seven characters are parsed; shorter ones, or a
                        // failed parse, leave the pen black.
                        if (color.length() != 0 && color.length() >= 7) {
                            try {
                                textColor = Color.parseColor(color);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        paint.setColor(textColor);
                        paint.setAlpha(0xff);
                        paint.setStrokeWidth(paintWidth);
                        startStroke(event.getX(),event.getY());
                        currentBeans=new BrushPointBeans();
                        points=new ArrayList();
                        // The first recorded point is the touch-down position that startStroke
                        // stored in lastX and lastY.
                        points.add(new BrushPointBean(lastX,lastY));
                    }

                    //如果是蕾丝
                    if("lace".equals(brushType)) {
                        currentBean = new BrushPointBeans();
                        points=new ArrayList();
                        float x = event.getX();
                        float y = event.getY();
                        if (laceBitmaps != null && laceBitmaps.size() > 0) {
                            // Each lace stroke starts with the first material bitmap, matching how
                            // drawBrushBeans replays it from index 0.
                            laceIndex = 0; // 重置索引
                            drawCanvas.drawBitmap((Bitmap) laceBitmaps.get(laceIndex), x - halfWidth, y - halfHeight, null);
                            // Points are stored as the bitmap's top-left corner, so replay can
                            // draw at them without offsetting.
                            points.add(new BrushPointBean(x - halfWidth, y - halfHeight));
                        }
                    }
                    //如果是胶带
                    if("tape".equals(brushType)){
                        tapeStartX=eventX;
                        tapeStartY=eventY;
                        currentBean=new BrushPointBeans();
                    }
                    break;
                case MotionEvent.ACTION_MOVE:
                    if("nitepen".equals(brushType)){
                        continueStroke(event.getX(), event.getY());
                        points.add(new BrushPointBean(lastX, lastY));
                    }

                    if("lace".equals(brushType)){
                        float x = event.getX();
                        float y = event.getY();

                        if (laceBitmaps != null && laceBitmaps.size() > 0&&points!=null&&points.size()>=1) {
                            BrushPointBean lastPoint = (BrushPointBean) points.get(points.size() - 1);
                            //到上次开始点的距离，勾股定理 求两点之间的距离
                            float lastDistance = (float) Math.sqrt(
                                    Math.pow(lastPoint.getX() - x+halfWidth, 2) +//这里的中心点是bitmap都左上角0,很奇怪，其实是点击点
                                            Math.pow(lastPoint.getY() - y+halfHeight, 2)
                            );
                            //移动超过一定距离时，添加新的 bitmap
                            if (lastDistance >= halfWidth*2) {
                                laceIndex++;
                                if (laceIndex >= laceBitmaps.size()) {
                                    laceIndex = 0; // 循环使用
                                }
                                // 绘制 bitmap
                                drawCanvas.drawBitmap((Bitmap) laceBitmaps.get(laceIndex), x - halfWidth, y - halfHeight, null);
                                // 更新上次绘制的位置
                                points.add(new BrushPointBean(x - halfWidth, y - halfHeight));
                            }
                        }
                    }

                    if("tape".equals(brushType)){
                        float currentX = eventX - tapeStartX;
                        float currentY = eventY - tapeStartY;
                        // 判断是否达到触发绘制的最小距离
                        double distance = Math.sqrt(currentY * currentY + currentX * currentX);
                        // Movement below the system touch slop draws no preview, so a slightly
                        // shaky press doesn't flash a tiny tape.
                        if (distance > touchSlop) {
                            if(currentBean!=null){
                                currentBean.setStartX(tapeStartX);
                                currentBean.setStartY(tapeStartY);
                                currentBean.setEndX(eventX);
                                currentBean.setEndY(eventY);
                                // The preview goes to strokeCanvas, leaving drawCanvas untouched
                                // until the finger lifts.
                                drawTiledBitmap(currentBean,tapeBitmap,strokeCanvas);
                            }
                        }
                    }
                    break;
                case MotionEvent.ACTION_UP:
                    if("nitepen".equals(brushType)){
                        // The lift position is drawn by endStroke but not added to points, so
                        // replay ends at the last recorded move point.
                        endStroke(event.getX(),event.getY());
                        currentBeans.setType("nitepen");
                        currentBeans.setColor(color);
                        currentBeans.setAlpha(255);
                        currentBeans.setDia(paintWidth);
                        currentBeans.setList(points);
                        brushBeans.add(currentBeans);
                    }

                    if("lace".equals(brushType)){
                        if (currentBean != null) {
                            currentBean.setType("lace");
                            currentBean.setList(points);
                            currentBean.setMaterial(material);
                            brushBeans.add(currentBean);
                        }
                    }

                    if("tape".equals(brushType)){
                        if (currentBean != null) {
                            currentBean.setType("tape");
                            currentBean.setMaterial(material);
                            // Commits the tape from the stored start to the last move position
                            // onto drawCanvas.
                            drawTiledBitmap(currentBean,tapeBitmap,drawCanvas);
                            brushBeans.add(currentBean);
                        }
                    }
                    break;
            }
            // Redraw after every drawing event so the live path, stamps or tape preview show at
            // once.
            invalidate();
        }


        // Always consuming the event keeps MOVE and UP arriving after DOWN in both the drawing and
        // tap modes.
        return true;
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        try{
            // Layers are drawn in order: base bitmap, tape preview, then the pen path in progress;
            // an exception stops the remaining layers for this frame and is only printed.
            canvas.drawBitmap(baseBitmap, 0, 0, null);
            canvas.drawBitmap(strokeBitmap,0,0, null);
            canvas.drawPath(path, paint);
        }catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Replays saved strokes onto drawCanvas, skipping hidden ones; this changes the shared paint
     * and path, so it should not run during a live pen stroke.
     */
    public final void drawBrushBeans(ArrayList brushBeans ){
        for (Object brushBean : brushBeans) {
            BrushPointBeans beans = (BrushPointBeans) brushBean;
            if (beans.getHide()) {
                 continue;
            }
            String type = beans.getType();
            switch (type){
                case "nitepen":
                    int size = beans.getList().size();
                    String beansColor = beans.getColor();
                    int textColor = Color.BLACK;
                    if (beansColor.length() != 0 && beansColor.length() >= 7) {
                        try {
                            textColor = Color.parseColor(beansColor);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    int alpha = beans.getAlpha();
                    float dia = beans.getDia();
                    paint.setColor(textColor);
                    paint.setAlpha(alpha);
                    paint.setStrokeWidth(dia);
                    // Maps stored points back onto the live stroke calls: the first starts the
                    // path, middle ones add curves, the last ends it, and a single point draws a
                    // dot.
                    for (int i = 0; i < size; i++) {
                        BrushPointBean point = beans.getList().get(i);
                        float x = point.getX();
                        float y = point.getY();
                        // 处理每个点，例如绘制线段
                        if(i==0){
                            startStroke(x,y);
                            if (size == 1) {
                                endStroke(x,y);
                            }
                        }else if(i==size-1) {
                            endStroke(x,y);
                        }else {
                            continueStroke(x,y);
                        }
                    }
                    break;

                case "lace":
                    // Lace bitmaps are reloaded from the stroke's own material, so each stroke
                    // replays with the material it was drawn with, whatever brush is current.
                    ArrayList bitmaps = MaterialLoader.loadBitmaps(beans.getMaterial());
                    int bitmapNum = bitmaps!=null ? bitmaps.size():0 ;//素材的数量
                    if(bitmapNum==0) {
                        break;
                    }
                    int indexB = 0;
                    for (int i = 0; i < beans.getList().size(); i++) {
                        BrushPointBean point=beans.getList().get(i);
                        float x =point.getX();
                        float y =point.getY();
                        if (bitmaps.get(indexB)!=null){
                            drawCanvas.drawBitmap((Bitmap) bitmaps.get(indexB), x , y, null);
                        }
                        // The index wraps as during live drawing, so the sequence of bitmaps
                        // matches the original stroke.
                        indexB++;
                        if (indexB >= bitmapNum) {
                            indexB = 0; // 循环使用
                        }
                    }
                    break;
                case "tape":
                    // A tape stroke is stored only as start, end and material, so replay redraws
                    // it as one tiled line.
                    drawTiledBitmap(beans,MaterialLoader.loadBitmap(beans.getMaterial()),drawCanvas);
                    break;
            }

        }
    }

    public void setCallBack(BrushCallBack callBack) {
        this.callBack = callBack;
    }

    public void setTouchEvent(boolean touchEvent) {
        this.touchEnabled = touchEvent;
    }

    /**
     * Switches the active brush; the material's sub-type picks the mode, and a sub-type that
     * matches no case leaves the mode's bitmaps unchanged.
     */
    public void setBrush( MaterialDataBean mDataBean) {
        material=mDataBean;
        brushType=material.getSubType();
        switch (brushType){
            case "nitepen":
                color = material.getColor();
                int textColor = Color.BLACK;
                if (color.length() != 0 && color.length() >= 7) {
                    try {
                        textColor = Color.parseColor(color);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                paint.setColor(textColor);
                paint.setAlpha(0xff);
                break;
            case "lace":
                laceBitmaps = MaterialLoader.loadBitmaps(material);
                if (laceBitmaps != null && laceBitmaps.size() > 0) {
                    // 计算 Bitmap 的绘制偏移
                    halfWidth = ((Bitmap) laceBitmaps.get(0)).getWidth() / 2;
                    halfHeight = ((Bitmap) laceBitmaps.get(0)).getHeight() / 2;
                }
                break;
            case "tape":
                tapeBitmap = MaterialLoader.loadBitmap(material);
                // The system touch slop is the minimum drag before a tape preview appears.
                touchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
                break;
        }

    }

    /**
     * Returns only visible strokes in drawing order, or an empty bean when nothing has been
     * recorded.
     */
    public BrushBean getBrushData() {
        if(brushBeans!=null&&brushBeans.size()>0){
            ArrayList sBrushBeans = new ArrayList();
            for (int i=0;i<brushBeans.size();i++){
                BrushPointBeans beans= brushBeans.get(i);
                if(!beans.getHide()){
                    sBrushBeans.add(beans);
                }
            }
            BrushBean brushBean=new BrushBean();
            brushBean.setList(sBrushBeans);
            return brushBean;
        }else {
            return new BrushBean();
        }
    }

}
