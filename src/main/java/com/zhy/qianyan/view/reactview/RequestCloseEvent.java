/*
 * Event sent for the view with the given tag under the name "topRequestClose"; dispatch passes no
 * payload, so the JS listener gets only the event itself.
 */
package com.zhy.qianyan.view.reactview;

import com.facebook.react.uimanager.events.Event;
import com.facebook.react.uimanager.events.RCTEventEmitter;

/* package */ class RequestCloseEvent extends Event<RequestCloseEvent> {

    public static final String EVENT_NAME = "topRequestClose";

    protected RequestCloseEvent(int viewTag) {
        super(viewTag);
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
