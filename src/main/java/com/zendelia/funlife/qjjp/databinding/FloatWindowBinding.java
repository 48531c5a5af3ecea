/*
 * Wraps the float_window layout: it holds direct references to its views and to bindings for two
 * nested sub-layouts. An instance comes either from inflate, which builds the view tree and passes
 * it to bind, or from bind on a tree that already exists. bind looks up each required child by ID
 * and binds the two nested layouts with their own bind methods. If it cannot find a view, it
 * throws a NullPointerException naming the first missing ID.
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

public final class FloatWindowBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView floatButton;

  /**
   * This is the same object as the root, because bind casts the root view itself rather than
   * searching for a child.
   */
  @NonNull
  public final ConstraintLayout floatWindowRootLayout;

  @NonNull
  public final ImageView ivHands;

  /**
   * Built by FloatWindowUseBinding.bind on the child found under layoutUse, so its views are
   * looked up inside that child only.
   */
  @NonNull
  public final FloatWindowUseBinding layoutUse;

  @NonNull
  public final FloatWindowBuyVipBinding layoutVip;

  private FloatWindowBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView floatButton,
      @NonNull ConstraintLayout floatWindowRootLayout, @NonNull ImageView ivHands,
      @NonNull FloatWindowUseBinding layoutUse, @NonNull FloatWindowBuyVipBinding layoutVip) {
    this.rootView = rootView;
    this.floatButton = floatButton;
    this.floatWindowRootLayout = floatWindowRootLayout;
    this.ivHands = ivHands;
    this.layoutUse = layoutUse;
    this.layoutVip = layoutVip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FloatWindowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FloatWindowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater give the root layout params suited
    // to parent without adding it. When attachToParent is true, parent must be non-null or addView
    // throws.
    View root = inflater.inflate(R.layout.float_window, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FloatWindowBinding bind(@NonNull View rootView) {
    // Any missing view breaks out to the error below.
    int id;
    missingId: {
      id = R.id.floatButton;
      ImageView floatButton = ViewBindings.findChildViewById(rootView, id);
      if (floatButton == null) {
        break missingId;
      }

      // This cast throws ClassCastException if the root is not a ConstraintLayout, and the
      // constructor call repeats the same cast for rootView.
      ConstraintLayout floatWindowRootLayout = (ConstraintLayout) rootView;

      id = R.id.iv_hands;
      ImageView ivHands = ViewBindings.findChildViewById(rootView, id);
      if (ivHands == null) {
        break missingId;
      }

      id = R.id.layoutUse;
      View layoutUse = ViewBindings.findChildViewById(rootView, id);
      if (layoutUse == null) {
        break missingId;
      }
      // A view missing inside the nested layout makes FloatWindowUseBinding.bind throw on its own,
      // naming that inner ID; this method's missingId exit is not used for it.
      FloatWindowUseBinding binding_layoutUse = FloatWindowUseBinding.bind(layoutUse);

      id = R.id.layoutVip;
      View layoutVip = ViewBindings.findChildViewById(rootView, id);
      if (layoutVip == null) {
        break missingId;
      }
      FloatWindowBuyVipBinding binding_layoutVip = FloatWindowBuyVipBinding.bind(layoutVip);

      return new FloatWindowBinding((ConstraintLayout) rootView, floatButton,
          floatWindowRootLayout, ivHands, binding_layoutUse, binding_layoutVip);
    }
    // id still holds the ID of the lookup that failed, because each check assigns it just before
    // searching. For example, if iv_hands is absent, the message names iv_hands even though
    // floatButton was found. The label and this String are both called missingId without clashing,
    // since Java keeps labels in a separate namespace.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
