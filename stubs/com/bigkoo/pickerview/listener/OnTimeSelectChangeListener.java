// Stands in for the time picker of Android-PickerView (com.bigkoo.pickerview, Bigkoo/Android-PickerView),
// which no registry here serves: year/month/day (and time) wheels in a custom layout, kept in a date range.
package com.bigkoo.pickerview.listener;

import java.util.Date;

/** Told the date each time a wheel comes to rest on another item. */
public interface OnTimeSelectChangeListener {
    void onTimeSelectChanged(Date date);
}
