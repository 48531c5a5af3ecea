/*
 * Holds typed references to the views of the ime_like_style_item layout, built either by inflating
 * that layout or by binding a root that is already inflated. Both inflate overloads end in bind,
 * which looks up seven required child views by id and throws, naming the id of the first one it
 * cannot find. The result wraps the root ConstraintLayout, which getRoot returns, and keeps no
 * other state.
 */
package com.zendelia.funlife.qjjp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.shape.view.ShapeTextView;
import com.hjq.shape.view.ShapeView;
import com.zendelia.funlife.qjjp.R;

/**
 * The constructor is private, so instances come only from bind, and every field is non-null once
 * an instance exists.
 */
public final class ImeLikeStyleItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout bg;

  @NonNull
  public final ShapeView dot;

  @NonNull
  public final ImageView ivBtn;

  @NonNull
  public final ImageView ivVip;

  @NonNull
  public final ShapeTextView tvFree;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvTip;

  private ImeLikeStyleItemBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout bg,
      @NonNull ShapeView dot, @NonNull ImageView ivBtn, @NonNull ImageView ivVip,
      @NonNull ShapeTextView tvFree, @NonNull TextView tvName, @NonNull TextView tvTip) {
    this.rootView = rootView;
    this.bg = bg;
    this.dot = dot;
    this.ivBtn = ivBtn;
    this.ivVip = ivVip;
    this.tvFree = tvFree;
    this.tvName = tvName;
    this.tvTip = tvTip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ImeLikeStyleItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params derived from a parent and stays detached
    // until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImeLikeStyleItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so that the root's layout params are resolved against it;
    // attaching is left false here and done by addView below, so attachToParent set to true with a
    // null parent throws a NullPointerException.
    View root = inflater.inflate(R.layout.ime_like_style_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImeLikeStyleItemBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id in id before searching, so after a break id still names the view
    // that was not found. Lookups stop at the first miss: if both ivBtn and tvTip were absent, the
    // message would name only ivBtn.
    missingId: {
      id = R.id.bg;
      ConstraintLayout bg = ViewBindings.findChildViewById(rootView, id);
      if (bg == null) {
        break missingId;
      }

      id = R.id.dot;
      ShapeView dot = ViewBindings.findChildViewById(rootView, id);
      if (dot == null) {
        break missingId;
      }

      id = R.id.ivBtn;
      ImageView ivBtn = ViewBindings.findChildViewById(rootView, id);
      if (ivBtn == null) {
        break missingId;
      }

      id = R.id.ivVip;
      ImageView ivVip = ViewBindings.findChildViewById(rootView, id);
      if (ivVip == null) {
        break missingId;
      }

      id = R.id.tvFree;
      ShapeTextView tvFree = ViewBindings.findChildViewById(rootView, id);
      if (tvFree == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvTip;
      TextView tvTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) {
        break missingId;
      }

      // The root must itself be a ConstraintLayout; otherwise this cast throws ClassCastException,
      // even though every child was found.
      return new ImeLikeStyleItemBinding((ConstraintLayout) rootView, bg, dot, ivBtn, ivVip,
          tvFree, tvName, tvTip);
    }
    // getResourceName turns the numeric id into its package:type/entry name, so the message names
    // the layout id rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
