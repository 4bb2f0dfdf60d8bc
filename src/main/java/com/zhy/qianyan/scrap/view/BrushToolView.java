/*
 * Inflates the brush bar layout into itself and wires its four buttons to one BrushToolListener.
 * show and dismiss only toggle visibility and do not reset any state.
 */
package com.zhy.qianyan.scrap.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.zhy.qianyan.R;
import com.zhy.qianyan.scrap.callback.BrushToolListener;

/**
 * The brush bar of the scrap editor: close, undo, redo and change brush, each handed to the
 * listener.
 */
public class BrushToolView extends LinearLayout {

    private BrushToolListener listener;

    public BrushToolView(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(context, R.layout.brush_tool_view, this);
        // Each lambda reads the listener field when tapped, so setListener only has to be called
        // before the first tap, not before inflation.
        findViewById(R.id.tvCloseBrush).setOnClickListener(v -> listener.closeBrushView());
        findViewById(R.id.tvBrushUndo).setOnClickListener(v -> listener.brushUndo());
        findViewById(R.id.tvBrushRedo).setOnClickListener(v -> listener.brushRedo());
        findViewById(R.id.tvChangeBrush).setOnClickListener(v -> listener.changeBrush());
    }

    public void setListener(BrushToolListener listener) {
        this.listener = listener;
    }

    public void show() {
        setVisibility(VISIBLE);
    }

    public void dismiss() {
        // GONE, not INVISIBLE, so the bar's space is freed in the parent layout while hidden.
        setVisibility(GONE);
    }
}
