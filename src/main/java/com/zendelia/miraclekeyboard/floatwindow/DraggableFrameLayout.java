/*
 * Decides, for each gesture, whether touches go to child views or become a drag of this layout,
 * and reports the drag as per-move pixel offsets. onInterceptTouchEvent records the down point and
 * sets isDragged once a move qualifies. onTouchEvent acts only while isDragged is set: it advances
 * the shared x and y on each move so that offsets are incremental, and it calls the listener,
 * which must be set before a drag starts.
 */
package com.zendelia.miraclekeyboard.floatwindow;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

/**
 * 当 1) 当前是展开的，
 * 2）滑动方向X轴方向
 * 3) 并且，触点更接近气泡（就看是X轴还是y轴的变化）
 * 不拦截，该view不会收到touch event
 *
 */
public class DraggableFrameLayout extends FrameLayout {
    private float x = 0f;
    private float y = 0f;

    private boolean isDragged;
    private OnFloatTouchListener onFloatTouchListener;
    // 默认false
    private boolean expend = false;

    /**
     * Chooses the interception rule for later moves: the direction test when true, the 10-pixel
     * threshold when false.
     */
    public void setExpend(boolean expend) {
        this.expend = expend;
    }

    public DraggableFrameLayout(Context context) {
        super(context);
    }

    public DraggableFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnFloatTouchListener(OnFloatTouchListener onFloatTouchListener) {
        this.onFloatTouchListener = onFloatTouchListener;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                x = ev.getRawX();
                y = ev.getRawY();
                isDragged = false;
                break;
            case MotionEvent.ACTION_MOVE:
                // 计算手指移动了多少
                float deltaX = ev.getRawX() - x;
                float deltaY = ev.getRawY() - y;
                // When expanded, a mostly horizontal move is left to the children and a mostly
                // vertical one starts the drag. Equal deltas, such as (5, -5), decide nothing yet,
                // so the check runs again on the next move.
                if (expend) {
                    // delta大的一边，感应移动
                    if (Math.abs(deltaX) > Math.abs(deltaY)) {
                        isDragged = false;
                        return false;
                    } else if (Math.abs(deltaY) > Math.abs(deltaX)) {
                        isDragged = true;
                        return true;
                    }
                    break;
                }
                // 未展开状态下，相应动作减少，不易感应，多一些触控空间。
                if (Math.abs(deltaX) >= 10 || Math.abs(deltaY) >= 10) {
                    isDragged = true;
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                isDragged = false;
                break;
        }

        return false;
    }

    //触摸事件
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (isDragged) {
            switch (event.getAction()) {
                //按下
                case MotionEvent.ACTION_DOWN:
                    x = event.getRawX();
                    y = event.getRawY();
                    break;
                //移动
                case MotionEvent.ACTION_MOVE:
                    float nowX = event.getRawX();
                    float nowY = event.getRawY();
                    // Example: a previous x of 100 and a current x of 103.6 give an offset of 3
                    // after the int cast, and x becomes 103.6.
                    float movedX = nowX - x;
                    float movedY = nowY - y;
                    x = nowX;
                    y = nowY;
                    onFloatTouchListener.onTouch(event, (int) movedX, (int) movedY);
                    break;
                //抬起
                case MotionEvent.ACTION_UP:
                    break;
            }
            return true;
        }
        return false;
    }

    interface OnFloatTouchListener {
        void onTouch(MotionEvent event, int moveX, int moveY);
    }
}
