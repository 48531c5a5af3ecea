package com.zendelia.miraclekeyboard.inputmethod.imedelegate;

import android.os.Bundle;
import android.view.View;

import com.zendelia.miraclekeyboard.Application;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface ImeDelegate{

    void initData();

    @NotNull
    View initView();

    void showKeyboard();

    void hideKeyboard();

    boolean isKeyboardShown();

    /**
     * 切换UI
     */
    void switchUI(boolean view, int bubbles, @Nullable Bundle bundle);

    @Nullable
    Application getApplication();

    void refreshView();

    /**
     * 关闭键盘
     */
    void dismiss();

    void onDestroy();
    void setTitle(@Nullable String title);
    void setHint(@Nullable String hint);
    void setInputType(int i);

    /**
     * 当前输入法模式
     */
    int getCurrentMode();

    final class DefaultImpls {
        public static void noOp(){

        }

        /**
         * 带默认参数调用 switchUI，mask 的各位表示对应参数使用默认值
         */
        public static void switchUI(ImeDelegate _this, boolean view, int bubbles, Bundle bundle, int i, Object o) {
            // A non-null marker means a super call. This default-argument bridge cannot serve it,
            // so it throws.
            if (o != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: switchUI");
            }
            // Each mask bit resets one argument: 1 sets view to false, 2 sets bubbles to 0, 4 sets
            // bundle to null. For example, mask 5 keeps only the caller's bubbles.
            _this.switchUI((i & 1) != 0 ? false : view, (i & 2) != 0 ? 0 : bubbles, (i & 4) != 0 ? null : bundle);
        }
    }
}
