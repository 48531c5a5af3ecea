/*
 * Keeps an activity's content view sized to the visible window area, so that it shrinks when a
 * soft keyboard covers the screen. The constructor takes the first child of android.R.id.content,
 * registers a global-layout listener on it and caches its FrameLayout.LayoutParams. Each layout
 * pass then calls adjustContentHeight, which compares the visible height with the last one seen
 * and rewrites the cached params height. The other helpers measure navigation-bar presence and
 * size by comparing the real display size with the visible frame, the content width or the
 * app-usable display size.
 */
package com.frame.basic.base.utils;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Point;
import android.graphics.Rect;
import android.os.Build;
import android.view.Display;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.FrameLayout;

public class AppUtils2 {

    /**
     * First child of the activity's content frame, or null if no content view has been set yet. In
     * that case no listener is added and contentLayoutParams stays null.
     */
    public final View contentView;

    /**
     * Cached once; adjustContentHeight writes its height field and then requests a layout, so this
     * must be the same object the view holds.
     */
    public FrameLayout.LayoutParams contentLayoutParams;

    /**
     * Visible height from the previous adjustment; it starts at 0, so the first layout pass with a
     * nonzero height always adjusts.
     */
    public int lastVisibleHeight;

    public AppUtils2(final Activity activity, final boolean isResetHeight) {
        FrameLayout contentFrameLayout = activity.findViewById(android.R.id.content);
        contentView = contentFrameLayout.getChildAt(0);
        if (contentView != null) {
            contentView
                    .getViewTreeObserver()
                    .addOnGlobalLayoutListener(
                            new ViewTreeObserver.OnGlobalLayoutListener() {
                                @Override
                                public void onGlobalLayout() {
                                    adjustContentHeight(activity, isResetHeight);
                                }
                            });
            contentLayoutParams = (FrameLayout.LayoutParams) contentView.getLayoutParams();
        }
    }

    /**
     * AppUtils2 类提供了处理屏幕尺寸变化的功能。
     *
     * <p>通过将 AppUtils2 类关联到 Activity，在可见区域发生变化时动态调整 ContentView 的高度。
     *
     * @param activity 期望处理的 Activity。
     * @param isResetHeight 计算可见高度时是否使用可见区域的底部坐标。
     */
    public static void attach(Activity activity, boolean isResetHeight) {
        // The new instance is not stored; it stays reachable through the listener held by the view
        // tree, and nothing in this class removes that listener.
        new AppUtils2(activity, isResetHeight);
    }

    /**
     * 当试图探测显示上的附加窗口(如NavigationBar)时，可以使用该方法。
     *
     * @param context 上下文对象。
     * @param window 要检测的窗口。
     * @return 如果窗口中有附加窗口，则返回 true；否则返回 false。
     */
    public static boolean hasNavigationBar(Context context, Window window) {
        Display d = window.getWindowManager().getDefaultDisplay();
        Point realDisplaySize = new Point();
        // The real size includes system bars, whereas the content width and visible frame exclude
        // them, so a difference between them reveals a bar.
        d.getRealSize(realDisplaySize);
        View decorView = window.getDecorView();
        Configuration conf = context.getResources().getConfiguration();
        if (Configuration.ORIENTATION_LANDSCAPE == conf.orientation) {
            View contentView = decorView.findViewById(android.R.id.content);
            // In landscape a side bar makes the content narrower than the real width; before the
            // first layout the width is 0, so this returns true.
            return (realDisplaySize.x != contentView.getWidth());
        } else {
            Rect rect = new Rect();
            decorView.getWindowVisibleDisplayFrame(rect);
            // In portrait a bottom bar stops the visible frame above the real height; for example,
            // real height 2340 and visible bottom 2214 give true.
            return rect.bottom != realDisplaySize.y;
        }
    }

    /**
     * 判断给定的 MotionEvent 是否位于 EditText 的外部。
     *
     * @param view 代表 EditText 的 View。
     * @param event 触摸事件。
     * @return 如果 view 是 EditText 且事件不在其内部，则返回 true；否则返回 false。
     */
    public static boolean isOutsideEditText(View view, MotionEvent event) {
        if (view instanceof EditText) {
            int[] location = {0, 0};
            view.getLocationOnScreen(location);
            int left = location[0];
            int top = location[1];
            int bottom = top + view.getHeight();
            int right = left + view.getWidth();
            // Both sides use screen coordinates, and the comparisons are strict, so a touch
            // exactly on an edge counts as outside; for example, with left 100 and width 200, x =
            // 100 or x = 300 is outside and x = 101 is inside.
            return !(event.getRawX() > left)
                    || !(event.getRawX() < right)
                    || !(event.getRawY() > top)
                    || !(event.getRawY() < bottom);
        }
        return false;
    }

    /**
     * 获取contentView的可见高度。
     *
     * @param isFull 是否需要获取完整的高度。
     * @return 如果isFull为true，则返回可见区域的底部坐标；否则返回可见区域的高度。
     */
    public final int getVisibleHeight(boolean isFull) {
        Rect r = new Rect();
        contentView.getWindowVisibleDisplayFrame(r);
        // With isFull the frame's bottom is returned, which counts everything above the frame's
        // top; otherwise top is subtracted. For example, top 80 and bottom 1500 give 1500 or 1420.
        if (isFull) {
            return r.bottom;
        }
        return r.bottom - r.top;
    }

    /**
     * 根据传入的Context对象获取当前设备显示尺寸。
     *
     * @param c Context对象，用于获取Window Manager服务。
     * @return 返回一个Point对象，其中包含当前设备显示尺寸的宽度和高度。
     */
    @TargetApi(Build.VERSION_CODES.HONEYCOMB_MR2)
    public final Point getDisplaySize(Context c) {
        WindowManager wm = (WindowManager) c.getSystemService(Context.WINDOW_SERVICE);
        Display d = wm.getDefaultDisplay();
        Point p = new Point();
        // getSize reports the app-usable area without system decorations, unlike the getRealSize
        // used in getRealDisplaySize.
        d.getSize(p);
        return p;
    }

    /**
     * 获取导航栏的高度。
     *
     * @param context 上下文对象
     * @param window 当前窗口
     * @return 返回导航栏的高度，单位为像素
     */
    public final int getNavigationBarHeight(Context context, Window window) {
        Display d = window.getWindowManager().getDefaultDisplay();
        Point realDisplaySize = new Point();
        d.getRealSize(realDisplaySize);
        View decorView = window.getDecorView();
        if (Configuration.ORIENTATION_LANDSCAPE
                == context.getResources().getConfiguration().orientation) {
            View contentView = decorView.findViewById(android.R.id.content);
            // Same measurement as hasNavigationBar, but it returns the gap, which is a width in
            // landscape; Math.abs keeps it non-negative.
            return Math.abs(realDisplaySize.x - contentView.getWidth());
        } else {
            Rect rect = new Rect();
            decorView.getWindowVisibleDisplayFrame(rect);
            return Math.abs(rect.bottom - realDisplaySize.y);
        }
    }

    /**
     * 获取设备的导航条尺寸。
     *
     * @param context 上下文对象。
     * @return 导航条尺寸点对象，其x表示导航条宽度，y表示导航条高度。如果导航条未显示，则返回一个空的点对象。
     */
    public final Point getNavigationBarSize(Context context) {
        Point size = getDisplaySize(context);
        Point realSize = getRealDisplaySize(context);
        // A narrower usable width means a side bar, which is checked first and paired with the
        // usable height. For example, usable 1080x2214 and real 1080x2340 give (1080, 126), and
        // equal sizes give (0, 0).
        if (size.x < realSize.x) {
            return new Point(realSize.x - size.x, size.y);
        }
        if (size.y < realSize.y) {
            return new Point(size.x, realSize.y - size.y);
        }
        return new Point();
    }

    /**
     * 获取真实的显示尺寸大小。
     *
     * @param context 上下文对象。
     * @return 真实的显示尺寸大小。
     */
    public final Point getRealDisplaySize(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display d = wm.getDefaultDisplay();
        Point p = new Point();
        d.getRealSize(p);
        return p;
    }

    /**
     * 调整内容高度以适应可见高度
     * @param activity 当前活动
     * @param isResetHeight 传给 getVisibleHeight，决定可见高度的计算方式
     */
    public final void adjustContentHeight(Activity activity, boolean isResetHeight) {
        // 获取可见高度
        int visibleHeight = getVisibleHeight(isResetHeight);
        // 如果可见高度和上一次的可见高度不同
        if (visibleHeight != lastVisibleHeight) {
            // 获取根视图高度
            int rootViewHeight = contentView.getRootView().getHeight();
            // 获取键盘高度
            int keyBoardHeight = rootViewHeight - visibleHeight;
            // 如果是键盘弹窗
            if (keyBoardHeight > rootViewHeight / 4) { // keyboard window
                // A gap of more than a quarter of the root height is treated as a keyboard, so the
                // content ends at the visible height. For example, root 2340 and visible 1300 give
                // a gap of 1040 > 585, so the height becomes 1300.
                contentLayoutParams.height = rootViewHeight - keyBoardHeight;
            } else { // navigation bar or status bar
                // Smaller gaps come from system bars, so the height is reset to the root height
                // minus the navigation-bar gap, which undoes an earlier keyboard shrink.
                contentLayoutParams.height =
                        rootViewHeight - getNavigationBarHeight(activity, activity.getWindow());
            }
            // Changing the params field alone does not relayout the view. The resulting layout
            // pass fires the listener again, but lastVisibleHeight, set next, stops a repeat
            // adjustment while the visible height is unchanged.
            contentView.requestLayout();
            lastVisibleHeight = visibleHeight;
        }
    }
}
