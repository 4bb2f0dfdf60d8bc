/*
 * A RelativeLayout that fills itself from the qy_top_empty_view layout as soon as it is built,
 * whichever of the three constructors is used.
 */
package com.zhy.qianyan.chatroom.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import com.zhy.qianyan.R;

public class QianYouTopEmptyView extends RelativeLayout {

    private Context context;

    public QianYouTopEmptyView(Context context) {
        super(context);
        // The context must be stored before init(), because initView() reads this field to get the
        // inflater.
        this.context = context;
        init();
    }

    public QianYouTopEmptyView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init();
    }

    public QianYouTopEmptyView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        init();
    }

    private void init() {
        initView();
    }

    private void initView() {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Passing this as the root attaches the inflated layout as a child of this view, so no
        // separate addView call is needed.
        inflater.inflate(R.layout.qy_top_empty_view, this);
    }
}
