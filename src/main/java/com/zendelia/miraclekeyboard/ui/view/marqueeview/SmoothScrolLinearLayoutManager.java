/*
 * A vertical LinearLayoutManager whose smooth scrolls use an adjustable speed field, and whose
 * vertical scrolling can be switched off. smoothScrollToPosition creates a LinearSmoothScroller
 * each time. That scroller takes its per-pixel timing from the shared speed field and its
 * direction from this manager. setSlowSpeed and setFastSpeed change that field for later scrolls.
 */
package com.zendelia.miraclekeyboard.ui.view.marqueeview;

import android.content.Context;
import android.graphics.PointF;
import android.util.DisplayMetrics;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 线性布局，可调平滑滚动速度
 * - [scrollEnabled] 是否允许滚动
 */
public class SmoothScrolLinearLayoutManager  extends LinearLayoutManager {

    public final Context context;
    public float speed;
    public boolean scrollEnabled = true;

    public SmoothScrolLinearLayoutManager(Context context, Float speed) {
        super(context);
        this.context = context;
        // The boxed Float is unboxed here, so a null speed throws NullPointerException.
        this.speed = speed.floatValue();
    }


    public void setScrollEnabled(boolean scrollEnabled) {
        this.scrollEnabled = scrollEnabled;
    }

    public void setSlowSpeed() {
        // Scaled by density, which calculateSpeedPerPixel divides out again. At density 3 this
        // stores 0.09, which yields 0.03 ms per pixel, so 1000 px is timed at about 30 ms.
        this.speed = 0.03F * this.context.getResources().getDisplayMetrics().density;
    }

    public void setFastSpeed() {
        this.speed = 0.3F * this.context.getResources().getDisplayMetrics().density;
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        RecyclerView.SmoothScroller linearSmoothScroller = new LinearSmoothScroller(recyclerView.getContext()) {
            // 滑动一个像素所需的毫秒数
            @Override
            public float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {

                // Milliseconds per pixel. With the same density on both sides, the result equals
                // the constant set in setSlowSpeed or setFastSpeed.
                return speed / displayMetrics.density;
            }

            @Override
            public PointF computeScrollVectorForPosition(int targetPosition) {
                // Delegates to the layout manager so the scroller moves toward the target along
                // this list's orientation.
                return SmoothScrolLinearLayoutManager.this.computeScrollVectorForPosition(targetPosition);
            }
        };
        linearSmoothScroller.setTargetPosition(position);
        this.startSmoothScroll(linearSmoothScroller);
    }

    @Override
    public boolean canScrollVertically() {
        // Both must hold; turning scrollEnabled off stops touch-driven vertical scrolling.
        return this.scrollEnabled && super.canScrollVertically();
    }

}
