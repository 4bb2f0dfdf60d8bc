/*
 * Event sent for the view with the given id under the name "topShow"; dispatch passes a null
 * payload, so listeners are only told that showing happened.
 */
package com.zhy.qianyan.view.reactview;

import com.facebook.react.uimanager.events.Event;
import com.facebook.react.uimanager.events.RCTEventEmitter;

/* package */ class ShowEvent extends Event<ShowEvent> {

    public static final String EVENT_NAME = "topShow";

    protected ShowEvent(int viewId) {
        super(viewId);
    }

    @Override
    public void dispatch(RCTEventEmitter rctEventEmitter) {
        rctEventEmitter.receiveEvent(getViewTag(), getEventName(), null);
    }

    @Override
    public String getEventName() {
        return EVENT_NAME;
    }
}
