// Stands in for the time picker of Android-PickerView (com.bigkoo.pickerview, Bigkoo/Android-PickerView),
// which no registry here serves: year/month/day (and time) wheels in a custom layout, kept in a date range.
package com.bigkoo.pickerview.listener;

import android.view.View;

import java.util.Date;

/** Told the picked date when the picker's confirm view is clicked. */
public interface OnTimeSelectListener {
    void onTimeSelect(Date date, View v);
}
