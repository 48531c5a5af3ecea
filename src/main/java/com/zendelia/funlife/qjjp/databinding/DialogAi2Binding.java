/*
 * Binds the dialog_ai2 layout to typed view references. The inflate overloads inflate the layout
 * and pass its root to bind. bind looks up six required children by id, in a fixed order, then
 * hands them and the root to the private constructor. A caller gets either a binding with every
 * field set or an exception, never a partly filled one.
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

import com.airbnb.lottie.LottieAnimationView;
import com.zendelia.funlife.qjjp.R;

import androidx.viewbinding.ViewBindings;

public final class DialogAi2Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivEmotionalBg;

  @NonNull
  public final ImageView ivScanLine;

  @NonNull
  public final ImageView ivTry;

  @NonNull
  public final LottieAnimationView lavAi;

  @NonNull
  public final LottieAnimationView lavAi2;

  private DialogAi2Binding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivClose,
      @NonNull ImageView ivEmotionalBg, @NonNull ImageView ivScanLine, @NonNull ImageView ivTry,
      @NonNull LottieAnimationView lavAi, @NonNull LottieAnimationView lavAi2) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.ivEmotionalBg = ivEmotionalBg;
    this.ivScanLine = ivScanLine;
    this.ivTry = ivTry;
    this.lavAi = lavAi;
    this.lavAi2 = lavAi2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Gives a root with no parent layout parameters that is not attached anywhere, the same as
   * calling the overload below with a null parent and false.
   */
  @NonNull
  public static DialogAi2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAi2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the real parent with attachToRoot false lets the inflater apply the parent's layout
    // parameters. Attaching is done separately below, so parent must not be null whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_ai2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAi2Binding bind(@NonNull View rootView) {
    // Stops at the first required child view that is missing and reports its id.
    int id;
    // id always holds the id being looked up, so a break leaves it naming the first absent view.
    // For example, if iv_scan_line is absent, the first two lookups succeed and the message ends
    // in id/iv_scan_line.
    missingId: {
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

      id = R.id.iv_scan_line;
      ImageView ivScanLine = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivScanLine == null) {
        break missingId;
      }

      id = R.id.iv_try;
      ImageView ivTry = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivTry == null) {
        break missingId;
      }

      id = R.id.lav_ai;
      LottieAnimationView lavAi = (LottieAnimationView) ViewBindings.findChildViewById(rootView, id);
      if (lavAi == null) {
        break missingId;
      }

      id = R.id.lav_ai2;
      LottieAnimationView lavAi2 = (LottieAnimationView) ViewBindings.findChildViewById(rootView, id);
      if (lavAi2 == null) {
        break missingId;
      }

      // Each cast requires the view's class to match the layout: the root must be a
      // ConstraintLayout, and so must the found children above.
      return new DialogAi2Binding((ConstraintLayout) rootView, ivClose, ivEmotionalBg, ivScanLine,
          ivTry, lavAi, lavAi2);
    }
    // getResourceName gives the full package:type/entry name, which is used only in the exception
    // text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
