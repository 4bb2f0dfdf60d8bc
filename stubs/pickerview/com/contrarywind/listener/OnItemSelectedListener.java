// Stand-in for the Android-PickerView wheel library (com.contrarywind:wheelview / Android-PickerView, served by no registry reached here).
// The wheel calls it with the index of the item that a scroll settles on.
package com.contrarywind.listener;

public interface OnItemSelectedListener {
    void onItemSelected(int index);
}
