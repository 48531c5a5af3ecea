/*
 * Binds item_send_tips_style, a ConstraintLayout root with one ShapeTextView child. With a single
 * child, bind does one lookup and throws at once if it fails, so it needs no labelled block. The
 * inflate overloads feed it the freshly inflated root.
 */
package com.zendelia.funlife.qjjp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.hjq.shape.view.ShapeTextView;
import com.zendelia.funlife.qjjp.R;

import androidx.viewbinding.ViewBindings;

public final class ItemSendTipsStyleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ShapeTextView text;

  private ItemSendTipsStyleBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShapeTextView text) {
    this.rootView = rootView;
    this.text = text;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSendTipsStyleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSendTipsStyleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for LayoutParams; the view is attached below when attachToParent is
    // true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.item_send_tips_style, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSendTipsStyleBinding bind(@NonNull View rootView) {
    int id = R.id.text;
    // findChildViewById looks only below rootView, so the root itself cannot match R.id.text.
    ShapeTextView text = (ShapeTextView) ViewBindings.findChildViewById(rootView, id);
    if (text == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(
              rootView.getResources().getResourceName(id)));
    }

    // Fails with ClassCastException if the layout root is not a ConstraintLayout.
    return new ItemSendTipsStyleBinding((ConstraintLayout) rootView, text);
  }
}
