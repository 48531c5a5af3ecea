/*
 * Wraps the activity_empty layout, whose root is a ConstraintLayout, and exposes that root both
 * through getRoot and as llRoot. Both inflate overloads end in bind, which makes no child lookups
 * and holds no other state.
 */
package com.zendelia.funlife.qjjp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.zendelia.funlife.qjjp.R;

public final class ActivityEmptyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The same object as rootView: bind casts the root once and passes it for both fields.
   */
  @NonNull
  public final ConstraintLayout llRoot;

  private ActivityEmptyBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout llRoot) {
    this.rootView = rootView;
    this.llRoot = llRoot;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached, with parent only supplying layout params; parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.activity_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEmptyBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    ConstraintLayout llRoot = (ConstraintLayout) rootView;

    return new ActivityEmptyBinding((ConstraintLayout) rootView, llRoot);
  }
}
