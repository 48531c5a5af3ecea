/*
 * Binds the popup_send_tips layout: a LinearLayout root holding hint and title TextViews, an
 * iv_close ImageView, the rvStyle RecyclerView and two ShapeTextViews. bind looks up the six
 * children in a fixed order and constructs the binding only when every one is present; otherwise
 * it throws, naming the first id it failed on. The root is reached through getRoot and also
 * through the public rootView field, both holding one object.
 */
package com.zendelia.funlife.qjjp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.hjq.shape.view.ShapeTextView;
import com.zendelia.funlife.qjjp.R;

import androidx.viewbinding.ViewBindings;

public final class PopupSendTipsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final TextView hint;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final LinearLayout rootView;

  /**
   * The RecyclerView is only bound here; any adapter or layout manager must be set by the caller
   * before it shows items.
   */
  @NonNull
  public final RecyclerView rvStyle;

  @NonNull
  public final TextView title;

  @NonNull
  public final ShapeTextView tvCopyOther;

  @NonNull
  public final ShapeTextView tvCopyUse;

  private PopupSendTipsBinding(@NonNull LinearLayout root, @NonNull TextView hint,
      @NonNull ImageView ivClose, @NonNull LinearLayout rootView, @NonNull RecyclerView rvStyle,
      @NonNull TextView title, @NonNull ShapeTextView tvCopyOther,
      @NonNull ShapeTextView tvCopyUse) {
    this.root = root;
    this.hint = hint;
    this.ivClose = ivClose;
    this.rootView = rootView;
    this.rvStyle = rvStyle;
    this.title = title;
    this.tvCopyOther = tvCopyOther;
    this.tvCopyUse = tvCopyUse;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static PopupSendTipsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupSendTipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When a parent is given, it is used to build layout params even if attachToParent is false,
    // so the returned view fits that container type.
    View root = inflater.inflate(R.layout.popup_send_tips, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupSendTipsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.hint;
      TextView hint = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (hint == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      LinearLayout rootView_ = (LinearLayout) rootView;

      // rvStyle is checked after iv_close and before title. With hint and iv_close present but
      // rvStyle missing, the exception names rvStyle, and title, tv_copy_other and tv_copy_use are
      // never examined.
      id = R.id.rvStyle;
      RecyclerView rvStyle = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvStyle == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tv_copy_other;
      ShapeTextView tvCopyOther = (ShapeTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCopyOther == null) {
        break missingId;
      }

      id = R.id.tv_copy_use;
      ShapeTextView tvCopyUse = (ShapeTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCopyUse == null) {
        break missingId;
      }

      return new PopupSendTipsBinding((LinearLayout) rootView, hint, ivClose, rootView_, rvStyle,
          title, tvCopyOther, tvCopyUse);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
