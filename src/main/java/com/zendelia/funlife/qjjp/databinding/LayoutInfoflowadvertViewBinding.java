/*
 * Wraps the info-flow advert layout, whose root is itself the container exposed as
 * infoflowAdvertRoot. Unlike the other bindings here, bind looks up no child views. Its only
 * checks are that the root is non-null and is a ShapeLinearLayout.
 */
package com.zendelia.funlife.qjjp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.hjq.shape.layout.ShapeLinearLayout;
import com.zendelia.funlife.qjjp.R;

/**
 *   信息流广告布局
 *
 */
public final class LayoutInfoflowadvertViewBinding implements ViewBinding {
  @NonNull
  private final ShapeLinearLayout rootView;

  // 信息流广告布局
  @NonNull
  public final ShapeLinearLayout infoflowAdvertRoot;

  private LayoutInfoflowadvertViewBinding(@NonNull ShapeLinearLayout rootView,
      @NonNull ShapeLinearLayout infoflowAdvertRoot) {
    this.rootView = rootView;
    this.infoflowAdvertRoot = infoflowAdvertRoot;
  }

  @Override
  @NonNull
  public ShapeLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutInfoflowadvertViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutInfoflowadvertViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_infoflowadvert_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutInfoflowadvertViewBinding bind(@NonNull View rootView) {
    // A null root is rejected here, before the cast, with the message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // root and rootView end up as the same object, so getRoot and infoflowAdvertRoot return the
    // same view.
    ShapeLinearLayout root = (ShapeLinearLayout) rootView;

    return new LayoutInfoflowadvertViewBinding((ShapeLinearLayout) rootView, root);
  }
}
