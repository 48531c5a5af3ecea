/*
 * Binds the dialog_emotional layout, a ConstraintLayout root with two required image views. It
 * uses the same inflate-then-bind path as the other bindings: bind looks up both ids and either
 * builds the binding or throws naming the one that is absent.
 */
package com.zendelia.funlife.qjjp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.zendelia.funlife.qjjp.R;

import androidx.viewbinding.ViewBindings;

public final class DialogEmotionalBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivEmotionalBg;

  private DialogEmotionalBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivClose,
      @NonNull ImageView ivEmotionalBg) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.ivEmotionalBg = ivEmotionalBg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogEmotionalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogEmotionalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached even when attachToParent is true. The root is added to parent
    // afterwards, which needs parent to be non-null.
    View root = inflater.inflate(R.layout.dialog_emotional, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogEmotionalBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so the exception below can name the missing view.
    int id;
    missingId: {
      // ivClose is checked first, so when both views are absent the message names ivClose.
      id = R.id.ivClose;
      ImageView ivClose = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_emotional_bg;
      ImageView ivEmotionalBg = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivEmotionalBg == null) {
        break missingId;
      }

      // The root is cast last; a root that is not a ConstraintLayout but has both ids gives a
      // ClassCastException.
      return new DialogEmotionalBinding((ConstraintLayout) rootView, ivClose, ivEmotionalBg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The ids come from R, so getResourceName can always resolve the one that failed.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
