/*
 * Binds the activity_keyboard_auth layout to eight typed fields: a ConstraintLayout root with a
 * back image, a Lottie guide animation, three ShapeTextView buttons and three text views. Inflate
 * creates the tree and hands it to bind. Bind finds each child by id in order and constructs the
 * binding only if all eight exist; otherwise it throws, naming the first missing id.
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

import com.airbnb.lottie.LottieAnimationView;
import com.hjq.shape.view.ShapeTextView;
import com.zendelia.funlife.qjjp.R;

import androidx.viewbinding.ViewBindings;

public final class ActivityKeyboardAuthBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final LottieAnimationView lavGuide;

  @NonNull
  public final ShapeTextView tvCourse;

  @NonNull
  public final ShapeTextView tvOpenFloat;

  @NonNull
  public final ShapeTextView tvOpenKeyboard;

  @NonNull
  public final TextView tvSkip;

  @NonNull
  public final TextView tvTips1;

  @NonNull
  public final TextView tvTips2;

  /**
   * Private and called only from bind after every lookup succeeded, so all eight fields are
   * non-null.
   */
  private ActivityKeyboardAuthBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivBack,
      @NonNull LottieAnimationView lavGuide, @NonNull ShapeTextView tvCourse,
      @NonNull ShapeTextView tvOpenFloat, @NonNull ShapeTextView tvOpenKeyboard,
      @NonNull TextView tvSkip, @NonNull TextView tvTips1, @NonNull TextView tvTips2) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.lavGuide = lavGuide;
    this.tvCourse = tvCourse;
    this.tvOpenFloat = tvOpenFloat;
    this.tvOpenKeyboard = tvOpenKeyboard;
    this.tvSkip = tvSkip;
    this.tvTips1 = tvTips1;
    this.tvTips2 = tvTips2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityKeyboardAuthBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityKeyboardAuthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached; parent, if any, only supplies layout params, and a non-null parent is
    // required when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_keyboard_auth, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityKeyboardAuthBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view; id then holds that view's id.
    int id;
    // Any null lookup breaks to the lines after this block with id still set, skipping
    // construction; success always leaves through the return.
    missingId: {
      id = R.id.iv_back;
      // A view of another type at iv_back throws ClassCastException before the null check; only
      // absence reaches the break.
      ImageView ivBack = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.lav_guide;
      LottieAnimationView lavGuide =
          (LottieAnimationView) ViewBindings.findChildViewById(rootView, id);
      if (lavGuide == null) {
        break missingId;
      }

      id = R.id.tv_course;
      ShapeTextView tvCourse = (ShapeTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCourse == null) {
        break missingId;
      }

      id = R.id.tv_open_float;
      ShapeTextView tvOpenFloat = (ShapeTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvOpenFloat == null) {
        break missingId;
      }

      // If several ids are absent, order decides the report: with both tv_open_keyboard and
      // tv_tips2 missing, the message names tv_open_keyboard.
      id = R.id.tv_open_keyboard;
      ShapeTextView tvOpenKeyboard =
          (ShapeTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvOpenKeyboard == null) {
        break missingId;
      }

      id = R.id.tv_skip;
      TextView tvSkip = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSkip == null) {
        break missingId;
      }

      id = R.id.tv_tips1;
      TextView tvTips1 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTips1 == null) {
        break missingId;
      }

      id = R.id.tv_tips2;
      TextView tvTips2 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTips2 == null) {
        break missingId;
      }

      // The root is cast rather than looked up, so the layout root must be a ConstraintLayout.
      return new ActivityKeyboardAuthBinding((ConstraintLayout) rootView, ivBack, lavGuide,
          tvCourse, tvOpenFloat, tvOpenKeyboard, tvSkip, tvTips1, tvTips2);
    }
    // For example, a missing tv_skip yields a message ending in id/tv_skip, resolved from the
    // numeric id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
