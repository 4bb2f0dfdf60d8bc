/*
 * A layout shadow node for a modal host: each time a child is added, the child's style width and
 * height are set to the size ModalHostHelper gives for the themed context.
 */
package com.zhy.qianyan.view.reactview;

import android.graphics.Point;

import com.facebook.react.uimanager.LayoutShadowNode;
import com.facebook.react.uimanager.ReactShadowNodeImpl;

class ModalHostShadowNode extends LayoutShadowNode {

    public ModalHostShadowNode() {
    }


    @Override
    public void addChildAt(ReactShadowNodeImpl child, int i) {
        super.addChildAt(child, i);
        Point modalSize = ModalHostHelper.getModalHostSize(getThemedContext());
        child.setStyleWidth((float) modalSize.x);
        child.setStyleHeight((float) modalSize.y);
    }
}
