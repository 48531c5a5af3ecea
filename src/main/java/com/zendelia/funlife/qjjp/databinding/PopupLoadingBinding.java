/*
 * Binds the popup_loading layout, whose root is a ShapeLinearLayout containing an ImageView with
 * the heart id. inflate creates the tree, and bind resolves that single child, then stores the
 * root twice: privately for getRoot and publicly as rootView. Without the heart child bind throws,
 * so no binding exists with a null field.
 */
package com.zendelia.funlife.qjjp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.hjq.shape.layout.ShapeLinearLayout;
import com.zendelia.funlife.qjjp.R;

import androidx.viewbinding.ViewBindings;

public final class PopupLoadingBinding implements ViewBinding {
  @NonNull
  private final ShapeLinearLayout root;

  @NonNull
  public final ImageView heart;

  @NonNull
  public final ShapeLinearLayout rootView;

  private PopupLoadingBinding(@NonNull ShapeLinearLayout root, @NonNull ImageView heart,
      @NonNull ShapeLinearLayout rootView) {
    this.root = root;
    this.heart = heart;
    this.rootView = rootView;
  }

  /**
   * Typed ShapeLinearLayout rather than View, which narrows the ViewBinding return type so callers
   * get the root's own type without a cast.
   */
  @Override
  @NonNull
  public ShapeLinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static PopupLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.popup_loading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupLoadingBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.heart;
      ImageView heart = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (heart == null) {
        break missingId;
      }

      // The root must be a ShapeLinearLayout; a layout with a different root type fails this cast
      // even when heart is present.
      ShapeLinearLayout rootView_ = (ShapeLinearLayout) rootView;

      return new PopupLoadingBinding((ShapeLinearLayout) rootView, heart, rootView_);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
