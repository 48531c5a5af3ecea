/*
 * Single-method callback that is handed a non-null ViewBinding through onBind.
 */
package com.frame.basic.base.ktx;

import androidx.viewbinding.ViewBinding;

import org.jetbrains.annotations.NotNull;

public interface BindingCallback {
    void onBind(@NotNull ViewBinding binding);
}
