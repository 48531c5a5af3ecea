/*
 * Holds typed references to the ime_sayhi_style_item layout, whose root ShapeConstraintLayout is
 * exposed both through getRoot and as bg. bind takes bg from the root itself, then finds the
 * ImageView iv and the ShapeTextView text by id, throwing with the name of whichever is missing
 * first.
 */
package com.zendelia.funlife.qjjp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.shape.layout.ShapeConstraintLayout;
import com.hjq.shape.view.ShapeTextView;
import com.zendelia.funlife.qjjp.R;

public final class ImeSayhiStyleItemBinding implements ViewBinding {
  @NonNull
  private final ShapeConstraintLayout rootView;

  /**
   * After bind, bg and rootView refer to the same object, so styling changes made through either
   * field affect the one root view.
   */
  @NonNull
  public final ShapeConstraintLayout bg;

  @NonNull
  public final ImageView iv;

  @NonNull
  public final ShapeTextView text;

  private ImeSayhiStyleItemBinding(@NonNull ShapeConstraintLayout rootView,
      @NonNull ShapeConstraintLayout bg, @NonNull ImageView iv, @NonNull ShapeTextView text) {
    this.rootView = rootView;
    this.bg = bg;
    this.iv = iv;
    this.text = text;
  }

  @Override
  @NonNull
  public ShapeConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ImeSayhiStyleItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImeSayhiStyleItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching goes through addView, so attachToParent set to true needs a non-null parent, or a
    // NullPointerException is thrown.
    View root = inflater.inflate(R.layout.ime_sayhi_style_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImeSayhiStyleItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root layout itself serves as the background view
      ShapeConstraintLayout bg = (ShapeConstraintLayout) rootView;

      // id is first set here because bg needs no lookup; if the root is not a
      // ShapeConstraintLayout, the cast above throws ClassCastException before any id is recorded.
      id = R.id.iv;
      ImageView iv = ViewBindings.findChildViewById(rootView, id);
      if (iv == null) {
        break missingId;
      }

      // Searching stops at the first null, so if iv is missing, text is never checked and only iv
      // is reported.
      id = R.id.text;
      ShapeTextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      // The root is passed twice, as rootView and as bg, so both fields hold the same view.
      return new ImeSayhiStyleItemBinding((ShapeConstraintLayout) rootView, bg, iv, text);
    }
    // id holds the lookup that failed, either iv or text, and getResourceName gives its readable
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
