package com.zhy.qianyan.scrap.view.pickerview;

/**
 * The date wheels of TimePickerView; a WheelChangedListener hears each turn.
 */
public class WheelTime {

    public interface WheelChangedListener {
        void changeDate();
    }
}
