/*
 * Binds the permission_toast layout: a FrameLayout root holding an ImageView, a plain View and a
 * TextView. The inflate overloads inflate the layout and pass it to bind, which fills each field
 * by looking up its id beneath the root. A binding is only built once all three children are
 * found; otherwise bind throws, so no partly filled object is returned.
 */
package com.zendelia.funlife.qjjp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zendelia.funlife.qjjp.R;

import androidx.viewbinding.ViewBindings;

public final class PermissionToastBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivHands;

  /**
   * Typed as plain View, so no cast is applied and any view class under this id is accepted.
   */
  @NonNull
  public final View space;

  @NonNull
  public final TextView tvDes;

  private PermissionToastBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivHands,
      @NonNull View space, @NonNull TextView tvDes) {
    this.rootView = rootView;
    this.ivHands = ivHands;
    this.space = space;
    this.tvDes = tvDes;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PermissionToastBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PermissionToastBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.permission_toast, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PermissionToastBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup first stores its id in id, so a break leaves id naming the view that was
    // missing. For example, if iv_hands exists but space does not, the message reports the space
    // resource name and tv_des is never looked up.
    missingId: {
      id = R.id.iv_hands;
      ImageView ivHands = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivHands == null) {
        break missingId;
      }

      id = R.id.space;
      View space = ViewBindings.findChildViewById(rootView, id);
      if (space == null) {
        break missingId;
      }

      id = R.id.tv_des;
      TextView tvDes = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvDes == null) {
        break missingId;
      }

      // The root is cast to FrameLayout only here, after every child check has passed.
      return new PermissionToastBinding((FrameLayout) rootView, ivHands, space, tvDes);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
