// Stands in for the wheel view of Android-PickerView (com.contrarywind, Bigkoo/Android-PickerView),
// which no registry here serves: a vertical wheel of text items that is dragged and flung and comes
// to rest with one item in the middle between two divider lines.
package com.contrarywind.view;

import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;

import com.contrarywind.listener.OnItemSelectedListener;

import java.util.ArrayList;
import java.util.List;

public class WheelView extends View {
    private static final int VISIBLE_ITEMS = 5;

    private final Paint centerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint outPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint dividerPaint = new Paint();
    private List<String> items = new ArrayList<>();
    private String label = "";
    private float lineSpacingMultiplier = 1.6f;
    /** The wheel's place in items: a whole number when at rest. */
    private float position;
    private int selected = -1;
    private OnItemSelectedListener listener;
    private VelocityTracker velocityTracker;
    private ValueAnimator settle;
    private float lastY;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setTextSize(18);
        centerPaint.setTextAlign(Paint.Align.CENTER);
        centerPaint.setColor(0xFF2A2A2A);
        outPaint.setTextAlign(Paint.Align.CENTER);
        outPaint.setColor(0xFFA8A8A8);
        dividerPaint.setColor(0xFFD5D5D5);
    }

    /**
     * This takes the strings directly. The library's WheelView reads its items through a
     * WheelAdapter given with setAdapter.
     */
    public void setItems(List<String> items) {
        this.items = new ArrayList<>(items);
        setCurrentItem(getCurrentItem());
        requestLayout();
    }

    public void setCurrentItem(int index) {
        if (settle != null) settle.cancel();
        position = Math.max(0, Math.min(index, items.size() - 1));
        selected = getCurrentItem();
        invalidate();
    }

    public int getCurrentItem() {
        return items.isEmpty() ? 0 : Math.max(0, Math.min(Math.round(position), items.size() - 1));
    }

    public void setLabel(String label) {
        this.label = label == null ? "" : label;
        invalidate();
    }

    /** In sp. */
    public void setTextSize(float size) {
        float px = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, size, getResources().getDisplayMetrics());
        centerPaint.setTextSize(px);
        outPaint.setTextSize(px);
        requestLayout();
    }

    public void setTextColorCenter(int color) {
        centerPaint.setColor(color);
        invalidate();
    }

    public void setDividerColor(int color) {
        dividerPaint.setColor(color);
        invalidate();
    }

    public void setLineSpacingMultiplier(float multiplier) {
        lineSpacingMultiplier = multiplier;
        requestLayout();
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        this.listener = listener;
    }

    private float itemHeight() {
        return centerPaint.getTextSize() * lineSpacingMultiplier;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float widest = 0;
        for (String item : items) widest = Math.max(widest, centerPaint.measureText(item + label));
        int width = resolveSize((int) widest + getPaddingLeft() + getPaddingRight(), widthMeasureSpec);
        int height = resolveSize((int) (itemHeight() * VISIBLE_ITEMS) + getPaddingTop() + getPaddingBottom(), heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float itemHeight = itemHeight();
        float centerY = getHeight() / 2f;
        float centerX = getWidth() / 2f;
        int first = (int) Math.floor(position) - VISIBLE_ITEMS / 2 - 1;
        for (int i = first; i <= first + VISIBLE_ITEMS + 2; i++) {
            if (i < 0 || i >= items.size()) continue;
            float y = centerY + (i - position) * itemHeight;
            boolean center = Math.abs(i - position) < 0.5f;
            Paint paint = center ? centerPaint : outPaint;
            float baseline = y - (paint.descent() + paint.ascent()) / 2;
            canvas.drawText(center ? items.get(i) + label : items.get(i), centerX, baseline, paint);
        }
        if (dividerPaint.getColor() != Color.TRANSPARENT) {
            canvas.drawLine(0, centerY - itemHeight / 2, getWidth(), centerY - itemHeight / 2, dividerPaint);
            canvas.drawLine(0, centerY + itemHeight / 2, getWidth(), centerY + itemHeight / 2, dividerPaint);
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (items.isEmpty()) return false;
        if (velocityTracker == null) velocityTracker = VelocityTracker.obtain();
        velocityTracker.addMovement(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                if (settle != null) settle.cancel();
                lastY = event.getY();
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_MOVE:
                position = clamp(position + (lastY - event.getY()) / itemHeight());
                lastY = event.getY();
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                velocityTracker.computeCurrentVelocity(1000);
                float fling = -velocityTracker.getYVelocity() * 0.15f / itemHeight();
                velocityTracker.recycle();
                velocityTracker = null;
                settleAt(Math.round(clamp(position + fling)));
                break;
            default:
                break;
        }
        return true;
    }

    private float clamp(float value) {
        return Math.max(0, Math.min(value, items.size() - 1));
    }

    private void settleAt(int target) {
        settle = ValueAnimator.ofFloat(position, target);
        settle.setDuration(200);
        settle.addUpdateListener(animation -> {
            position = (float) animation.getAnimatedValue();
            invalidate();
        });
        settle.addListener(new android.animation.AnimatorListenerAdapter() {
            private boolean cancelled;

            @Override
            public void onAnimationCancel(android.animation.Animator animation) {
                cancelled = true;
            }

            @Override
            public void onAnimationEnd(android.animation.Animator animation) {
                if (cancelled) return;
                position = target;
                if (selected != target) {
                    selected = target;
                    if (listener != null) listener.onItemSelected(target);
                }
            }
        });
        settle.start();
    }
}
