// Stands in for the time picker of Android-PickerView (com.bigkoo.pickerview, Bigkoo/Android-PickerView),
// which no registry here serves: year/month/day (and time) wheels in a custom layout, kept in a date range.
package com.bigkoo.pickerview.view;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.contrarywind.view.WheelView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class TimePickerView {
    /** The ids the custom layout gives its wheels, in Calendar field order below. */
    private static final String[] WHEEL_IDS = {"year", "month", "day", "hour", "min", "second"};
    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};

    private final TimePickerBuilder options;
    private final FrameLayout root;
    private final WheelView[] wheels = new WheelView[6];
    /** The value of each wheel's first item. */
    private final int[] firstValue = new int[6];
    private final Calendar start;
    private final Calendar end;
    private final Calendar current;
    private boolean keyBackCancelable = true;

    public TimePickerView(TimePickerBuilder options) {
        this.options = options;
        Context context = options.context;
        start = options.startDate != null ? (Calendar) options.startDate.clone() : calendar(1900, 0, 1);
        end = options.endDate != null ? (Calendar) options.endDate.clone() : calendar(2100, 11, 31);
        current = options.date != null ? (Calendar) options.date.clone() : Calendar.getInstance();
        if (current.before(start)) current.setTimeInMillis(start.getTimeInMillis());
        if (current.after(end)) current.setTimeInMillis(end.getTimeInMillis());

        root = new FrameLayout(context);
        root.setBackgroundColor(options.outSideColor);
        root.setOnClickListener(v -> {
            if (options.outSideCancelable) dismiss();
        });
        View content = LayoutInflater.from(context).inflate(options.layoutRes, root, false);
        content.setClickable(true);
        root.addView(content, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        for (int i = 0; i < wheels.length; i++) {
            int id = context.getResources().getIdentifier(WHEEL_IDS[i], "id", context.getPackageName());
            WheelView wheel = id == 0 ? null : content.findViewById(id);
            if (wheel == null) continue;
            wheels[i] = wheel;
            wheel.setVisibility(options.type[i] ? View.VISIBLE : View.GONE);
            wheel.setLabel(options.labels[i]);
            wheel.setTextSize(options.textSizeContent);
            wheel.setTextColorCenter(options.textColorCenter);
            wheel.setDividerColor(options.dividerColor);
            wheel.setLineSpacingMultiplier(options.lineSpacingMultiplier);
            final int field = i;
            wheel.setOnItemSelectedListener(index -> onWheelChanged(field, index));
        }
        if (options.customListener != null) options.customListener.customLayout(content);
        for (int i = 0; i < wheels.length; i++) refresh(i);
    }

    private static Calendar calendar(int year, int month, int day) {
        Calendar calendar = Calendar.getInstance();
        calendar.set(year, month, day, 0, 0, 0);
        return calendar;
    }

    /** Whether every field above this one is at the range's start (or end). */
    private boolean atBound(Calendar bound, int field) {
        for (int i = 0; i < field; i++) {
            if (current.get(FIELDS[i]) != bound.get(FIELDS[i])) return false;
        }
        return true;
    }

    /** Gives the wheel the values the fields above it allow, keeping its value where it can. */
    private void refresh(int field) {
        int calendarField = FIELDS[field];
        int low = atBound(start, field) ? start.get(calendarField) : current.getActualMinimum(calendarField);
        int high = atBound(end, field) ? end.get(calendarField) : current.getActualMaximum(calendarField);
        int value = Math.max(low, Math.min(high, current.get(calendarField)));
        current.set(calendarField, value);
        firstValue[field] = low;
        WheelView wheel = wheels[field];
        if (wheel == null) return;
        List<String> items = new ArrayList<>();
        for (int v = low; v <= high; v++) {
            int shown = calendarField == Calendar.MONTH ? v + 1 : v;
            items.add(calendarField == Calendar.YEAR ? String.valueOf(shown) : String.format(Locale.US, "%02d", shown));
        }
        wheel.setItems(items);
        wheel.setCurrentItem(value - low);
    }

    private void onWheelChanged(int field, int index) {
        if (FIELDS[field] == Calendar.YEAR || FIELDS[field] == Calendar.MONTH) {
            // The day is first set to 1 so that a shorter month does not roll the date over.
            int day = current.get(Calendar.DAY_OF_MONTH);
            current.set(Calendar.DAY_OF_MONTH, 1);
            current.set(FIELDS[field], firstValue[field] + index);
            current.set(Calendar.DAY_OF_MONTH, Math.min(day, current.getActualMaximum(Calendar.DAY_OF_MONTH)));
        } else {
            current.set(FIELDS[field], firstValue[field] + index);
        }
        for (int i = field + 1; i < wheels.length; i++) refresh(i);
        if (options.timeSelectChangeListener != null) options.timeSelectChangeListener.onTimeSelectChanged(getDate());
    }

    private Date getDate() {
        return current.getTime();
    }

    public void setKeyBackCancelable(boolean cancelable) {
        keyBackCancelable = cancelable;
    }

    public void show() {
        if (root.getParent() != null) return;
        ViewGroup parent = options.decorView != null ? options.decorView
                : ((Activity) options.context).findViewById(android.R.id.content);
        parent.addView(root, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        root.setFocusableInTouchMode(true);
        root.requestFocus();
        root.setOnKeyListener((v, keyCode, event) -> {
            if (keyCode != KeyEvent.KEYCODE_BACK || !keyBackCancelable) return false;
            if (event.getAction() == KeyEvent.ACTION_UP) dismiss();
            return true;
        });
    }

    /**
     * This is private here, and nothing in this stub ever calls options.timeSelectListener. In the
     * library, dismiss() is public and returnData() passes the picked date to that listener.
     */
    private void dismiss() {
        ViewGroup parent = (ViewGroup) root.getParent();
        if (parent != null) parent.removeView(root);
    }
}
