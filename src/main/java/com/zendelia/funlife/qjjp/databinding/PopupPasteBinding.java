/*
 * Binds the popup_paste layout: a LinearLayout root with hint, title and tv_content TextViews, an
 * iv_close ImageView, and two ShapeTextViews under tv_copy_other and tv_copy_use. The inflate
 * overloads feed bind, which resolves the children in a fixed order and builds the binding only if
 * all six exist. The root is kept both as the private root returned by getRoot and as the public
 * rootView field, and both refer to one object.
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
import androidx.viewbinding.ViewBinding;

import com.hjq.shape.view.ShapeTextView;
import com.zendelia.funlife.qjjp.R;

import androidx.viewbinding.ViewBindings;

public final class PopupPasteBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final TextView hint;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView tvContent;

  /**
   * The ShapeTextView fields are cast to that class, so replacing either view in the layout with a
   * plain TextView would make bind fail with a ClassCastException.
   */
  @NonNull
  public final ShapeTextView tvCopyOther;

  @NonNull
  public final ShapeTextView tvCopyUse;

  private PopupPasteBinding(@NonNull LinearLayout root, @NonNull TextView hint,
      @NonNull ImageView ivClose, @NonNull LinearLayout rootView, @NonNull TextView title,
      @NonNull TextView tvContent, @NonNull ShapeTextView tvCopyOther,
      @NonNull ShapeTextView tvCopyUse) {
    this.root = root;
    this.hint = hint;
    this.ivClose = ivClose;
    this.rootView = rootView;
    this.title = title;
    this.tvContent = tvContent;
    this.tvCopyOther = tvCopyOther;
    this.tvCopyUse = tvCopyUse;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static PopupPasteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupPasteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.popup_paste, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupPasteBinding bind(@NonNull View rootView) {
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

      // The root needs no lookup and cannot fail, so where it sits among the checks does not
      // change which missing id is reported.
      LinearLayout rootView_ = (LinearLayout) rootView;

      id = R.id.title;
      TextView title = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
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

      return new PopupPasteBinding((LinearLayout) rootView, hint, ivClose, rootView_, title,
          tvContent, tvCopyOther, tvCopyUse);
    }
    // Example: if title is absent, id was last set to R.id.title, so the message reads "Missing
    // required view with ID: " followed by that id's full resource name, which ends in id/title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
