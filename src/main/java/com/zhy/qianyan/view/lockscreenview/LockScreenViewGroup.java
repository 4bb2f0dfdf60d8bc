/*
 * Draws a square pattern-lock grid and turns a finger drag across it into an ordered list of cell
 * ids. onMeasure builds the gridSize × gridSize cells once; onTouchEvent resets on press, collects
 * cells and extends the path on move, and on release either reports a new pattern when no answer
 * is set or hashes the pattern and compares it with answer. dispatchDraw paints the collected path
 * plus a loose segment from the last cell to the finger, with the shared paint whose color shows
 * the result.
 */
package com.zhy.qianyan.view.lockscreenview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import com.zhy.qianyan.R;

import java.util.ArrayList;

import util.PatternHasher;

public class LockScreenViewGroup extends RelativeLayout {

    /**
     * -1 in lineStartX means no loose segment is drawn; reset and release both set it back to -1.
     */
    public int lineStartX = -1, lineStartY = -1;//划线起始位置，即上个区域中心点
    public final int gridSize, cellSize, cellMargin, normalColor, rightColor, wrongColor;
    public String answer;
    /**
     * Cell ids, n + 1 for cells[n], in the order they were entered, each at most once.
     */
    public final ArrayList<Integer> selectedIds;   // 存储已选中的九宫格ID
    public final Path path;
    public final Paint paint;
    public int lastX, lastY;//绘制临时的一条线的终点X和Y值  为最后一个点的值
    /**
     * Null until the first onMeasure, so reset and touch handling need a measure pass first.
     */
    public PatternCell[] cells;
    public PatternListener listener;

    public LockScreenViewGroup(Context context, AttributeSet attrs) {
        super(context, attrs, 0);

        //读取自定义属性参数
        @SuppressLint("Recycle") TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.LockScreenViewGroup);
        gridSize = a.getInt(1, 3);                                   // 宫格3*3
        cellSize = (int) a.getDimension(4, 20);                      // 宫格半径
        cellMargin = (int) a.getDimension(0, 2);                     // 宫格外边框boder
        normalColor = a.getInt(2, 0xFFFFFF);                         // 宫格颜色
        rightColor = a.getColor(3, 0x00FF00);                        // 宫格正确时颜色
        wrongColor = a.getColor(5, 0x0000FF);                        // 宫格错误时颜色
        a.recycle();

        selectedIds = new ArrayList<>();
        path = new Path();
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.STROKE);
        // The stroke is 70 % of twice cellSize, e.g. cellSize 20 gives a 28 px line.
        paint.setStrokeWidth(cellSize * 2 * 0.7f);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setColor(normalColor);
        paint.setAlpha(5);
    }

    private void setCurrentViewsState(PatternCell.CellState state) {
        for (int i = 0; i < selectedIds.size(); i++)
            ((PatternCell) findViewById(selectedIds.get(i))).setmCurrentState(state);
    }

    public final void reset() {
        if (selectedIds.size() > 0)
            selectedIds.clear();
        if (!path.isEmpty())
            path.reset();
        // Every cell returns to normal, not only the selected ones.
        for (int n = 0; n < gridSize * gridSize; n++)
            cells[n].setmCurrentState(PatternCell.CellState.STATE_NORMAL);
        lineStartX = -1;
        lineStartY = -1;
        invalidate();
    }

    @Override
    public final void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (!path.isEmpty()) {
            canvas.drawPath(path, paint);
        }
        if (lineStartX != -1) {
            canvas.drawLine(lineStartX, lineStartY, lastX, lastY, paint);
        }
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int size = MeasureSpec.getSize(widthMeasureSpec);
        this.setMeasuredDimension(size, size);

        if (cells == null) {
            cells = new PatternCell[gridSize * gridSize];
            //初始化宫格
            for (int n = 0; n < cells.length; n++) {
                cells[n] = new PatternCell(getContext(), normalColor, cellSize, cellMargin, rightColor, wrongColor);
                cells[n].setId(n + 1);

                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
                // Width left after 2 * cellMargin per column is split into gridSize + 1 gaps by
                // integer division, e.g. width 300, cellMargin 2, gridSize 3 gives (300 - 12) / 4
                // = 72 px of left and top margin.
                int margin = (getMeasuredWidth() - cellMargin * 2 * gridSize) / (gridSize + 1);

                // Cells after the first row go below the cell one row up and cells past the first
                // column go right of their left neighbour, forming rows of gridSize.
                if (n >= gridSize) {
                    params.addRule(RelativeLayout.BELOW, cells[n - this.gridSize].getId());
                }
                if (n % gridSize != 0) {
                    params.addRule(RelativeLayout.RIGHT_OF, cells[n - 1].getId());
                }
                params.setMargins(margin, margin, 0, 0);
                cells[n].setmCurrentState(PatternCell.CellState.STATE_NORMAL);
                addView(cells[n], params);
            }
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        int action = event.getAction();
        int curX = (int) event.getX();
        int curY = (int) event.getY();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                // A press clears the previous pattern and its coloring; listener is called without
                // a null check, so setListener must run before the first touch.
                this.reset();
                listener.onPatternStart();
                break;
            case MotionEvent.ACTION_MOVE:
                paint.setColor(normalColor);
                paint.setStrokeCap(Paint.Cap.ROUND);

                PatternCell curCell = null;
                for (int n = 0; n < gridSize * gridSize; n++) {
                    View v = cells[n];
                    // Hit test with 5 px of slack on each side; the first match in index order
                    // wins.
                    if (curX > v.getLeft() - 5 && curX < v.getRight() + 5
                            && curY > v.getTop() - 5 && curY < v.getBottom() + 5) {
                        curCell = cells[n];
                        break;
                    }
                }
                if (curCell != null) {
                    int areaId = curCell.getId();
                    // Re-entering a selected cell adds nothing, so each cell is used once per
                    // pattern.
                    if (!selectedIds.contains(areaId)) {
                        selectedIds.add(areaId);
                        //再次绘制选中后的宫格
                        curCell.setmCurrentState(PatternCell.CellState.STATE_CHOOSED);
                        //计算宫格中心点位置
                        lineStartX = (curCell.getLeft() + curCell.getRight()) / 2;
                        lineStartY = (curCell.getTop() + curCell.getBottom()) / 2;

                        if (selectedIds.size() == 1) {
                            //初始化线条的起点
                            path.moveTo(lineStartX, lineStartY);
                        } else {
                            //绘制线条
                            path.lineTo(lineStartX, lineStartY);
                        }
                    }
                }
                // The finger position is stored even outside any cell so the loose segment can
                // follow it.
                lastX = curX;
                lastY = curY;
                break;
            case MotionEvent.ACTION_UP:
                // With no answer the gesture defines a new pattern: under 4 cells reports null and
                // false, otherwise a copy of the ids is passed so a later reset cannot empty it.
                if (answer == null) {
                    if (selectedIds.size() < 4) {
                        listener.onPatternComplete(null, false);
                        setCurrentViewsState(PatternCell.CellState.STATE_RESULT_WRONG);
                        paint.setColor(wrongColor);
                    } else {
                        listener.onPatternComplete(new ArrayList<>(selectedIds), true);
                        setCurrentViewsState(PatternCell.CellState.STATE_RESULT_RIGHT);
                        paint.setColor(rightColor);
                    }
                } else {
                    if (selectedIds.size() < 4) {
                        listener.onResult(false, true);
                        setCurrentViewsState(PatternCell.CellState.STATE_RESULT_WRONG);
                        paint.setColor(wrongColor);
                    } else {
                        // Ids are joined with no separator, e.g. cells 1, 5, 9, 6 give "1596",
                        // which is hashed and compared with answer.
                        StringBuilder sb = new StringBuilder();
                        for (int id : selectedIds) {
                            sb.append(id);
                        }
                        String hash = PatternHasher.getHashString(sb.toString());
                        // A null hash is reported like a mismatch: not right and not too short.
                        if (hash == null) {
                            listener.onResult(false, false);
                            setCurrentViewsState(PatternCell.CellState.STATE_RESULT_WRONG);
                            paint.setColor(wrongColor);
                        } else {
                            if (!hash.equals(answer)) {
                                listener.onResult(false, false);
                                setCurrentViewsState(PatternCell.CellState.STATE_RESULT_WRONG);
                                paint.setColor(wrongColor);
                            } else {
                                listener.onResult(true, false);
                                setCurrentViewsState(PatternCell.CellState.STATE_RESULT_RIGHT);
                                paint.setColor(rightColor);
                            }
                        }
                    }
                }
                // Only the colored path stays visible until the next press.
                lineStartX = -1;
                lineStartY = -1;
                break;
        }
        invalidate();
        return true;
    }

    public void setAnswers(String answer) {
        this.answer = answer;
    }

    public void setListener(PatternListener listener) {
        this.listener = listener;
    }

    public interface PatternListener {

        void onPatternStart();

        void onPatternComplete(ArrayList<Integer> pattern, boolean ok);

        void onResult(boolean right, boolean tooShort);

    }

}
