// Stand-in for the Android-PickerView wheel library (com.contrarywind:wheelview / Android-PickerView, served by no registry reached here).
// The items that a WheelView shows, by position.
package com.contrarywind.adapter;

public interface WheelAdapter<T> {
    int getItemsCount();

    T getItem(int index);

    int indexOf(T item);
}
