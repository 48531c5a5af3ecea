// Stands in for the wheel view of Android-PickerView (com.contrarywind, Bigkoo/Android-PickerView),
// which no registry here serves: told the index a wheel comes to rest on.
package com.contrarywind.listener;

public interface OnItemSelectedListener {
    void onItemSelected(int index);
}
