/*
 * Wraps the root of base_dialog_permission_tips, which exposes no child views by id. inflate
 * creates the tree and bind wraps it. Since no child is looked up, bind can only fail on a null
 * root or a root that is not a LinearLayout.
 */
package com.frame.basic.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.frame.basic.base.R;

/**
 * Binding for base_dialog_permission_tips, which exposes only its root view.
 */
public final class BaseDialogPermissionTipsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private BaseDialogPermissionTipsBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BaseDialogPermissionTipsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BaseDialogPermissionTipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent gives only layout params here. The explicit addView needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.base_dialog_permission_tips, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BaseDialogPermissionTipsBinding bind(@NonNull View rootView) {
    // The only check, since there are no required children to look for.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new BaseDialogPermissionTipsBinding((LinearLayout) rootView);
  }
}
