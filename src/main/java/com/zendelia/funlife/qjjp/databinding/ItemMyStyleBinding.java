/*
 * Holds the item_my_style layout's FrameLayout root and its three children: a ShapeView, an
 * ImageView and a ShapeTextView. The inflate overloads produce the view tree and pass it to bind.
 * bind fetches each child by id in order and either builds the binding with all three or throws
 * naming the first id not found. The fields are final and set only through bind.
 */
package com.zendelia.funlife.qjjp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.hjq.shape.view.ShapeTextView;
import com.hjq.shape.view.ShapeView;
import com.zendelia.funlife.qjjp.R;

import androidx.viewbinding.ViewBindings;

public final class ItemMyStyleBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ShapeView dot;

  @NonNull
  public final ImageView ivFlag;

  @NonNull
  public final ShapeTextView tvStyle;

  private ItemMyStyleBinding(@NonNull FrameLayout rootView, @NonNull ShapeView dot,
      @NonNull ImageView ivFlag, @NonNull ShapeTextView tvStyle) {
    this.rootView = rootView;
    this.dot = dot;
    this.ivFlag = ivFlag;
    this.tvStyle = tvStyle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMyStyleBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's XML layout size is not turned into LayoutParams and the view
    // stays unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMyStyleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent gives the root its LayoutParams without attaching it; attachment, when asked for,
    // is done by addView below.
    View root = inflater.inflate(R.layout.item_my_style, parent, false);
    if (attachToParent) {
      // A non-null parent is required when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMyStyleBinding bind(@NonNull View rootView) {
    // Looks up each child in turn; the first missing id is reported.
    int id;
    // A break here carries the failing id out; for example, if dot is found but iv_flag is
    // missing, id is left at R.id.iv_flag.
    missingId: {
      id = R.id.dot;
      ShapeView dot = (ShapeView) ViewBindings.findChildViewById(rootView, id);
      if (dot == null) {
        break missingId;
      }

      id = R.id.iv_flag;
      ImageView ivFlag = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivFlag == null) {
        break missingId;
      }

      id = R.id.tv_style;
      ShapeTextView tvStyle = (ShapeTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvStyle == null) {
        break missingId;
      }

      // The root must be a FrameLayout for this cast to succeed.
      return new ItemMyStyleBinding((FrameLayout) rootView, dot, ivFlag, tvStyle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
