// Stands in for the time picker of Android-PickerView (com.bigkoo.pickerview, Bigkoo/Android-PickerView),
// which no registry here serves: year/month/day (and time) wheels in a custom layout, kept in a date range.
package com.bigkoo.pickerview.listener;

import android.view.View;

/** Handed the inflated custom layout before the picker shows it. */
public interface CustomListener {
    void customLayout(View v);
}
